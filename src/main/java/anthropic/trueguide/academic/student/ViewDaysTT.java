/*
 * Shows the week timetable for the day stored in `sreg.glbObj.selected_day`. `onCreate` fills the
 * header from shared `glbObj` values and starts `AsyncTaskloaddata`. Its `doInBackground` runs
 * `loaddata`, a chain of server calls: timetable ids, full week schedule, subject names, then
 * faculty details in two steps. Each step reports through `sreg.log.error_code`, and the chain
 * stops at the first non-zero code. Back on the main thread, `onPostExecute` either passes the
 * failure to `sreg.error.handleError` or turns the parallel lists in `glbObj` into one list row
 * per timetable entry.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class ViewDaysTT extends AppCompatActivity {
    /**
     * Shared with `Login`; every request and every result list goes through this one object.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    ListView listView;
    TextView txt;
    /**
     * Row count, set from the size of `View_todayTT_timetblid` once loading succeeds.
     */
    int index = 0;
    /**
     * Rows are appended to this list, and it is never cleared in this class.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    List data=new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_days_tt);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Full week Time Table");
        txt=(TextView)findViewById(R.id.selcls1);
        txt.setText(sreg.glbObj.selected_day);
        TextView instname = (TextView)findViewById(R.id.inst);
        instname.setText(sreg.glbObj.student_instname_cur);
        TextView secname = (TextView)findViewById(R.id.clsname);
        secname.setText(sreg.glbObj.sec_id);
        listView = (ListView) findViewById(R.id.list12);
        // `listView` is assigned above because `onPostExecute` binds the adapter to it when the
        // task ends.
        new AsyncTaskloaddata().execute();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View view, int i, long itemid) {

                                            }
        });
        registerForContextMenu(listView);

    }


    /**
     * Shows a cancelable notice whose Okay button opens `ViewTimeTable`.
     */
    public void popup()
    {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("No time Table Today!! ");
        builder1.setCancelable(true);
        builder1.setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent myIntent = new Intent(getApplicationContext(), ViewTimeTable.class);
                        startActivity(myIntent);
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Returns "Error" at the first failed step and "" when every step succeeds; `onPostExecute`
     * tests only for "Error".
     */
    public String loaddata()
    {

        // The selected day is copied into `day` before the first request.
        sreg.glbObj.day = sreg.glbObj.selected_day;
        try {
            sreg.get_all_todays_timetblids_from_server();
        } catch (IOException e) {
            // Exceptions in this chain are only printed; whether the chain goes on depends only on
            // `error_code`.
            e.printStackTrace();
        }
        // Code 2 from the id lookup is handled on its own: the toast flag and message are set on
        // `sreg.log` before returning "Error".
        if(sreg.log.error_code==2) {
            sreg.log.toastBox=true;
            sreg.log.toastMsg="No Time Table Found";
            return "Error";
        }
        //Getting the Details of Lecture Schedules for the Student
        try {
            sreg.get_fullweek_time_table_student();
            System.out.println("Size-----------------"+sreg.log.error_code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(sreg.log.error_code!=0) {
            return "Error";

        }
        //Getting Subject Names
        sreg.glbObj.sub_id =sreg.glbObj.View_todayTT_subid;
        try {

            sreg.get_subnames_from_subid();

        } catch (IOException e) {
            e.printStackTrace();
        }
        if(sreg.log.error_code!=0) {
            return "Error";
        }
        System.out.println("sub names view to day timetbl"+sreg.glbObj.sub_name);
        //Getting Faculty Info
        try {
            sreg.get_userid_info_from_teacherid_student_week();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //Takes userids and get the info
        if(sreg.log.error_code!=0) {
            return "Error";
        }
        // This second faculty request runs only if the first returned code 0.
        try {
            sreg.get_teacher_info_from_usrid_student_week();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(sreg.log.error_code!=0) {
            return "Error";

        }


        return "";
    }

    class AsyncTaskloaddata extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ViewDaysTT.this,
                    "ProgressDialog", "loading.. ");
        }

        protected String doInBackground(String... id) {
            // `THREAD_PRIORITY_BACKGROUND` (10) plus `THREAD_PRIORITY_MORE_FAVORABLE` (-1) gives
            // 9, which is slightly above normal background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String result = loaddata();
            return result;
        }

        /**
         * Runs on the main thread, so the dialog is dismissed and the list is bound here rather
         * than in `doInBackground`.
         */
        protected void onPostExecute(String maxid) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (maxid.equalsIgnoreCase("Error")) {
                sreg.error.handleError(ViewDaysTT.this);

            }
            else{

                // Output is 12-hour with an AM/PM marker; for example "14:05:00", parsed with
                // HH:mm:ss, becomes "02:05 PM".
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");

                index = sreg.glbObj.View_todayTT_timetblid.size();

                Date starttime=null;
                Date endttime=null;
                // The start time, end time, subject name and faculty lists are read by the same
                // index, so each must hold at least `index` entries.
                for(int i=0;i<index;i++)
                {

                    try {

                        starttime=new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.View_todayTT_starttime.get(i).toString());

                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A time that does not parse shows as "-" instead of stopping the loop.
                        starttime = null;
                    }

                    try {
                        endttime=new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.View_todayTT_endtime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        endttime = null;
                    }
                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("txt", "Subject : " + sreg.glbObj.sub_name.get(i).toString());
                    hm.put("txt1","Start Timing : "+(starttime != null ? formatter.format(starttime) : "-"));
                    hm.put("txt2","End Timing : "+(endttime != null ? formatter.format(endttime) : "-"));
                    hm.put("txt3","Faculty : "+sreg.glbObj.View_FullweekTT_username.get(i).toString());
                    aList.add(hm);
                }
                String[] from = { "txt", "txt1", "txt2","txt3"};
                int[] to = { R.id.txt, R.id.txt1, R.id.txt2, R.id.txt3 };
                // Each key in `from` binds to the view id at the same position in `to` inside the
                // `listemdays` row layout.
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listemdays, from, to);
                listView.setAdapter(adapter);

            }
        }
    }



    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
