/*
 * Loads a list of filter choices (concepts, indexes or sub-indexes, picked by flags in the shared
 * sreg.glbObj state) from the server on a background task and shows them in a RecyclerView. When
 * the user applies, it builds a question query limited to the ids in filter_id_lst and reopens
 * NewQBank. onCreate sets the heading and the apply handler, empties filter_id_lst, then starts
 * Async_filter. Async_filter writes the query text into tlvStr2, calls get_generic_ex, reads id
 * and name columns from genMap, and gives checked_ids one false per row. On success, onPostExecute
 * passes fill_with_data's result to a Recyler_filter_adapter.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class ScholarsFilter extends AppCompatActivity {

    /**
     * Taken from Login.sreg when the class loads and read again in onCreate, so each new screen
     * uses the current session object.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    Button apply_btn;
    TextView head;
    RecyclerView recyclerView;
    /**
     * Parallel result lists. doInBackground fills only the name list for the active mode, from
     * genMap column "2"; the others stay null.
     */
    public List conceptname_lst = null, conceptid_lst = null,
            subindex_id_lst = null, subindex_name_lst = null, index_name_lst = null, index_id_lst = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scholars_filter);
        sreg = Login.sreg;

        // With no session, restart1(0) schedules the splash screen at once and exits the process,
        // so the lines below do not run in that case.
        if(Login.sreg == null)
        {
            restart1(0);
        }

        // Cleared while this screen is in use; set true again just before each move away (apply,
        // back, restart).
        sreg.log.dont_disconnect =false;

        recyclerView = (RecyclerView) findViewById(R.id.rview);
        head = (TextView) findViewById(R.id.head);
        apply_btn = (Button) findViewById(R.id.button1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // The three study flags are tested in this same order throughout the class. If more than
        // one is set, concept wins over index and index over sub-index. With none set, the heading
        // keeps its layout text and no choices load.
        if(sreg.glbObj.study_concept){
            head.setText("Concepts");
        }else if(sreg.glbObj.study_index){
            head.setText("Index");
        }else if(sreg.glbObj.study_sub_index){
            head.setText("Sub-Index");
        }
        apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sreg.glbObj.study_concept){
                    String len_str = "";
                    // Builds an OR group of quoted ids that is appended to the where clause. For
                    // example, ids 5 and 9 give " and (conceptid='5' or conceptid='9')". An empty
                    // list appends nothing, so the query matches every visible question for the
                    // subject, institution and class.
                    if(sreg.glbObj.filter_id_lst.size() >0){
                        for (int i=0;i < sreg.glbObj.filter_id_lst.size();i++){
                            if(i == 0 ){
                                len_str = len_str + " and (conceptid='"+ sreg.glbObj.filter_id_lst.get(i).toString() + "'";
                            }else{
                                len_str = len_str + " or conceptid='"+ sreg.glbObj.filter_id_lst.get(i).toString() + "'";
                            }
                        }
                        len_str = len_str + ")";
                    }
                    // Concept mode joins the binding table on oeqid so questions match through
                    // their concept links; oeqid is qualified because both tables have it. The
                    // query is only stored in filter_query here, not run.
                    sreg.glbObj.filter_query = "select qs,op1,op2,op3,op4,ans,teacherid,tonlnexmqtbl.oeqid,usrname,qspath,op1path,op2path,op3path,op4path,tonlnexmqtbl.indexid,tonlnexmqtbl.subindexid,tonlnexmqtbl.level,qtype,orient,marks,noop from trueguide.tonlnexmqtbl,trueguide.tusertbl,trueguide.tquestiontoconceptbindtbl where " +
                            "tonlnexmqtbl.subid='"+  sreg.glbObj.sub_id_cur +"' and tonlnexmqtbl.instid='"+  sreg.glbObj.inst_id +"' and tonlnexmqtbl.classid='"+  sreg.glbObj.classid +"'" +
                            "and tonlnexmqtbl.usrid=tusertbl.usrid and tonlnexmqtbl.visible='1' and tquestiontoconceptbindtbl.oeqid=tonlnexmqtbl.oeqid" +len_str;
                }else if(sreg.glbObj.study_index){
                    String len_str = "";
                    if(sreg.glbObj.filter_id_lst.size() >0){
                        for (int i=0;i < sreg.glbObj.filter_id_lst.size();i++){
                            if(i == 0 ){
                                len_str = len_str + " and (indexid='"+ sreg.glbObj.filter_id_lst.get(i).toString() + "'";
                            }else{
                                len_str = len_str + " or indexid='"+ sreg.glbObj.filter_id_lst.get(i).toString() + "'";
                            }
                        }
                        len_str = len_str + ")";
                    }
                    sreg.glbObj.filter_query = "select qs,op1,op2,op3,op4,ans,teacherid,oeqid,usrname,qspath,op1path,op2path,op3path,op4path,indexid,subindexid,tonlnexmqtbl.level,qtype,orient,marks,noop from trueguide.tonlnexmqtbl,trueguide.tusertbl where " +
                            "subid='"+  sreg.glbObj.sub_id_cur +"' and instid='"+  sreg.glbObj.inst_id +"' and classid='"+  sreg.glbObj.classid +"'"+
                            "and tonlnexmqtbl.usrid=tusertbl.usrid and tonlnexmqtbl.visible='1'" + len_str;
                }else if(sreg.glbObj.study_sub_index){
                    String len_str = "";
                    if(sreg.glbObj.filter_id_lst.size() >0){
                        for (int i=0;i < sreg.glbObj.filter_id_lst.size();i++){
                            if(i == 0 ){
                                len_str = len_str + " and (subindexid='"+ sreg.glbObj.filter_id_lst.get(i).toString() + "'";
                            }else{
                                len_str = len_str + " or subindexid='"+ sreg.glbObj.filter_id_lst.get(i).toString() + "'";
                            }
                        }
                        len_str = len_str + ")";
                    }
                    sreg.glbObj.filter_query = "select qs,op1,op2,op3,op4,ans,teacherid,oeqid,usrname,qspath,op1path,op2path,op3path,op4path,indexid,subindexid,tonlnexmqtbl.level,qtype,orient,marks,noop from trueguide.tonlnexmqtbl,trueguide.tusertbl where " +
                            "subid='"+  sreg.glbObj.sub_id_cur +"' and instid='"+  sreg.glbObj.inst_id +"' and classid='"+  sreg.glbObj.classid +"'"+
                            "and tonlnexmqtbl.usrid=tusertbl.usrid and tonlnexmqtbl.visible='1'" + len_str;
                }
                // filter_cur marks that a filter query was built; onBackPressed sets it false
                // instead.
                sreg.glbObj.filter_cur = true;
                sreg.log.dont_disconnect =true;
                Intent intent = new Intent(ScholarsFilter.this, NewQBank.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so NewQBank becomes the task
                // root and Back does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Reset on every creation, so selections from an earlier visit are dropped. The apply
        // listener above reads this list only when clicked, not when it is attached.
        sreg.glbObj.filter_id_lst = new ArrayList();
        Async_filter task = new Async_filter();
        task.execute();
    }

    /**
     * Schedules SplashScreenNew through AlarmManager for now plus flags milliseconds, then ends
     * the process with status 2. The alarm is held by the system, so the app relaunches from the
     * splash screen after the exit.
     */
    public void restart1(int flags) {
        sreg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + (flags), mPendingIntent);
        System.exit(2);
    }

    /**
     * Wraps each name of the active mode in a Data_filter, counting up to the size of the matching
     * id list; ids and names came from the same query, so they share positions. Call it only after
     * a successful load, because the name lists are null until then.
     */
    public List<Data_filter> fill_with_data() {

        List<Data_filter> data = new ArrayList<>();
        if (sreg.glbObj.study_concept) {
            for (int i = 0; i < sreg.glbObj.filter_conceptid_lst.size(); i++) {
                data.add(new Data_filter(
                        conceptname_lst.get(i).toString()
                ));
            }
        } else if (sreg.glbObj.study_index) {
            for (int i = 0; i < sreg.glbObj.filter_indexid_lst.size(); i++) {
                data.add(new Data_filter(
                        index_name_lst.get(i).toString()
                ));
            }
        } else if (sreg.glbObj.study_sub_index) {
            for (int i = 0; i < sreg.glbObj.filter_subindexid_lst.size(); i++) {
                data.add(new Data_filter(
                        subindex_name_lst.get(i).toString()
                ));
            }
        }
        return data;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sreg.glbObj.called = false;
        sreg.log.dont_disconnect = true;
        sreg.glbObj.filter_cur = false;
        Intent intent = new Intent(ScholarsFilter.this, NewQBank.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }





    /**
     * Runs the choice query off the UI thread. Results go through shared state; the returned
     * string is only "Success" or "Error".
     */
    class Async_filter extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            String msg;
            // A non-empty busyMsg from the session becomes the dialog title; otherwise a default
            // text is used.
            if(!sreg.log.busyMsg.isEmpty()){
                msg = sreg.log.busyMsg;
            }else {
                msg = "Please wait... Processing....";
            }
            progressDialog = ProgressDialog.show(ScholarsFilter.this, msg,"loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            // Slightly above background priority
            android.os.Process.setThreadPriority(9);

            if (sreg.glbObj.study_concept) {
                sreg.glbObj.tlvStr2 = "select conceptid,concept,oder from trueguide.tconcepttbl where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and subid='" + sreg.glbObj.sub_id_cur + "'  order by oder";
                // Columns are read back from genMap by position key: "1" for the first selected
                // column (conceptid) and "2" for the second (concept).
                sreg.get_generic_ex("");
                sreg.glbObj.filter_conceptid_lst = sreg.glbObj.genMap.get("1");
                conceptname_lst = sreg.glbObj.genMap.get("2");
                // Status codes are checked after the lists are assigned. 101 means no internet, 2
                // means no rows, and any other non-zero gives a generic message with the code.
                // Each sets toastBox and toastMsg and returns "Error", which onPostExecute passes
                // to handleError.
                if (sreg.log.error_code == 101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Internet Connection";
                    return "Error";
                } else if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Data Found";
                    return "Error";
                } else if (sreg.log.error_code != 0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                    return "Error";
                }
                // checked_ids gets one false per id, so position i tracks whether row i is
                // selected. For example, 4 concepts give [false, false, false, false].
                sreg.glbObj.checked_ids.clear();
                for (int i = 0; i < sreg.glbObj.filter_conceptid_lst.size(); i++) {
                    sreg.glbObj.checked_ids.add(false);
                }
            } else if (sreg.glbObj.study_index) {
                // Groups by indexid and indexname so each index appears once, sorted by id; only
                // visible rows are kept.
                sreg.glbObj.tlvStr2 = "select indexid,indexname from trueguide.tindextbl where instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' and subid='"+sreg.glbObj.sub_id_cur+"' and visible='1' group by  indexid,indexname order by indexid";
                sreg.get_generic_ex("");
                sreg.glbObj.filter_indexid_lst = sreg.glbObj.genMap.get("1");
                index_name_lst = sreg.glbObj.genMap.get("2");
                if (sreg.log.error_code == 101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Internet Connection";
                    return "Error";
                } else if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Data Found";
                    return "Error";
                } else if (sreg.log.error_code != 0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                    return "Error";
                }
                sreg.glbObj.checked_ids.clear();
                for (int i = 0; i < sreg.glbObj.filter_indexid_lst.size(); i++) {
                    sreg.glbObj.checked_ids.add(false);
                }

            } else if (sreg.glbObj.study_sub_index) {
                // Keeps visible sub-index rows ordered by id, without grouping, so any repeated
                // rows stay.
                sreg.glbObj.tlvStr2 = " select subindexid,subindexname from trueguide.tsubindextbl where   instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' and subid='"
                        +sreg.glbObj.sub_id_cur+"' and visible='1' order by subindexid";
                sreg.get_generic_ex("");
                sreg.glbObj.filter_subindexid_lst = sreg.glbObj.genMap.get("1");
                subindex_name_lst = sreg.glbObj.genMap.get("2");
                if (sreg.log.error_code == 101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Internet Connection";
                    return "Error";
                } else if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Data Found";
                    return "Error";
                } else if (sreg.log.error_code != 0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                    return "Error";
                }
                sreg.glbObj.checked_ids.clear();
                for (int i = 0; i < sreg.glbObj.filter_subindexid_lst.size(); i++) {
                    sreg.glbObj.checked_ids.add(false);
                }

            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            // The check guards against a dialog that was never shown or is already closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // async_on is cleared whatever the result.
            sreg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(ScholarsFilter.this);
            }
            if (result.equalsIgnoreCase("NODATA")) {
                sreg.error.handleError(ScholarsFilter.this);
            }

            // The adapter is built only on success, with the application context and the rows from
            // fill_with_data; on error, the list is left empty.
            if (result.equalsIgnoreCase("Success")) {
                List<Data_filter> data_fill = fill_with_data();
                System.out.println("recived data-============" + data_fill);
                Recyler_filter_adapter adapter = new Recyler_filter_adapter(data_fill, getApplicationContext());
                recyclerView.setAdapter(adapter);
            }
        }

    }
}
