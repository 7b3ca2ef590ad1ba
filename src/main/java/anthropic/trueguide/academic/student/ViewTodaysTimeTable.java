/*
 * Shows the signed-in student's time table for the current day as a list, and opens TTmodify for a
 * tapped entry. onCreate stores today's short weekday name and date in the shared sreg.glbObj,
 * then starts AsyncTaskloaddata. Its background step runs loaddata, a chain of library lookups,
 * each gated on trueguideacademiclib.log.error_code being 0, that leaves parallel per-entry lists
 * and count arrays in glbObj. onPostExecute turns entry i of those lists into row i of the
 * ListView. The click handler reads the same index back out of them, so every list must keep the
 * same order and length.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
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

public class ViewTodaysTimeTable extends AppCompatActivity
{
    /**
     * Library object copied from Login when the class initialises; ViewTomorrowTT copies the same
     * reference, so both screens read and write the glbObj it holds.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    int index=0;
    TextView tx;
    /**
     * Row maps for the SimpleAdapter, one per time table entry, keyed "txt" to "txt7"; filled only
     * in onPostExecute.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List data = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_todays_time_table);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs before the task starts, so glbObj.day and glbObj.date already hold today's values
        // when loaddata calls the library on the background thread.
        loaddates();
        ViewTodaysTimeTable.AsyncTaskloaddata aTaskviewtodaytimetable=new ViewTodaysTimeTable.AsyncTaskloaddata();
        aTaskviewtodaytimetable.execute();
        tx=findViewById(R.id.selcls);
        // Weekday text such as "Mon", set by loaddates above.
        tx.setText(sreg.glbObj.day);
        TextView tx=findViewById(R.id.inst) ;
        tx.setText(sreg.glbObj.student_instname_cur);
        TextView tx1=findViewById(R.id.clsname);
        tx1.setText(sreg.glbObj.sec_id);
        FloatingActionButton fab =  findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        listView=(ListView) findViewById(R.id.list11);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position is the row index, and it equals the index into the glbObj lists because
                // onPostExecute added one row per entry in list order.
                sreg.glbObj.Faculty_tt_cur=sreg.glbObj.View_todayTT_Username.get(position).toString();
                // Chained assignment: ttid_cur and View_todayTT_timetblid_cur receive the same
                // string.
                sreg.glbObj.ttid_cur=sreg.glbObj.View_todayTT_timetblid_cur=sreg.glbObj.View_todayTT_timetblid.get(position).toString();
                sreg.glbObj.View_todayTT_teacherID_cur=sreg.glbObj.View_todayTT_teacherID.get(position).toString();
                sreg.glbObj.sub_id_cur=sreg.glbObj.View_todayTT_subid_cur=sreg.glbObj.View_todayTT_subid.get(position).toString();
                sreg.glbObj.View_todayTT_subname_cur=sreg.glbObj.sub_name.get(position).toString();
                sreg.glbObj.View_todayTT_starttime_cur=sreg.glbObj.View_todayTT_starttime.get(position).toString();
                sreg.glbObj.View_todayTT_endtime_cur=sreg.glbObj.View_todayTT_endtime.get(position).toString();
                System.out.println("Faculty name===="+sreg.glbObj.Faculty_tt_cur);
                System.out.println("timetbl id======"+sreg.glbObj.View_todayTT_timetblid_cur);
                System.out.println("teacherid ====="+sreg.glbObj.View_todayTT_teacherID_cur);
                System.out.println("subid====="+sreg.glbObj.View_todayTT_subid_cur);
                // The *_cur fields are all filled before startActivity, so they are in place when
                // TTmodify starts.
                Intent i=new Intent(getApplicationContext(),TTmodify.class);
                startActivity(i);
            }
        });
        registerForContextMenu(listView);


    }
    public void loaddates()
    {
        SimpleDateFormat dateFormat;
        Format date1;
        System.out.println();
        Calendar calendar = Calendar.getInstance();
        Date currenttime=calendar.getTime();
        // "EE" with Locale.ENGLISH yields the three-letter English weekday, such as "Tue",
        // whatever the device language.
        dateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
        sreg.glbObj.day = dateFormat.format(currenttime.getTime());
        // Yields a four-digit year, two-digit month and two-digit day joined by hyphens.
        date1=new SimpleDateFormat("yyyy-MM-dd");
        sreg.glbObj.date=date1.format(currenttime);
    }
    /**
     * Runs on the background thread and returns "Error" as soon as a checked lookup leaves a
     * nonzero error_code, otherwise "Success". IOExceptions are only printed, so each branch is
     * decided by error_code alone.
     */
    public String loaddata()
    {

        try {
            sreg.get_all_todays_timetblids_from_server();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 2 after the id lookup is the only case that sets the toast fields, with "No Time
        // Table Found"; any other code here falls through to the next call.
        if(trueguideacademiclib.log.error_code ==2)
        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Time Table Found";
            return "Error";
        }

        try {
            sreg.get_today_time_table_student();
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
            // Java assigns the reference, so sub_id and View_todayTT_subid are the same list
            // object when get_subnames_from_subid runs.
            sreg.glbObj.sub_id=sreg.glbObj.View_todayTT_subid;

            try {
                sreg.get_subnames_from_subid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(trueguideacademiclib.log.error_code !=0)
            {
                return "Error";
            }
            else
            {
                System.out.println("sub names view to day timetbl"+sreg.glbObj.sub_name);
                try {
                    sreg.get_userid_info_from_teacherid_student();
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
                        sreg.get_teacher_info_from_usrid_student();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(trueguideacademiclib.log.error_code !=0)
                    {
                        return "Error";
                    }
                    else
                    {
                        // No error_code check follows these four pic-count calls, so loaddata
                        // returns "Success" once the teacher lookup has passed.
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
        }
        return "Success";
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
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9,
            // one step more favorable than plain background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loaddata(); // Returns "Error" or "Success"
        }
        // Once complete, fill the list with the loaded time table
        @Override
        protected void onPostExecute(String result)
        {
            // The check skips the dismiss when the dialog is absent or already closed.
            if(progressDialog!=null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            // loaddata only returns "Error" or "Success", so any result other than "Error" builds
            // the list.
            if(result.equalsIgnoreCase("Error"))
            {
                sreg.error.handleError(ViewTodaysTimeTable.this);
            }
            else
            {
                Date startdate = null;
                Date enddate = null;
                // Worked example: "14:05:00" parses with HH:mm:ss and prints with hh:mm a as
                // "02:05 PM" in an English default locale.
                SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
                // Row count follows the timetable id list, while the name, time and username lists
                // and the count arrays are read at the same i, so each must hold at least that
                // many entries.
                for(int i=0;i<sreg.glbObj.View_todayTT_timetblid.size();i++)
                {
                    try {

                         startdate = inputFormat.parse(sreg.glbObj.View_todayTT_starttime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                         enddate = inputFormat.parse(sreg.glbObj.View_todayTT_endtime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("txt", "Subject : "+sreg.glbObj.sub_name.get(i).toString());
                    map.put("txt1", "Start Timing : "+outputFormat.format(startdate));
                    map.put("txt2", "End Timing:"+ outputFormat.format(enddate));
                    map.put("txt3", "Faculty:"+sreg.glbObj.View_todayTT_Username.get(i).toString());
                    map.put("txt4", "To teach pic Status:"+sreg.glbObj.toteach_count_lst[i]);
                    map.put("txt5", "Class Task pic Status:"+sreg.glbObj.classtask_count_lst[i]);
                    map.put("txt6", "Class notes pic Status:"+sreg.glbObj.classnotes_count_lst[i]);
                    map.put("txt7", "Assignment pic Status:"+sreg.glbObj.classAssign_count_lst[i]);
                    aList.add(map);

                }
                String[] from = {"txt", "txt1", "txt2", "txt3","txt4","txt5","txt6","txt7"};
                int[] to = {R.id.txt, R.id.txt1, R.id.txt2, R.id.txt3,R.id.txt4,R.id.txt5,R.id.txt6,R.id.txt7};

                // Keys in from and ids in to pair up by position, so "txt" fills R.id.txt in each
                // listitem3 row.
                SimpleAdapter adapter = new SimpleAdapter(ViewTodaysTimeTable.this.getBaseContext(), aList, R.layout.listitem3, from, to);
                listView.setAdapter(adapter);
            }
        }
        // Before the tasks execution
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is visible while loaddata
            // works.
            progressDialog = ProgressDialog.show(ViewTodaysTimeTable.this,
                    "ProgressDialog","loading.. "); }

    }
}
