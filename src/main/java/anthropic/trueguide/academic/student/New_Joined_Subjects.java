/*
 * Lists the subjects the logged-in student has joined, fetched through the shared library session
 * sreg. onCreate checks that the session exists, fills the header with institution, section and
 * roll number, sets up the RecyclerView and starts AsyncTaskperf. Its background step asks the
 * library for the joined subject ids and then for their names. onPostExecute turns sub_name into
 * rows through fill_with_data, or passes a failure to the library's error handler. The static
 * flags in trueguideacademiclib.log are shared state: async_on brackets the load, and
 * dont_disconnect is raised before each deliberate navigation, while onPause calls
 * disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_Joined_Subjects extends AppCompatActivity {
    /**
     * Copied from Login.sreg when the class loads; onCreate copies it again because a static
     * initializer runs only once per process.
     */
    public static trueguideacademiclib sreg= Login.sreg;
    View view;
    android.widget.ImageView img;
    RecyclerView recyclerView;
    TextView tx;
    TextView txt1,txt2,txt3;
    TextView noti;
    int backpress = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg= Login.sreg;
        // With no session, restart1 ends the process, so the code below never runs with a null
        // sreg.
        if (sreg == null) {
            restart1(0);
        }
        // Cleared on entry; each navigation path sets it back to true before leaving.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__joined__subjects);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns the user; the load below is started either way.
        WifiCheck();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        TextView Instname = ((TextView) findViewById(R.id.inst));
        Instname.setText(sreg.glbObj.student_instname_cur);
        TextView clsname = ((TextView) findViewById(R.id.clsname));
        // For example, section A with roll 12 shows "A Roll No:12".
        clsname.setText(sreg.glbObj.sec_id + " Roll No:"+sreg.glbObj.roll_no);
        recyclerView = (RecyclerView) findViewById(R.id.newjoinsub);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Add and remove animations each run for 1000 ms.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);

        // Set before the task starts and cleared in onPostExecute, so it stays true for the whole
        // load.
        trueguideacademiclib.log.async_on = true;
        AsyncTaskperf taskv = new AsyncTaskperf();
        taskv.execute();
    }

    /**
     * Schedules SplashScreenNew through AlarmManager a milliseconds from now and then kills the
     * process with System.exit(2), so the app comes back through a fresh start; with a = 0 the
     * alarm is due at once. The intent clears the task, and the PendingIntent is created
     * immutable.
     */
    public void restart1(int a) {
        trueguideacademiclib.log.dont_disconnect =  true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                mStartActivity, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + a,
                mPendingIntent);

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
     * Builds one row per entry of sub_name, in the same order, and pairs each name's toString with
     * the fixed label "Total Classes:". An empty list gives no rows and a null sub_name throws, so
     * this is called only after a successful load.
     */
    public List<Data_Joined_Subjects> fill_with_data() {

        List<Data_Joined_Subjects> data = new ArrayList<>();

        for (int i = 0; i < (sreg.glbObj.sub_name.size()); i++) {
            data.add(new Data_Joined_Subjects(((sreg.glbObj.sub_name.get(i)).toString()), ("Total Classes:")));


        }
        return data;
    }
    /**
     * Has the public View-taking signature that an android:onClick attribute in a layout needs; it
     * opens the Notification screen.
     */
    public void callNotify(View view){
        Intent intent=new Intent(getApplicationContext(), Notification.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed(){
        // Raised before leaving, so onPause runs disconnect_connection with the flag set.
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, NewWelcome.class);
        // Clearing the task leaves only NewWelcome on the back stack; super.onBackPressed is not
        // called.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    class AsyncTaskperf extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {

            // Priority 9 is lower than the default 0 on the nice scale, so this thread yields to
            // the UI thread.
            android.os.Process.setThreadPriority(9);

            try {
                // An IOException is only printed; the error_code checks below decide whether the
                // step failed.
                sreg.check_joined_subjects_student();

            } catch (IOException e1) {


                e1.printStackTrace();
            }
            // Code 101 also queues a connection message through toastBox and toastMsg; any other
            // nonzero code returns Error without setting a message here.
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            } else if (trueguideacademiclib.log.error_code != 0)
                return "Error";

            System.out.println("Student subids======" + sreg.glbObj.CheckJoinedSub);

            // sub_id now refers to the same list object as CheckJoinedSub, so a change made
            // through either name shows through the other.
            sreg.glbObj.sub_id = sreg.glbObj.CheckJoinedSub;

            try {
                sreg.get_subnames_from_subid();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            } else if (trueguideacademiclib.log.error_code != 0)
                return "Error";

            // Reached only when both library calls left error_code at 0.
            return "Success";
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Joined_Subjects.this,
                    "ProgressDialog", "loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before the result is handled, so it does not stay up after
            // an error.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_Joined_Subjects.this);
            } else if (result.equalsIgnoreCase("Success")) {
                List<Data_Joined_Subjects> data = fill_with_data();

                // The adapter is built only on Success, so fill_with_data reads the names that
                // were just loaded.
                Recycler_View_Joined_Subjects_Adapter adapter = new Recycler_View_Joined_Subjects_Adapter(data, getApplication());
                recyclerView.setAdapter(adapter);

            }

        }


    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the pause caused by this activity's own navigation.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    public void WifiCheck(){
        boolean check=isOnline();
        System.out.println("is online--->"+check);
        if(!check)
        {
            // When offline, isOnline has already shown a toast, and this dialog is shown on top of
            // it; its OK button only closes the dialog.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }

    }
    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available. With no active network, getActiveNetworkInfo returns null, which gives false
     * after a toast is shown.
     */
    public boolean isOnline() {
        boolean check = true;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        if (nInfo != null && nInfo.isConnected() && nInfo.isAvailable() )	{
            check = true;
        }
        else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            check = false;
        }
        return check;
    }

}
