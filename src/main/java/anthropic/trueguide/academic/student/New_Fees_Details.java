/*
 * Shows the student's fee totals, using a shared library object taken from Login. onCreate binds
 * the amount views, wires a button that opens New_View_Fees_Summary only when fee transaction ids
 * exist, and starts get_student_fees_details. That task calls get_fees_details in the background
 * and maps error_code to "Error" or "Success". On the UI thread it then either shows the shared
 * error handler or fills the four amount fields. Navigation away sets dont_disconnect first, and
 * onPause disconnects.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import belnenix.trueguideacademiclib;

public class New_Fees_Details extends AppCompatActivity  {
    TextView tot_clg,paid_fees,balance_fees,fees_conce,trans_date;
    Button btn;
    /**
     * Captured from Login.sreg when the class is first loaded; onCreate does not read it again.
     */
    public static trueguideacademiclib sreg=Login.sreg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared on entry; the summary button and onBackPressed set it to true just before
        // starting another screen.
        sreg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__fees__details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button only shows a snackbar whose "Action" button has no listener.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        tot_clg=(TextView)findViewById(R.id.tot_fee);
        paid_fees=(TextView)findViewById(R.id.fee_paid);
        balance_fees=(TextView)findViewById(R.id.bal_fee);
        fees_conce=(TextView)findViewById(R.id.fee_conc);
        trans_date=(TextView)findViewById(R.id.trans_date);
        btn=(Button)findViewById(R.id.view_sum);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty sfid_lst means there are no transactions, so a toast is shown
                // instead of opening the summary.
                if (sreg.glbObj.sfid_lst != null && !sreg.glbObj.sfid_lst.isEmpty()) {
                    sreg.log.dont_disconnect = true;
                    Intent intent = new Intent(New_Fees_Details.this, New_View_Fees_Summary.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(New_Fees_Details.this, "No Transaction Found", Toast.LENGTH_SHORT).show();
                }
            }});
         // Started after all views are bound, because onPostExecute writes into them.
         new get_student_fees_details().execute();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the CLEAR_TASK flag replaces this task with
        // NewWelcome.
        sreg.log.dont_disconnect=true;

        Intent intent=new Intent(this, NewWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }
    /**
     * Shows a dialog whose OK button only closes it; nothing in this screen stops when offline.
     */
    public void WifiCheck()
    {

        boolean online = isOnline();
        System.out.println("is online--->" + online);
        if (!online)
        {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            // Setting Dialog Title
            alertDialog.setTitle("Information");

            // Setting Dialog Message
            alertDialog.setMessage("Internet Not Availaible,Please turn on your Data ");

            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            alertDialog.create().show();
        }

    }

    /**
     * Returns true only when an active network exists, is connected and is available; otherwise it
     * shows a toast and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isAvailable = false;

        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.isAvailable()) {
                isAvailable = true;
            } else {
                Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return isAvailable;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Disconnects on every pause, including when the screen is paused by navigating to the
        // summary or to NewWelcome.
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class get_student_fees_details extends AsyncTask<String, String, String>
	{

        ProgressDialog progressDialog;

        protected void onPreExecute() 	{

            progressDialog = ProgressDialog.show(New_Fees_Details.this,	"ProgressDialog",	"loading.. ");
        }

        protected String doInBackground(String... args) {

            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, just above plain
            // background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                // An IOException is only printed; the result below depends on error_code alone,
                // with 101 meaning the server was unreachable.
                sreg.get_fees_details();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox =true;
                sreg.log.toastMsg ="Unabale To Reach Server,Please Check The Interent Connection!!!!";
                return "Error";
            }
            // Code 2 means no fee record exists. Any other non-zero code returns "Error" without
            // setting a new toast message.
            if(sreg.log.error_code==2)
            {
                sreg.log.toastBox =true;
                sreg.log.toastMsg ="No Fees Details Found";
                return "Error";

            }

            else if (sreg.log.error_code != 0)
            {
                return "Error";


            } else
            {
                return "Success";

            }


        }

        protected void onPostExecute(String str)
        {

            if(progressDialog!=null&&progressDialog.isShowing()) {progressDialog.dismiss();}


            // Cleared after every run, whether it ended in error or success.
            sreg.log.async_on =false;


            if (str.equalsIgnoreCase("Error"))
            {

                // Shows the toastBox and toastMsg values prepared in doInBackground.
                sreg.error.handleError(New_Fees_Details.this);

            }
            else if(str.equalsIgnoreCase("Success"))
            {
                // Each field shows the amount of the first fee record, followed by "/-".
                tot_clg.setText(sreg.glbObj.total_fees_lst.get(0)+"/-");
                // On success all four lists must have an element at index 0; any later records are
                // not shown.
                paid_fees.setText(sreg.glbObj.paid_fees_lst.get(0)+"/-");
                balance_fees.setText(sreg.glbObj.balance_lst.get(0)+"/-");
                fees_conce.setText(sreg.glbObj.concession_lst.get(0)+"/-");

            }


        }
    }
}
