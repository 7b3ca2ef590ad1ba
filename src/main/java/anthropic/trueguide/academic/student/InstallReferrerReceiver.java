/*
 * Receives the install-referrer broadcast and records its referrer value. It ignores a null
 * intent, any other action and an intent without extras. It keeps the value in the static ref and
 * shows it in a toast. It also saves the value once in the default shared preferences, then sends
 * a local ACTION_UPDATE_DATA broadcast so listeners inside the app can read it.
 */
package anthropic.trueguide.academic.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private static final String KEY_REFERRER = "referrer";
    private static final String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    public static final String REFERRER_DATA = "REFERRER_DATA";
    public static final String ACTION_UPDATE_DATA = "ACTION_UPDATE_DATA";
    /**
     * Overwritten by each accepted broadcast and readable from anywhere in the app.
     */
    public static String ref="";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            // do nothing
            return;
        }

        final String intentAction = intent.getAction();
        if (!ACTION_INSTALL_REFERRER.equals(intentAction)) {
            // do nothing
            return;
        }

        Bundle extras = intent.getExtras();
        if (intent.getExtras() == null) {
            // do nothing
            return;
        }

         ref = (String) extras.get(KEY_REFERRER);
        Toast.makeText(context,"Decoded data-->"+ref,Toast.LENGTH_LONG).show();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Only the first value received is kept; later broadcasts do not overwrite the stored
        // value.
        if (!prefs.contains(REFERRER_DATA)) {
            prefs.edit().putString(REFERRER_DATA, ref).apply();


        }
        // The update broadcast is sent even when the stored value was not changed, and it carries
        // no extras.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATE_DATA));
    }



}
