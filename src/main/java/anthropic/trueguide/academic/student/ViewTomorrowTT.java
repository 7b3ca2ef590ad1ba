/*
 * Shows the student's time table for the next calendar day and, on a tap, opens TTmodify for that
 * entry. onCreate stores tomorrow's weekday and date in sreg.glbObj, then starts
 * AsyncTaskloaddata, whose loaddata runs library lookups gated on
 * trueguideacademiclib.log.error_code and relies on the View_tom* lists. Before the pic counts it
 * points the View_todayTT teacher and subject lists at tomorrow's lists, and those fields keep
 * referring to tomorrow's lists until something reassigns them. onPostExecute builds one row per
 * tomorrow entry. The click handler copies that row's values into the same *_cur fields the today
 * screen sets.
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
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class ViewTomorrowTT extends AppCompatActivity
{
    /**
     * Same object that ViewTodaysTimeTable copies from Login; both screens write glbObj.day, date
     * and the *_cur fields, so whichever wrote last decides their values.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    /**
     * Set in onPostExecute to the number of tomorrow entries and used as the loop bound.
     */
    int index=0;
    TextView txt1;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List data = new ArrayList<>();
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_tomorrow_tt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txt1=findViewById(R.id.selcls1);
        // Runs before day is shown on the next line and before the task starts, so the label and
        // loaddata both see tomorrow's values rather than values left by another screen.
        load_tmrw_date();
        txt1.setText(sreg.glbObj.day);
        TextView tx=findViewById(R.id.inst) ;
        tx.setText(sreg.glbObj.student_instname_cur);
        TextView tx1=findViewById(R.id.clsname);
        tx1.setText(sreg.glbObj.sec_id);
        ViewTomorrowTT.AsyncTaskloaddata aTaskview=new ViewTomorrowTT.AsyncTaskloaddata();
        aTaskview.execute();
        FloatingActionButton fab =  findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        listView=(ListView) findViewById(R.id.list12);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position equals the index into the View_tom* lists and sub_name because rows
                // were added in that order; the values go into the View_todayTT_*_cur fields that
                // ViewTodaysTimeTable also fills.
                sreg.glbObj.View_todayTT_subname_cur= sreg.glbObj.sub_name.get(position).toString();
                sreg.glbObj.Faculty_tt_cur=sreg.glbObj.View_tomTT_Username.get(position).toString();
                // Chained assignment: ttid_cur and View_todayTT_timetblid_cur get the same id
                // string.
                sreg.glbObj.ttid_cur=sreg.glbObj.View_todayTT_timetblid_cur=sreg.glbObj.View_tomTimeTblId.get(position).toString();
                sreg.glbObj.View_todayTT_teacherID_cur=sreg.glbObj.View_tomTimeTblTeacherId.get(position).toString();
                sreg.glbObj.View_todayTT_starttime_cur=sreg.glbObj.View_tomTimeTblStartTime.get(position).toString();
                sreg.glbObj.View_todayTT_endtime_cur=sreg.glbObj.View_tomTimeTblEndTime.get(position).toString();
                sreg.glbObj.sub_id_cur=sreg.glbObj.View_todayTT_subid_cur=sreg.glbObj.View_tomTimeTblSubids.get(position).toString();
                // All *_cur fields are written before startActivity, so they are set when TTmodify
                // starts.
                Intent i=new Intent(getApplicationContext(),TTmodify.class);
                startActivity(i);
            }
        });
        registerForContextMenu(listView);


    }
    public void load_tmrw_date()
    {
        SimpleDateFormat dateFormat;
        Format date1;
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(calendar.getTime());
        // Calendar.add carries across month and year ends, so the last day of December becomes the
        // first day of January of the next year.
        calendar.add(Calendar.DAY_OF_YEAR,1);
        Date currenttime=calendar.getTime();
        // English short weekday for tomorrow, such as "Wed", whatever the device language.
        dateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
        sreg.glbObj.day = dateFormat.format(currenttime.getTime());
        System.out.println("sreg.glbObj.nextdayTom"+sreg.glbObj.nextdayTom);
        // Tomorrow as a four-digit year, two-digit month and two-digit day joined by hyphens.
        date1=new SimpleDateFormat("yyyy-MM-dd");
        sreg.glbObj.date=date1.format(currenttime);
    }
    /**
     * Background-thread worker that returns "Error" when a checked lookup leaves error_code
     * nonzero and "Success" otherwise. Caught IOExceptions are only printed, so the outcome rests
     * on error_code.
     */
    public String loaddata()
    {
        try {
            sreg.get_all_tomm_timetblids_from_server();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 2 after the id lookup is the one case that sets the "No Time Table Found" toast
        // fields; other codes go on to the next call.
        if(trueguideacademiclib.log.error_code ==2)
        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Time Table Found";
            return "Error";
        }
        try {
            sreg.get_tommorrow_time_table_student();
            System.out.println("Size-----------------" + trueguideacademiclib.log.error_code);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(trueguideacademiclib.log.error_code !=0)
        {
            return "Error";
        }
        else
        {

            // Reference assignment, so sub_id and View_tomTimeTblSubids are one list object during
            // the name lookup.
            sreg.glbObj.sub_id=sreg.glbObj.View_tomTimeTblSubids;

            try {
                sreg.get_subnames_from_subid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // error_code is checked after the subject-name lookup, as after the other lookups.
            if(trueguideacademiclib.log.error_code !=0)
            {
                return "Error";
            }
            System.out.println("sub names view to day timetbl"+sreg.glbObj.sub_name);
            try {
                // This screen calls the _tmrw variants of the two teacher lookups, where the today
                // screen calls the plain ones.
                sreg.get_userid_info_from_teacherid_student_tmrw();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(trueguideacademiclib.log.error_code !=0)
            {
                return "Error";
            }
            else
            {

                try {
                    sreg.get_teacher_info_from_usrid_student_tmrw();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(trueguideacademiclib.log.error_code !=0)
                {
                    return "Error";
                }
                else
                {

                    // The pic count lookups read the "today" lists, so point them at tomorrow's entries
                    sreg.glbObj.View_todayTT_teacherID= sreg.glbObj.View_tomTimeTblTeacherId;
                    // Like the teacher ids on the line above, View_todayTT_subid now refers to
                    // tomorrow's subject list object.
                    sreg.glbObj.View_todayTT_subid=sreg.glbObj.View_tomTimeTblSubids;
                    // Failures in these four count lookups are not checked, so loaddata still
                    // returns "Success".
                    try {
                        sreg.get_toteach_pics_count();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        sreg.get_classnotes_pics_count();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        sreg.get_classtask_pics_count();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        sreg.get_classAssignment_pics_count();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }

            }

        }

        return "Success";
    }
    /**
     * Builds a non-cancelable alert titled "LogOut" with the given text, whose Okay button cancels
     * it. The method returns right after show and does not wait for the tap.
     */
    public void ShowMessagePopups(String alrdtxt)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

// Setting Dialog Title
        alertDialog.setTitle("LogOut");

// Setting Dialog Message
        alertDialog.setMessage(alrdtxt).setCancelable(false)
                .setPositiveButton("Okay",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,final int id)
                            {
                                dialog.cancel();
                            }
                        });

// Showing Alert Message
        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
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

    class AsyncTaskloaddata extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        // This is done in a background thread
        @Override
        protected String doInBackground(String... params) {
            // 10 plus -1 gives priority 9, one step more favorable than plain background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loaddata(); // Returns "Error" or "Success"
        }
        // Once complete, fill the list with the loaded time table
        @Override
        protected void onPostExecute(String result)
        {
            // Closes the dialog opened in onPreExecute if it exists and is still showing.
            if(progressDialog!=null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            // loaddata returns only "Error" or "Success".
            if(result.equalsIgnoreCase("Error"))
            {
                sreg.error.handleError(ViewTomorrowTT.this);
            }
            else
            {
                Date startdate = null;
                Date enddate = null;
                // Example: "09:30:00" is parsed by HH:mm:ss and shown by hh:mm a as "09:30 AM" in
                // an English default locale.
                SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
                index=sreg.glbObj.View_tomTimeTblId.size();
                // The View_tom* time and username lists, sub_name and the four count arrays are
                // read at the same i, so each needs at least index entries.
                for(int i=0;i<index;i++)
                {
                    try {

                        startdate = inputFormat.parse(sreg.glbObj.View_tomTimeTblStartTime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        enddate = inputFormat.parse(sreg.glbObj.View_tomTimeTblEndTime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("txt", "Subject : "+sreg.glbObj.sub_name.get(i).toString());
                    map.put("txt1", "Start Timing : "+outputFormat.format(startdate));
                    map.put("txt2", "End Timing: "+ outputFormat.format(enddate));
                    map.put("txt3", "Faculty:"+sreg.glbObj.View_tomTT_Username.get(i).toString());
                    map.put("txt4", "To teach pic Status:"+sreg.glbObj.toteach_count_lst[i]);
                    map.put("txt5", "Class Task pic Status:"+sreg.glbObj.classtask_count_lst[i]);
                    map.put("txt6", "Class notes pic Status:"+sreg.glbObj.classnotes_count_lst[i]);
                    map.put("txt7", "Assignment pic Status:"+sreg.glbObj.classAssign_count_lst[i]);
                    aList.add(map);

                }
                String[] from = {"txt", "txt1", "txt2", "txt3","txt4","txt5","txt6","txt7"};
                int[] to = {R.id.txt, R.id.txt1, R.id.txt2, R.id.txt3,R.id.txt4,R.id.txt5,R.id.txt6,R.id.txt7};

                // from and to pair up by position, so key "txt3" fills R.id.txt3 in each listitem3
                // row.
                SimpleAdapter adapter = new SimpleAdapter(ViewTomorrowTT.this.getBaseContext(), aList, R.layout.listitem3, from, to);

                listView.setAdapter(adapter);
            }
        }
        // Before the tasks execution
        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(ViewTomorrowTT.this,
                    "ProgressDialog","loading.. "); }

    }
}
