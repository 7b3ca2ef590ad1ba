/*
 * Shows the subjects of the student's class and sends the chosen one to whichever feature
 * sreg.glbObj.main_feature names. AsyncTaskperf queries the class's subject ids, names and types
 * and stores them as parallel lists in glbObj. onPostExecute then either fills the ListView or,
 * for a single subject in the online exam or assessment feature, skips the list and opens that
 * exam screen. A tap sets the current-subject fields in glbObj from the tapped position before
 * starting the next activity, while the Bar image opens a chart or subject-wise attendance
 * instead. Back navigation also follows main_feature, and each deliberate navigation raises
 * log.dont_disconnect before onPause calls disconnect_connection.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.SubjectObj;
import belnenix.trueguideacademiclib;

public class New_Main_Subject_List extends AppCompatActivity {
    /**
     * Copied from Login.sreg at class load and copied again in onCreate, since the static
     * initializer runs only once per process.
     */
    public static trueguideacademiclib sreg= Login.sreg;
    ListView listView;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    SimpleAdapter adapter;
    android.widget.ImageView Bar;
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__main__subject__list);
        sreg= Login.sreg;
        // Here the layout is already set before the check; with no session, restart1 ends the
        // process, so nothing below runs with a null sreg.
        if (sreg == null) {
            restart1(0);
        }
        trueguideacademiclib.log.dont_disconnect = false;
        listView = (ListView) findViewById(R.id.lst);
        Bar = (android.widget.ImageView) findViewById(R.id.Bar);
        // Rows are built from sub_name in index order, and CheckJoinedSub and subtype_lst come
        // from the same query rows, so one position indexes all three lists.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All current-subject fields are set before any navigation so that the next screen
                // reads the tapped subject; syl_coverage_subid_cur and upcmng_perf_SubId_cur both
                // get the same id as sub_id_cur.
                sreg.glbObj.sub_ind = position;
                sreg.glbObj.sub_id_cur = sreg.glbObj.CheckJoinedSub.get(position).toString();
                sreg.glbObj.sub_name_cur = sreg.glbObj.sub_name.get(position).toString();
                sreg.glbObj.syl_coverage_subid_cur=sreg.glbObj.CheckJoinedSub.get(position).toString();
                sreg.glbObj.subtypelst_cur=sreg.glbObj.subtype_lst.get(position).toString();
                sreg.glbObj.ex_sub_name_cur= sreg.glbObj.sub_name_cur;
                sreg.glbObj.upcmng_perf_SubId_cur = sreg.glbObj.sub_id_cur;

                // These are separate ifs, but main_feature can equal only one of the tested
                // strings, so at most one screen starts. A feature with no match, such as
                // "Mysyllabus", leaves the selection set and stays on this screen.
                if(sreg.glbObj.main_feature.equals("exm")){
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, New_Exam_Time_Table.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if(sreg.glbObj.main_feature.equals("attd_perf")){
                    // Set false for a tapped subject; the Bar button opens the same screen with it
                    // set true.
                    sreg.glbObj.subwise_att = false;
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, New_Attendance_Performance.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if(sreg.glbObj.main_feature.equals("exam_perf")){
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, New_Exam_Perfromance.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if(sreg.glbObj.main_feature.equals("syl_cvr")){
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, CreateSyllabus.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if(sreg.glbObj.main_feature.equals("onlineexam")||sreg.glbObj.main_feature.equals("assessments")){
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, NewOnlineExam.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if(sreg.glbObj.main_feature.equals("scholar")){
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, NewScholarsCorner.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        // The Bar button ignores any selected subject and acts only on main_feature; for
        // exam_perf, syl_cvr and scholar it does nothing.
        Bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sreg.glbObj.main_feature.equals("onlineexam")||sreg.glbObj.main_feature.equals("assessments")){
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, HorizontalBarChartActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if(sreg.glbObj.main_feature.equals("exm")){
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, HorizontalBarChartActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if(sreg.glbObj.main_feature.equals("attd_perf")){
                    sreg.glbObj.subwise_att = true;
                    trueguideacademiclib.log.dont_disconnect =  true;
                    Intent intent = new Intent(New_Main_Subject_List.this, New_Attendance_Performance.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
        // Cleared before the query, so a code left over from an earlier call is not read as this
        // query's failure.
        trueguideacademiclib.log.error_code = 0;
        AsyncTaskperf task = new AsyncTaskperf();
        task.execute();
    }

    class AsyncTaskperf extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            // Priority 9 is below the default 0 on the nice scale, so the query yields to the UI
            // thread.
            android.os.Process.setThreadPriority(9);

            // Joins tinstdcstbl to psubtbl on subid and selects subid, subname and subtype for
            // this institution and class; inst_id and classid are spliced directly into the SQL
            // text.
            sreg.glbObj.tlvStr2 = "select tinstdcstbl.subid,psubtbl.subname,psubtbl.subtype from trueguide.tinstdcstbl,trueguide.psubtbl where instid='" + sreg.glbObj.inst_id + "' and tinstdcstbl.classid='" + sreg.glbObj.classid + "' and tinstdcstbl.subid=psubtbl.subid";

            // The query is handed over through tlvStr2, and the result is read back from genMap
            // below.
            sreg.get_generic_ex("");

            // Any nonzero code returns Error, which onPostExecute shows as the not-joined toast.
            if (trueguideacademiclib.log.error_code != 0)
                return "Error";


            // The genMap keys "1", "2" and "3" are read in the same order as the selected columns
            // subid, subname and subtype.
            sreg.glbObj.sub_id = sreg.glbObj.genMap.get("1");
            // CheckJoinedSub and sub_id become one list object, which the tap handler indexes
            // through CheckJoinedSub.
            sreg.glbObj.CheckJoinedSub = sreg.glbObj.sub_id;
            sreg.glbObj.sub_name = sreg.glbObj.genMap.get("2");
            sreg.glbObj.subtype_lst = sreg.glbObj.genMap.get("3");
            SubjectObj subjects = new SubjectObj();
            subjects.psubid_lst = sreg.glbObj.sub_id;
            subjects.psubname_lst = sreg.glbObj.sub_name;
            subjects.psubtype_lst = sreg.glbObj.subtype_lst;
            // A new map replaces any earlier SubMap; it holds one SubjectObj keyed by student_id
            // that shares the three lists just stored.
            sreg.glbObj.SubMap = new HashMap<String, SubjectObj>();
            sreg.glbObj.SubMap.put(sreg.glbObj.student_id, subjects);
                    return "Success";
        }

        @Override
        protected void onPreExecute() {
            // The dialog is created once for each task instance.
            if(progressDialog == null) {
                progressDialog = ProgressDialog.show(New_Main_Subject_List.this,
                        "ProgressDialog", "loading.. ");
            }

        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(New_Main_Subject_List.this,"You Have Not Yet Joined Any Instituion",Toast.LENGTH_SHORT).show();
                return;
            } else if (result.equalsIgnoreCase("Success")) {
                // For example, one subject under "assessments" opens NewOnlineExam directly with
                // that subject set as current, while two subjects, or one subject under "exm",
                // show the list. The field position is used as the index; it holds 0 unless it is
                // set, which picks the single entry at index 0.
                if(sreg.glbObj.sub_id.size() == 1 && (sreg.glbObj.main_feature.equals("onlineexam")||sreg.glbObj.main_feature.equals("assessments"))) {
                    sreg.glbObj.sub_ind = position;
                    sreg.glbObj.sub_id_cur = sreg.glbObj.CheckJoinedSub.get(position).toString();
                    sreg.glbObj.sub_name_cur = sreg.glbObj.sub_name.get(position).toString();
                    sreg.glbObj.syl_coverage_subid_cur=sreg.glbObj.CheckJoinedSub.get(position).toString();
                    sreg.glbObj.subtypelst_cur=sreg.glbObj.subtype_lst.get(position).toString();
                    sreg.glbObj.ex_sub_name_cur= sreg.glbObj.sub_name_cur;
                    sreg.glbObj.upcmng_perf_SubId_cur = sreg.glbObj.sub_id_cur;

                    if(sreg.glbObj.main_feature.equals("onlineexam")||sreg.glbObj.main_feature.equals("assessments")){
                        trueguideacademiclib.log.dont_disconnect =  true;
                        Intent intent = new Intent(New_Main_Subject_List.this, NewOnlineExam.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }else{
                    // Cleared first so that running the task again does not append a second copy
                    // of each row.
                    aList.clear();
                    // A null sub_name gives an empty list instead of an exception.
                    for (int i=0;sreg.glbObj.sub_name != null && i<sreg.glbObj.sub_name.size();i++) {
                        // Create a new HashMap object for each list item
                        HashMap<String, String> hm = new HashMap<String, String>();
                        hm.put("Subject", sreg.glbObj.sub_name.get(i).toString());
                        aList.add(hm);
                    }

                    // Each row's "Subject" value goes into R.id.listtxt of
                    // row_layout_subject_list.
                    String[] from = {"Subject"};
                    int[] to = { R.id.listtxt};

                    adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_subject_list, from, to);

                    listView.setAdapter(adapter);
                    registerForContextMenu(listView);
                }
            }else{
                Toast.makeText(New_Main_Subject_List.this,"You Have Not Yet Joined Any Instituion",Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }

    @Override
    public void onBackPressed(){
        // Back goes to NewWelcomeActivity for most features and to New_View_Performance for
        // attd_perf and exam_perf. Because super is not called, a main_feature that matches none
        // of these tests leaves the back button doing nothing.
        if(sreg.glbObj.main_feature.equals("exm")){
            trueguideacademiclib.log.dont_disconnect =  true;
            Intent intent = new Intent(this,NewWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if(sreg.glbObj.main_feature.equals("attd_perf")|| sreg.glbObj.main_feature.equals("exam_perf")){
            trueguideacademiclib.log.dont_disconnect =  true;
            Intent intent = new Intent(this,New_View_Performance.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if(sreg.glbObj.main_feature.equals("Mysyllabus")){
            trueguideacademiclib.log.dont_disconnect =  true;
            Intent intent = new Intent(this,NewWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if(sreg.glbObj.main_feature.equals("syl_cvr")){
            trueguideacademiclib.log.dont_disconnect =  true;
            Intent intent = new Intent(this,NewWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if(sreg.glbObj.main_feature.equals("onlineexam")||sreg.glbObj.main_feature.equals("assessments")){
            // Both exam-mode flags are reset before returning to NewWelcomeActivity.
            sreg.glbObj.assessment_exam = false;
            sreg.glbObj.online_exam = false;
            trueguideacademiclib.log.dont_disconnect =  true;
            Intent intent = new Intent(this,NewWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // This is the only feature test here that ignores case.
        if(sreg.glbObj.main_feature.equalsIgnoreCase("Syllabus_Coverage")){
            trueguideacademiclib.log.dont_disconnect =  true;
            Intent intent = new Intent(this,NewWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if(sreg.glbObj.main_feature.equals("scholar")){
            trueguideacademiclib.log.dont_disconnect =  true;
            Intent intent = new Intent(this,NewWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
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

    /**
     * Schedules SplashScreenNew a milliseconds from now through AlarmManager, then kills the
     * process with System.exit(2); with a = 0 the restart is due at once.
     */
    public void restart1(int a) {
        trueguideacademiclib.log.dont_disconnect =  true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + a, mPendingIntent);
        System.exit(2);
    }
}
