/*
 * Lists the online exams or assessments of the student's current subject and sends a tapped exam
 * to its question, result or analysis screen. On start, and again after a subject is picked in a
 * popup, AsyncTaskExam_added_by_princi builds a query for that subject and runs it through the
 * shared sreg object. It then copies the returned columns into parallel lists in sreg.glbObj, and
 * the list rows are formatted from those lists. Tapping a row copies that index's exam details
 * into sreg.glbObj and offers four actions. For online exams the chosen action is only recorded in
 * flags, and Async_get_server_epoch fetches the server time so its onPostExecute can check the
 * exam window before opening the next screen. The sreg.log fields async_on and dont_disconnect are
 * switched on before each background task and off when it finishes, and disconnect_connection is
 * called in onPause and onDestroy.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import belnenix.trueguideacademiclib;

public class NewOnlineExam extends AppCompatActivity {
    private android.widget.ImageView customAdLayout;
    /**
     * Static instance taken from Login.sreg when this class is initialised; every piece of screen
     * state here is read and written through its glbObj and log members.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    ListView mSubLst;
    ConstraintLayout adlyt;
    RelativeLayout subwitch;
    SimpleAdapter adapter1;
    /**
     * Used only by the NODATA branch, where it is cleared and bound so the exam list shows no
     * rows.
     */
    List<HashMap<String , String>> aList = new ArrayList<HashMap<String , String>>();
    /**
     * One field shared by both popups, so opening either one replaces the reference to the
     * previous dialog.
     */
    private Dialog CreateSwitchSubDailog;
    ConstraintLayout popupLayout;
    ListView listView;
    /**
     * Rows for the exam list, one map per exam with its text under key "first". They are built in
     * the same order as sreg.glbObj.examid_eme_lst_opt, so a tapped position indexes the same exam
     * in every parallel list.
     */
    List<HashMap<String, String>> aList_exm = new ArrayList<HashMap<String, String>>();
    private NativeAdLayout nativeAdLayout;
    android.widget.ImageView PieGraph;
    TextView feature_name;
    TextView subject_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_online_exam);
        // Clears the log's async and keep-connection flags before any task runs, then gives this
        // activity to the library as its current context.
        trueguideacademiclib.log.async_on = false;
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.setContext(this);
        // Clears the three action flags so that no choice from an earlier visit can steer
        // Async_get_server_epoch.onPostExecute.
        sreg.glbObj.start_exam_cur=false;
        sreg.glbObj.results=false;
        sreg.glbObj.post_analysis=false;
        listView=(ListView)findViewById(R.id.onlinelistview);
        PieGraph=(android.widget.ImageView)findViewById(R.id.PieGraph);
        subwitch=(RelativeLayout)findViewById(R.id.r2);
        subject_name=(TextView)findViewById(R.id.subjectname);
        feature_name=(TextView)findViewById(R.id.h1);

        adlyt=(ConstraintLayout)findViewById(R.id.constraintLayout);
        nativeAdLayout = (NativeAdLayout)findViewById(R.id.native_ad_container1);
        customAdLayout=(android.widget.ImageView)findViewById(R.id.custm_ad_imgview);

        // Only the heading text changes here; which kind of exam is listed is decided by
        // online_exam and assessment_exam.
        if(sreg.glbObj.main_feature.equals("assessments")){
            feature_name.setText("Assessment");
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Question index reset so the question screen opens at the first question.
                sreg.glbObj.cur_q_ind=0;
                // Reads index position from the parallel lists filled by the last exam-list load;
                // those lists must still match the rows on screen, or the index picks another exam
                // or runs past the end.
                if (sreg.glbObj.online_exam) {
                    sreg.glbObj.selected_online_exmid = sreg.glbObj.examid_eme_lst_opt.get(position).toString();
                    sreg.glbObj.selected_online_exmname=sreg.glbObj.examname_eme.get(position).toString();
                    sreg.glbObj.selected_online_exmdate=sreg.glbObj.examdate_eme.get(position).toString();
                    sreg.glbObj.exam_start_time=sreg.glbObj.examstime_eme.get(position).toString();
                    sreg.glbObj.exam_end_time=sreg.glbObj.exametime_eme.get(position).toString();
                    sreg.glbObj.tot_questions_str=sreg.glbObj.total_exam_ques.get(position).toString();
                    sreg.glbObj.tot_exm_marks_str=sreg.glbObj.tot_exam_marks.get(position).toString();

                }
                if (sreg.glbObj.assessment_exam) {
                    sreg.glbObj.selected_online_exmid = sreg.glbObj.examid_eme_lst_opt.get(position).toString();
                    sreg.glbObj.selected_online_exmname=sreg.glbObj.examname_eme.get(position).toString();
                    sreg.glbObj.selected_online_exmdate=sreg.glbObj.examdate_eme.get(position).toString();
                    sreg.glbObj.tot_questions_str=sreg.glbObj.total_exam_ques.get(position).toString();
                    // The assessment query returns no marks column, so the marks total is set to
                    // the question count; for example, 20 questions gives a marks string of "20".
                    sreg.glbObj.tot_exm_marks_str=sreg.glbObj.tot_questions_str;
                }

                // Item order maps directly to switch cases 0 to 3.
                final CharSequence[] items = {"Start Exam", "View Results", "Post Analysis","Conceptwise Analysis"};
                AlertDialog.Builder builder = new AlertDialog.Builder(NewOnlineExam.this);
                builder.setTitle("Click here for");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item){
                            // For online exams the flag set here decides, in
                            // Async_get_server_epoch.onPostExecute, which time check runs and
                            // which screen opens. Assessments skip the server time and open their
                            // screen at once.
                            case 0:
                                sreg.glbObj.start_exam_cur = true;
                                sreg.glbObj.results=false;
                                sreg.glbObj.post_analysis=false;
                                if (sreg.glbObj.online_exam) {
                                    // error_code is reset to 0 so that a code left over from an
                                    // earlier call cannot make the epoch task return "Error". The
                                    // keep-connection and async flags stay on until that task's
                                    // onPostExecute.
                                    sreg.log.error_code = 0;
                                    sreg.log.dont_disconnect = true;
                                    sreg.log.async_on = true;
                                    new Async_get_server_epoch().execute();
                                }
                                else
                                    if (sreg.glbObj.assessment_exam) {
                                        Intent i = new Intent(NewOnlineExam.this, NewAddQuestion.class);
                                        // NEW_TASK together with CLEAR_TASK empties the back
                                        // stack, so this screen is not kept behind the question
                                        // screen.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                    }
                                break;
                            case 1:
                                sreg.glbObj.start_exam_cur = false;
                                sreg.glbObj.results=true;
                                sreg.glbObj.post_analysis=false;
                                if (sreg.glbObj.online_exam) {
                                    sreg.log.error_code = 0;
                                    sreg.log.dont_disconnect = true;
                                    sreg.log.async_on = true;
                                    new Async_get_server_epoch().execute();
                                }
                                else
                                    if (sreg.glbObj.assessment_exam) {

                                        Intent i = new Intent(NewOnlineExam.this, OnlineExamResult.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                    }
                                break;
                            case 2:
                                sreg.glbObj.start_exam_cur = false;
                                sreg.glbObj.results=false;
                                sreg.glbObj.post_analysis=true;

                                if (sreg.glbObj.online_exam) {

                                    sreg.log.error_code = 0;
                                    sreg.log.dont_disconnect = true;
                                    sreg.log.async_on = true;
                                    new Async_get_server_epoch().execute();
                                }
                                else
                                    if (sreg.glbObj.assessment_exam) {
                                        // Post analysis on an assessment opens the question screen
                                        // with post_analysis set, not the result screen.
                                        Intent i = new Intent(NewOnlineExam.this, NewAddQuestion.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                    }

                                break;
                            case 3:
                                // Conceptwise analysis only shows a toast and changes no state.
                                Toast.makeText(NewOnlineExam.this, "You will get this feature soon..", Toast.LENGTH_SHORT).show();
                                break;
                        }


                    }
                });
                builder.create().show();
            }
        });



        PieGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the two-row chart menu built in PerfSubjectPopUp.
                PerfSubjectPopUp();
            }
        });

        subwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subject picker built in SelectInstitutePopUp.
                SelectInstitutePopUp();
            }
        });

        // The chained assignment gives sub_id_cur, syl_coverage_subid_cur and
        // upcmng_perf_SubId_cur the same subject id. It needs a SubMap entry for student_id and a
        // sub_ind inside its lists. It must run before the exam task, whose query reads sub_id_cur
        // and subtypelst_cur.
        sreg.glbObj.sub_id_cur = sreg.glbObj.syl_coverage_subid_cur= sreg.glbObj.upcmng_perf_SubId_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.sub_name_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.ex_sub_name_cur=sreg.glbObj.sub_name_cur;
        subject_name.setText(sreg.glbObj.sub_name_cur);
        // Fills the ad area using the institute's ad type and custom ad URL held in glbObj.
        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,NewOnlineExam.this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);

        // Flags are set before the first exam-list load and cleared again in its onPostExecute.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect=true;
        new AsyncTaskExam_added_by_princi().execute();
    }


    /**
     * Shows the student's subjects in a dialog; picking one makes it the current subject and
     * reloads the exam list for it.
     */
    private void SelectInstitutePopUp(){
        CreateSwitchSubDailog=new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchsub_popup_layout);
        popupLayout=(ConstraintLayout)CreateSwitchSubDailog.findViewById(R.id.create_sub_screen);
        mSubLst=(ListView)CreateSwitchSubDailog.findViewById(R.id.sublst);
        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int sub_ind, long id) {
                // Repeats the subject setup from onCreate for the tapped index. The dialog is
                // cancelled before the reload starts, so only the task's progress dialog is left
                // on screen.
                sreg.glbObj.sub_ind =sub_ind;
                sreg.glbObj.syl_coverage_subid_cur=sreg.glbObj.upcmng_perf_SubId_cur=sreg.glbObj.sub_id_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sub_ind).toString();
                sreg.glbObj.sub_name_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sub_ind).toString();
                sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sub_ind).toString();
                sreg.glbObj.ex_sub_name_cur=sreg.glbObj.sub_name_cur;
                CreateSwitchSubDailog.cancel();
                sreg.log.error_code = 0;
                sreg.log.async_on = true;
                sreg.log.dont_disconnect=true;
                new AsyncTaskExam_added_by_princi().execute();
            }
        });
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        // The null check stops the loop at once when there is no name list, leaving the dialog
        // empty. Rows follow psubname_lst order, so a row's position is the sub_ind stored on
        // click.
        for(int i = 0; sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst!=null&&i < sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.size() ; i++){
            HashMap<String, String> hm = new HashMap<String,String>();
            hm.put("Subject",sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(i).toString());
            aList.add(hm);
        }
        String[] from = { "Subject"};
        int[] to = { R.id.instname};
        adapter1= new SimpleAdapter(this, aList, R.layout.switch_subject_list_card, from, to);
        mSubLst.setAdapter(adapter1);
        // A transparent window background leaves only the popup layout's own shape visible.
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }

    /**
     * Reuses the subject popup layout to offer two charts: row 0 opens LineChartActivity1, and any
     * other row opens HorizontalBarChartActivity.
     */
    private void PerfSubjectPopUp(){
        CreateSwitchSubDailog=new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchsub_popup_layout);
        popupLayout=(ConstraintLayout)CreateSwitchSubDailog.findViewById(R.id.create_sub_screen);
        mSubLst=(ListView)CreateSwitchSubDailog.findViewById(R.id.sublst);
        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if(position==0){
                    Intent i = new Intent(NewOnlineExam.this, LineChartActivity1.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);

                }
                else {
                    Intent i = new Intent(NewOnlineExam.this, HorizontalBarChartActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);

                }
                CreateSwitchSubDailog.cancel();
            }
        });
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> hm1 = new HashMap<String,String>();
        // The first row names the current subject, so its text changes after a subject switch.
        hm1.put("Subject", sreg.glbObj.sub_name_cur+" MARKS IN ALL EXAM");
        aList.add(hm1);
        HashMap<String, String> hm2 = new HashMap<String,String>();
        hm2.put("Subject","AVG. % OF ALL SUBJECT IN ALL EXAMS");
        aList.add(hm2);

        String[] from = { "Subject"};
        int[] to = { R.id.instname};
        adapter1= new SimpleAdapter(this, aList, R.layout.switch_subject_list_card, from, to);
        mSubLst.setAdapter(adapter1);
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }



    /**
     * Schedules SplashScreenNew to start i milliseconds from now with an RTC alarm, then ends the
     * process with exit status 2. For example, restart1(1000) relaunches about one second after
     * the exit. The pending intent uses request code 0 and is immutable.
     */
    public void restart1(int i) {
        sreg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, (PendingIntent.FLAG_IMMUTABLE));
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, mPendingIntent);
        System.exit(2);
    }
    @Override
    protected void onPause() {
        // Called on every pause, including when this screen hands over to another activity.
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a shared object that was never set. Flags are cleared before
        // disconnecting, so no task state is left marked as running.
        if (sreg != null && sreg.log != null) {
            sreg.log.error_code = 0;
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;
            sreg.log.disconnect_connection();
        }
    }

    @Override
    public void onBackPressed() {

        // Back leaves only when Status is not "100", ignoring case. Because super is never called,
        // pressing back when Status is "100" does nothing.
        if (!sreg.glbObj.Status.equalsIgnoreCase("100")) {
            sreg.log.dont_disconnect=true;
            Intent gotoMainMenu = new Intent(this, NewWelcomeActivity.class);
            gotoMainMenu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(gotoMainMenu);
        }
    }

    /**
     * Gets the server time for an online exam and, if the time fits the chosen action, opens the
     * next screen.
     */
    class Async_get_server_epoch extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... args) {

            // Adding THREAD_PRIORITY_MORE_FAVORABLE to the background priority makes it one step
            // more favourable than plain background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            try {
                // Both an IOException and a nonzero error_code after the call end as "Error",
                // which onPostExecute passes to sreg.error.handleError.
                sreg.get_epoch_from_server();
            } catch (IOException e) {
                e.printStackTrace();
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }
        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String msg) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Flags are cleared before any branch, so the early returns on refused times do not
            // leave them set.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect=false;
            if (msg.equalsIgnoreCase("Error")) {
                // ERROR CASE
                sreg.error.handleError(NewOnlineExam.this);
            }
            else
            if (msg.equalsIgnoreCase("Success")) {
                Long exmformtime,current,toexttime;
                // Exam start and end times are epoch milliseconds, while server_epoch is
                // multiplied by 1000 to match; for example, server_epoch "5000" gives 5,000,000
                // ms.
                exmformtime=Long.parseLong(sreg.glbObj.exam_end_time);
                current=Long.parseLong(sreg.glbObj.server_epoch)*1000L;
                toexttime=Long.parseLong(sreg.glbObj.exam_start_time);
                // Results open only once the end time is reached: current below the end is
                // refused, and current equal to the end is allowed.
                if (sreg.glbObj.results) {
                    if(current<exmformtime){
                        Toast.makeText(sreg, "Sorry unless exam time is finished u cannot View The Results", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent i = new Intent(NewOnlineExam.this, OnlineExamResult.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                if (sreg.glbObj.start_exam_cur) {
                    // Start is allowed only when start ≤ current ≤ end. With start 4,000,000, end
                    // 6,000,000 and current 5,000,000, the question screen opens; a current of
                    // 7,000,000 gets the "time is over" toast.
                    if(current>exmformtime){
                        Toast.makeText(NewOnlineExam.this, "Sorry U cant start exam once the exam time is over", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(current<toexttime){
                        Toast.makeText(NewOnlineExam.this, "Sorry U cant start exam before the exam time starts", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent i = new Intent(NewOnlineExam.this, NewAddQuestion.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
                if (sreg.glbObj.post_analysis) {

                    // Uses the same end-time rule as results, then opens the question screen with
                    // post_analysis set.
                    if(current<exmformtime){
                        Toast.makeText(NewOnlineExam.this, "Sorry, unless exam time is finished you cannot use post analysis", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent i = new Intent(NewOnlineExam.this, NewAddQuestion.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            }
        }
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Any dialog still showing from an earlier run is dismissed first, so two progress
            // dialogs never stack.
            progressDialog = ProgressDialog.show(NewOnlineExam.this, "ProgressDialog", "Please wait .. ");
        }
    }

    /**
     * Loads the exam list for the current subject and rebuilds the list view from the returned
     * columns.
     */
    class AsyncTaskExam_added_by_princi extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... args) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // Sets the library's date and time before the query is built.
            sreg.set_system_date_and_time();
            String tlvStr2 = "";
            // The query depends on the exam kind and subject type. Type "0" filters by section and
            // type "1" by subdivision. Online exams need online='1' and return start time, end
            // time and marks; assessments need online='2' and return only id, name, date and
            // question count. Both group by exam and list the newest date first.
            if (sreg.glbObj.online_exam) {
                if (sreg.glbObj.subtypelst_cur.equalsIgnoreCase("0")) {
                    tlvStr2 = "select texamtbl.examid,examname,onlexdate,onlstime,onletime,count(oeqid),totmarks from trueguide.texamtbl,trueguide.tonexmquestbl where texamtbl.instid='" + sreg.glbObj.inst_id + "' and texamtbl.classid='" + sreg.glbObj.classid + "' and texamtbl.secdesc='" + sreg.glbObj.sec_id + "' and texamtbl.subid='" + sreg.glbObj.sub_id_cur + "' and texamtbl.batchid='" + sreg.glbObj.active_batchid + "' and status>='1' and online='1' and texamtbl.examid=tonexmquestbl.examid group by texamtbl.examid,examname,onlexdate,onlstime,onletime,totmarks order by onlexdate DESC";
                }
                if (sreg.glbObj.subtypelst_cur.equalsIgnoreCase("1")) {
                    tlvStr2 = "select texamtbl.examid,examname,onlexdate,onlstime,onletime,count(oeqid),totmarks from trueguide.texamtbl,trueguide.tonexmquestbl where texamtbl.instid='" + sreg.glbObj.inst_id + "' and texamtbl.classid='" + sreg.glbObj.classid + "' and texamtbl.subdiv='" + sreg.glbObj.division_cur + "' and texamtbl.subid='" + sreg.glbObj.sub_id_cur + "' and texamtbl.batchid='" + sreg.glbObj.active_batchid + "' and status>='1' and online='1' and texamtbl.examid=tonexmquestbl.examid group by texamtbl.examid,examname,onlexdate,onlstime,onletime,totmarks order by onlexdate DESC";
                }
            }
            if (sreg.glbObj.assessment_exam) {
                if (	sreg.glbObj.subtypelst_cur.equalsIgnoreCase("0")	) {
                    tlvStr2 = "select texamtbl.examid,examname,exdate,count(oeqid) from trueguide.texamtbl,trueguide.tonexmquestbl where texamtbl.instid='" + sreg.glbObj.inst_id + "' and texamtbl.classid='" + sreg.glbObj.classid + "' and texamtbl.secdesc='" + sreg.glbObj.sec_id + "' and texamtbl.subid='" + sreg.glbObj.sub_id_cur + "' and texamtbl.batchid='" + sreg.glbObj.active_batchid + "' and status>='1' and online='2' and texamtbl.examid=tonexmquestbl.examid group by texamtbl.examid,examname,exdate order by exdate DESC";
                }
                if (	sreg.glbObj.subtypelst_cur.equalsIgnoreCase("1")	) {
                    tlvStr2 = "select texamtbl.examid,examname,exdate,count(oeqid) from trueguide.texamtbl,trueguide.tonexmquestbl where texamtbl.instid='" + sreg.glbObj.inst_id + "' and texamtbl.classid='" + sreg.glbObj.classid + "' and texamtbl.subdiv='" + sreg.glbObj.division_cur + "' and texamtbl.subid='" + sreg.glbObj.sub_id_cur + "' and texamtbl.batchid='" + sreg.glbObj.active_batchid + "' and status>='1' and online='2' and texamtbl.examid=tonexmquestbl.examid group by texamtbl.examid,examname,exdate order by exdate DESC";
                }
            }
            // The query reaches get_generic_ex through glbObj.tlvStr2. Results come back in
            // genMap, keyed by column position "1", "2" and so on, in select order.
            sreg.glbObj.tlvStr2 = tlvStr2;
            sreg.get_generic_ex("");
            if(sreg.glbObj.online_exam) {
                // The online query has seven columns; key "6" is the question count from
                // count(oeqid) and key "7" is totmarks.
                sreg.glbObj.examid_eme_lst_opt = sreg.glbObj.genMap.get("1");
                sreg.glbObj.examname_eme = sreg.glbObj.genMap.get("2");
                sreg.glbObj.examdate_eme = sreg.glbObj.genMap.get("3");
                sreg.glbObj.examstime_eme = sreg.glbObj.genMap.get("4");
                sreg.glbObj.exametime_eme = sreg.glbObj.genMap.get("5");
                sreg.glbObj.total_exam_ques = sreg.glbObj.genMap.get("6");
                sreg.glbObj.tot_exam_marks = sreg.glbObj.genMap.get("7");
            }
            if(sreg.glbObj.assessment_exam) {
                // The assessment query has four columns, so key "4" here is the question count.
                sreg.glbObj.examid_eme_lst_opt = sreg.glbObj.genMap.get("1");
                sreg.glbObj.examname_eme = sreg.glbObj.genMap.get("2");
                sreg.glbObj.examdate_eme = sreg.glbObj.genMap.get("3");
                sreg.glbObj.total_exam_ques = sreg.glbObj.genMap.get("4");
            }
            // The column lists are copied before the error codes are checked, so after an error
            // they hold whatever genMap held.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach A Server, Please Check Internet Connection";
                return "Error";
            }
            // Code 2 returns "NODATA", which empties the list instead of calling the error
            // handler; delim is set to the regex for a literal dot.
            if (sreg.log.error_code == 2) {
                sreg.log.delim = "\\.";
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found...!!";
                return "NODATA";
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "addexm";
        }
        protected void onPostExecute(String msg) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect=false;
            // The error path still refreshes the subject label, so it names the subject that was
            // just requested.
            if (msg.equalsIgnoreCase("Error")) {
                // ERROR CASE
                subject_name.setText(sreg.glbObj.sub_name_cur);
                sreg.error.handleError(NewOnlineExam.this);
            }
            if (msg.equalsIgnoreCase("NODATA")) {

                String[] from = { "first"};
                int[] to = { R.id.onlinefirst };
                // Binding the empty aList removes the previous subject's exams from the list.
                aList.clear();
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_online_exam, from, to);
                listView.setAdapter(adapter);
                subject_name.setText(sreg.glbObj.sub_name_cur);
            }
            else if (msg.equalsIgnoreCase("addexm")) {
                subject_name.setText(sreg.glbObj.sub_name_cur);
                // Cleared first so a reload after a subject switch does not append to the old
                // rows.
                aList_exm.clear();
                if (sreg.glbObj.online_exam) {

                    int x = 0;
                    for ( x =0 ; x < sreg.glbObj.examid_eme_lst_opt.size(); x++) {
                        String date_str, tstart, tend, t_ques;
                        Date d;
                        // Date, start and end strings are parsed as epoch milliseconds and
                        // formatted in the device's default time zone, with the date as dd-MM-yyyy
                        // and the times as hh:mm a.
                        d = new Date(Long.parseLong(sreg.glbObj.examdate_eme.get(x).toString()));
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        TimeZone tz = TimeZone.getDefault();
                        sdf.setTimeZone(tz);
                        date_str = sdf.format(d);

                        d = new Date(Long.parseLong(sreg.glbObj.examstime_eme.get(x).toString()));
                        sdf = new SimpleDateFormat("hh:mm a");
                        tz = TimeZone.getDefault();
                        sdf.setTimeZone(tz);
                        tstart = sdf.format(d);

                        d = new Date(Long.parseLong(sreg.glbObj.exametime_eme.get(x).toString()));
                        sdf = new SimpleDateFormat("hh:mm a");
                        tz = TimeZone.getDefault();
                        sdf.setTimeZone(tz);
                        tend = sdf.format(d);

                        t_ques = sreg.glbObj.total_exam_ques.get(x).toString();


                        HashMap<String, String> hm = new HashMap<String, String>();
                        // Builds the row text, for example "\"Unit Test\"\nDate:
                        // <dd-MM-yyyy>\nStart Time: 10:00 AM\nEnd Time: 11:00 AM\nTotal
                        // Questions:20\nTotal Marks:40".
                        hm.put("first", "\"" + sreg.glbObj.examname_eme.get(x).toString() + "\"" + "\nDate: " + date_str +  "\nStart Time: " + tstart+ "\nEnd Time: " + tend+ "\nTotal Questions:" + t_ques+ "\nTotal Marks:" + sreg.glbObj.tot_exam_marks.get(x).toString());
                        aList_exm.add(hm);
                    }
                }
                if (sreg.glbObj.assessment_exam) {
                    int x=0;
                for( x=0; x<sreg.glbObj.examid_eme_lst_opt.size(); x++)
                    {

                        String t_ques;

                        t_ques=sreg.glbObj.total_exam_ques.get(x).toString();

                        HashMap<String, String> hm = new HashMap<String,String>();
                        // Assessment dates are shown exactly as returned by the query, without
                        // conversion.
                        hm.put( "first", "\""+sreg.glbObj.examname_eme.get(x).toString()+"\""+"\nDate: " + sreg.glbObj.examdate_eme.get(x).toString() +"\nTotal Questions:"+t_ques);
                        aList_exm.add(hm);

                    }

                }
                // Writes the built rows to standard output.
                System.out.println("aList=="+aList_exm);

                String[] from = { "first"};
                int[] to = { R.id.onlinefirst };

// Each exam kind binds the same rows to its own row layout, both using the onlinefirst text view.
if(sreg.glbObj.online_exam) {
     SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList_exm, R.layout.row_layout_online_exam, from, to);
    listView.setAdapter(adapter);
}
if(sreg.glbObj.assessment_exam) {
         SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList_exm, R.layout.row_layout_assessment_exam, from, to);
        listView.setAdapter(adapter);
    }

            }

        }
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Shown on the UI thread before doInBackground runs and dismissed at the start of
            // onPostExecute.
            progressDialog = ProgressDialog.show(NewOnlineExam.this, "ProgressDialog", "Please wait .. ");
        }
    }

}
