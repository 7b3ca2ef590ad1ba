/*
 * Shows a scrollable bank of questions for the current subject, institute and class, and routes to
 * screens for viewing, filtering and adding questions. onCreate clears the question lists held in
 * the shared sreg.glbObj and then starts Async_get_questions. That task runs either a built query
 * or a stored filter query through sreg.get_generic_ex and copies 21 result columns into those
 * global lists. It then turns each row into one list entry. The flags async_on and dont_disconnect
 * on sreg.log are switched on around the background work and navigation and switched off when the
 * work ends or the screen is destroyed.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class NewQBank extends AppCompatActivity {
    /**
     * Taken from Login.sreg when the class is initialised, so every screen that reads sreg shares
     * the same glbObj and log state.
     */
    static public trueguideacademiclib sreg = Login.sreg;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    ListView listView;
    /**
     * Parallel to concept_lst: onPostExecute matches an entry here against a question id and takes
     * the concept at the same index, so both lists must stay the same length and order.
     */
    public List oeqid_lst=null;
    public List conceptid_lst=null;
    public List concept_lst=null;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;
    public String noop="";
    ImageView filter;
    TextView filter_txt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared here and set true again just before the task starts, so they are true only while
        // a load is running.
        sreg.log.async_on=false;
        sreg.log.dont_disconnect=false;
        trueguideacademiclib.setContext(this);
        //nullify all
        sreg.glbObj.q_qid_lst=null;
        sreg.glbObj.q_teacherid_lst=null;
        sreg.glbObj.qs_lst=null;
        sreg.glbObj.op1_lst=null;
        sreg.glbObj.op2_lst=null;
        sreg.glbObj.op3_lst=null;
        sreg.glbObj.op4_lst=null;
        sreg.glbObj.q_ans_lst=null;
        sreg.glbObj.teacher_name_lst=null;
        sreg.glbObj.qspath_lst=null;
        sreg.glbObj.op1path_lst=null;
        sreg.glbObj.op2path_lst=null;
        sreg.glbObj.op3path_lst=null;
        sreg.glbObj.op4path_lst=null;
        sreg.glbObj.q_indexid_lst=null;
        sreg.glbObj.q_subindexid_lst=null;
        sreg.glbObj.q_marks_lst=null;
        sreg.glbObj.qtype_lst=null;
        setContentView(R.layout.activity_new_q_bank);
        listView = (ListView)findViewById(R.id.listview);
        filter=(ImageView)findViewById(R.id.filter);

        adlyt =(ConstraintLayout)findViewById(R.id.constraintLayout);
        nativeAdLayout =(NativeAdLayout)findViewById(R.id.native_ad_container1);
        customAdLayout =(ImageView) findViewById(R.id.custm_ad_imgview);

        // Rows exist only after a successful load, because the adapter is set only then. Row
        // positions follow q_qid_lst order, so cur_q_ind also indexes every other global question
        // list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int cur_q_ind, long id) {

                    System.out.println("in here");
                    // NewScholarQuestionView is opened without extras, so the teacher id,
                    // sub-index id and position are handed over through these globals.
                    sreg.glbObj.q_teacher_id_str=sreg.glbObj.q_teacherid_lst.get(cur_q_ind).toString();
                    sreg.glbObj.sub_index_id_cur=sreg.glbObj.q_subindexid_lst.get(cur_q_ind).toString();
                    sreg.glbObj.cur_q_ind=cur_q_ind;
                    Intent viewqs = new Intent(NewQBank.this, NewScholarQuestionView.class);
                    // NEW_TASK with CLEAR_TASK makes the viewer the root of a fresh task, which
                    // finishes this activity and runs its onDestroy.
                    viewqs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(viewqs);



            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With filter_cur false, the next load of this screen builds the default query
                // rather than using filter_query, until something sets the flag again.
                sreg.glbObj.filter_cur=false;
                sreg.log.dont_disconnect=true;
                Intent intent = new Intent(NewQBank.this, ScholarsFilter.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        //ad functions
        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);


        //reset error code
        sreg.log.error_code=0;
        sreg.log.dont_disconnect=true;
        sreg.log.async_on=true;
        // The task runs off the UI thread, so the flags and error_code are set before it starts.
        new Async_get_questions().execute();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.qbank, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Adding a question is refused during an online exam, and for the Scholar feature when
        // study_concept is on; returning false leaves the menu event unhandled.
        if (id == R.id.notifpic) {
            if (sreg.glbObj.online_exam){
                Toast.makeText(sreg,"This Operation Not Allowed Here",Toast.LENGTH_SHORT).show();
                return false;
            }
            if (sreg.glbObj.main_feature.equals("Scholar") && sreg.glbObj.study_concept){
                Toast.makeText(sreg,"Create Question Is not allowed here, u can bind concept to Question by preferences",Toast.LENGTH_SHORT).show();
                return false;
            }

            Intent upquest_main = new Intent(NewQBank.this, NewAddQuestion.class);
            upquest_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(upquest_main);
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * seconds is added to a millisecond clock, so it acts as milliseconds: restart1(500) fires the
     * alarm 500 ms after now.
     */
    public void restart1(int seconds)
    {
        sreg.log.dont_disconnect=true;
        Intent restart = new Intent(this,SplashScreenNew.class);
        restart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android releases; the alarm
        // relaunches SplashScreenNew after the exit below.
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, restart, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis()+seconds, intent);
        // System.exit ends the whole process, so only the scheduled alarm brings the app back.
        System.exit(2);
    }
    @Override
    protected void onPause() {
        // The connection is dropped every time the screen leaves the foreground, including when it
        // opens another screen.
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
        // Guards against a sreg or log that was never set, so teardown cannot throw.
        if(sreg!=null){
            if(sreg.log!=null){
                sreg.log.error_code=0;
                sreg.log.dont_disconnect=false;
                sreg.log.async_on=false;
                sreg.log.disconnect_connection();}}

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sreg.glbObj.filter_cur=false;
        // Back always leads to NewScholarsCorner, and the filter is cleared so a later visit loads
        // the default question set.
        Intent gotoscholarcorner = new Intent(NewQBank.this, NewScholarsCorner.class);
        gotoscholarcorner.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(gotoscholarcorner);

    }


    /**
     * Shows a blocking progress dialog, loads the rows in doInBackground, then builds the list in
     * onPostExecute on the UI thread.
     */
    class Async_get_questions extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing())
            { //if condition checks if progress dialog is open and shown on the screen if it is open then it dismisses that progress dialog
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(NewQBank.this,"ProgressDialog","Please wait .. ");


        }
        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);

            if(!sreg.glbObj.filter_cur){
                // Joins the question table with the user table on usrid to get the author's
                // usrname, and keeps only rows with visible='1'. The order of the 21 selected
                // columns fixes which genMap key each list is read from, so reordering them breaks
                // the mapping below.
                String tlvstr2="select qs,op1,op2,op3,op4,ans,teacherid,oeqid,usrname,qspath,op1path,op2path,op3path,op4path,indexid,subindexid,tonlnexmqtbl.level,qtype,orient,marks,noop " +
                        "from trueguide.tonlnexmqtbl,trueguide.tusertbl " +
                        "where subid='" + sreg.glbObj.sub_id_cur + "' and instid='"
                        + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "'" +
                        "and tonlnexmqtbl.usrid=tusertbl.usrid and tonlnexmqtbl.visible="+"'1'";
                        sreg.glbObj.tlvStr2 = tlvstr2;
            }
            else{
                // The stored filter query gets the same column-to-key mapping, so it must select
                // the same 21 columns in the same order.
                sreg.glbObj.tlvStr2=sreg.glbObj.filter_query;
            }

                // Results come back through side effects: the status in sreg.log.error_code and
                // the columns in sreg.glbObj.genMap.
                sreg.get_generic_ex("");

                // Code 101 means the server was unreachable and 2 means no rows matched. Any other
                // non-zero code also returns Error but sets no message here.
                if (sreg.log.error_code == 101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Unable To Reach A Server,Please Check Internet Connection";
                    return "Error";
                }
                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Questions Found:"+sreg.log.error_code;
                    return "Error";
                } else if (sreg.log.error_code != 0) {
                    return "Error";
                } else{
                    {
                        // Key "N" holds the Nth selected column, counted from 1: for example,
                        // usrname is the 9th column and fills teacher_name_lst.
                        sreg.glbObj.qs_lst=sreg.glbObj.genMap.get("1");
                        sreg.glbObj.op1_lst=sreg.glbObj.genMap.get("2");
                        sreg.glbObj.op2_lst=sreg.glbObj.genMap.get("3");
                        sreg.glbObj.op3_lst=sreg.glbObj.genMap.get("4");
                        sreg.glbObj.op4_lst=sreg.glbObj.genMap.get("5");
                        sreg.glbObj.q_ans_lst=sreg.glbObj.genMap.get("6");
                        sreg.glbObj.q_teacherid_lst=sreg.glbObj.genMap.get("7");
                        sreg.glbObj.q_qid_lst=sreg.glbObj.genMap.get("8");
                        sreg.glbObj.teacher_name_lst=sreg.glbObj.genMap.get("9");
                        sreg.glbObj.qspath_lst=sreg.glbObj.genMap.get("10");
                        sreg.glbObj.op1path_lst=sreg.glbObj.genMap.get("11");
                        sreg.glbObj.op2path_lst=sreg.glbObj.genMap.get("12");
                        sreg.glbObj.op3path_lst=sreg.glbObj.genMap.get("13");
                        sreg.glbObj.op4path_lst=sreg.glbObj.genMap.get("14");
                        sreg.glbObj.q_indexid_lst=sreg.glbObj.genMap.get("15");
                        sreg.glbObj.q_subindexid_lst=sreg.glbObj.genMap.get("16");
                        sreg.glbObj.level_lst=sreg.glbObj.genMap.get("17");
                        sreg.glbObj.qtype_lst=sreg.glbObj.genMap.get("18");
                        sreg.glbObj.orient_lst=sreg.glbObj.genMap.get("19");
                        sreg.glbObj.q_marks_lst=sreg.glbObj.genMap.get("20");
                        sreg.glbObj.q_noop_lst=sreg.glbObj.genMap.get("21");
                    }
                }

        return "Success";
    }
        @Override
        protected void onPostExecute(String s1) {
            if (progressDialog != null && progressDialog.isShowing())
            { //if condition checks if progress dialog is open and shown on the screen if it is open then it dismisses that progress dialog
                progressDialog.dismiss();
            }
                // Cleared on both outcomes so later screens do not see a load still marked as
                // running.
                sreg.log.async_on=false;
                sreg.log.dont_disconnect=false;
                if (s1.equalsIgnoreCase("Error"))
                    sreg.error.handleError(NewQBank.this);

                if (s1.equalsIgnoreCase("Success")) {


            // Cleared first so a repeated load replaces the rows instead of appending duplicates.
            aList.clear();
            for (int i = 0;i<sreg.glbObj.q_qid_lst.size();i++){
                String oeqid=sreg.glbObj.q_qid_lst.get(i).toString();
                String concepts="";
                if(oeqid_lst!=null){
                // Collects every concept whose id matches this question, ignoring case, joined
                // with commas. Ids [5,7,5] with concepts [A,B,C] give "A,C" for question 5, and no
                // match gives "-".
                for(int k=0;k<oeqid_lst.size();k++){
                    if(oeqid_lst.get(k).toString().equalsIgnoreCase(oeqid)) {
                        if(concepts.length()==0) {
                            concepts+= concept_lst.get(k).toString();
                        }
                        else
                            concepts+=","+ concept_lst.get(k).toString();

                    }
                }}
                if(concepts.length()==0){
                    concepts="-";
                }

                HashMap<String,String> assign_list_map = new HashMap<String,String>();
                //q_noop_lst
                        String remk=sreg.glbObj.q_noop_lst.get(i).toString();
                // Only "0" and "1" are turned into labels; any other noop value is shown as it is.
                if(remk.equalsIgnoreCase("0")) {
                    remk = "[Objective Question]";
                }
                if(remk.equalsIgnoreCase("1")) {
                    remk = "[Descriptive Question]";
                }
                // A question image path other than "NA" adds a "[Contains Pic]" line. The text has
                // "--apos--" turned back into an apostrophe and "recrd" into "record", so
                // "Don--apos--t" with 2 marks shows as "Don't"(2M).
                if(!sreg.glbObj.qspath_lst.get(i).toString().equalsIgnoreCase("NA"))
                assign_list_map.put("first", '"'+sreg.glbObj.qs_lst.get(i).toString().replace("--apos--","'").replace("recrd","record")+'"'+"("+sreg.glbObj.q_marks_lst.get(i).toString()+"M)\n[Contains Pic]\nBy: "+sreg.glbObj.teacher_name_lst.get(i).toString()+
                           "\nConcepts In Question: "+concepts+"\nRemark:\n"+remk);
                // This is the complement of the test above, so each row gets exactly one "first"
                // value; this form uses the label "Concepts Covered".
                if(sreg.glbObj.qspath_lst.get(i).toString().equalsIgnoreCase("NA"))
                assign_list_map.put("first", '"'+sreg.glbObj.qs_lst.get(i).toString().replace("--apos--","'").replace("recrd","record")+'"'+"("+sreg.glbObj.q_marks_lst.get(i).toString()+"M)\nBy: "+sreg.glbObj.teacher_name_lst.get(i).toString()+"\nConcepts Covered: "+concepts+"\nRemark:\n"+remk);

                aList.add(assign_list_map);

            }
            // SimpleAdapter copies each map's "first" value into the R.id.first view of
            // row_layout_questions.
            String[] from = {"first"};
                    int[] views = {R.id.first};
                    final SimpleAdapter ListaAdaptadora = new SimpleAdapter(NewQBank.this.getBaseContext(), aList, R.layout.row_layout_questions, from, views);
                    listView.setAdapter(ListaAdaptadora);
        }

    }}




}
