/*
 * Starts the notification service each time a broadcast arrives.
 */
package anthropic.trueguide.academic.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the alarm that Login.restart_bservice sets and starts the notification service again.
 */
public class Restarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service_intent = new Intent(context, service.class);
        // From Android 8.0 (API 26) a service started from the background goes through
        // startForegroundService. Older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(service_intent);
        else
            context.startService(service_intent);
    }
}
