/*
 * Loads one level of the library tree in a background task and shows it as a recycler list.
 * onCreate resets hid to the top level when the back stack hid_back_lst is empty, then starts
 * Async_get_topics. That task fetches every topic row with four counts, keeps only the rows whose
 * parent equals hid, and publishes them in shared glbObj lists and the static count lists;
 * onPostExecute then builds the adapter from them. Back pops the last level into hid and restarts
 * this screen, or returns home when the stack is empty.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * One level of the digital library: the topics under sreg.glbObj.hid ("0" is the top), each with
 * its immediate and total counts of subtopics and links. Recycler_View_DigiLib_Adapter opens a
 * topic's subtopics (this screen again) or its links (List_Of_Books); hid_back_lst holds the
 * levels to go back to.
 */
public class List_Of_Book_Category extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    /** Immediate subtopic and link counts of each row, read by the adapter. */
    public static List topic_count_lst1 = new ArrayList(), link_count_lst1 = new ArrayList();
    List img_lnk_lst, total_topic_lst, total_link_lst;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Re-read on every creation, so the static copy follows the current Login.sreg rather than
        // the value captured when the class loaded.
        sreg = Login.sreg;
        // Cleared on arrival; every navigation out of this screen sets it true before starting the
        // next activity.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_book_category);
        sreg.glbObj.main_feature = "digilib";
        // entered from home: start at the top level
        if (sreg.glbObj.hid_back_lst.isEmpty()) {
            sreg.glbObj.hid = "0";
            NewWelcomeActivity.father_title = "Digital Library";
            NewWelcomeActivity.father_icon_lnk = "NA";
        }
        ((TextView) findViewById(R.id.title)).setText(NewWelcomeActivity.father_title);
        recyclerView = (RecyclerView) findViewById(R.id.digilib);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The query runs off the UI thread; the list is only built in onPostExecute once the rows
        // are in.
        new Async_get_topics().execute();
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent;
        if (sreg.glbObj.hid_back_lst.isEmpty()) {
            intent = new Intent(this, NewWelcomeActivity.class);
        } else {
            // Pops the most recently pushed level. For example, with stack ["0","12"], back sets
            // hid to "12" and leaves ["0"], and the next back goes to "0" and empties the stack.
            sreg.glbObj.hid = sreg.glbObj.hid_back_lst.remove(sreg.glbObj.hid_back_lst.size() - 1).toString();
            intent = new Intent(this, List_Of_Book_Category.class);
        }
        // Clearing the task means this screen is not kept underneath the one it opens, including
        // when it reopens itself one level up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    class Async_get_topics extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(List_Of_Book_Category.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            // A nice value of 9 is one step more favourable than THREAD_PRIORITY_BACKGROUND (10).
            android.os.Process.setThreadPriority(9);
            // every topic with its counts (a node with link 'NA' is a topic, any other node is a link
            // (book) of its parent); the topics under hid are picked out below
            String below = "with recursive t as (select lid,link from trueguide.tdigilibtbl where hlid=d.lid union all select c.lid,c.link from trueguide.tdigilibtbl c join t on c.hlid=t.lid) select count(*) from t where ";
            // Result columns by position: 1 lid, 2 parent hlid, 3 name, 4 icon link, 5 and 6
            // immediate subtopic and link counts, 7 and 8 subtopic and link counts at any depth
            // (the recursive query walks down from each topic's children). Only rows with link
            // 'NA' are returned, ordered by lid.
            sreg.glbObj.tlvStr2 = "select d.lid,d.hlid,d.leafename,d.iconlnk,"
                    + "(select count(*) from trueguide.tdigilibtbl c where c.hlid=d.lid and c.link='NA'),"
                    + "(select count(*) from trueguide.tdigilibtbl c where c.hlid=d.lid and c.link<>'NA'),"
                    + "(" + below + "link='NA'),(" + below + "link<>'NA') "
                    + "from trueguide.tdigilibtbl d where d.link='NA' order by d.lid";
            // The rows come back in genMap as one list per column, keyed "1" to "8" by column
            // position.
            sreg.get_generic_ex("");
            // Code 101 is reported as no connection and code 2 as no rows; any other nonzero code
            // shows its number in the toast.
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "No Internet Connection";
                return "Error";
            } else if (trueguideacademiclib.log.error_code == 2) {
                return "NODATA";
            } else if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something went wrong:" + trueguideacademiclib.log.error_code;
                return "Error";
            }
            // A copy of the parent column is needed because column "2" is itself filtered inside
            // the loop; without the copy, columns 3 to 8 would be tested against an already
            // shortened list and lose the wrong rows.
            List hlid = new ArrayList(sreg.glbObj.genMap.get("2"));
            for (int c = 1; c <= 8; c++) {
                List col = sreg.glbObj.genMap.get("" + c);
                // Walking backwards means removing index i never shifts the lower indexes still to
                // be checked. For example, with parents [0,5,0] and hid "0", only index 1 is
                // removed in every column.
                for (int i = hlid.size() - 1; i >= 0; i--) {
                    if (!hlid.get(i).toString().equals(sreg.glbObj.hid))
                        col.remove(i);
                }
            }
            sreg.glbObj.lid_lst = sreg.glbObj.genMap.get("1");
            // Empty after filtering means no topic sits under hid, which is reported the same way
            // as an empty result from the server.
            if (sreg.glbObj.lid_lst.isEmpty())
                return "NODATA";
            sreg.glbObj.hlid_lst = sreg.glbObj.genMap.get("2");
            sreg.glbObj.leafename_lst = sreg.glbObj.genMap.get("3");
            img_lnk_lst = sreg.glbObj.genMap.get("4");
            // Assigning the static lists here is what makes the counts visible to
            // Recycler_View_DigiLib_Adapter.
            topic_count_lst1 = sreg.glbObj.genMap.get("5");
            link_count_lst1 = sreg.glbObj.genMap.get("6");
            total_topic_lst = sreg.glbObj.genMap.get("7");
            total_link_lst = sreg.glbObj.genMap.get("8");
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared whatever the result, so the shared library state does not keep reporting a
            // running request.
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(List_Of_Book_Category.this);
            } else if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(List_Of_Book_Category.this, "No Topics Found", Toast.LENGTH_SHORT).show();
            } else {
                // Index i refers to the same topic in every list, because all eight columns were
                // filtered by the same indexes.
                List<Data_Upload_DigiLib> data = new ArrayList<>();
                for (int i = 0; i < sreg.glbObj.lid_lst.size(); i++) {
                    data.add(new Data_Upload_DigiLib(sreg.glbObj.leafename_lst.get(i).toString(), total_topic_lst.get(i).toString(),
                            total_link_lst.get(i).toString(), topic_count_lst1.get(i).toString(), link_count_lst1.get(i).toString(),
                            img_lnk_lst.get(i).toString()));
                }
                recyclerView.setAdapter(new Recycler_View_DigiLib_Adapter(data, getApplication()));
            }
        }
    }
}
