package trueguidelibrary;

import android.content.Context;

/**
 * The app's local database (TrueGuideLibrary.DBfile), reached through dbhand.
 */
public class TGDBLib {
    public DBHandler dbhand;

    public TGDBLib(Context context) {
        dbhand = new DBHandler(context);
    }
}
