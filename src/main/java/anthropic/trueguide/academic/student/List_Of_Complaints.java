/*
 * Loads complaints through sreg.get_complaints() when the screen is created and shows each one as
 * a three-line row: complaint text, status and comment. After a successful fetch, onPostExecute
 * builds one HashMap per index of sreg.glbObj.complaintid_lst from the matching entries of the
 * text, status and comment lists, then binds them to R.layout.comp_list with a SimpleAdapter. Any
 * error code goes to sreg.error.handleError, and the list stays empty. Back replaces the whole
 * task with List_Of_Comp_Category.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class List_Of_Complaints extends AppCompatActivity {

    public trueguideacademiclib sreg = Login.sreg;
    Button addbookbtn;
    ListView listView;
    ArrayList<String> listitem = new ArrayList<>();
    SimpleAdapter adapter;
    ProgressDialog progressDialog;
    String[] from;
    int[] to;
    /**
     * One map per complaint; its keys must match the names in from, or SimpleAdapter leaves those
     * text views empty.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String,String>>();

    List data = new ArrayList();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again so the null check uses the current Login.sreg; restart1 then schedules the
        // splash screen and ends the process.
        sreg=Login.sreg;
        if(sreg==null  || Login.sreg==null)
        {
            int mStartActivity = 0;
            restart1(mStartActivity);
        }
        sreg.log.dont_disconnect=false;
        setContentView(R.layout.activity_list__of__complaints);
        listView =  (ListView)findViewById(R.id.listview);
        // The fetch runs on every creation, including each return from the category screen.
        sreg.log.async_on = true;
        sreg.log.error_code = 0;
        new Async_get_complaints(this).execute();
    }





    /**
     * Same restart as the category screen: an alarm for SplashScreenNew at now plus mStartActivity
     * milliseconds, then System.exit(2).
     */
    public void restart1(int mStartActivity) {
        sreg.log.dont_disconnect=true;
        Intent mIntent = new Intent(this, SplashScreenNew.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mStartActivity, mPendingIntent);
        System.exit(2);
    }
    @Override
    protected void onPause() {

        System.out.println("Activity paused");
        // This runs on every pause, including when Back launches the category screen.
        sreg.log.disconnect_connection();


        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onBackPressed() {

        sreg.log.dont_disconnect=true;
        // Back goes to the category screen through a cleared task, because that screen was itself
        // started with CLEAR_TASK and is not on the stack.
        Intent i = new Intent(this, List_Of_Comp_Category.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);


    }


    //async get_Complaints
    class Async_get_complaints extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public Async_get_complaints(List_Of_Complaints activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            sreg.log.error_code = 0;
            try {
                sreg.get_complaints();

            } catch (IOException e) {
                e.printStackTrace();


            }
            // error_code is reset before the message is built, so the appended number is always 0
            // and the text reads "No Complaints Found:0".
            if (sreg.log.error_code == 2) {
                sreg.log.error_code = 0;
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Complaints Found:" + sreg.log.error_code;
                return "Error";
            }
            else if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection:" + sreg.log.error_code;
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(List_Of_Complaints.this);
            }
            // Rows are built only on success; an error leaves the list without an adapter.
            if (result.equalsIgnoreCase("Success")) {

                // The bound is the size of complaintid_lst, and the text, status and comment lists
                // are read at the same index, so each must be at least that long.
                for(int i=0;i<sreg.glbObj.complaintid_lst.size();i++)
                {
                    HashMap<String, String> hmap = new HashMap<String, String>();
                    hmap.put("Complaint", "Complaint: "+sreg.glbObj.complaint_text_lst.get(i).toString());

                    String status="";
                    // The three checks are independent ifs; a value other than "0", "1" or "2"
                    // leaves status empty, giving "Status: ".
                    if(sreg.glbObj.complaint_status_lst.get(i).toString().equals("0"))
                    {
                       status="Pending";
                    }
                    if(sreg.glbObj.complaint_status_lst.get(i).toString().equals("1"))
                    {
                        status="Under Process";
                    }
                    if(sreg.glbObj.complaint_status_lst.get(i).toString().equals("2"))
                    {
                        status="Resolved";
                    }
                    hmap.put("Status", "Status: "+status);


                    String comment=sreg.glbObj.complaint_comment_lst.get(i).toString();
                    // The literal "NA" is shown as "-"; any other value is shown as it is.
                    if(comment.equals("NA"))
                    {
                        comment="-";
                    } else {
                        comment=sreg.glbObj.complaint_comment_lst.get(i).toString();
                    }
                    hmap.put("Comment", "Comment:  "+comment);
                    aList.add(hmap);
                }
                System.out.println("alist============="+aList);

                // The keys go in order to txt1, txt2 and txt3, so the complaint text appears
                // first, then the status, then the comment.
                from = new String[] {"Complaint", "Status","Comment"};
                to = new int[] {R.id.txt1, R.id.txt2,R.id.txt3};

                adapter = new SimpleAdapter(List_Of_Complaints.this, aList, R.layout.comp_list, from, to);
                listView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            String Msgs = "Please wait , Fetching Details...";
            if (!sreg.log.busyMsg.isEmpty()) {
                Msgs = sreg.log.busyMsg;
            }
            if (progressDialog != null) {
                progressDialog.setMessage(Msgs);
                progressDialog.show();
            }
        }
    }//Async_get_complaints Ends








}
