/*
 * Lists job-posting counts per sector for the current institution, or for its whole group when it
 * has one, and opens a follow-up screen when a sector is tapped. onCreate sets the click listener
 * and starts a background task that builds the institution filter, runs a grouped query through
 * the shared sreg object and stores sector names and counts in two parallel lists. onPostExecute
 * turns those lists into list rows. The click handler indexes the same name list, so it relies on
 * the rows keeping the order the query returned.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class View_jobs extends AppCompatActivity
{
    public CharSequence[] builder_Strings;
    /**
     * Each row is a map with the single key "", holding the label text shown in R.id.sector.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    ListView listviewtask;
    SimpleAdapter adapter1;
    String[] from;
    int[] to;

    public static trueguideacademiclib sreg= Login.sreg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_jobs);
        listviewtask =(ListView)findViewById(R.id.listviewtask);


        System.out.println("intid====="+sreg.glbObj.inst_id);

        listviewtask.setOnItemClickListener(
                new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // position indexes sectorname_lst directly, which works because aList is
                        // built in the same order from that list. The raw sector name, without the
                        // count suffix, is stored in shared state before the next screen starts.
                        sreg.glbObj.sec_lst_cur =sreg.glbObj.sectorname_lst.get(position).toString() ;

                        // shift 1 opens job details and shift 2 opens the corporate tie-up screen;
                        // any other value makes the tap do nothing.
                        if(sreg.glbObj.shift==1)
                        {  Intent n = new Intent(View_jobs.this, view_job_details.class);
                            // NEW_TASK together with CLEAR_TASK clears the current task, so Back
                            // from the next screen does not return here.
                            n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(n);}
                        else if(sreg.glbObj.shift==2)
                        {
                            Intent n = new Intent(View_jobs.this, corporate_tie_up.class);
                            n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(n);
                        }

                    }}
        );
        // error_code is reset to 0 before the task starts, and async_on stays true until
        // onPostExecute clears it.
        trueguideacademiclib.log.async_on = true;
                trueguideacademiclib.log.error_code = 0;

                new Asynctask_job_task(View_jobs.this).execute();

    }

    public void get_buider_strings_with_study_material_stats()
    {
        builder_Strings = new CharSequence[]{"view job details"};
    }

    // Filters by the institution, or by its group when the institution belongs to one
    String get_filter()
    {   String insttbl_filter=" and pinsttbl.instid="+sreg.glbObj.inst_id;


        // The query is passed through the shared tlvStr2 field; after get_generic_ex its columns
        // come back in genMap under "1", "2" and so on.
        sreg.glbObj.tlvStr2 = "select groupid from trueguide.pinsttbl where instid=" + sreg.glbObj.inst_id;
        sreg.get_generic_ex("");

        // If the lookup fails, the filter stays on this institution alone.
        if (trueguideacademiclib.log.error_code == 0)
        {

            // Only the first row's groupid is used. A value of "-1" keeps the instid filter; any
            // other, such as "7", gives " and  pinsttbl.groupid=7".
            String groupid = sreg.glbObj.genMap.get("1").get(0).toString();
            if (groupid.equalsIgnoreCase("-1"))
            {
            }

                else
            {insttbl_filter = " and  pinsttbl.groupid=" + groupid;
            }
        }



        return insttbl_filter;
    }

    class Asynctask_job_task extends AsyncTask<String, String, String>
    {
        private ProgressDialog progressDialog;
        public Asynctask_job_task(View_jobs activity)
        {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override

        protected String doInBackground(String... strings)
        {
            // Priority 9 is a positive nice value, so this thread runs below default foreground
            // priority.
            android.os.Process.setThreadPriority(9);
            String insttbl_filter="";

            // get_filter runs its own query here on the background thread, before the main query
            // reuses tlvStr2 and genMap.
            insttbl_filter=get_filter();

            // Joins job postings to corporates by corpid and institution, corporates to sectors,
            // and the institution table for the filter, then counts postings per sector name; a
            // sector with three postings yields one row with a count of 3.
            sreg.glbObj.tlvStr2 ="select tsecttbl.sectorname,count(*) from trueguide.tsecttbl,trueguide.tcorporatetbl,trueguide.pinsttbl,trueguide.tjobpostingtbl where pinsttbl.instid=tjobpostingtbl.instid  "+insttbl_filter+" and tjobpostingtbl.instid=tcorporatetbl.instid and tcorporatetbl.instid=pinsttbl.instid and tjobpostingtbl.corpid=tcorporatetbl.cid and tsecttbl.sectorid=tcorporatetbl.sectorid group by tsecttbl.sectorname";

            sreg.get_generic_ex("");
            // Code 101 means the server was unreachable, 2 means no rows, and any other non-zero
            // code is a generic failure; each sets the toast fields and returns "Error", which
            // onPostExecute hands to sreg.error.handleError.
            if (trueguideacademiclib.log.error_code == 101)
            {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server Please Check Internet Connection!!!!!!";
                return "Error";
            }
            else if (trueguideacademiclib.log.error_code == 2)
            {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "No Data Found" ;
                return "Error";
            }
            else if (trueguideacademiclib.log.error_code != 0)
            {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something Went Wrong error_code=" + trueguideacademiclib.log.error_code;
                return "Error";
            }
            // Column 1 gives the names and column 2 the counts, so index i in each list describes
            // the same sector.
            sreg.glbObj.sectorname_lst= sreg.glbObj.genMap.get("1");
            sreg.glbObj.count_lst= sreg.glbObj.genMap.get("2");



            return "Success";
        }
        @Override
        protected void onPostExecute(String res)
        {
            // The dialog is dismissed and async_on cleared for both results, before the outcome is
            // checked.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;

            if(res.equalsIgnoreCase("Error"))
            {
                sreg.error.handleError(View_jobs.this);
            }

            if (res.equalsIgnoreCase("Success"))
            {
                // Cleared first so a rebuild does not add the rows twice.
                aList.clear();
                String SectorName="";
                for(int i=0;i<sreg.glbObj.sectorname_lst.size();i++)
                {
                    HashMap<String, String> hm1 = new HashMap<String, String>();

                    // A sector "IT" with count "3" becomes "IT        (3)".
                    SectorName=sreg.glbObj.sectorname_lst.get(i).toString()+"        ("+sreg.glbObj.count_lst.get(i).toString()+")";

                    hm1.put("", SectorName);
                    aList.add(hm1);
                }
                System.out.println("aList==="+aList);

                // The empty key matches the one used in hm1, so each label lands in R.id.sector of
                // jobs_card.
                from = new String[] {""};
                to = new int[] {R.id.sector};

                adapter1 = new SimpleAdapter(View_jobs.this, aList, R.layout.jobs_card, from, to);
                listviewtask.setAdapter(adapter1);


            }
        }}


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super finishes this screen, Placements_activities is started in a cleared task, so
        // Back always lands there.
        Intent n = new Intent(View_jobs.this, Placements_activities.class);
        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(n);
    }
  }
