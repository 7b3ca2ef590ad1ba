/*
 * Lists the open job postings for the student's institute, or for its group, in the current
 * sector. The task constructor shows a blocking progress dialog. doInBackground first calls
 * get_filter, then runs the postings query and stores the result columns on sreg.glbObj.
 * onPostExecute builds one card per job, or hands the stored toast message to
 * sreg.error.handleError when something fails. Back returns to View_jobs.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class view_job_details extends AppCompatActivity {
    /**
     * Static, so it takes Login.sreg once, when this class is first loaded.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    SimpleAdapter adapter1;
    String[] from;
    int[] to;
    ListView listviewtask2;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_job_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listviewtask2 = (ListView) findViewById(R.id.listviewtask2);
        // The task is built on the UI thread, because its constructor shows the progress dialog.
        new Asynctask_Atask(view_job_details.this).execute();
    }

    /**
     * Builds the institute clause for the job query. It defaults to the current inst_id and
     * switches to the institute's group when one is set, so postings from every institute in that
     * group match. It runs its own query on the caller's thread.
     */
    String get_filter() {
        String filter = " and pinsttbl.instid=" + sreg.glbObj.inst_id;
		
        /* Get Group_id */
        sreg.glbObj.tlvStr2 = "select groupid from trueguide.pinsttbl where instid=" + sreg.glbObj.inst_id;
        sreg.get_generic_ex("");
        if(sreg.log.error_code==0) {
            // Reads the first row of column "1". A groupid of "-1", or a failed lookup, keeps the
            // inst_id filter.
            String groupid = sreg.glbObj.genMap.get("1").get(0).toString();
            if (!groupid.equalsIgnoreCase("-1")) {
                filter = " and  pinsttbl.groupid=" + groupid;
            }
        }
        return(filter);	
    }

    class Asynctask_Atask extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        /**
         * The dialog cannot be cancelled by the user and closes only in onPostExecute.
         */
        public Asynctask_Atask(view_job_details activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);

            // The filter must be computed first, because its lookup overwrites tlvStr2 and genMap;
            // the postings query is assigned only after it returns.
            String filter=get_filter();


            // Only postings with jobexpired=0 whose corporate sector name equals sec_lst_cur are
            // returned. Single quotes in the sector name are doubled before the value is put into
            // the SQL text.
            sreg.glbObj.tlvStr2 = " select tjobpostingtbl.jobid,tjobpostingtbl.title,tjobpostingtbl.jd,tjobpostingtbl.package,tjobpostingtbl.dt," +
                    "tjobpostingtbl.opp,tjobpostingtbl.instid  from trueguide.tsecttbl,trueguide.tcorporatetbl,trueguide.pinsttbl,trueguide.tjobpostingtbl where " +
                    "pinsttbl.instid=tjobpostingtbl.instid "+filter+" and tjobpostingtbl.instid=tcorporatetbl.instid and tcorporatetbl.instid=pinsttbl.instid and " +
                    "tjobpostingtbl.corpid=tcorporatetbl.cid and tsecttbl.sectorid=tcorporatetbl.sectorid and tjobpostingtbl.jobexpired=0 and " +
                    "tcorporatetbl.sectorname='" + String.valueOf(sreg.glbObj.sec_lst_cur).replace("'", "''") + "' ";
            sreg.get_generic_ex("");

            // Code 101 means the server was unreachable, 2 means no rows, and any other non-zero
            // code is a generic failure. Each case stores a toast message and returns "Error".
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server Please Check Internet Connection!!!!!!";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found";
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong error_code=" + sreg.log.error_code;
                return "Error";
            }
            // Result columns are stored on the shared glbObj rather than on this activity, so they
            // are still there after it closes.
            sreg.glbObj.jobdid=sreg.glbObj.genMap.get("1");
            sreg.glbObj.title_lst = sreg.glbObj.genMap.get("2");
            sreg.glbObj.jd_lst = sreg.glbObj.genMap.get("3");
            sreg.glbObj.pakage_lst = sreg.glbObj.genMap.get("4");
            sreg.glbObj.dt_lst = sreg.glbObj.genMap.get("5");
            sreg.glbObj.opp_lst = sreg.glbObj.genMap.get("6");
            sreg.glbObj.inst_lst = sreg.glbObj.genMap.get("7");

            return("Success");
        }

        @Override
        protected void onPostExecute(final String success) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;

            if (success.equalsIgnoreCase("Error")) {
                sreg.error.handleError(view_job_details.this);
            }

            if(success.equalsIgnoreCase("Success")){

                aList.clear();
                // The row count comes from jobdid, and the other column lists are read at the same
                // index. inst_lst is stored but not shown.
                for (int i = 0; i<sreg.glbObj.jobdid.size(); i++) {

                    HashMap<String, String> map1 = new HashMap<String, String>();
                    map1.put("Job Id","Job Id: "+sreg.glbObj.jobdid.get(i).toString());
                    map1.put("Title","Title: "+sreg.glbObj.title_lst.get(i).toString());
                    map1.put("Job Desc","Job Desc: "+sreg.glbObj.jd_lst.get(i).toString());
                    map1.put("Package","Package: "+sreg.glbObj.pakage_lst.get(i).toString());
                    map1.put("Opportunity","Opportunity: "+sreg.glbObj.opp_lst.get(i).toString());
                    map1.put("Date","Date: "+sreg.glbObj.dt_lst.get(i).toString());
                    aList.add(map1);

                }
                System.out.println("aList==="+aList);
                // Keys in from are matched by position to the view ids in to, for example "Title"
                // goes to loadtitle in jobdetails_cards.
                from = new String[]{"Job Id","Title","Job Desc","Package","Opportunity","Date"};
                to = new int[]{R.id.loadjbid, R.id.loadtitle,R.id.loadtdescription, R.id.loadtpack, R.id.loadopp, R.id.loaddate};

                adapter1 = new SimpleAdapter(view_job_details.this,aList, R.layout.jobdetails_cards, from, to);
                listviewtask2.setAdapter(adapter1);

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After this screen finishes, View_jobs opens in a new task that replaces the existing
        // back stack.
        Intent i = new Intent(this, View_jobs.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
