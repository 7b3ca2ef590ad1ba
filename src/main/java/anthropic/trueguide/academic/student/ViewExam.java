/*
 * Lists the student's upcoming exams and opens one on tap. `onCreate` starts `AsyncTaskloaddata`,
 * whose background `loaddata` stores today's date in `glbObj.date`, requests the upcoming exam
 * ids, then the exam details, then the subject names. Each request reports through
 * `sreg.log.error_code`, and the result is "Error" or "Success". On success, `onPostExecute`
 * builds one row per entry from the parallel `upcmng_perf_*` and `sub_name` lists in the shared
 * `glbObj`. The item click handler copies the values of the tapped row back into the `*_cur`
 * fields before opening `examination`.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class ViewExam extends AppCompatActivity {
    /**
     * Shared with `Login`; all exam data lives in its `glbObj` lists.
     */
    public static trueguideacademiclib sreg= Login.sreg;
    Boolean check;
    ListView listView;
    int index = 0;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    List data=new ArrayList();
    /**
     * Assigned only after a successful load, so it is null until then.
     */
    SimpleAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exam_time_table);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listView = (ListView) findViewById(R.id.list12);
        // `listView` is assigned first because `onPostExecute` sets the adapter on it.
        new AsyncTaskloaddata().execute();

        TextView instname = (TextView)findViewById(R.id.inst);
        instname.setText(sreg.glbObj.student_instname_cur);
        TextView secname = (TextView)findViewById(R.id.clsname);
        secname.setText(sreg.glbObj.sec_id);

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
                // The tapped position i picks the same index from every parallel list. The Intent
                // carries no extras, so the selected exam reaches `examination` only through these
                // shared `*_cur` fields.
                sreg.glbObj.upcmng_perf_ExmId_cur=sreg.glbObj.upcmng_perf_ExmId.get(i).toString();
                sreg.glbObj.upcmng_perf_Exmname_cur=sreg.glbObj.upcmng_perf_Exmname.get(i).toString();
                sreg.glbObj.upcmng_perf_ExmDate_cur=sreg.glbObj.upcmng_perf_ExmDate.get(i).toString();
                sreg.glbObj.upcmng_perf_startime_cur=sreg.glbObj.upcmng_perf_startime.get(i).toString();
                sreg.glbObj.upcmng_perf_endtime_cur=sreg.glbObj.upcmng_perf_endtime.get(i).toString();
                sreg.glbObj.upcmng_perf_SubId_cur=sreg.glbObj.upcmng_perf_SubId.get(i).toString();
                // The subject name comes from `sub_name`, which is filled in the same order as
                // `upcmng_perf_SubId`.
                sreg.glbObj.ex_sub_name_cur=sreg.glbObj.sub_name.get(i).toString();

                Intent myIntent = new Intent(getApplicationContext(), examination.class);
                startActivity(myIntent);
            }
        });
        registerForContextMenu(listView);
    }

    /**
     * Back always starts `NewWelcome`; the superclass method is not called, so this screen is not
     * finished by the default back handling.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), NewWelcome.class));
    }


    /**
     * Formats the current time as yyyy-MM-dd in the device's default time zone and stores it in
     * `glbObj.date` before the exam id request.
     */
    public void loaddates()
    {
        System.out.println();
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        sreg.glbObj.date = df.format(c);

    }

    public String loaddata()
    {

        loaddates();
        //Get all the Exam IDs which are upcoming
        try {
            sreg.get_all_upcoming_examids_from_server();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 2 from the id request means no exams were found; the toast flag and message are set
        // on `sreg.log`, and the load stops.
        if(sreg.log.error_code==2) {
            sreg.log.toastBox=true;
            sreg.log.toastMsg="No Exam Found";
            return "Error";
        }
        //Getting Exam details ,Exam Subid,ExamSchedule id
        try {
            // Exceptions are only printed; the next check on `error_code` decides whether loading
            // continues.
            sreg.view_my_upcoming_exams_student();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(sreg.log.error_code!=0) {
            return "Error";
        }

        System.out.println("Examids=================="+sreg.glbObj.upcmng_perf_ExmId);
        System.out.println("Examname=================="+sreg.glbObj.upcmng_perf_Exmname);
        System.out.println("Examdate=================="+sreg.glbObj.upcmng_perf_ExmDate);
        System.out.println("start time=================="+sreg.glbObj.upcmng_perf_startime);
        System.out.println("End Time=================="+sreg.glbObj.upcmng_perf_endtime);
        System.out.println("Subid=================="+sreg.glbObj.upcmng_perf_SubId);
        System.out.println("sreg.glbObj.sub_id================"+sreg.glbObj.sub_id);

        // `sub_id` is replaced by the exam subject ids, so the subject names come back aligned
        // with the exam rows.
        sreg.glbObj.sub_id=sreg.glbObj.upcmng_perf_SubId;

        //Getting Subject name
        try {
            sreg.get_subnames_from_subid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //Takes SubId and get the name of the subject
        if(sreg.log.error_code!=0) {
            return "Error";
        }


        // Only "Error" and "Success" are returned, and they are the two cases `onPostExecute`
        // handles.
        return "Success";
    }

    class AsyncTaskloaddata extends AsyncTask<Boolean, String, String> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ViewExam.this,
                    "ProgressDialog", "loading.. ");
        }

        protected String doInBackground(Boolean... b){
            // `THREAD_PRIORITY_BACKGROUND` (10) plus `THREAD_PRIORITY_MORE_FAVORABLE` (-1) gives
            // 9.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String result=loaddata();
            return result;
        }
        protected void onPostExecute(String outcome) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The comparison ignores case; any outcome other than "Error" or "Success" leaves the
            // list untouched.
            if (outcome.equalsIgnoreCase("Error")){
                sreg.error.handleError(ViewExam.this);
            }
            else if(outcome.equalsIgnoreCase("Success")){


                // Gives 12-hour text with an AM/PM marker; for example "09:30:00" becomes "09:30
                // AM".
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");

                System.out.println("In Load upcoming exam function=== examids==="+sreg.glbObj.upcmng_perf_ExmId+"===elength==="+sreg.glbObj.upcmng_perf_ExmId.size());
                Date starttime=null;
                Date endttime=null;
                // The loop runs to the size of `upcoming_exid_lst_opt` but indexes the
                // `upcmng_perf_*` and `sub_name` lists, so each of those must hold at least that
                // many entries.
                for(int i=0;i<sreg.glbObj.upcoming_exid_lst_opt.size();i++){
                    try {

                        starttime=new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.upcmng_perf_startime.get(i).toString());

                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A time that fails to parse is shown as "-" and does not stop the
                        // remaining rows.
                        starttime = null;
                    }

                    try {
                        endttime=new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.upcmng_perf_endtime.get(i).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        endttime = null;
                    }

                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("txt", "Exam:" + sreg.glbObj.upcmng_perf_Exmname.get(i).toString());
                    hm.put("txt1", "Exam Date:" + sreg.glbObj.upcmng_perf_ExmDate.get(i).toString());
                    hm.put("txt2", "Subject:" + sreg.glbObj.sub_name.get(i).toString());
                    hm.put("txt3","Start Timing: "+(starttime != null ? formatter.format(starttime) : "-"));
                    hm.put("txt4","End Timing:"+(endttime != null ? formatter.format(endttime) : "-"));
                    System.out.println("hm========="+hm);
                    aList.add(hm);
                }
                String[] from = {"txt","txt1", "txt2", "txt3","txt4"};
                int[] to = {R.id.txt,R.id.txt1, R.id.txt2, R.id.txt3,R.id.txt4};
                System.out.println("listitems--->"+aList);
                // Keys in `from` bind to the `listitem5` view ids in `to` by position; the adapter
                // is kept in the field.
                adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listitem5, from, to);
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
