/*
 * Fetches on a background task the visible sub-chapters of chapter index_id_cur, then the syllabus
 * doc count of each, and lists them as "TOPIC/DOCS" rows. The id and name lists are stored in the
 * shared sreg.glbObj, so a tap can copy the tapped id into sub_index_id_cur before picking the
 * next screen. Both requests go through performFulloperation(600, ...), and their columns are read
 * back with GetValuesFromTbl. error_code decides the outcome after each request. Back returns to
 * CreateSyllabus.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * The sub-chapters of the chapter that CreateSyllabus stored in index_id_cur, each with its count
 * of syllabus docs. A tap opens the concepts of the sub-chapter (scholars corner, study_concept)
 * or its docs in UpoadsSylabusDataRecycler.
 */
public class CreateSyllabusSubIndex extends AppCompatActivity {
    /**
     * Read from Login.sreg once when the class loads; unlike some other screens, onCreate does not
     * read it again.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    ListView listView;
    /**
     * The doc counts, filled by the task, in the same order as sub_index_id_lst.
     */
    List count_lst;
    /**
     * Backing rows for the SimpleAdapter, one map per sub-chapter under the key "first".
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createsyllabussubindex);
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.setContext(this);
        getSupportActionBar().setTitle(sreg.glbObj.index_name_curr);
        listView = (ListView) findViewById(R.id.subindexlist);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List position equals the index in sub_index_id_lst because onPostExecute builds
                // the rows in that order.
                sreg.glbObj.sub_index_id_cur = sreg.glbObj.sub_index_id_lst.get(position).toString();
                sreg.log.dont_disconnect = true;
                Intent intent;
                // The concept screen opens only when main_feature is "scholar" and study_concept
                // is set. Any other feature, or scholar without study_concept, opens the docs
                // screen with doc set to "syllabusdata".
                if (sreg.glbObj.main_feature.equals("scholar") && sreg.glbObj.study_concept) {
                    intent = new Intent(CreateSyllabusSubIndex.this, NewSubIndexToConcept.class);
                } else {
                    sreg.glbObj.doc = "syllabusdata";
                    intent = new Intent(CreateSyllabusSubIndex.this, UpoadsSylabusDataRecycler.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Resetting error_code keeps a code left by an earlier screen from deciding this load.
        // These flags stay set until onPostExecute clears async_on and dont_disconnect.
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.dont_disconnect = true;
        trueguideacademiclib.log.async_on = true;
        new Async_get_sub_index().execute();
    }

    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(this, CreateSyllabus.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // The sub-chapters of the chapter and their doc counts, as TLV selects.
    class Async_get_sub_index extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(CreateSyllabusSubIndex.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... args) {
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9,
            // slightly above background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // Asks for the id and name of each sub-chapter of index_id_cur whose visible column is
            // '1'.
            String tlv = "tsubindextbl.1_subindexid#?&tsubindextbl.2_subindexname#?&tsubindextbl.1_indexid_?#='" + sreg.glbObj.index_id_cur + "'&tsubindextbl.2_visible_?$#='1'&__o__subindexid";
            try {
                sreg.log.performFulloperation(600, tlv.length(), tlv);
                // Code 2 is read as no sub-chapters and gets its own toast. Other non-zero codes
                // return "Error" without setting a message.
                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No SubIndex Found For This Index:" + sreg.log.error_code;
                    return "Error";
                } else if (sreg.log.error_code != 0) {
                    return "Error";
                }
                // Both columns are used in parallel by index, both for the rows and for the click
                // handler.
                sreg.glbObj.sub_index_id_lst = sreg.log.GetValuesFromTbl("tsubindextbl.1_subindexid");
                sreg.glbObj.sub_index_name_lst = sreg.log.GetValuesFromTbl("tsubindextbl.2_subindexname");
                // One count request per sub-chapter, joined by '~': the counts come back in the same order.
                tlv = "";
                // For example, ids 7 and 9 give two count requests joined as
                // "...subindexid_?#='7'~...subindexid_?#='9'". With no ids the string stays empty.
                for (int i = 0; i < sreg.glbObj.sub_index_id_lst.size(); i++)
                    tlv += (i > 0 ? "~" : "") + "syldatatbl.1_count(*)#?&syldatatbl.1_subindexid_?#='" + sreg.glbObj.sub_index_id_lst.get(i) + "'";
                // The error code of this second request is checked after the try block, together
                // with any left by an IOException.
                sreg.log.performFulloperation(600, tlv.length(), tlv);
            } catch (IOException e) {
                // The exception is only printed; error_code alone decides the result below.
                e.printStackTrace();
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            // count_lst needs at least as many entries as sub_index_id_lst, because onPostExecute
            // reads count_lst.get(i) for every id.
            count_lst = sreg.log.GetValuesFromTbl("syldatatbl.1_count(*)");
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            // Clears the flags that onCreate set before starting the task.
            sreg.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(CreateSyllabusSubIndex.this);
                return;
            }
            // Clearing first keeps a rerun from adding a second copy of every row.
            aList.clear();
            for (int i = 0; i < sreg.glbObj.sub_index_id_lst.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                // For example, a sub-chapter "Algebra" with 3 docs shows "TOPIC: Algebra" above
                // "DOCS: 3".
                map.put("first", "TOPIC: " + sreg.glbObj.sub_index_name_lst.get(i) + "\nDOCS: " + count_lst.get(i));
                aList.add(map);
            }
            listView.setAdapter(new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_index, new String[]{"first"}, new int[]{R.id.first}));
        }
    }
}
