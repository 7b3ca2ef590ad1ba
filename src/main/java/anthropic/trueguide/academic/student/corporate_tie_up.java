/*
 * Shows how many corporate tie-ups exist per tstatus value for the current sector, counted across
 * the student's institution or across its whole group. onCreate starts Asynctask_job_task, whose
 * background step builds a filter with get_filter, runs a grouped count query through the shared
 * sreg library, and keeps the two result columns. Its UI step turns them into list rows. The
 * network and error state live on the shared trueguideacademiclib.log, which this screen marks
 * busy through async_on while the task runs.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class corporate_tie_up extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    public CharSequence[] builder_Strings;
    ListView listviewtieup;
    /**
     * One map per list row; each map holds the formatted text under the empty-string key.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    SimpleAdapter adapter1;
    String[] from ;
    int[] to;
    /**
     * Parallel result columns: the entry at index n in count_lst_a is the count for the tstatus at
     * index n in tstatus_lst.
     */
    public List count_lst_a = new ArrayList();
    public List tstatus_lst = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_tie_up);



        listviewtieup = (ListView) findViewById(R.id.listviewcorp);
        // async_on stays true until onPostExecute clears it.
        trueguideacademiclib.log.async_on =true;
        trueguideacademiclib.log.error_code = 0;
        new Asynctask_job_task(corporate_tie_up.this).execute();

    }

    /**
     * Runs a blocking query, so it is only called from doInBackground. It returns an instid filter
     * unless the institution has a group, in which case it returns a groupid filter.
     */
    String get_filter() {
        String filter = " and pinsttbl.instid=" + sreg.glbObj.inst_id;
        sreg.glbObj.tlvStr2 = "select groupid from trueguide.pinsttbl where instid=" + sreg.glbObj.inst_id;
        sreg.get_generic_ex("");
        if (trueguideacademiclib.log.error_code == 0) {
            String group_id = sreg.glbObj.genMap.get("1").get(0).toString();
            // A groupid of "-1", a query error or a non-numeric value all fall back to the instid
            // filter; "12" yields " and  pinsttbl.groupid=12".
            if (group_id.equalsIgnoreCase("-1"))
                return filter;
            else {
                try {
                    filter = " and  pinsttbl.groupid=" + Long.parseLong(group_id.trim());
                } catch (NumberFormatException e) {
                    return filter;
                }
            }
        }
        return filter;
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal: O'Brien becomes
     * O''Brien, and null becomes the text null.
     */
    private static String sqlLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Shows its progress dialog from the constructor, so the dialog is already up before execute;
     * it cannot be cancelled, and only onPostExecute closes it.
     */
    class Asynctask_job_task extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;


        public Asynctask_job_task(corporate_tie_up jobMilestone_Activity) {
            progressDialog = new ProgressDialog(jobMilestone_Activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, one step more favorable
            // than plain background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String filter = get_filter();
            sreg.glbObj.tlvStr2 = "select tstatus,count(*) from trueguide.pinsttbl,trueguide.tcorporatetbl " +
                    "where pinsttbl.instid=tcorporatetbl.instid  "+ filter + " and tcorporatetbl.sectorname='" + sqlLiteral(sreg.glbObj.sec_lst_cur) + "' group by tstatus ";
            sreg.get_generic_ex("");
            // Code 101 means the server was unreachable, 2 means no rows, and any other nonzero
            // code gets a generic message that includes the code; each path sets the toast fields
            // and returns "Error".
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server Please Check Internet Connection!!!!!!";
                return "Error";
            } else if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "No Data Found";
                return "Error";
            } else if(trueguideacademiclib.log.error_code != 0){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something Went Wrong" + " error_code=" + trueguideacademiclib.log.error_code;
                return "Error";
            }
            // Column "1" holds the tstatus values and column "2" the counts, in the order of the
            // query's select list.
            tstatus_lst = sreg.glbObj.genMap.get("1");
            count_lst_a = sreg.glbObj.genMap.get("2");
            return "Success";
        }


        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Clears the busy flag before any error handling or list building, whichever way the
            // task ended.
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(corporate_tie_up.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                aList.clear();
                for(int row_num = 0; row_num < tstatus_lst.size(); row_num++)
                {
                            HashMap<String, String> hm = new HashMap<String, String>();
                            // A row with tstatus Active and count 3 reads "Active        (3)".
                            hm.put("", tstatus_lst.get(row_num).toString() + "        ("  + count_lst_a.get(row_num).toString() + ")");
                            aList.add(hm);
                }
                System.out.println("aList==="+aList);
                // The empty key matches the key used when the rows were built, and binds each
                // row's text to the Mou view.
                from = new String[]{""};
                to = new int[]{R.id.Mou};
                adapter1 = new SimpleAdapter(corporate_tie_up.this, aList, R.layout.corp_tieup_layout, from, to);
                listviewtieup.setAdapter(adapter1);
            }
        }
    }

    /**
     * After the default back action finishes this screen, Placements_activities is started in a
     * cleared task, so it becomes the only activity in that task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent playfrag = new Intent(this, Placements_activities.class);
        playfrag.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(playfrag);
    }


}
