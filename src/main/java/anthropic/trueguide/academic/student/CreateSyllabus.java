/*
 * Shows the chapters (indexes) of the student's current subject, each with how many documents it
 * holds, and lets the student pick a chapter or switch subject. onCreate copies the chosen subject
 * from the shared global state, then starts Async_get_index. That task runs two queries through
 * sreg: one for the chapter ids and names, one for per-chapter document counts. onPostExecute
 * joins the two results by chapter id into list rows. Clicking a row stores the chapter in the
 * global state before opening the next screen. The subject popup changes the global subject fields
 * and reruns the same task.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class CreateSyllabus extends AppCompatActivity  {
Button addindexbtn;
EditText indexedt;
ListView listView;
ArrayAdapter<String> adapter;
ArrayAdapter<String> adapter1;
public CharSequence builder_Strings[];
ArrayList<String> listitem = new ArrayList<String>();

/**
 * Static initializer, so this copies whatever Login.sreg refers to when the class is first loaded;
 * every query and every current-selection field below goes through it.
 */
public static trueguideacademiclib sreg = Login.sreg;
ConstraintLayout adlyt;
TextView subject,subject_name;
  ListView mSubLst;
    ConstraintLayout popupLayout;
    SimpleAdapter adapter2;
List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    private Dialog CreateSwitchSubDailog;
    private NativeAdLayout nativeAdLayout;
    RelativeLayout subwitch;
    private ImageView customAdLayout;
  int pos;

