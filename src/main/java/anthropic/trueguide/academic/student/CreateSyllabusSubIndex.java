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
    public static trueguideacademiclib sreg = Login.sreg;
    ListView listView;
    List subindxid_lst, count_lst;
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
                sreg.glbObj.sub_index_id_cur = sreg.glbObj.sub_index_id_lst.get(position).toString();
                sreg.log.dont_disconnect = true;
                Intent intent;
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

    // The queries of New_Chat_Gpt's sub-index list.
    class Async_get_sub_index extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(CreateSyllabusSubIndex.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... args) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            sreg.glbObj.tlvStr2 = "select subindexid,subindexname from trueguide.tsubindextbl where indexid='" + sreg.glbObj.index_id_cur + "' and visible='1' order by subindexid";
            sreg.get_generic_ex("");
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No SubIndex Found For This Index:" + sreg.log.error_code;
                return "Error";
            } else if (sreg.log.error_code != 0) {
                return "Error";
            }
            sreg.glbObj.sub_index_id_lst = sreg.glbObj.genMap.get("1");
            sreg.glbObj.sub_index_name_lst = sreg.glbObj.genMap.get("2");
            sreg.glbObj.tlvStr2 = "select tsubindextbl.subindexid,count(syldatatbl.subindexid) from trueguide.tsubindextbl,trueguide.syldatatbl where tsubindextbl.indexid='" + sreg.glbObj.index_id_cur + "' and tsubindextbl.subindexid=syldatatbl.subindexid and tsubindextbl.visible='1' group by  tsubindextbl.subindexid,tsubindextbl.subindexname,syldatatbl.subindexid";
            sreg.get_generic_ex("");
            if (sreg.log.error_code == 2) {
                sreg.log.error_code = 0;
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            subindxid_lst = sreg.glbObj.genMap.get("1");
            count_lst = sreg.glbObj.genMap.get("2");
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
                sreg.error.handleError(CreateSyllabusSubIndex.this);
                return;
            }
            aList.clear();
            for (int i = 0; i < sreg.glbObj.sub_index_id_lst.size(); i++) {
                int idx = subindxid_lst == null ? -1 : subindxid_lst.indexOf(sreg.glbObj.sub_index_id_lst.get(i));
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("first", "TOPIC: " + sreg.glbObj.sub_index_name_lst.get(i) + "\nDOCS: " + (idx == -1 ? "0" : count_lst.get(idx).toString()));
                aList.add(map);
            }
            listView.setAdapter(new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_index, new String[]{"first"}, new int[]{R.id.first}));
        }
    }
}
