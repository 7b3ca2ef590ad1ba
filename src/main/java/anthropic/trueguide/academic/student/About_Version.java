/*
 * Shows the about and version screen and ties this activity's lifecycle to the shared library
 * session in trueguideacademiclib.log. If Login.sreg or SplashScreenNew.sreg is missing at
 * creation, it schedules a restart through the splash screen and ends the process. Pausing closes
 * the connection, and destruction also resets the log's error code and flags. Back always returns
 * to NewWelcomeActivity on a fresh task.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import belnenix.trueguideacademiclib;

public class About_Version extends AppCompatActivity {

    public  trueguideacademiclib sreg = Login.sreg;
    TextView db_version, android_version, app_version, lib_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The assignment refreshes sreg from Login.sreg before testing it. restart1 never returns
        // because System.exit ends the process, so the rest of onCreate runs only when both
        // references are set.
        if (((sreg = Login.sreg) == null) || (SplashScreenNew.sreg == null)) {
            int timeout = 0;
            restart1(timeout);
        }


        trueguideacademiclib.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__version);

    }



    /**
     * Sets dont_disconnect, then arms an RTC alarm for timeout milliseconds from now (0 fires at
     * once) that opens SplashScreenNew on a cleared task. It then exits with status 2.
     */
    public void restart1(int timeout){
        trueguideacademiclib.log.dont_disconnect =true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timeout, mPendingIntent);
        System.exit(2);
    }


    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(sreg!=null && trueguideacademiclib.log!=null) {
            trueguideacademiclib.log.error_code = 0;
            trueguideacademiclib.log.dont_disconnect = false;
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.disconnect_connection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
            // super is not called here; the clear-task flag removes this activity from the stack
            // instead.
            Intent intent = new Intent(this, NewWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

    }



}
