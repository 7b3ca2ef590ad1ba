/*
 * Shows the list of subjects the logged-in student has joined. onCreate checks the shared library
 * session, warns when the device is offline, sets up the RecyclerView and starts AsyncTaskperf. In
 * the background, the task calls check_joined_subjects_student, copies the joined subject ids into
 * sub_id, and then calls get_subnames_from_subid. On success, onPostExecute builds one row per
 * entry in sreg.glbObj.sub_name through fill_with_data; on error it passes control to
 * sreg.error.handleError. Where the back button leads depends on sreg.glbObj.main_feature.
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
import android.widget.ImageView;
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

public class New_Subject_Perf extends AppCompatActivity {
    /*****************
     *Global variables declared
     */
    TextView tx,txt1,txt2,txt3,noti;
    ImageView img;
    /**
     * Copied from Login.sreg at class load and refreshed in onCreate.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    int backpress = 0;
    RecyclerView recyclerView;
    View view;
    /******
     * oncreate is called when the file is calling by the intent / another class file
     *
     ***/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg=Login.sreg;
        // Runs before super.onCreate. When the session is null, restart1 exits the process, so
        // nothing below runs with a null sreg.
        if ((sreg =Login.sreg) == null || Login.sreg == null ) {
            restart1(0);
        }
        // Cleared on entry; onBackPressed sets it to true before leaving.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /******** setContentView defined for the current layout file */
        setContentView(R.layout.activity_new__subject__perf);
        /****** toolbar displayed for the current view */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns the user; the background task below still starts, and an unreachable server
        // then comes back as error code 101.
        WifiCheck();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        TextView inst=(TextView)findViewById(R.id.inst);
        inst.setText(sreg.glbObj.student_instname_cur);
        TextView clsname=(TextView)findViewById(R.id.clsname);
        clsname.setText(sreg.glbObj.sec_id+" Roll No:"+sreg.glbObj.roll_no);
        /******* recycler view defined in the current activity_new__subject__perf.xml */
        recyclerView=(RecyclerView)findViewById(R.id.newsubperf);
        /******** recyclerview layout manager which helps to arrange items in linear manner */
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        /*********
         * recyclerview animation set
         */
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Adding and removing rows each animate over 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        /********
         * Async task executed
         */
        trueguideacademiclib.log.async_on=true;
        new AsyncTaskperf().execute();
    }



    public void restart1(int delay)
    {
        trueguideacademiclib.log.dont_disconnect=true;
        Intent in = new Intent(this, SplashScreenNew.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, in, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager)this.getSystemService(ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis()+delay, intent);
        System.exit(2);
    }
    /**
     * Returns the string "Error" or "Success", which onPostExecute compares to choose between
     * error handling and filling the list.
     */
    class AsyncTaskperf extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9,
            // slightly above normal background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
/****** calling check_joined_subjects_student and get_subnames_from_subid helps to get the current subject details of the student who has already signup */

            try {
                // An IOException is only printed, so success is judged by log.error_code
                // afterwards and not by whether an exception was thrown.
                sreg.check_joined_subjects_student();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Code 101 is treated as an unreachable server and fills toastBox and toastMsg before
            // returning. Any other non-zero code returns "Error" without setting a message.
            if (trueguideacademiclib.log.error_code == 101)

            {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            if (trueguideacademiclib.log.error_code != 0) {
                return "Error";
            }
            System.out.println("Student subids======" + sreg.glbObj.CheckJoinedSub);
            // get_subnames_from_subid reads sub_id, so this copy must happen between the two
            // calls.
            sreg.glbObj.sub_id=sreg.glbObj.CheckJoinedSub;

            try {
                sreg.get_subnames_from_subid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (trueguideacademiclib.log.error_code == 101)

            {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            if (trueguideacademiclib.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            // The null check covers the case where onPreExecute never created the dialog.
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_Subject_Perf.this);
            } else if (result.equalsIgnoreCase("Success")) {
/********* calling recycler view class to display the content in the recycler view
 *************/
                List<Data_Subject_Perf> data=fill_with_data();
                // The adapter receives the application context, not this activity.
                Recycler_View_Subject_perf adapter=new Recycler_View_Subject_perf(data,getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

/**
 * In this method the progress dialog is enabled before the async task work which denotes the loading process
 */
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is showing
            // for the whole network call.
            progressDialog = ProgressDialog.show(New_Subject_Perf.this, "ProgressDialog", "loading.. ");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // This screen handles no menu item itself, so every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds one row per sub_name entry in list order, each with the fixed label "Total Classes:"
     * as its second value. If sub_name is empty, the result is an empty list and the RecyclerView
     * shows no rows.
     */
    public List<Data_Subject_Perf> fill_with_data()
    {

        List<Data_Subject_Perf> data = new ArrayList<>();

for(int i=0;i<sreg.glbObj.sub_name.size();i++) {

    data.add(new Data_Subject_Perf(sreg.glbObj.sub_name.get(i).toString(), "Total Classes:" ));
}

        return data;
    }
    public void callNotify(View v)
    {

        // Starts Notification without setting dont_disconnect or the task flags, unlike the other
        // navigation in this class.
        startActivity(new Intent(getApplicationContext(), Notification.class));
    }
    /**
     * main_feature "attd_perf" or "exam_perf" returns to New_View_Performance, and "Mysyllabus"
     * returns to NewWelcome. For any other value, back does nothing, because super.onBackPressed
     * is never called.
     */
    public void onBackPressed() {
if(sreg.glbObj.main_feature.equals("attd_perf")||sreg.glbObj.main_feature.equals("exam_perf")){
    trueguideacademiclib.log.dont_disconnect=true;
    Intent intent=new Intent(this,New_View_Performance.class);
    /********** Intent flag helps to open the next activity properly */
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
}
        if(sreg.glbObj.main_feature.equals("Mysyllabus")){
            trueguideacademiclib.log.dont_disconnect=true;
            Intent intent=new Intent(this,NewWelcome.class);
            /********** Intent flag helps to open the next activity properly */
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }
    /*********
     * on pause of this activity the connection set up with socket shutdown hoilds
     */
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Called on every pause, including the pause caused by leaving through onBackPressed.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows an information dialog only when isOnline returns false; its OK button just closes the
     * dialog.
     */
    public void WifiCheck() {
        boolean status = isOnline();
        System.out.println("is online--->" + status); // false or true as per status
        if (!status) // function that tests either wif is on or not
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Returns false, and shows a toast, when there is no active network or it is not connected or
     * not available. When offline, the user therefore sees both the toast and the WifiCheck
     * dialog.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected() || !ni.isAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
        else
            return true;



    }
}
