/*
 * Screen that inflates its layout and, on create and on every resume, prints the base activity of
 * the most recent running task. Back navigation returns to New_Today_Time_Table in a cleared task.
 * restart1 can relaunch the app from the splash screen after exiting the process.
 */
package anthropic.trueguide.academic.student;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import belnenix.trueguideacademiclib;

public class OnlineClassTimeStatsList extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set at creation and not cleared anywhere in this class.
        sreg.log.dont_disconnect= true;
        setContentView(R.layout.activity_online_class_time_stats_list);

        isAppRunning();
    }



    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }


    public void isAppRunning() {
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; get(0) expects the list to be non-empty.
        List<ActivityManager.RunningTaskInfo> task = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo taskInfo = task.get(0);
        ComponentName componentName = taskInfo.baseActivity;
        System.out.println("rootActivity======"+componentName);


    }

    @Override
    protected void onStop() {
        System.out.println("Activity onStop");
        super.onStop();
    }




    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("On resume");
        isAppRunning();
    }

    // Schedules a relaunch of the splash screen and exits the process
    public void restart1(int sec) {
        sreg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(OnlineClassTimeStatsList.this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // sec is a millisecond offset, so restart1(0) relaunches right after System.exit(2) ends
        // the process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + sec, mPendingIntent);
        System.exit(2);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the intent then replaces the task with
        // New_Today_Time_Table.
        super.onBackPressed();
        sreg.log.dont_disconnect= true;
        Intent intent = new Intent(OnlineClassTimeStatsList.this, New_Today_Time_Table.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
