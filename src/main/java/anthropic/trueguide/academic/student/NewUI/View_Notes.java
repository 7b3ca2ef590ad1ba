/*
 * Lists study notes for the session's current institute, class, subject, index and sub-index. The
 * list shows either the user's own notes, which is the default, or all notes, chosen with two
 * buttons. Each button sets Load_type and starts a new Async_get_sub_index task. The task builds
 * the matching SELECT, runs it through sreg.get_generic_ex, and stores the returned columns in
 * five parallel lists. onPostExecute then turns those lists into rows for a SimpleAdapter on
 * notes_lst, while aList persists between loads and is cleared before each refill.
 */
package anthropic.trueguide.academic.student.NewUI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class View_Notes extends AppCompatActivity {
    public static trueguideacademiclib sreg= Login.sreg;


    private Dialog CreateDailog;
    ListView mNotesLst;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    String[] from;
    int[] to;
    SimpleAdapter adapter;
    Button my_notes,all_notes;
    /**
     * Read by the background task to choose the query. It starts as "My_Notes" so the load started
     * in onCreate shows the user's own notes.
     */
    String Load_type="My_Notes";
    TextView lsttype;

    /**
     * These are parallel column lists: index i of each belongs to the same note row.
     */
    List noteid_lst=null,ndesc_lst=null,question_lst=null,answer_lst=null,usertype_lst=null;
    ListView notes_lst;
    ConstraintLayout popupLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notes);

        my_notes=(Button)findViewById(R.id.my_notes);
        all_notes=(Button)findViewById(R.id.all_notes);
        lsttype=(TextView) findViewById(R.id.lsttype);
        notes_lst=(ListView)findViewById(R.id.notes_lst);

        my_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Load_type="My_Notes";
                lsttype.setText("My Notes");
                new Async_get_sub_index().execute();
            }
        });
        all_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Load_type="All_Notes";
                lsttype.setText("All Notes");
                new Async_get_sub_index().execute();
            }
        });
        new Async_get_sub_index().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    class Async_get_sub_index extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);
            String strSql="";

            // The two queries differ only in the extra userid filter. A Load_type other than these
            // two leaves strSql empty.
            if(Load_type.equalsIgnoreCase("All_Notes"))
                strSql="select noteid,ndesc,question,answer,usertype from trueguide.tnotestbl" +
                        " where  instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' " +
                        "and subid='"+sreg.glbObj.sub_id_cur+"' and indexid='"+sreg.glbObj.index_id_cur+"' " +
                        "and subindexid='"+sreg.glbObj.sub_index_id_cur+"'";

            if(Load_type.equalsIgnoreCase("My_Notes"))
                strSql="select noteid,ndesc,question,answer,usertype from trueguide.tnotestbl" +
                        " where  instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' " +
                        "and subid='"+sreg.glbObj.sub_id_cur+"' and indexid='"+sreg.glbObj.index_id_cur+"' " +
                        "and subindexid='"+sreg.glbObj.sub_index_id_cur+"' and userid='"+sreg.glbObj.userid+"'";
            // The query is handed over through glbObj.tlvStr2. get_generic_ex leaves its rows in
            // glbObj.genMap and its status in log.error_code.
            sreg.glbObj.tlvStr2=strSql;
            sreg.get_generic_ex("");

            // The lists are reset first so a failed run leaves them null instead of holding the
            // previous load's rows.
            usertype_lst=answer_lst=question_lst=ndesc_lst=noteid_lst=null;
            // 101 means the server could not be reached, 2 means no rows, and 0 means success. Any
            // other code becomes a generic "Server Reply" message.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox=true;
                sreg.log.toastMsg = "Unable To Reach A Server, Please Check Internet Connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox=true;
                sreg.log.toastMsg = "No Data Found:"+sreg.log.error_code;
                return "Error";

            } else if (sreg.log.error_code == 0) {
                // genMap keys "1" to "5" follow the SELECT column order: noteid, ndesc, question,
                // answer, usertype.
                noteid_lst=sreg.glbObj.genMap.get("1");
                ndesc_lst=sreg.glbObj.genMap.get("2");
                question_lst=sreg.glbObj.genMap.get("3");
                answer_lst=sreg.glbObj.genMap.get("4");
                usertype_lst=sreg.glbObj.genMap.get("5");
            } else {
                sreg.log.toastMsg = "Server Reply:"+sreg.log.error_code;
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Both session flags are cleared whatever the outcome, once the dialog is gone.
            sreg.log.async_on=false;
            sreg.log.dont_disconnect=false;

            if (result.equalsIgnoreCase("Error")) {
                // Existing rows are cleared and the adapter notified, so switching to a list with
                // no data does not leave the previous notes on screen.
                aList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                sreg.error.handleError(View_Notes.this);
                Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
                return;

            } else if (result.equalsIgnoreCase("Success")) {
                // A successful run can still leave noteid_lst null if genMap has no key "1".
                if (noteid_lst==null) {
                    Toast.makeText(sreg, "No Data Found", Toast.LENGTH_SHORT).show();
                    return;
                }

                aList.clear();

                // The loop runs over noteid_lst's size and indexes the other lists the same way.
                // Only the description, question and answer reach each row map.
                for(int i=0;i<noteid_lst.size();i++)
                {HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("Desc",ndesc_lst.get(i).toString());
                    hm.put("Que",question_lst.get(i).toString());
                    hm.put("Ans",answer_lst.get(i).toString());
                    aList.add(hm);}

                // from and to pair up by index: "Desc" fills edit1, "Que" fills edit2 and "Ans"
                // fills edit3.
                from = new String[] { "Desc", "Que", "Ans"};
                to = new int[] { R.id.edit1, R.id.edit2, R.id.edit3};

                // Instantiating an adapter to store
                // each items
                // R.layout.view_notes_card defines the layout of each item
                adapter=new SimpleAdapter(View_Notes.this, aList, R.layout.view_notes_card, from, to);

                notes_lst.setAdapter(adapter);



            }

        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Runs on the UI thread before doInBackground, so the wait dialog is visible for the
            // whole query.
            progressDialog = ProgressDialog.show(View_Notes.this, "ProgressDialog", "Please wait .. ");
        }
    }

}
