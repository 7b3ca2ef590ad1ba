/*
 * Shows the upcoming exams for the student's currently selected subject and offers shortcuts to
 * marks charts and a full marks summary. onCreate picks the current subject out of the shared
 * sreg.glbObj state by sub_ind, stores today's date with loaddates, and starts AsyncTaskloaddata.
 * That task builds a query string in tlvStr2, runs it through sreg.get_generic_ex, copies the
 * genMap columns into the upcmng_* lists and, on success, turns them into Data_Exam_TT rows for
 * the RecyclerView. The subject switcher rewrites the same global subject fields and reruns that
 * task, and the library's log flags are raised before a load and cleared in onPostExecute.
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
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_Exam_Time_Table extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Shared library instance copied from Login.sreg when the class loads; its glbObj holds every
     * query input and result this screen reads or writes.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    private Dialog CreateSwitchSubDailog;
    ConstraintLayout popupLayout;
    RelativeLayout subwitch;
    ListView mSubLst;
    SimpleAdapter adapter1;
    /**
     * Backing rows for both popup dialogs; each popup clears and refills it before binding its own
     * adapter.
     */
    List<HashMap<String, String>> aList = new ArrayList<>();
    TextView subject_name;
    ImageView Barexam,View_Marks_Card;

    //Advertisement
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;
    ConstraintLayout adlyt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared while the layout is built, then set back to true just before the exam load
        // starts at the end of onCreate.
        trueguideacademiclib.log.dont_disconnect=false;
        trueguideacademiclib.log.async_on=false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__exam__time__table);

        // Only warns the user; the exam load below still runs even when offline.
        WifiCheck();
        subwitch=findViewById(R.id.r2);
        subject_name=findViewById(R.id.subjectname);
        recyclerView=findViewById(R.id.newexamtt);
        adlyt=findViewById(R.id.constraintLayout);
        nativeAdLayout=findViewById(R.id.native_ad_container1);
        customAdLayout=findViewById(R.id.custm_ad_imgview);

        final LinearLayoutManager layoutmgr1 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutmgr1);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Rows fade in and out over 1000 ms when the adapter changes.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        Barexam=findViewById(R.id.Barexam);
        View_Marks_Card=findViewById(R.id.view_marks_card);

        Barexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PerfSubjectPopUp();
            }
        });


        View_Marks_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AsyncTasfullperfromancew().execute();
            }
        });



        subwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectInstitutePopUp();
            }
        });

        // sub_ind indexes three parallel lists kept per student in SubMap (ids, names, types), so
        // they must be the same length with sub_ind in range; a missing SubMap entry for
        // student_id fails here with a NullPointerException.
        sreg.glbObj.sub_id_cur = sreg.glbObj.sub_id_cur=sreg.glbObj.syl_coverage_subid_cur =sreg.glbObj.upcmng_perf_SubId_cur=sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.sub_name_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sreg.glbObj.sub_ind).toString();
        // The subject type decides which filter loaddata uses: "0" filters exams by section, "1"
        // by subject division.
        sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.ex_sub_name_cur = sreg.glbObj.sub_name_cur;
        subject_name.setText(sreg.glbObj.sub_name_cur);

        // Must run before the load because the query keeps only exams whose exdate is on or after
        // glbObj.date.
        loaddates();

        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,this,
                sreg.glbObj.inst_adtp_cur,customAdLayout
                ,sreg.glbObj.custadvurl_cur);

        // error_code is reset so loaddata only sees the status of its own query.
        trueguideacademiclib.log.error_code=0;
        trueguideacademiclib.log.dont_disconnect=true;
        trueguideacademiclib.log.async_on=true;
        new AsyncTaskloaddata().execute();
    }

    //-------------------------------------populate subject name-------------------------------------------------------
    private void SelectInstitutePopUp() {

        // Builds a dialog listing every subject name of the student; choosing one makes it the
        // current subject and reloads the exam list.
        CreateSwitchSubDailog=new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchsub_popup_layout);
        popupLayout=CreateSwitchSubDailog.findViewById(R.id.create_sub_screen);
        mSubLst=CreateSwitchSubDailog.findViewById(R.id.sublst);

        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int sub_ind, long id) {
                // The clicked position maps straight onto the psub* lists because the rows below
                // are built in the same order from psubname_lst.
                sreg.glbObj.sub_id_cur
                        = sreg.glbObj.syl_coverage_subid_cur =sreg.glbObj.upcmng_perf_SubId_cur
                        = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sub_ind).toString();
                sreg.glbObj.sub_name_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sub_ind).toString();
                sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sub_ind).toString();
                sreg.glbObj.ex_sub_name_cur = sreg.glbObj.sub_name_cur;
                CreateSwitchSubDailog.cancel();

                // Saved so onCreate picks the same subject the next time this screen opens.
                sreg.glbObj.sub_ind = sub_ind;
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.async_on = true;
                new AsyncTaskloaddata().execute();
            }
        });

        aList.clear();

        // A null psubname_lst leaves the dialog empty instead of failing; the null check is
        // repeated on every pass.
        for (int i = 0; sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst != null && i< sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.size(); i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("Subject", sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(i).toString());
            aList.add(hm);
        }

        String[] from = { "Subject" };
        int[] to = {R.id.instname};

        adapter1 = new SimpleAdapter(this, aList,R.layout.switch_subject_list_card, from, to);
        mSubLst.setAdapter(adapter1);
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }


    private void PerfSubjectPopUp() {

        // Fixed two-row menu reusing the subject switcher layout with a new header; the rows are
        // not tied to the subject lists.
        CreateSwitchSubDailog=new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchsub_popup_layout);
        popupLayout=CreateSwitchSubDailog.findViewById(R.id.create_sub_screen);
        TextView header=CreateSwitchSubDailog.findViewById(R.id.txt1);
        header.setText("SELECT SUBJECT TO GET MARKS");
        mSubLst=CreateSwitchSubDailog.findViewById(R.id.sublst);

        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the current subject's marks across all exams (LineChartActivity1); any
                // other row is the average across all subjects (HorizontalBarChartActivity). Both
                // launches clear the task, so this screen is removed from the back stack.
                if(position==0){
                    Intent intent=new Intent(New_Exam_Time_Table.this,LineChartActivity1.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else {
                    Intent intent1 = new Intent(New_Exam_Time_Table.this, HorizontalBarChartActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                }
                    CreateSwitchSubDailog.cancel();
            }
        });


        aList.clear();

        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("Subject", sreg.glbObj.sub_name_cur+" MARKS IN ALL EXAM");
        aList.add(hm);
        HashMap<String, String> hm1 = new HashMap<String, String>();
        hm1.put("Subject", "AVG. % OF ALL SUBJECT IN ALL EXAMS");
        aList.add(hm1);
         String[] from = { "Subject" };
        int[] to = {R.id.instname};

        adapter1 = new SimpleAdapter(this, aList,R.layout.switch_subject_list_card, from, to);
        mSubLst.setAdapter(adapter1);
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }



    /**
     * Schedules SplashScreenNew through AlarmManager at now plus milisec, then ends the process
     * with System.exit(2); restart1(500) relaunches about half a second later. The alarm has to be
     * set before the exit call, since nothing runs afterwards.
     */
    public void restart1(int milisec){
        trueguideacademiclib.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int mPendingIntentId = 0;
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android releases; request code 0
        // means a later call reuses and replaces the same pending launch.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + milisec, mPendingIntent);
        System.exit(2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        // Returning true makes the inflated new_welcome menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

     /**
      * Takes a View so it can serve as an android:onClick handler from the layout; it opens the
      * Notification class of this package over this screen.
      */
     public void callNotify(View view) {
        Intent intent = new Intent(getApplicationContext(), Notification.class);
        startActivity(intent);
    }


    /**
     * Builds one Data_Exam_TT per exam id, reading the other upcmng_* lists at the same index, so
     * they must all be at least as long as upcmng_perf_ExmId. Times arrive as 24-hour HH:mm:ss and
     * are shown as hh:mm a, so "14:30:00" becomes "02:30 PM".
     */
    public List<Data_Exam_TT> fill_with_data() {

        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");

        List<Data_Exam_TT> data = new ArrayList<>();

        Date date_start=null,date_end=null;
        for(int i=0;i<sreg.glbObj.upcmng_perf_ExmId.size();i++){
            // Overwritten on every pass, so after the loop it holds the id of the last exam
            // listed.
            sreg.glbObj.upcoming_exid_cur=sreg.glbObj.upcmng_perf_ExmId.get(i).toString();
            try {
                // Only a ParseException is caught; an unparsable time shows "-" in the row, but a
                // null list element would still fail on toString.
                date_start=new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.upcmng_perf_startime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
                date_start = null;
            }

            try {
                date_end=new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.upcmng_perf_endtime.get(i).toString());

            } catch (ParseException e) {
                e.printStackTrace();
                date_end = null;
            }

            data.add(new Data_Exam_TT(sreg.glbObj.upcmng_perf_Exmname.get(i).toString(), sreg.glbObj.upcmng_perf_ExmDate.get(i).toString(),date_start != null ? displayFormat.format(date_start) : "-", date_end != null ? displayFormat.format(date_end) : "-", sreg.glbObj.upcmng_Invigi_name.get(i).toString()));
        }
        return data;
    }

    /**
     * Stores today's date as zero-padded yyyy-MM-dd, the form the exam query compares exdate
     * against.
     */
    public void loaddates(){
        Calendar c = Calendar.getInstance();
        Date date1 = c.getTime();

        Format formatter = new SimpleDateFormat("yyyy-MM-dd");

       sreg.glbObj.date  = formatter.format(date1);

    }

    /**
     * Runs on the background thread from AsyncTaskloaddata. It limits results to exams dated today
     * or later for the current institute, class, subject and active batch, and returns "Success",
     * "NODATA" or "Error" for onPostExecute to act on.
     */
    public String loaddata() {

        if(sreg.glbObj.subtypelst_cur.equalsIgnoreCase("0")) {
            sreg.glbObj.tlvStr2 = "select examid,examname,exdate,stime,etime,subid,invgname from trueguide.texamtbl  " +
                    "where " +
                    "instid='" + sreg.glbObj.inst_id + "' and classid='"+ sreg.glbObj.classid + "' and exdate>='"+sreg.glbObj.date +"' and secdesc='" +  sreg.glbObj.sec_id + "' and subid='" +  sreg.glbObj.sub_id_cur + "' and batchid='"+ sreg.glbObj.active_batchid +"' and online='-1'";

        }
        if(sreg.glbObj.subtypelst_cur.equalsIgnoreCase("1")) {

            sreg.glbObj.tlvStr2= "select examid,examname,exdate,stime,etime,subid,invgname from trueguide.texamtbl  where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and exdate>='"+sreg.glbObj.date +"' and subdiv='" + sreg.glbObj.division_cur + "' and subid='" + sreg.glbObj.sub_id_cur + "' and batchid='"+ sreg.glbObj.active_batchid +"' and online='-1'";

        }

        // The result columns come back in genMap under keys "1" to "7", in the order of the select
        // list: examid, examname, exdate, stime, etime, subid, invgname.
        sreg.get_generic_ex("");

        // The lists are copied before the status check, so after NODATA or Error they may hold
        // anything; they are only turned into rows on "Success".
        sreg.glbObj.upcmng_perf_ExmId =sreg.glbObj.genMap.get("1");
        sreg.glbObj.upcmng_perf_Exmname =sreg.glbObj.genMap.get("2");
        sreg.glbObj.upcmng_perf_ExmDate =sreg.glbObj.genMap.get("3");
        sreg.glbObj.upcmng_perf_startime =sreg.glbObj.genMap.get("4");
        sreg.glbObj.upcmng_perf_endtime =sreg.glbObj.genMap.get("5");
        sreg.glbObj.upcmng_perf_SubId =sreg.glbObj.genMap.get("6");
        sreg.glbObj.upcmng_Invigi_name=sreg.glbObj.genMap.get("7");

        // Error code 2 means the query returned no rows; any other nonzero code is reported as a
        // server or connection problem.
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox=true;
            trueguideacademiclib.log.toastMsg="No Exam Found";
            return "NODATA";
        } else if(trueguideacademiclib.log.error_code!=0){
            trueguideacademiclib.log.toastBox=true;
            trueguideacademiclib.log.toastMsg="Unable To Reach Server, Please Check The Internet Connection!!!!";
            return "Error";
        }

        return "Success";
    }

    @Override
    protected void onPause() {
        // Called on every pause, including when a dialog-launched activity or the marks screen
        // takes over.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the shared library or its log being gone by the time this activity is
        // destroyed.
        if(sreg!=null && trueguideacademiclib.log!=null) {
            trueguideacademiclib.log.error_code=0;
            trueguideacademiclib.log.dont_disconnect=false;
            trueguideacademiclib.log.async_on=false;
            trueguideacademiclib.log.disconnect_connection();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super: instead it restarts NewWelcomeActivity as a fresh task, which
        // clears this screen and everything beneath it.
        Intent intent=new Intent(this,NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The OK button has an empty handler, so it only dismisses the dialog.
     */
    public void WifiCheck(){
        boolean checkwifi=this.isOnline();
        if(checkwifi==false){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Available, Please turn on your internet.");
            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int arg) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    /**
     * Reports offline when there is no active network or it is not connected or available, and
     * shows a toast in that case, so WifiCheck produces both a toast and a dialog.
     */
    public boolean isOnline() {
        boolean flag=true;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            Toast.makeText(getApplicationContext(),"No internet connection",Toast.LENGTH_LONG).show();
            flag=false;
        }
        return flag;
    }


    /**
     * onPreExecute shows a progress dialog on the UI thread, doInBackground runs loaddata, and
     * onPostExecute maps its result string to the screen.
     */
    class AsyncTaskloaddata extends AsyncTask<Boolean, String, String> {

        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(Boolean... params) {
            // Adding THREAD_PRIORITY_MORE_FAVORABLE (-1) to THREAD_PRIORITY_BACKGROUND (10) gives
            // priority 9, one step above plain background work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loaddata();
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared for every outcome, so the load flags set before execute never stay raised.
            trueguideacademiclib.log.async_on=false;
            trueguideacademiclib.log.dont_disconnect=false;
            if(result.equalsIgnoreCase("Error")){
                // Error handling, including the toastMsg prepared in loaddata, is delegated to
                // sreg.error.
                sreg.error.handleError(New_Exam_Time_Table.this);
            }
            else if(result.equalsIgnoreCase("NODATA")){
                subject_name.setText(sreg.glbObj.sub_name_cur);
                Toast.makeText(New_Exam_Time_Table.this,"No exams found!",Toast.LENGTH_SHORT).show();
                // An empty adapter replaces any rows left from the previously selected subject.
                List<Data_Exam_TT> list=new ArrayList<>();
                Recycler_View_Exam_TT_Adapter adapter = new Recycler_View_Exam_TT_Adapter(list, getApplication());
                recyclerView.setAdapter(adapter);
            }
            else if(result.equalsIgnoreCase("Success")){
                subject_name.setText(sreg.glbObj.sub_name_cur);
                List<Data_Exam_TT> fill = fill_with_data();
                Recycler_View_Exam_TT_Adapter adapter = new Recycler_View_Exam_TT_Adapter(fill, getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog=ProgressDialog.show(New_Exam_Time_Table.this, "ProgressDialog", "Loading...");
        }
    }

    /**
     * Sums the student's total and obtained marks over every distinct exam with status 2 or higher
     * for the class, section and batch, then opens Generate_Full_Martix_Perfrm. The per-exam
     * subject, total and obtained lists are kept in the all_ex_* maps keyed by exam name.
     */
    class AsyncTasfullperfromancew extends AsyncTask<String,String,String>{

        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tstudentmarksviewtbl where instid='"
                    +  sreg.glbObj.inst_id + "'";
            sreg.get_generic_ex("");
            if (trueguideacademiclib.log.error_code != 0) {
                return "Error";
            }
            List mark_view = sreg.glbObj.genMap.get("1");
            // A count of exactly "1" for the institute blocks viewing marks; any other count lets
            // the summary continue.
            if(mark_view.get(0).toString().equalsIgnoreCase("1")){
                return "NotAllowed";
            }

            sreg.glbObj.tlvStr2 = "select distinct(examname) from trueguide.texamtbl where instid='" +  sreg.glbObj.inst_id + "' and classid='"+ sreg.glbObj.classid +"' and secdesc='"+ sreg.glbObj.sec_id +"' and status>='2' and batchid='" +  sreg.glbObj.active_batchid + "'";
            sreg.get_generic_ex("");
            sreg.glbObj.distinct_examname_lst = sreg.glbObj.genMap.get("1");

            // Code 101 and code 2 each get their own toast message before returning "Error".
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="No Internet Connection. Please Check the Internet Connection!!!";
                return "Error";
            }else if(trueguideacademiclib.log.error_code==2){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="No data!!!";
                return "Error";
            }

            // Cleared so exams from an earlier run do not linger in the maps passed on to the next
            // screen.
            sreg.glbObj.all_ex_sub_map.clear();
            sreg.glbObj.all_ex_tot_map.clear();
            sreg.glbObj.all_ex_obt_map.clear();

            int tot_mksint=0,tot_obt_mksint=0;
            boolean marks_found=false;

            for (int ex_name_count = 0; ex_name_count < sreg.glbObj.distinct_examname_lst.size(); ex_name_count++) {

                sreg.glbObj.examname = sreg.glbObj.distinct_examname_lst.get(ex_name_count).toString();

                sreg.glbObj.tlvStr2 = "select subname,totmarks,marksobt from trueguide.tstudmarkstbl where examname='" +  sreg.glbObj.examname + "' and instid='" + sreg.glbObj.inst_id + "' and classid='"+ sreg.glbObj.classid +"' and secdesc='"+  sreg.glbObj.sec_id +"' and studid='"+ sreg.glbObj.student_id +"' and batchid='" + sreg.glbObj.active_batchid + "'";
                sreg.get_generic_ex("");

                // An exam with no marks rows is skipped, and its code 2 is reset so the next
                // exam's query starts from a clean status.
                if (trueguideacademiclib.log.error_code == 2) {
                    trueguideacademiclib.log.error_code = 0;
                }else {
                    sreg.glbObj.subname_lst = sreg.glbObj.genMap.get("1");
                    sreg.glbObj.marks_total_lst = sreg.glbObj.genMap.get("2");
                    sreg.glbObj.marks_obtained_lst = sreg.glbObj.genMap.get("3");
                    if (sreg.glbObj.subname_lst != null) {
                        sreg.glbObj.all_ex_sub_map.put(sreg.glbObj.examname,sreg.glbObj.subname_lst);
                        sreg.glbObj.all_ex_tot_map.put(sreg.glbObj.examname,sreg.glbObj.marks_total_lst);
                        sreg.glbObj.all_ex_obt_map.put(sreg.glbObj.examname,sreg.glbObj.marks_obtained_lst);

                        // Marks must be integer strings, or parseInt throws. With exam A totals
                        // 100 and 50 scored 80 and 30, and exam B total 100 scored 70, the sums
                        // are 250 maximum and 180 obtained.
                        for(int i=0;sreg.glbObj.marks_total_lst != null && i<sreg.glbObj.marks_total_lst.size();i++){
                            int max_mk=Integer.parseInt(sreg.glbObj.marks_total_lst.get(i).toString());
                            int marks_obt_val=Integer.parseInt(sreg.glbObj.marks_obtained_lst.get(i).toString());
                            tot_mksint=tot_mksint+max_mk;
                            tot_obt_mksint=tot_obt_mksint+marks_obt_val;
                            marks_found=true;
                        }
                    }
                }
            }

            // marks_found is only set when at least one marks row was summed; with none, the user
            // sees "No Data Found" through the error handler.
            if(marks_found){
                // Stored as strings in glbObj for the summary screen to read.
                sreg.glbObj.tot_max_mark = tot_mksint+"";

                sreg.glbObj.tot_obt_mark = tot_obt_mksint+"";
            }
            else {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "No Data Found";
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on=false;
            trueguideacademiclib.log.dont_disconnect=false;
            if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(New_Exam_Time_Table.this);
            }
            else if(result.equalsIgnoreCase("Success")){
                // Launched without task flags, unlike the other navigation here, so Back returns
                // to this screen.
                Intent intent = new Intent(New_Exam_Time_Table.this,Generate_Full_Martix_Perfrm.class);
                startActivity(intent);
            }

            else if(result.equalsIgnoreCase("NotAllowed")){
                Toast.makeText(New_Exam_Time_Table.this,"Sorry you are not allowed to view marks",Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog=ProgressDialog.show(New_Exam_Time_Table.this, "ProgressDialog", "Loading...");
        }
    }

}
