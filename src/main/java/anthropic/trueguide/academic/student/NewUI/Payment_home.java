/*
 * Shows the amount, contact number and email held in the shared sreg.glbObj and opens Razorpay
 * Checkout with the current key when the pay button is pressed. The payment result comes back
 * through the PaymentResultListener callbacks. On success, the payment id is stored in Pay_ref_id
 * and then add_transaction sends a fee-transaction record built from it to the server. The shared
 * log's async_on and dont_disconnect flags are raised before that task and cleared in its
 * onPostExecute. After a recorded payment, and on back, control moves to fee_details in a cleared
 * task.
 */
package anthropic.trueguide.academic.student.NewUI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.R;
import anthropic.trueguide.academic.student.fee_details;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import belnenix.trueguideacademiclib;

/**
 * Pays the amount entered in fee_details through the institution's Razorpay key, and records a
 * successful payment as a credit in the student's fee transactions.
 */
public class Payment_home extends AppCompatActivity implements PaymentResultListener {
    /**
     * The initializer reads Login.sreg only once, when the class loads, so onCreate reads it again
     * to use the instance current at each launch.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    /**
     * Payment id handed to onPaymentSuccess; it stays empty until then and is written into the
     * viapgt field of the record.
     */
    String Pay_ref_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_home);
        getSupportActionBar().setTitle("Online Payment");

        ((TextView) findViewById(R.id.paydet)).setText("Amount: " + sreg.glbObj.amount_trans + "\nContact No: " + sreg.glbObj.trans_contact_no + "\nEmail Id: " + sreg.glbObj.trans_email);
        Button pay = (Button) findViewById(R.id.paybtn);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A key that is empty or "NA" stops here with a toast, before any Checkout object
                // is made.
                if (sreg.glbObj.rzkey_cur.isEmpty() || sreg.glbObj.rzkey_cur.equalsIgnoreCase("NA")) {
                    Toast.makeText(Payment_home.this, "Key Not Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                startPayment();
            }
        });
    }

    public void startPayment() {
        Checkout checkout = new Checkout();
        try {
            checkout.setKeyID(sreg.glbObj.rzkey_cur);
            // The amount is parsed from the text in amount_trans, so "1250.50" becomes 125050
            // after the multiply and round below.
            JSONObject options = new JSONObject();
            options.put("name", sreg.glbObj.student_name);
            options.put("description", "Fees Payment");
            options.put("currency", "INR");
            // Razorpay expects the amount in paise
            options.put("amount", Math.round(Float.parseFloat(sreg.glbObj.amount_trans) * 100));
            options.put("prefill.contact", sreg.glbObj.trans_contact_no);
            options.put("prefill.email", sreg.glbObj.trans_email);
            // Opens Razorpay's own screen; the outcome arrives later in onPaymentSuccess or
            // onPaymentError of this activity, which is registered as the listener.
            checkout.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        // Must be stored before the task starts, because doInBackground reads this field when it
        // builds the record.
        Pay_ref_id = s;
        Toast.makeText(this, "Payment successfully done! " + s, Toast.LENGTH_SHORT).show();
        // Resets the code so a value left by an earlier request cannot decide this task's result.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect = true;
        new add_transaction().execute();
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Nothing is sent to the server on failure; the user stays on this screen and can press
        // pay again.
        Toast.makeText(this, "Payment error please try again ErrorCode=" + i + " " + s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen, then starts fee_details with flags that clear the task.
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(this, fee_details.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    class add_transaction extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Payment_home.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... strings) {
            // Device's local date in yyyy-MM-dd form, used as the transaction date.
            String tdy_date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Record as column#'value' pairs joined by &: the amount goes in as entered (rupees,
            // not paise), with mode Online, enttype 1 and gateway status Success.
            String tlv = "tstudfeestranstbl.studid#'" + sreg.glbObj.student_id + "'&tstudfeestranstbl.transdate#'" + tdy_date + "'&tstudfeestranstbl.feespaid#'" +
                    sreg.glbObj.amount_trans + "'&tstudfeestranstbl.mode#'Online'&tstudfeestranstbl.enttype#'1'&tstudfeestranstbl.viapgt#'" + Pay_ref_id +
                    "'&tstudfeestranstbl.pgtype#'" + sreg.glbObj.pgtwtype_cur + "'&tstudfeestranstbl.pgstat#'Success'";
            try {
                // An IOException is only printed; the outcome is judged by error_code alone.
                sreg.log.performFulloperation(600, tlv.length(), tlv);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            // "Error" means money was taken but the record failed, so the code is shown for a long
            // time and the screen stays open.
            if (s.equalsIgnoreCase("Error")) {
                Toast.makeText(Payment_home.this, "Payment done but not recorded, ErrorCode:" + sreg.log.error_code, Toast.LENGTH_LONG).show();
            } else {
                // Only a recorded payment returns to fee_details.
                onBackPressed();
            }
        }
    }
}
