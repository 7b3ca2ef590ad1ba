/*
 * Shows the distinct syllabus dates recorded for the current institution, class, section or
 * division, course type and batch, and opens the coverage screen for the date the user taps. A
 * background task builds the query from fields of the shared sreg object, runs it, and stores the
 * dates in sreg.glbObj.distinct_date. onPostExecute copies them into the list. The dont_disconnect
 * and async_on flags on sreg.log are set just before the task starts and cleared when it finishes
 * or the activity is destroyed.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class Syllabus_By_Dates extends AppCompatActivity {

    private ImageView customAdLayout;
    int position;
    /**
     * Refers to the same object as Login.sreg, so the date chosen here is visible to the next
     * screen.
     */
    public trueguideacademiclib sreg = Login.sreg;

    ListView listView;

    /**
     * Backs the adapter; it is filled only after a successful fetch, and the adapter is attached
     * to the list only then.
     */
    ArrayList<String> listitem=new ArrayList<>();
    ArrayAdapter<String> adapter;
    Button loadgroupbtn,createbtn;
    ProgressDialog progressDialog;
    ConstraintLayout adlyt;

    private NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags start false while the screen is set up; they are switched on just before the
        // fetch begins.
        sreg.log.dont_disconnect=false;
        sreg.log.async_on=false;

        sreg.setContext(this);

        setContentView(R.layout.activity_syllabus__by__dates);

        listView=(ListView)findViewById(R.id.listview);

        adlyt=(ConstraintLayout)findViewById(R.id.constraintLayout);

        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container1);

        customAdLayout=(ImageView)findViewById(R.id.custm_ad_imgview);




        adapter= new ArrayAdapter<>(Syllabus_By_Dates.this, android.R.layout.simple_list_item_1,listitem);
        registerForContextMenu(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tap position indexes distinct_date directly, because listitem was built from
                // it in the same order.
                sreg.glbObj.selected_date=sreg.glbObj.distinct_date.get(position).toString();
                sreg.glbObj.date_selected=true;


                Intent intent = new Intent(Syllabus_By_Dates.this, Syllabus_Coverage_Screen.class);
                // Starts the coverage screen in a new task and clears the old task, which also
                // removes this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,this, sreg.glbObj.inst_adtp_cur,customAdLayout, sreg.glbObj.custadvurl_cur);

        // Resetting error_code first means the task's later checks only see errors from its own
        // query.
        sreg.log.error_code=0;
        sreg.log.dont_disconnect=true;
        sreg.log.async_on=true;
        new Async_get_distinct_dates_for_syllabus().execute();

    }

    /**
     * Schedules Login to start delay milliseconds from now, then ends the process with code 2; for
     * example, a delay of 1000 relaunches Login about one second later.
     */
    public void restart1(int delay) {

        sreg.log.dont_disconnect=true;

        Intent intent = new Intent(this, Login.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        //Given delay..
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, restartIntent);
        System.exit(2);

    }


    @Override
    protected void onPause() {
        // The connection is closed whenever the screen leaves the foreground, even if the fetch is
        // still running.
        sreg.log.disconnect_connection(); super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        
    }

    @Override
    protected void onDestroy() {
        // Dismisses the task's dialog so it is not left attached to a destroyed window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if(sreg != null && sreg.log != null) {
            sreg.log.error_code = 0;
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;

            sreg.log.disconnect_connection();
        }

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the coverage screen is opened in a fresh task.
        super.onBackPressed();


        Intent intent = new Intent(Syllabus_By_Dates.this, Syllabus_Coverage_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }


    /**
     * Fetches the dates off the UI thread and turns error codes into a toast message for the
     * shared error handler.
     */
    class Async_get_distinct_dates_for_syllabus extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        protected String doInBackground(String... aurl) {



            android.os.Process.setThreadPriority(9);
            sreg.log.error_code=0;

            // If division_cur is NA, None or null (in any case), only the section is matched.
            // Otherwise a row matches on section or division, so division "A" also brings in rows
            // tagged div='A'.
            if (!(sreg.glbObj.division_cur.equalsIgnoreCase("NA") || sreg.glbObj.division_cur.equalsIgnoreCase("None") || sreg.glbObj.division_cur.equalsIgnoreCase("null"))) {
                sreg.glbObj.tlvStr2 = "select distinct(sbdate) from trueguide.tsyllabusbindingtable where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and (secdesc='" + sreg.glbObj.sec_id + "' or div='" + sreg.glbObj.division_cur + "') and ctype='" + sreg.glbObj.ctype_cur  + "'and batchid='" + sreg.glbObj.active_batchid + "' order by sbdate desc";
            } else
            {
                sreg.glbObj.tlvStr2 = "select distinct(sbdate) from trueguide.tsyllabusbindingtable where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id + "' and ctype='" + sreg.glbObj.ctype_cur  + "'and batchid='" + sreg.glbObj.active_batchid + "' order by sbdate desc";
            }

            sreg.get_generic_ex("");

            // The result is read before the error checks, but onPostExecute uses it only when the
            // result is Success.
            sreg.glbObj.distinct_date=sreg.glbObj.genMap.get("1");

            // Codes 101 (no connection) and 2 (no dates) are checked before the general non-zero
            // case, so each gets its own message.
            if(sreg.log.error_code==101){

                sreg.log.toastBox=true;
                sreg.log.toastMsg="No Internet Connection";
                return "Error";
            }
            else if(sreg.log.error_code==2){

                sreg.log.toastBox=true;
                sreg.log.toastMsg="No Dates Found: " + sreg.log.error_code;
                return "Error";

            }
            else if(sreg.log.error_code!=0){

                sreg.log.toastBox=true;
                sreg.log.toastMsg="Error Code: " + sreg.log.error_code;
                return "Error";
            }


            return  "Success";

        }



        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Clears the flags set before execute, whether or not the query succeeded.
            sreg.log.async_on=false;
            sreg.log.dont_disconnect=false;

            if (result.equalsIgnoreCase("Error")) {

                sreg.error.handleError(Syllabus_By_Dates.this);
            }


            if (result.equalsIgnoreCase("Success")) {

                // Each date is added as its toString form, in result order, to keep list positions
                // aligned with distinct_date.
                for (int i = 0; i < sreg.glbObj.distinct_date.size(); i++) {
                    listitem.add(sreg.glbObj.distinct_date.get(i).toString());
                }

                listView.setAdapter(adapter);


            }

        }


        protected void onPreExecute() {


            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(Syllabus_By_Dates.this,
                    "ProgressDialog", "Please wait .. ");
            // Also stored on the activity so onDestroy can dismiss the dialog while the task is
            // still running.
            Syllabus_By_Dates.this.progressDialog = progressDialog;
        }

    }

}