List ls= new ArrayList();
    /**
     * Chapter ids and matching document counts from the second query, paired by position; they
     * stay null until Async_get_index has run.
     */
    public List  count_lst=null;
    public List  indxid_lst=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_syllabus);
        getSupportActionBar().setTitle("View Topics");
        // Flags are cleared while the views are wired up and set again just before the task
        // starts, so they are only on while a request is in flight.
        trueguideacademiclib.log.async_on=false;
        trueguideacademiclib.log.dont_disconnect=false;

        trueguideacademiclib.setContext(this);
        subject = (TextView) findViewById(R.id.subject);
        listView = (ListView) findViewById(R.id.listview);
        subwitch = (RelativeLayout) findViewById(R.id.r2);
        subject_name = (TextView) findViewById(R.id.subjectname);
        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container1);
        customAdLayout = (ImageView) findViewById(R.id.custm_ad_imgview);
        registerForContextMenu(listView);



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // Rows are built in the same order as index_id_lst, so the clicked position picks
                // the matching chapter id and name; the next screen reads them from these global
                // fields.
                sreg.glbObj.index_id_cur = sreg.glbObj.index_id_lst.get(position).toString();
                sreg.glbObj.index_name_curr = sreg.glbObj.index_name_lst.get(position).toString();
                pos=position;
                // Only a scholar with study_index set goes to NewQBank; every other case,
                // including the study_concept case, opens CreateSyllabusSubIndex.
                if ((sreg.glbObj.main_feature.equals("scholar")) && sreg.glbObj.study_index) {
                    Intent myintent = new Intent(CreateSyllabus.this, NewQBank.class);
                          myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(myintent);
                } else if ((sreg.glbObj.main_feature.equals("scholar")) && sreg.glbObj.study_concept) {
                    Intent myintent = new Intent(CreateSyllabus.this, CreateSyllabusSubIndex.class);
                          myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(myintent);
                } else {

                    Intent myintent = new Intent(CreateSyllabus.this, CreateSyllabusSubIndex.class);
                          myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(myintent);

                }
            }
        });


        subwitch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelectInstitutePopUp();
            }
        });



        // Precondition: SubMap must hold an entry for student_id and sub_ind must lie within its
        // lists, or these lookups throw before the screen loads. The same subject id is copied
        // into several "current" fields that other screens read.
        sreg.glbObj.sub_id_cur=sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.sub_name_cur=sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.syl_coverage_subid_cur=sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.subtypelst_cur=sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.ex_sub_name_cur=sreg.glbObj.sub_name_cur;
        sreg.glbObj.upcmng_perf_SubId_cur=sreg.glbObj.sub_id_cur;

        subject_name.setText(sreg.glbObj.sub_name_cur);

        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,CreateSyllabus.this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);


        // A stale error code from an earlier request is reset so it cannot fail this run;
        // onPostExecute turns both flags off again.
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.dont_disconnect=true;
        trueguideacademiclib.log.async_on=true;
        new Async_get_index().execute();


    }

    /**
     * Runs the chapter and count queries off the UI thread and reports one of "Success", "NODATA"
     * or "Error" to onPostExecute. Both queries read inst_id, classid and sub_id_cur, so those
     * must be set before execute().
     */
    class Async_get_index extends AsyncTask<String, String, String> {

        private ProgressDialog  progressDialog;

        @Override
        protected void onPreExecute() {
            // Initialize and start progress dialog

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(CreateSyllabus.this, "ProgressDialog", "Please wait .. ");

        }

        @Override
        protected String doInBackground(String... params) {

                    // Adding THREAD_PRIORITY_MORE_FAVORABLE (a negative step) to the background
                    // level raises this worker slightly above plain background priority.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

                    // Form the sql command
                    sreg.glbObj.tlvStr2 = "select indexid,indexname from trueguide.tindextbl where instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' " +
                            "and subid='"+sreg.glbObj.sub_id_cur+"' and visible='1' group by  indexid,indexname order by indexid";
                    //Submit the command
                    sreg.get_generic_ex("");

                    // Code 101 means the server could not be reached and code 2 means the query
                    // returned no rows. Any other non-zero code is a generic failure whose message
                    // is left to handleError.
                    if (trueguideacademiclib.log.error_code == 101) {
                        trueguideacademiclib.log.toastBox = true;
                        trueguideacademiclib.log.toastMsg="Unable To Reach A Server, Please Check Internet Connection";
                        return "Error";
                    } else if (trueguideacademiclib.log.error_code == 2) {
                        trueguideacademiclib.log.delim = "\\.";
                        trueguideacademiclib.log.toastBox = true;
                        trueguideacademiclib.log.toastMsg = "No Syllabus Found"+ ":" + trueguideacademiclib.log.error_code;
                        return "NODATA";
                    } else if (trueguideacademiclib.log.error_code!=0) {
                        return "Error";
                    }

                    // The query results come back in genMap under the keys "1" and "2", which this
                    // code takes as the id and name lists. They are copied out now because the
                    // next query refills genMap.
                    sreg.glbObj.index_id_lst = sreg.glbObj.genMap.get("1");
                    sreg.glbObj.index_name_lst = sreg.glbObj.genMap.get("2");

                    // This is an inner join, so chapters with no rows in syldatatbl are missing
                    // from the result. onPostExecute shows those as zero documents.
                    sreg.glbObj.tlvStr2 = "select indexid,indexname,count(syldatatbl.indx) from trueguide.tindextbl,trueguide.syldatatbl where tindextbl.instid='"+sreg.glbObj.inst_id+"' " +
                            "and tindextbl.classid='"+sreg.glbObj.classid+"' and tindextbl.subid='"+sreg.glbObj.sub_id_cur+"'  " +
                            "and tindextbl.indexid=syldatatbl.indx and tindextbl.visible='1' group by (indexid,indexname,syldatatbl.indx)";
                    //Submit the command
                    sreg.get_generic_ex("");
                    // Read before the error check: on failure these may be null, which
                    // onPostExecute treats as no counts.
                    indxid_lst=sreg.glbObj.genMap.get("1");
                    count_lst=sreg.glbObj.genMap.get("3");

                    // A code 2 here only means no chapter has documents yet. It is reset to 0 so
                    // the task still reports Success with every count at zero.
                    if (trueguideacademiclib.log.error_code == 101) {
                        trueguideacademiclib.log.toastBox = true;
                        trueguideacademiclib.log.toastMsg="Unable To Reach A Server, Please Check Internet Connection";
                        return "Error";
                    } else if (trueguideacademiclib.log.error_code == 2) {
                        // No document counts is not an error
                        trueguideacademiclib.log.error_code=0;
                    } else if (trueguideacademiclib.log.error_code!=0) {
                        return "Error";
                    }

                    return "Success";
        }


        @Override
        protected void onPostExecute(String Str)  {

            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            trueguideacademiclib.log.async_on=false;
            trueguideacademiclib.log.dont_disconnect=false;

            // The three result strings are mutually exclusive, so the separate if for Success
            // below never runs after these branches.
            if (Str.equalsIgnoreCase("Error") ) {
                subject_name.setText(sreg.glbObj.sub_name_cur);
                sreg.error.handleError(CreateSyllabus.this);
            }

            else if (Str.equalsIgnoreCase("NODATA") ) {
                subject_name.setText(sreg.glbObj.sub_name_cur);

                // An empty adapter replaces the rows of the previously shown subject, which
                // matters after a subject switch that finds no chapters.
                aList.clear();
                String[] from = { "first" };
                int[] to = { R.id.first };

                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_index, from, to);
                listView.setAdapter(adapter);

            }


            if (Str.equalsIgnoreCase("Success")) {

                subject_name.setText(sreg.glbObj.sub_name_cur);
                aList.clear();
                String cnt = "0";

                // For each chapter, its count is looked up by id in indxid_lst; every branch
                // assigns cnt, so no value carries over from the previous chapter. For example,
                // ids ["5","7"] with indxid_lst ["7"] and count_lst ["3"] give DOCS 0 for chapter
                // 5 and DOCS 3 for chapter 7.
                for (int i = 0; ((sreg.glbObj.index_id_lst != null) && i < sreg.glbObj.index_id_lst.size()); i++) {
                    String indx=sreg.glbObj.index_id_lst.get(i).toString();
                    if(indxid_lst!=null){
                     int idx= indxid_lst.indexOf(indx);
                     if(idx!=-1) {
                         cnt = count_lst.get(idx).toString();
                     }else{
                         cnt="0";

                     }
                    }else{
                        cnt="0";

                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    // For example, a stored name "Sets-dot-Relations" with count 3 becomes "CH:
                    // Sets.Relations", "DOCS: 3" and the hint, on three lines.
                    map.put("first", "CH: "+(clear_input_txt(sreg.glbObj.index_name_lst.get(i).toString()) +  "\nDOCS: " +cnt+ "\nClick here to get sub-chapters"));
                    aList.add(map);

                }

                String[] from = { "first" };
                int[] to = { R.id.first };

                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_index, from, to);

                listView.setAdapter(adapter);

            }
        }
    }

    /**
     * Turns the word placeholders in stored chapter names back into their characters, one
     * replacement after another. Every pattern is literal text, since "-" outside a character
     * class is not special in a regex.
     */
    public String clear_input_txt(String inp_txt){

        inp_txt=inp_txt.replaceAll("-dot-",".");
        inp_txt=inp_txt.replaceAll("-underscore-","_");
        inp_txt=inp_txt.replaceAll("-amp-","&");
        inp_txt=inp_txt.replaceAll("-at-","@");
        inp_txt=inp_txt.replaceAll("-hash-","#");
        inp_txt=inp_txt.replaceAll("-question-","?");
        inp_txt=inp_txt.replaceAll("-apos-","'");
        // In a replaceAll replacement string a bare $ starts a group reference, so it is escaped
        // to insert a literal dollar sign.
        inp_txt=inp_txt.replaceAll("-dollar-","\\$");
        inp_txt=inp_txt.replaceAll("-equals-","=");
        inp_txt=inp_txt.replaceAll("-plus-","+");
        // This step uses replace, so the text is matched literally. Any "recrd" in the name, not
        // only a whole word, is expanded.
        inp_txt=inp_txt.replace("recrd","record");
        return inp_txt;
    }
    /**
     * Builds a new dialog on each call, listing the student's subjects in psubname_lst order. That
     * order lets the clicked position index psubid_lst and psubtype_lst directly.
     */
    private void SelectInstitutePopUp()
    {
        CreateSwitchSubDailog = new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchsub_popup_layout);
        popupLayout = CreateSwitchSubDailog.findViewById(R.id.create_sub_screen);
        mSubLst = (ListView)CreateSwitchSubDailog.findViewById(R.id.sublst);

        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {

                // The chained assignment gives all three current-subject id fields the same value,
                // matching what onCreate sets for the initial subject.
                sreg.glbObj.sub_id_cur = sreg.glbObj.upcmng_perf_SubId_cur = sreg.glbObj.syl_coverage_subid_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(position).toString();
                sreg.glbObj.sub_name_cur =sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(position).toString();
                sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(position).toString();
                sreg.glbObj.ex_sub_name_cur = sreg.glbObj.sub_name_cur;

                CreateSwitchSubDailog.cancel();
                // sub_ind is saved so a later onCreate of this screen reopens the subject just
                // picked.
                sreg.glbObj.sub_ind = position;

                // Same flag set-up as in onCreate, then a new task instance, because an AsyncTask
                // can only be executed once.
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect=true;
                trueguideacademiclib.log.async_on=true;
                new Async_get_index().execute();

            }
        });


        // This local list is separate from the aList field that backs the chapter list, so filling
        // the popup leaves the chapter rows unchanged.
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; ((sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst != null) && i < sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.size()); i++) {

            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("Subject", sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(i).toString());
            aList.add(hm);
        }

        System.out.println("hm==" + aList);
        String[] from = {"Subject"};
        int[] to = {R.id.instname};
        adapter2 = new SimpleAdapter(this, aList, R.layout.switch_subject_list_card, from, to);
        mSubLst.setAdapter(adapter2);
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }
    /**
     * Schedules SplashScreenNew to launch aMill milliseconds from now (e.g. 500 gives now+500 ms
     * on the wall clock), then ends the process with System.exit(2). The alarm is what starts the
     * app again.
     */
    public void    restart1(int aMill)
    {
        trueguideacademiclib.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);

        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // A fixed request code of 0 means each call yields a PendingIntent for the same target and
        // request code.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr;
        mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + aMill,mPendingIntent);
        System.exit(2);
    }


    @Override
    protected void onPause() {
        // Leaving the screen, even for a moment, closes the library connection; a running task's
        // flags are not reset here.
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
        // Guarded because the static sreg and log may not be set. The flags are cleared before the
        // final disconnect so the next screen starts from a neutral state.
        if (sreg != null && trueguideacademiclib.log != null) {
            trueguideacademiclib.log.error_code = 0;
            trueguideacademiclib.log.dont_disconnect=false;
            trueguideacademiclib.log.async_on=false;
            trueguideacademiclib.log.disconnect_connection();

        }
    }


    @Override
    public void onBackPressed() {
        // super finishes this activity first; the intents below then start the previous screen as
        // the root of a fresh task, since both flags clear the old stack.
        super.onBackPressed();

        // Scholar users go back to NewScholarsCorner and everyone else to NewWelcomeActivity,
        // matching the main_feature check used for row clicks.
        if(sreg.glbObj.main_feature.equals("scholar")){


            Intent myintent = new Intent(CreateSyllabus.this, NewScholarsCorner.class);
            myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myintent);


        }else{
            Intent myintent = new Intent(this, NewWelcomeActivity.class);
            myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myintent);
        }
    }
}
