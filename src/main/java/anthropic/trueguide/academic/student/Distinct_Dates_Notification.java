/*
 * Shows a list of distinct notification dates fetched through the shared library session taken
 * from Login.sreg. onCreate checks that the session exists and restarts the app through restart1
 * if it does not. It then runs Async_get_distinct_dates_for_syllabus, which calls the library in
 * the background and turns its error_code into a result string. On success, onPostExecute copies
 * glbObj.distinct_date into listitem and attaches the adapter. The static log object carries flags
 * shared with the library: async_on brackets the fetch, error_code is reset before it, and
 * dont_disconnect is set before leaving.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.IOException;
import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class Distinct_Dates_Notification extends AppCompatActivity {
    /**
     * Captured from Login.sreg when the activity is constructed; onCreate reads Login.sreg again
     * before the session is used.
     */
    public trueguideacademiclib sreg = Login.sreg;

    /**
     * Backing list for adapter; it is appended to only in onPostExecute after a successful fetch.
     */
    ArrayList<String> listitem=new ArrayList<String>();

    ListView listView;
    ArrayAdapter <String> adapter;
    ProgressDialog progressDialog;
    int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Refreshes the field from Login.sreg. If there is no session, restart1(0) schedules Login
        // and exits the process, so the code below never runs in that case.
        if ((sreg=Login.sreg)==null || Login.sreg==null) {
            restart1(0);
        }
        // log is a static field of trueguideacademiclib, so this line and every sreg.log below
        // refer to the same object.
        trueguideacademiclib.log.dont_disconnect = false;
        setContentView(R.layout.activity_distinct__dates__notification);

        listView = (ListView) findViewById(R.id.listview);
        // The adapter wraps listitem directly but is attached to the ListView only after a
        // successful fetch, so on error the list stays empty.
        adapter = new ArrayAdapter <String> (this, android.R.layout.simple_list_item_1, listitem);
        registerForContextMenu(listView);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
            }
        });
        // Marks a fetch as in progress and clears any earlier error_code before the task starts;
        // onPostExecute sets async_on back to false.
        trueguideacademiclib.log.async_on = true;
        trueguideacademiclib.log.error_code=0;
        new Async_get_distinct_dates_for_syllabus(Distinct_Dates_Notification.this).execute();
    }


    // Schedules the login screen to start again, then kills the process
    public void restart1(int time)
    {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, Login.class);
        // NEW_TASK together with CLEAR_TASK makes Login the root of a fresh task and discards any
        // activities left in the old one.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,
                mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm fires time milliseconds from now on the wall clock (RTC, which does not wake
        // the device). With time 0, as onCreate passes, Login starts as soon as the alarm is
        // delivered.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, mPendingIntent);
        // Kills the process with status 2, which drops all static state including Login.sreg; the
        // alarm survives because AlarmManager holds it outside the process.
        System.exit(2);
    }


    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the one caused by the back press that moves to
        // NewWelcomeActivity.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set before startActivity, so the flag is already true when this activity's onPause calls
        // disconnect_connection.
        trueguideacademiclib.log.dont_disconnect=true;
        Intent intent = new Intent(Distinct_Dates_Notification.this,NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    /**
     * Loads the distinct notification dates off the UI thread. The dialog is built in the
     * constructor, shown in onPreExecute and dismissed in onPostExecute.
     */
    class Async_get_distinct_dates_for_syllabus extends AsyncTask <String, String, String> {

        private ProgressDialog progressDialog;

        public Async_get_distinct_dates_for_syllabus(Distinct_Dates_Notification activity) {
            progressDialog = new ProgressDialog(activity);
            // With both cancel options off, the user can't dismiss the dialog; it stays until
            // onPostExecute dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9,
            // slightly above plain background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            sreg.log.error_code=0;
            try {
                // An IOException is only printed; the result is decided by the error_code the
                // library leaves behind.
                sreg.get_distinct_dates_for_notification();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Codes are checked in order: 101 sets "No Internet Connection", 2 sets "No Dates
            // Found:2", and any other nonzero code n sets "Something went wrong:n" (for example, 7
            // gives "Something went wrong:7"). Only 0 reaches "Success". Each error leaves
            // toastBox set and its message in log.toastMsg.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection";

                return "Error";
            }


            if(sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Dates Found:"+sreg.log.error_code;

                return "Error";
            }
            else if(sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong:"+sreg.log.error_code;

                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute (String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                // Errors go to the library's error handler with this activity as context; the
                // toastBox and toastMsg values set in doInBackground are still on log at this
                // point.
                sreg.error.handleError(Distinct_Dates_Notification.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // Each entry of glbObj.distinct_date is added as its toString() form; an empty
                // list leaves the ListView empty.
                for (int i=0;i<sreg.glbObj.distinct_date.size();i++) {
                 listitem.add(sreg.glbObj.distinct_date.get(i).toString());
              }
                listView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute () {
            String busyMsg="Please wait , Fetching Data...";

            // A non-empty log.busyMsg replaces the default dialog text.
            if(!sreg.log.busyMsg.isEmpty()){
                busyMsg = sreg.log.busyMsg;
            }

            if (progressDialog != null) {
                progressDialog.setMessage(busyMsg);
                progressDialog.show();
            }
        }
    }
}
