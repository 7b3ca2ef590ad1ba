/*
 * Shows a fixed menu of notification categories for the logged-in student. onCreate refreshes the
 * shared library handle from Login, restarts the app through restart1 if it is null, locks the
 * screen to portrait and warns when offline. It then fills the header from sreg.glbObj with the
 * institute name and the section and roll number. The list comes from fill_with_data alone and is
 * bound to the RecyclerView at once, with no server call or background task. Each pause
 * disconnects through the shared log.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_Notification extends AppCompatActivity {
    /**
     * Set at class load and refreshed in onCreate, so the header always reads the handle that
     * Login holds now.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    android.widget.ImageView img;
    TextView noti;
    TextView tx;
    View view;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    int backpress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A null handle sends control to restart1, which exits the process before the header lines
        // could read the null handle.
        sreg = Login.sreg;
        if ((sreg == null) || (Login.sreg == null)) {
            restart1(0);
        }
        // Reset on arrival; restart1 sets it to true before it relaunches the app.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated for portrait only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WifiCheck();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        TextView inst = (TextView) findViewById(R.id.inst);
        // The header shows the institute name the shared global object holds for the current
        // student.
        inst.setText(sreg.glbObj.student_instname_cur);
        TextView clsname = (TextView) findViewById(R.id.clsname);
        // Joins the section id and roll number into one line; for example, sec_id 5 and roll_no 12
        // display as 5 Roll No:12.
        clsname.setText(sreg.glbObj.sec_id + " Roll No:" + sreg.glbObj.roll_no);

        // Built on the UI thread from constants, so unlike the syllabus screens there is no
        // progress dialog and no error path.
        List<Data_Notification> data = fill_with_data();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.newnoti);
        Recycler_View_Notification adapter = new Recycler_View_Notification(data, getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(New_Notification.this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

    }

    /**
     * Queues the splash activity as a fresh task through an RTC alarm due at now plus delay
     * milliseconds, then ends the process with System.exit(2) so all static state is rebuilt.
     */
    public void restart1(int delay) {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, SplashScreenNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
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

    /**
     * Its signature fits a layout android:onClick handler; nothing in this class calls it.
     */
    public void callNotify(View view) {
        Intent inotify = new Intent(getApplicationContext(), Notification.class);
        startActivity(inotify);
    }

    /**
     * Always returns the same six category rows in this order, all using the same noti drawable;
     * no shared state is read.
     */
    public List<Data_Notification> fill_with_data() {
        List<Data_Notification> data1 = new ArrayList<>();

        {
            data1.add(new Data_Notification("Extra Class Notification", R.drawable.noti));
            data1.add(new Data_Notification("Extra Exam Notification", R.drawable.noti));
            data1.add(new Data_Notification("Academic Events Notification", R.drawable.noti));
            data1.add(new Data_Notification("Academic Meetings Notification", R.drawable.noti));
            data1.add(new Data_Notification("Other  Notification", R.drawable.noti));
            data1.add(new Data_Notification("Career Options Notification From School", R.drawable.noti));
        }
        return data1;
    }

    /**
     * Offline only adds a dismiss-only alert to the toast from isOnline; the header and list still
     * load.
     */
    public void WifiCheck()

    {
        boolean is_online;
        is_online = isOnline();
        System.out.println("is online--->" + is_online);

        if (!is_online) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });


            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    /**
     * Requires an active network that reports both connected and available; otherwise it shows a
     * long toast and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();


        return false;
    }

    @Override
    protected void onPause() {

        System.out.println("Activity paused");

        // Runs on every pause, before the framework's own onPause.
        trueguideacademiclib.log.disconnect_connection();

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

}
