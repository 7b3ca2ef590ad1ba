/*
 * Shows a list of distinct dates for either homework or notifications, chosen by whether
 * sreg.glbObj.main_feature equals "hw" ignoring case. onCreate builds the list UI and starts
 * Async_get_distinct_dates, which builds a SQL string, runs it through sreg.get_generic_ex on a
 * background thread, stores the column from genMap key "1" in glbObj.distinct_date and turns error
 * codes into toast messages. onPostExecute fills the list on success or passes errors to
 * sreg.error.handleError. Tapping a date stores it in glbObj and opens NewViewHomeWork or
 * Notification in a fresh task, and the shared sreg.log flags dont_disconnect and async_on are set
 * and cleared around each of these steps.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class Dates_For_Notification extends AppCompatActivity {

    /**
     * Copied from Login.sreg when the class is loaded, then reassigned in onCreate so each new
     * screen picks up Login.sreg's current value.
     */
    public static trueguideacademiclib sreg= Login.sreg;
    ProgressDialog progressDialog;
    ListView listView;
    TextView notitext;
    /**
     * Backs the adapter; it is filled only in onPostExecute on success, in the same order as
     * glbObj.distinct_date.
     */
    ArrayList<String> listitem=new ArrayList<String>();
    ArrayAdapter<String> adapter;
    int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sreg = Login.sreg;
        // With no session object, restart1 is asked to restart the app from the splash screen.
        if(sreg==null) {
            restart1(0);
        }
        sreg.log.dont_disconnect=false;
        setContentView(R.layout.activity_dates__for__notification);
        listView = (ListView) findViewById(R.id.listview);
        notitext=(TextView) findViewById(R.id.nttxt);
        // Binds listitem to the list_item view of each single_line_listview row; the adapter is
        // attached to listView only once the fetch succeeds.
        adapter = new ArrayAdapter<String>(this, R.layout.single_line_listview, R.id.list_item, listitem);
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row index also indexes distinct_date because listitem was copied from
                // it in order, so tapping the third row (position 2) picks distinct_date.get(2).
                sreg.glbObj.distinct_date_cur=sreg.glbObj.distinct_date.get(position).toString();

                sreg.glbObj.notification_date=sreg.glbObj.distinct_date_cur;
                // Set false when a date is picked and true in onBackPressed, so the flag records
                // which way the user left this screen.
                sreg.glbObj.todays_notifications=false;
                sreg.log.dont_disconnect=true;
                // main_feature must be non-null here and at each of its other checks;
                // equalsIgnoreCase also accepts "HW".
                if(sreg.glbObj.main_feature.equalsIgnoreCase("hw")) {
                    Intent intent = new Intent(Dates_For_Notification.this, NewViewHomeWork.class);
                    // NEW_TASK with CLEAR_TASK clears the current task, so this screen is gone and
                    // Back on the next screen does not return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(Dates_For_Notification.this, Notification.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }


            }
        });

        System.out.println("sreg.glbObj.main_feature======"+sreg.glbObj.main_feature);
        if(sreg.glbObj.main_feature.equalsIgnoreCase("hw")) {
            notitext.setText("DATEWISE HOMEWORK");
        }else{
            notitext.setText("DATEWISE NOTIFICATION");
        }


        // Reset before the fetch because doInBackground judges success only by error_code after
        // get_generic_ex returns.
        sreg.log.error_code=0;
        sreg.log.dont_disconnect=true;
        sreg.log.async_on=true;
        new Async_get_distinct_dates(Dates_For_Notification.this).execute();

    }
    /**
     * Schedules SplashScreenNew through AlarmManager at now plus i milliseconds and then ends the
     * process with System.exit(2), so the alarm is what brings the app back; with i = 0 it fires
     * at once. FLAG_IMMUTABLE marks the PendingIntent as unchangeable by its receiver.
     */
    public void restart1(int i) {
        sreg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(Dates_For_Notification.this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent  mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+i, mPendingIntent);
        System.exit(2);

    }
    @Override
    protected  void onPause()
    {
        // Runs on every pause, including when a tap or back press starts the next screen.
        sreg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected  void onResume()
    {
        super.onResume();

    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Null-guarded because onDestroy can run on the path where sreg was missing; it resets
        // error_code and both flags before disconnecting.
        if(sreg!=null) {
            if(sreg.log!=null) {
                sreg.log.error_code = 0;
                sreg.log.dont_disconnect = false;
                sreg.log.async_on=false;
                sreg.log.disconnect_connection();
            }
        }

    }
    @Override
    public  void onBackPressed()
    {
        // super.onBackPressed finishes this screen first; the same destination as a tap is then
        // opened, but with todays_notifications set true.
        super.onBackPressed();
        sreg.glbObj.todays_notifications=true;
        if(sreg.glbObj.main_feature.equalsIgnoreCase("hw")) {
            Intent intent = new Intent(Dates_For_Notification.this, NewViewHomeWork.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            Intent intent = new Intent(Dates_For_Notification.this, Notification.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

    }

    /**
     * Non-static inner AsyncTask, so it holds the activity; onPreExecute shows the dialog,
     * doInBackground runs the query off the UI thread, and onPostExecute dismisses the dialog and
     * fills or reports.
     */
    class Async_get_distinct_dates extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        public Async_get_distinct_dates(Dates_For_Notification activity) {
            // Neither Back nor an outside touch can cancel the dialog, so the user waits until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

        }

        protected String doInBackground(String... args) {
            // Slightly above the background thread priority
            android.os.Process.setThreadPriority(9);

            // Homework dates come from thwtbl for this institute, class, section and active batch,
            // with no ORDER BY; notification dates cover three audiences, all institute students,
            // this user alone, or all students of this class and section, ordered by ndate.
            if(sreg.glbObj.main_feature.equalsIgnoreCase("hw")) {
                sreg.glbObj.tlvStr2 = "select distinct(hwdt) from trueguide.thwtbl where  instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "'  and secdesc='" + sreg.glbObj.sec_id + "' and batchid='"+sreg.glbObj.active_batchid+"'";
            }else {
                sreg.glbObj.tlvStr2 = "select distinct(ndate) from trueguide.tacademicnotificationtbl where instid='" + sreg.glbObj.inst_id + "' and ((ntorole='allinststud' and ntouid='-1') or (ntorole='student' and ntouid='" + sreg.glbObj.userid + "') or (ntorole='allstudent' and ntouid='-1' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id + "'))" + " order by ndate";

            }
            // The query text travels through glbObj.tlvStr2, not the argument; distinct_date is
            // assigned before the error checks, so it may hold stale or null data on failure.
            sreg.get_generic_ex("");
            sreg.glbObj.distinct_date=sreg.glbObj.genMap.get("1");

            // Code 101 gives "No Internet Connection", code 2 gives "No Data Found:2", any other
            // nonzero code such as 7 gives "Something went wrong:7", and 0 returns "Success"; the
            // toast fields are left for handleError.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection";
                return "Error";
            }else if(sreg.log.error_code ==2){
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found:"+sreg.log.error_code;
                return "Error";
            }else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // Both flags are cleared before either result is handled, so an error path leaves them
            // off as well.
            sreg.log.async_on=false;
            sreg.log.dont_disconnect=false;
            // The two checks are exclusive; on "Error" the adapter is never attached, so the list
            // stays empty.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(Dates_For_Notification.this);
            }
            if(result.equalsIgnoreCase("Success")){
                // A null result on "Success" still attaches the adapter, showing an empty list.
                if(sreg.glbObj.distinct_date!=null){
                    for(int i=0;i<sreg.glbObj.distinct_date.size();i++){
                        listitem.add(sreg.glbObj.distinct_date.get(i).toString());
                    }
                }

                listView.setAdapter(adapter);

            }
        }

        /**
         * Uses sreg.log.busyMsg when it is non-empty, otherwise the default text; busyMsg must not
         * be null.
         */
        protected void onPreExecute() {
            String synkmsg="Please wait , Fetching Data...";
            if(!sreg.log.busyMsg.isEmpty()){
                synkmsg=sreg.log.busyMsg;
            }
            if (progressDialog != null) {
                progressDialog.setMessage(synkmsg);
                progressDialog.show();
            }
        }


    }







}
