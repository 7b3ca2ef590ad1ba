/*
 * Lists the concepts under the current sub-index and lets a concept be opened in NewQBank.
 * onCreate sets sreg.log's dont_disconnect and async_on to true and starts an AsyncTask. The task
 * builds a select on tconcepttbl, filtered by the institute, class, subject and sub-index ids in
 * glbObj and ordered by oder, calls sreg.get_generic_ex, and reads the three result columns from
 * genMap into parallel lists. onPostExecute clears both flags, then either reports the error
 * through sreg.error or fills the list with decoded concept names. Tapping a row reads the same
 * position from all three lists and, when the feature and study_concept flags match, stores the
 * concept in glbObj and opens NewQBank.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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

public class NewSubIndexToConcept extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    Button addcncptbtn;
    ListView listView;
    TextView setindex;
    EditText subindexedt;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    private NativeAdLayout nativeAdLayout;
    ConstraintLayout adlyt;
    private ImageView customAdLayout;
    public String ret_conid = "-1";
    /**
     * Details of the tapped concept, filled from the parallel lists at the tapped position.
     */
    public String subind_concptid_cur = "", subind_con_order = "", subind_concptname_cur = "";
    public List subind_conceptid_lst = null, subind_conceptname_lst = null, subind_ordr_lst = null;
    public boolean delete_op = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg.log.dont_disconnect = false;
        sreg.log.async_on = false;
        sreg.setContext(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_sub_index_to_concept);
        getSupportActionBar().setTitle("View Concept");
        listView = findViewById(R.id.listview);
        setindex = findViewById(R.id.setindex);
        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout = findViewById(R.id.custm_ad_imgview);
        // String.equals is case-sensitive, so the index header appears only when main_feature is
        // exactly "Scholar" and concept study mode is on.
        if (sreg.glbObj.main_feature.equals("Scholar") && sreg.glbObj.study_concept) {
            setindex.setText( "INDEX: " + sreg.glbObj.main_index + "\nSUBINDEX: " + sreg.glbObj.sub_index_id_cur);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int concpt_ind, long id) {
                // Positions line up because onPostExecute adds aList rows in the same order as
                // subind_conceptid_lst. The lists stay null until the task has run, but until then
                // the list view has no rows to tap.
                subind_concptid_cur = subind_conceptid_lst.get(concpt_ind).toString();
                subind_concptname_cur = subind_conceptname_lst.get(concpt_ind).toString();
                subind_con_order = subind_ordr_lst.get(concpt_ind).toString();
                if (sreg.glbObj.main_feature.equals("scholar") && sreg.glbObj.study_concept) {
                    sreg.glbObj.subind_concptid_cur = subind_concptid_cur;
                    sreg.glbObj.subind_concptname_cur = subind_concptname_cur;
                    Intent i = new Intent(NewSubIndexToConcept.this, NewQBank.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            }
        });
        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout, NewSubIndexToConcept.this, sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);
        sreg.log.error_code = 0;
        // Both flags stay true while the background query runs; onPostExecute sets them back to
        // false.
        sreg.log.dont_disconnect = true;
        sreg.log.async_on = true;
        new Async_get_all_concepts_to_subindex().execute();
    }

    // Turns the stored placeholder tokens back into their special characters
    public String clear_input_txt(String str1) {
        String str=str1;
        // replaceAll treats its first argument as a regex, and these tokens contain no special
        // characters. The dollar token uses plain replace because in replaceAll a "$" in the
        // replacement is read as a group reference. For example, "a-dot-b-amp-c" becomes "a.b&c".
        str = str.replaceAll("-dot-", ".");
        str = str.replaceAll("-underscore-", "_");
        str = str.replaceAll("-amp-", "&");
        str = str.replaceAll("-at-", "@");
        str = str.replaceAll("-hash-", "#");
        str = str.replaceAll("-question-", "?");
        str = str.replaceAll("-apos-", "\'");
        str = str.replace("-dollar-", "$");
        str = str.replaceAll("-equals-", "=");
        str = str.replaceAll("-plus-", "+");
        // This runs last and matches "recrd" anywhere in the text, so "recrds" also becomes
        // "records".
        str = str.replace("recrd", "record");
        return str;
    }

    @Override
    protected void onPause() {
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
        if (sreg != null) {
            if (sreg.log != null) {
                sreg.log.error_code = 0;
                sreg.log.dont_disconnect = false;
                sreg.log.async_on = false;
                sreg.log.disconnect_connection();
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When study_concept is false, super.onBackPressed just finishes this screen and no intent
        // is started.
        if (sreg.glbObj.study_concept) {
            sreg.glbObj.show_concepts = false;
            Intent i = new Intent(this, CreateSyllabusSubIndex.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    class Async_get_all_concepts_to_subindex extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... arg0) {
            // The priority values add up to THREAD_PRIORITY_BACKGROUND minus one, which is
            // slightly more favourable than a plain background thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String subindid = sreg.glbObj.index_name_curr.replace("'", "--apos--").replace("record", "recrd");
            // The query goes through glbObj.tlvStr2, and the results are read back from genMap
            // under "1", "2" and "3", which match the order of the select columns.
            sreg.glbObj.tlvStr2 = "select conceptid,concept,oder from trueguide.tconcepttbl where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and subid='" + sreg.glbObj.sub_id_cur + "' and subindexid='" + sreg.glbObj.sub_index_id_cur + "' order by oder";
            sreg.get_generic_ex("");
            // The lists are taken before the error code is checked, so after a failure they may be
            // null or stale. Only the "Success" path reads them.
            subind_conceptid_lst = sreg.glbObj.genMap.get("1");
            subind_conceptname_lst = sreg.glbObj.genMap.get("2");
            subind_ordr_lst = sreg.glbObj.genMap.get("3");
            // Code 101 and code 2 get their own messages; any other nonzero code falls through to
            // the generic message.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection";
                return "Error";
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Error Code:" + sreg.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(NewSubIndexToConcept.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // Adds one row per concept id, using the decoded name at the same index. For
                // example, names ["Cell-dot- Basics","Atoms"] give the rows "Cell. Basics" and
                // "Atoms".
                for (int i = 0; i < subind_conceptid_lst.size(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    String s=subind_conceptid_lst.get(i).toString();
                    map.put("first", clear_input_txt(subind_conceptname_lst.get(i).toString()));
                    aList.add(map);
                }
                String[] from1 = {"first"};
                int[] to1 = {R.id.first};
                SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_content_new, from1, to1);
                listView.setAdapter(adapter1);
            }
        }

        @Override
        protected void onPreExecute() {
            // Dismisses any dialog still showing before creating a new one, so only one is ever on
            // screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(NewSubIndexToConcept.this, "ProgressDialog", "Please wait .. ");
        }
    }
}
