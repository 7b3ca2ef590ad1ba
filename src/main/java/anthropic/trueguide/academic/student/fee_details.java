/*
 * Shows a student's fee totals and starts online payment. onCreate binds the views, fills the name
 * and section from the shared sreg.glbObj, and runs AsyncTaskPreload. That task sums fee
 * transactions by entry type into demand, credit and debit, then shows the total, paid and
 * remaining amounts. Tapping the payment button checks the amount, contact number and email,
 * stores each in sreg.glbObj, and runs AsyncGetPaymentGateWayInfo. That task copies the
 * institution's gateway settings into sreg.glbObj and opens Payment_home unless the gateway type
 * is "NA". Payment is refused while demand is empty, "0" or "None".
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;
import anthropic.trueguide.academic.student.NewUI.Payment_home;

import com.facebook.ads.NativeAdLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belnenix.trueguideacademiclib;

public class fee_details extends AppCompatActivity {

    /**
     * Copied from Login.sreg when the activity object is created. Every query, result map and
     * Toast context here goes through it, and onCreate dereferences it at once, so it must be
     * non-null before the screen starts.
     */
    public trueguideacademiclib sreg = Login.sreg;
    Button ViewTransactions;
    Button OnlinePayment;
    TextView Name,Class,Year,total_fees,Paid_fees,Remaining_fees;
    /**
     * Fee sums as text, filled by AsyncTaskPreload and read by the payment button. They start
     * empty, so payment is refused until the preload stores a demand value.
     */
    public String demand="";
    public String credit="";
    public String debit="";
    EditText trans_amnt, contactno, emailidtxt;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both log flags are cleared while the screen is built and set again just before
        // AsyncTaskPreload starts. Each task's onPostExecute clears them.
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.async_on = false;
        trueguideacademiclib.setContext(this);
        setContentView(R.layout.activity_fee_details);
        getSupportActionBar().setTitle("Fees Details");
        ViewTransactions = (Button) findViewById(R.id.b1);
        OnlinePayment = (Button) findViewById(R.id.b2);
        Name = (TextView) findViewById(R.id.t2);
        Class=(TextView) findViewById(R.id.t4);
        Year=(TextView) findViewById(R.id.t6);
        total_fees=(TextView) findViewById(R.id.t8);
        Paid_fees=(TextView) findViewById(R.id.t10);
        Remaining_fees = (TextView) findViewById(R.id.t12);
        trans_amnt = (EditText) findViewById(R.id.amount);
        contactno = (EditText) findViewById(R.id.contactno);
        emailidtxt = (EditText) findViewById(R.id.emailid);
        adlyt=findViewById(R.id.constraintLayout);
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout=findViewById(R.id.custm_ad_imgview);

        Name.setText(sreg.glbObj.student_name);
        // The Class field shows sec_id as stored, and Year shows fixed text rather than a value
        // from data.
        Class.setText(sreg.glbObj.sec_id);
        String current_year = "Current Year";
        Year.setText(current_year);

        ViewTransactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(fee_details.this, transaction_details.class);
                // NEW_TASK with CLEAR_TASK removes this screen and every other activity in the
                // task, so transaction_details becomes the only activity and back does not return
                // here.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fee_details.this.startActivity(myIntent);
            }
        });

        OnlinePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // demand is "" until AsyncTaskPreload succeeds and becomes "0" when the sum was
                // "None". So a total that has not loaded yet and a zero total both block payment.
                if(demand.equalsIgnoreCase("None") || demand.equalsIgnoreCase("0") || demand.equalsIgnoreCase("") || demand.length()==0)
                {
                    Toast.makeText(sreg, "Not Allowed Please contact your admin", Toast.LENGTH_SHORT).show();
                }
                else {
                    String origval = trans_amnt.getText().toString().trim();
                    if (origval.length() == 0) {
                        Toast.makeText(sreg, "Please Enter the amount", Toast.LENGTH_SHORT).show();
                    } else {

                        // amount_trans is stored before the contact and email checks, so it is set
                        // even if a later check fails.
                        sreg.glbObj.amount_trans=origval;
                        sreg.glbObj.trans_contact_no = contactno.getText().toString().trim();
                        // Only a length of exactly 10 passes, e.g. "9876543210"; an input of 9 or
                        // 11 characters lands in this branch.
                        if (sreg.glbObj.trans_contact_no.length() == 0 || (sreg.glbObj.trans_contact_no.length() < 10 || sreg.glbObj.trans_contact_no.length() > 10)) {
                            Toast.makeText(sreg, "Please Enter the valid Contact no", Toast.LENGTH_SHORT).show();

                        } else {
                            // Long.parseLong rejects text with letters or spaces, such as
                            // "98765abcde". The toast then shows the exception text, and the
                            // return ends the click before an email is stored or the gateway task
                            // starts.
                            try {
                                Long.parseLong(sreg.glbObj.trans_contact_no);
                            } catch (Exception e) {
                                Toast.makeText(sreg, "Please Enter the valid Contact no" + e, Toast.LENGTH_SHORT).show();
                               
                                return;
                            }
                            sreg.glbObj.trans_email = emailidtxt.getText().toString().trim();
                            if (sreg.glbObj.trans_email.length() == 0) {
                                Toast.makeText(sreg, "Please Enter valid the Email Id", Toast.LENGTH_SHORT).show();

                            } else {
                                // Only an email that isValid accepts starts
                                // AsyncGetPaymentGateWayInfo, which runs its query off the UI
                                // thread.
                                boolean mailresult = isValid(sreg.glbObj.trans_email);
                                if (mailresult == true) {
                                    new AsyncGetPaymentGateWayInfo().execute();

                                } else {
                                    Toast.makeText(sreg, "Please Enter valid the Email Id", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    }
                }
            }
        });
        // The ad type and custom ad URL come from the current institution values in sreg.glbObj.
        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout, this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);

        // Resets error_code and sets both flags just before the preload; the task's onPostExecute
        // clears the flags again.
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.dont_disconnect = true;
        trueguideacademiclib.log.async_on = true;
        new AsyncTaskPreload().execute();
    }

    public static boolean isValid(String email){
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        if (email == null)
            return false;

        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    protected void onPause() {
        // Asks the library to disconnect each time the screen pauses, before super.onPause.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets error_code and clears both flags before disconnecting, so the disconnect runs
        // with dont_disconnect false.
        if (sreg != null) {
            if (trueguideacademiclib.log != null) {
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = false;
                trueguideacademiclib.log.async_on = false;
                trueguideacademiclib.log.disconnect_connection();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling finishes this screen, NewWelcomeActivity starts in a
        // cleared task, so back leads to the welcome screen.
        super.onBackPressed();
        Intent myIntent = new Intent(this, NewWelcomeActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(myIntent);
    }

    /**
     * Runs three sum queries in sequence for the current student_id and stores the results in
     * demand, credit and debit. Any failing query ends the task before the later fields are set.
     */
    class AsyncTaskPreload extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(fee_details.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... params) {
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9,
            // slightly above plain background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // Rows with enttype 2 or above are summed into demand. The query text goes in tlvStr2,
            // get_generic_ex runs it, and the result is then read from genMap.
            sreg.glbObj.tlvStr2 = "select sum(feespaid) from trueguide.tstudfeestranstbl where studid='"+ sreg.glbObj.student_id +"' and enttype>='2'";
            sreg.get_generic_ex("");
            // error code 2 means the query returned no rows
            if(sreg.log.error_code == 2){ return "NODATA"; }
            if (trueguideacademiclib.log.error_code != 0)   {  return  "Error";  }
            // The sum is read as text from the first entry under key "1"; onPostExecute treats the
            // text "None" as 0.
            demand=sreg.glbObj.genMap.get("1").get(0).toString();
            // enttype 1 rows are summed into credit and enttype 0 rows into debit; the paid amount
            // shown is credit minus debit.
            sreg.glbObj.tlvStr2 = "select sum(feespaid) from trueguide.tstudfeestranstbl where studid='"+ sreg.glbObj.student_id +"' and enttype='1'";
            sreg.get_generic_ex("");
            if(sreg.log.error_code == 2){ return "NODATA"; }
            if (trueguideacademiclib.log.error_code != 0)   {  return  "Error";  }
            credit=sreg.glbObj.genMap.get("1").get(0).toString();
            sreg.glbObj.tlvStr2 = "select sum(feespaid) from trueguide.tstudfeestranstbl where studid='"+ sreg.glbObj.student_id +"' and enttype='0'";
            sreg.get_generic_ex("");
            if(sreg.log.error_code == 2){ return "NODATA"; }
            if (trueguideacademiclib.log.error_code != 0)   {  return  "Error";  }
            debit=sreg.glbObj.genMap.get("1").get(0).toString();

            return "Success";
        }

        @Override
        protected void onPostExecute(String status) {
            if (progressDialog != null && progressDialog.isShowing()) { progressDialog.dismiss(); }
            // Clears the flags set in onCreate. A NODATA result shows a toast, while an Error
            // result shows nothing and leaves the fee fields empty.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if(status.equalsIgnoreCase("NODATA")) { Toast.makeText(sreg,"NO data",Toast.LENGTH_SHORT).show();}
            if (status.equalsIgnoreCase("Success")) {
                if(demand.equalsIgnoreCase("None")){
                    demand="0";
                }
                total_fees.setText(demand);
                if(credit.equalsIgnoreCase("None")){
                    credit="0";
                }
                if(debit.equalsIgnoreCase("None")){
                    debit="0";
                }
                // Example: demand "5000", credit "3000" and debit "500" give paid 3000 - 500 =
                // "2500.0" and remaining 5000 - 2500 = "2500.0". Joining a float to a string adds
                // a decimal part such as ".0".
                String val = Float.parseFloat(credit) - Float.parseFloat(debit) +"";

                Paid_fees.setText(val);
                String val1 = Float.parseFloat(demand) - Float.parseFloat(val) +"";
                Remaining_fees.setText(val1);
            }
        }

    }
    /**
     * Loads the current institution's payment settings, joined with the linked unit table through
     * linkedinstid=instid, and copies the sixteen selected columns into the matching _cur fields
     * of sreg.glbObj.
     */
    class AsyncGetPaymentGateWayInfo extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(fee_details.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... params) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String linkstbl="";
            linkstbl = ",trueguide.nonacademicunitinstlinktbl";
            String addquery = "";
            addquery =" and linkedinstid=instid";
            sreg.glbObj.tlvStr2 = "select pgtwtype,rzkey,rzpass,sbpsclientcode,sbpsusrname,sbpspasswd,sbpsauthkey,svpsauthiv,"+
                    "sbpbankname,sbpacntno,rzpbankname,rzpacntno,sbpifsc,rzpifc,cid,nauinstid from trueguide.pinsttbl" + linkstbl +
                    " where instid='" + sreg.glbObj.inst_id + "'"+addquery;
            sreg.get_generic_ex("");
            if(sreg.log.error_code == 2){ return "NODATA"; }
            if (trueguideacademiclib.log.error_code != 0)   {  return  "Error";  }
            // Keys "1" to "16" are read in the same order as the columns in the select list, and
            // only the first entry under each key is used. Adding or reordering a column means
            // renumbering every line below.
            sreg.glbObj.pgtwtype_cur=sreg.glbObj.genMap.get("1").get(0).toString();
            sreg.glbObj.rzkey_cur=sreg.glbObj.genMap.get("2").get(0).toString();
            sreg.glbObj.rzpass_cur=sreg.glbObj.genMap.get("3").get(0).toString();
            sreg.glbObj.sbpsclientcode_cur=sreg.glbObj.genMap.get("4").get(0).toString();
            sreg.glbObj.sbpsusrname_cur=sreg.glbObj.genMap.get("5").get(0).toString();
            sreg.glbObj.sbpspasswd_cur=sreg.glbObj.genMap.get("6").get(0).toString();
            sreg.glbObj.sbpsauthkey_cur=sreg.glbObj.genMap.get("7").get(0).toString();
            sreg.glbObj.svpsauthiv_cur=sreg.glbObj.genMap.get("8").get(0).toString();
            sreg.glbObj.sbpbankname_cur=sreg.glbObj.genMap.get("9").get(0).toString();
            sreg.glbObj.sbpacntno_cur=sreg.glbObj.genMap.get("10").get(0).toString();
            sreg.glbObj.rzpbankname_cur=sreg.glbObj.genMap.get("11").get(0).toString();
            sreg.glbObj.rzpacntno_cur=sreg.glbObj.genMap.get("12").get(0).toString();
            sreg.glbObj.sbpifsc_cur=sreg.glbObj.genMap.get("13").get(0).toString();
            sreg.glbObj.rzpifc_cur=sreg.glbObj.genMap.get("14").get(0).toString();
            sreg.glbObj.inst_cid_cur=sreg.glbObj.genMap.get("15").get(0).toString();
            sreg.glbObj.non_academic_instid_cur=sreg.glbObj.genMap.get("16").get(0).toString();
            return "Success";
        }

        @Override
        protected void onPostExecute(String status) {
            if (progressDialog != null && progressDialog.isShowing()) { progressDialog.dismiss(); }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            // NODATA shows a toast, while an Error result shows nothing and leaves the user on
            // this screen.
            if(status.equalsIgnoreCase("NODATA")) { Toast.makeText(sreg,"No Students Found",Toast.LENGTH_SHORT).show();}
            if (status.equalsIgnoreCase("Success")) {
                // A pgtwtype of "NA" gets a toast saying the institution offers no online payment.
                // Any other value opens Payment_home in a cleared task, with the gateway values
                // already stored in sreg.glbObj.
                if(sreg.glbObj.pgtwtype_cur.equalsIgnoreCase("NA")){
                    Toast.makeText(sreg,"Online Payment Option not given by institution", Toast.LENGTH_SHORT).show();

                }else {
                    Intent myIntent = new Intent(fee_details.this, Payment_home.class);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fee_details.this.startActivity(myIntent);
                }
            }
        }
    }
}
