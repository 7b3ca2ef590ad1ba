/*
 * Shows a fixed menu of three attendance-performance periods in a `RecyclerView`. `onCreate` first
 * checks that the shared `sreg` registry exists and otherwise restarts the app through the splash
 * screen. It then warns when there is no network and fills the list from `fill_with_data`. Back
 * navigation picks the previous screen from `attend_type`, and pausing closes the library
 * connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_Attendence_Perf extends AppCompatActivity {
    TextView noti, tx,txt1,txt2,txt3,txt5;
    /**
     * Static copy of `Login.sreg`, refreshed at the start of `onCreate`.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    int backpress = 0;
    android.widget.ImageView img;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Re-reads `Login.sreg` and also requires `SplashScreenNew.sreg`. If either is null,
        // `restart1(0)` schedules the splash screen and exits the process, so the rest of
        // `onCreate` is not reached.
        if ((sreg = Login.sreg) == null || SplashScreenNew.sreg == null)
        {
            restart1(0);
        }
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__attendence__perf);
       // Only warns: the list below loads whether or not a network is present.
       WifiCheck();

        List<Data_Attnd_Perf> RowListItem = fill_with_data();


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.newatndperf);
        Recycler_View_Attnd_Perf rcAdapter = new Recycler_View_Attnd_Perf(RowListItem, getApplication());
        recyclerView.setAdapter(rcAdapter);


        recyclerView.setLayoutManager( new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // New and removed rows animate over 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);


    }

    /**
     * Same restart path as above: it sets `dont_disconnect`, schedules the splash screen after
     * `time` ms, then calls `System.exit`.
     */
    public void restart1(int time)
    {
        trueguideacademiclib.log.dont_disconnect = true;
        Context mContext = New_Attendence_Perf.this;
        Intent mStartActivity = new Intent(mContext, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, mPendingIntent);
        System.exit(2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    // Adding data to RecyclerView
    public List<Data_Attnd_Perf> fill_with_data() {

        // Three fixed entries share one icon, and rows appear in this order.
        List<Data_Attnd_Perf> data = new ArrayList<>();
        data.add(new Data_Attnd_Perf("View Attendance Performance since a Week"  ,
                R.drawable.ic_bar_chart));
        data.add(new Data_Attnd_Perf("View Attendance Performance since a Month",
                R.drawable.ic_bar_chart));
        data.add(new Data_Attnd_Perf("View Attendance Performance since  Begining",
                R.drawable.ic_bar_chart));

        return data;
    }

    @Override
    public void onBackPressed() {
        // `attend_type` "1" returns to `New_View_Performance`, and "0" returns to
        // `New_Main_Subject_List`. Any other value does nothing, because `super` is not called.
        // `dont_disconnect` is set before leaving.
        if (sreg.glbObj.attend_type.equals("1")) {
            trueguideacademiclib.log.dont_disconnect = true;
            Intent int1 = new Intent(New_Attendence_Perf.this, New_View_Performance.class);
            int1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(int1);
        } else if (sreg.glbObj.attend_type.equals("0")) {
            trueguideacademiclib.log.dont_disconnect = true;
            Intent int1 = new Intent(New_Attendence_Perf.this, New_Main_Subject_List.class);
            int1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(int1);
        }
    }
    public void callNotify(View view) {

        startActivity(new Intent(getApplicationContext(), Notification.class));
    }
    public void WifiCheck()
    {
        boolean online = isOnline();
        System.out.println("is online--->"+online);
        if (!online) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Information");
            dialogBuilder.setMessage("Internet Not Availaible,Please turn on your Data ");
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }});
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Online means an active network that is both connected and available. On false, a toast is
     * shown here, so `WifiCheck` shows both the toast and its dialog.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(),"No Internet connection!",Toast.LENGTH_LONG).show();
        return false;
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // The library connection is closed on every pause, including when this screen opens
        // another activity.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
