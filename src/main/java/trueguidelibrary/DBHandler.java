package trueguidelibrary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs SQL on the local SQLite file named by TrueGuideLibrary.DBfile, which holds iptable, the
 * saved server addresses of the institution (ip1, instid, instname).
 */
public class DBHandler {
    Context context;

    public DBHandler(Context context) {
        this.context = context;
    }

    private SQLiteDatabase open() {
        SQLiteDatabase db = context.openOrCreateDatabase(TrueGuideLibrary.DBfile, Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists iptable(ip1 text, instid text, instname text)");
        return db;
    }

    /* The named columns of every row, row after row. */
    public List<Object> fireSelect(String query, String[] columns) {
        List<Object> values = new ArrayList<>();
        SQLiteDatabase db = open();
        try (Cursor c = db.rawQuery(query, null)) {
            while (c.moveToNext())
                for (String col : columns)
                    values.add(c.getString(c.getColumnIndexOrThrow(col)));
        } finally {
            db.close();
        }
        return values;
    }

    public void SendQuery(String query) {
        SQLiteDatabase db = open();
        try {
            db.execSQL(query);
        } finally {
            db.close();
        }
    }
}
