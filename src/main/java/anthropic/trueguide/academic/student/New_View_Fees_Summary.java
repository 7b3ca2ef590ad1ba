/*
 * Shows the current student's fee payments as a RecyclerView of transactions under a header with
 * the institution, the section and the roll number. onCreate builds the views and starts
 * get_fees_summary, which makes three server calls on sreg in a fixed order and stops at the first
 * non-zero log.error_code. On success, fill_with_data turns eight parallel lists in sreg.glbObj
 * into Data_Fees_Summary rows for Recycler_View_Fees_Summary_Adapter. On error the activity is
 * passed to sreg.error.handleError. isOnline and WifiCheck give a separate connectivity check that
 * reports through a toast and a dialog.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import belnenix.trueguideacademiclib;

public class New_View_Fees_Summary extends AppCompatActivity {
    TextView txt1,txt2,txt3,txt4,tx;
    /**
     * Copied from Login.sreg for each instance; the fee lists read by fill_with_data live on its
     * glbObj.
     */
    public trueguideacademiclib sreg=Login.sreg;
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before anything else; onBackPressed sets it to true again when leaving for the
        // fee details screen.
        trueguideacademiclib.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__view__fees__summary);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button shows a fixed Snackbar message whose action has no listener.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        txt3=findViewById(R.id.inst);
        txt4=findViewById(R.id.clsname);
        txt3.setText(sreg.glbObj.student_instname_cur);
        // The header joins the section id and the roll number; sec_id 12 and roll_no 7 give 12
        // Roll No:7.
        txt4.setText(sreg.glbObj.sec_id+" Roll No:"+ sreg.glbObj.roll_no);
        recyclerView=findViewById(R.id.feessum);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator=new DefaultItemAnimator();
        // Rows that are added or removed animate over 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        new get_fees_summary().execute();
    }
    public List<Data_Fees_Summary> fill_with_data() {
        List<Data_Fees_Summary> data=new ArrayList<>();
        // These two lists are only printed to standard output; neither one is used to build rows.
        System.out.println("subindex list======="+sreg.glbObj.sub_index_lst);
        System.out.println("subtopic list============"+sreg.glbObj.sub_topic_lst);
        // trans_date_lst sets the row count, and the other seven lists are read at the same index,
        // so each must be at least as long or get(i) throws IndexOutOfBoundsException; each label
        // is joined straight to its value, as in Total Fees Paid:500.
        for (int i=0;i<sreg.glbObj.trans_date_lst.size();i++){
                    data.add(new Data_Fees_Summary("Transaction Date:" + sreg.glbObj.trans_date_lst.get(i).toString(),"Total Fees Paid:"+sreg.glbObj.fees_paid_lst.get(i).toString(),"Mode Of Payment:"+sreg.glbObj.mode_lst.get(i).toString(),
                            "Scholarship:"+sreg.glbObj.scholarship_lst.get(i).toString(),"Scholarship Type:"+sreg.glbObj.scholtype_lst.get(i).toString(),"Check No:"+sreg.glbObj.checkno_lst.get(i).toString(),
                            "DD No:"+sreg.glbObj.ddno_lst.get(i).toString(),"Bank Name:"+sreg.glbObj.bankname_lst.get(i).toString()));
        }
        return data;
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; this screen goes away because NEW_TASK with
        // CLEAR_TASK replaces the task with New_Fees_Details.
        trueguideacademiclib.log.dont_disconnect=true;
        Intent in = new Intent(New_View_Fees_Summary.this, New_Fees_Details.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);

    }
    /**
     * A false result from isOnline also shows its own toast before the dialog appears.
     */
    public void WifiCheck() {
        // The OK button only closes the dialog; no retry or settings screen follows.
        boolean isinternetavailable;
        isinternetavailable=isOnline();
        System.out.println("is online--->"+isinternetavailable);
        if (!isinternetavailable) {
            AlertDialog.Builder bb = new AlertDialog.Builder(this);
            bb.setTitle("Information");
            bb.setMessage("Internet Not Availaible,Please turn on your Data ");
            bb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            bb.create().show();
        }
    }
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no default network, so null counts as
        // offline; otherwise the network must be both connected and available.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Closes the connection on every pause, including when the user leaves through
        // onBackPressed.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    class get_fees_summary extends AsyncTask<String,String,String>
    {
        ProgressDialog progressdialog;

        @Override
        protected String doInBackground(String... params) {
            // The thread runs one step above plain background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                // Step one of three; an IOException is logged at SEVERE, and the error_code check
                // that follows decides whether to go on.
                sreg.get_fees_details();
            } catch (IOException ex) {
                Logger.getLogger(New_View_Fees_Summary.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Code 101 means no internet, 2 means no transactions, and any other non-zero code
            // gives Something went wrong with the code appended directly, as in Something went
            // wrong5; each case sets toastBox and toastMsg and returns Error.
            if (sreg.log.error_code == 101) {

                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no internet connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no transaction found";
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong" + sreg.log.error_code;
                return "Error";
            }
            try {
                // Reached only when step one left error_code at 0; the same three-way check
                // follows it.
                sreg.get_all_fees_transaction_ids_from_server();
            } catch (IOException ex) {
                Logger.getLogger(New_View_Fees_Summary.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no internet connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no transaction found";
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong" + sreg.log.error_code;
                return "Error";
            }

            try {
                // Third step, reached only when both earlier steps left error_code at 0.
                sreg.get_transaction_summary();
            } catch (IOException ex) {
                Logger.getLogger(New_View_Fees_Summary.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Any error code from this last step stops here, as in the earlier steps.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no internet connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no transaction found";
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong" + sreg.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if(progressdialog!=null && progressdialog.isShowing()){
                progressdialog.dismiss();}
            // async_on is cleared whatever the result, before either branch runs.
            sreg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                // On Error, this activity is handed to sreg.error.handleError rather than showing
                // a toast here.
                sreg.error.handleError(New_View_Fees_Summary.this);
            }
            else if(result.equalsIgnoreCase("Success")) {
                // Rows are built only after all three steps have succeeded, from the glbObj lists,
                // and the adapter receives the Application context.
                List<Data_Fees_Summary> data = fill_with_data();
                Recycler_View_Fees_Summary_Adapter recycler_view_adapter = new Recycler_View_Fees_Summary_Adapter(data, getApplication());
                recyclerView.setAdapter(recycler_view_adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is kept in progressdialog so onPostExecute can dismiss it whatever the
            // result.
            progressdialog=ProgressDialog.show(New_View_Fees_Summary.this,"processing","loading.. ");
        }
    }
}
