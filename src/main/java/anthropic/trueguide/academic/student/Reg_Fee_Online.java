/*
 * Collects a registration fee through Razorpay and, once it is paid, creates the user and student
 * records for the registrant. On start it loads the institution's Razorpay key and secret from the
 * database into the shared sreg globals. The Razorpay button then converts the typed amount to
 * paise, checks that the mobile number is not already registered, posts an order to the gateway
 * and opens Checkout with the returned order id. Checkout reports back through onPaymentSuccess or
 * onPaymentError. Success launches add_transaction, which inserts the user and student rows, saves
 * the contact number as login credentials and restarts the app at the splash screen. Registration
 * details are read from Registration's static fields throughout.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.SabpaisaCheckout;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import trueguidelibrary.TrueGuideLibrary;

import belnenix.trueguideacademiclib;

/**
 * Implements PaymentResultListener so that the Checkout opened in startPayment can report its
 * result to this activity.
 */
public class Reg_Fee_Online extends AppCompatActivity implements PaymentResultListener {

    private SabpaisaCheckout sabpaisaCheckout;
    ImageView razorpay, Paytm;
    EditText Amount;
    private WebView webView;
    private WebViewClient webViewClient;
    HashMap<String, String> map;
    private String TAG = " main";
    String name1 = "";
    String name2 = "";
    String contact1 = "";
    String adress1 = "";
    String email1 = "";
    String txn = "";
    /**
     * Amount in paise as a decimal string, set by the Razorpay click handler and written unquoted
     * into the order JSON.
     */
    String orderamount = "";
    /**
     * Gateway order id; it is cleared at the start of each sendPost_create_order and left empty on
     * any failure, which make_payment treats as an error.
     */
    String orderid = "";
    /**
     * Payment id passed to onPaymentSuccess, stored by add_transaction as the student row's refid.
     */
    String Pay_ref_id = "";
    String studentid = "";
    String successUrl = "http://203.0.113.10:3334/";
    String failureUrl = "http://203.0.113.10:3334/";

    public String sbpmode = "";
    public String sbpclienttxid = "";
    /**
     * Today's date as yyyy-MM-dd, set once in onCreate and written as the student row's admdate.
     */
    public String tdy_date = "";
    public String resp_stat = "";

    /**
     * Library instance taken from Login when this class loads; its glbObj and log fields and its
     * query methods carry the keys, query text and error codes that every task here depends on.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    /**
     * Linked account that receives the single transfer in each created order.
     */
    static String acnt_desc_cur="acc_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_fee_online);


        razorpay = findViewById(R.id.imgRP);
        Paytm = findViewById(R.id.imgPtm);
        Amount = findViewById(R.id.amt);


        razorpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The trimmed amount is stored in the shared globals, not only in this
                    // activity.
                    sreg.glbObj.amount_trans = Amount.getText().toString().trim();

                     if(sreg.glbObj.amount_trans.isEmpty())
                    {
                        Toast.makeText(Reg_Fee_Online.this, "Amount is empty", Toast.LENGTH_LONG).show();
                    } else {

                        // Razorpay expects the amount in paise
                        orderamount = ""+Integer.parseInt(sreg.glbObj.amount_trans)*100;

                        new make_payment().execute();
                    }

            }

        });

        // The Paytm option only shows an In Progress notice and starts no payment.
        Paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(Reg_Fee_Online.this, "In Progress", Toast.LENGTH_LONG).show();

            }
        });

        tdy_date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The key fetch starts at once; make_payment refuses to run while rzkey_cur is empty, and
        // this task fills it on success.
        new get_rez_pay_key().execute();
    }

    // Doubles single quotes so values can be embedded in SQL string literals
    private static String sqlEscape(Object value) {
        // String.valueOf turns null into the text null instead of failing, and each apostrophe is
        // doubled, so O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Runs when the Razorpay button is clicked: after the key check and the duplicate-user check
     * it creates the order off the UI thread, and onPostExecute opens Checkout only on Success.
     */
    class make_payment extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {

            // The toast is posted to the UI thread because doInBackground cannot touch views; the
            // Error result then also shows BAD REQUEST.
            if (sreg.glbObj.rzkey_cur.isEmpty()) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Reg_Fee_Online.this, "Key Not Found", Toast.LENGTH_SHORT).show();
                    }
                });
                return "Error";


            } else {
                System.out.println("sreg.glbObj.rzkey_cur==" + sreg.glbObj.rzkey_cur);

                // The mobile number is checked before any money is taken; error_code 0 means a row
                // was found, so the number is already registered.
                sreg.glbObj.tlvStr2="select usrid from trueguide.tusertbl where mobno='" + sqlEscape(Registration.contact) + "'";
                sreg.get_generic_ex("");
                if (sreg.log.error_code == 0) {
                    return "USEREXIST";
                }

                // Runs synchronously on this worker thread and reports its result only through
                // orderid.
                sendPost_create_order();
                if (orderid.length() > 0) {

                    return "Success";
                } else {
                    return "Error";
                }
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog opened in onPreExecute is dismissed before any branch runs, so it closes
            // on every outcome.
            progressDialog.dismiss();
            if (s.equalsIgnoreCase("Success")) {

                System.out.println("orderid=="+orderid);
                startPayment();

            } else if (s.equalsIgnoreCase("Error")) {
                Toast.makeText(Reg_Fee_Online.this, "BAD REQUEST", Toast.LENGTH_SHORT).show();
            } else if (s.equalsIgnoreCase("USEREXIST")) {
                Toast.makeText(Reg_Fee_Online.this, "User Already Exist please try some other contact no", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Reg_Fee_Online.this,"Please wait while we load from network","loading...");
        }
    }

    /**
     * Posts an order to the gateway with HTTP Basic authentication built from the key and secret,
     * and sets orderid from the id field of a 200 response. Any other status, and any I/O or JSON
     * failure, is only printed and leaves orderid empty.
     */
    public void sendPost_create_order() {
        orderid = "";
        HttpURLConnection conn = null;
        try {
            // The order address: the RZP_URL setting, else the gateway's own
            String rzp_url = SharedPreferenceUtils.get_val("RZP_URL", this);
            // A missing or empty RZP_URL setting falls back to the gateway's public orders
            // endpoint.
            URL url = new URL(rzp_url == null || rzp_url.isEmpty() ? "https://api.razorpay.com/v1/orders" : rzp_url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");

            String userpass = sreg.glbObj.rzkey_cur + ":" + sreg.glbObj.rzpass_cur;

            String basicAuth = new String(Base64.encode(userpass.getBytes(), Base64.DEFAULT));

            conn.setRequestProperty("Content-Type", "application/json");
            // NO_WRAP keeps the Base64 text on one line, because the trailing line break that
            // DEFAULT adds cannot appear in a header value.
            conn.setRequestProperty("Authorization", "Basic " + new String(Base64.encode(userpass.getBytes(), Base64.NO_WRAP)));

            conn.setDoOutput(true);

            // The same paise amount appears twice, once for the order and once for its one
            // transfer, so the whole sum is routed to acnt_desc_cur. JSONObject.quote escapes the
            // student name used as the receipt, while orderamount goes in as a bare number.
            JSONObject jo = new JSONObject("{\"amount\":" + orderamount + ",\"currency\": \"INR\", \"receipt\":" + JSONObject.quote(sreg.glbObj.student_name) + ",\"payment_capture\":1,\"transfers\":[ {\"account\": \"" + acnt_desc_cur + "\",\"amount\":" + orderamount + ",\"currency\": \"INR\",\"on_hold\":0}]}");

            Log.i("JSON", jo.toString());
            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            os.writeBytes(jo.toString());

            os.flush();
            os.flush();
            os.close();

            Log.i("STATUS", String.valueOf(conn.getResponseCode()));
            Log.i("MSG", conn.getResponseMessage());

            int status = conn.getResponseCode();
            String msg = conn.getResponseMessage();
            System.out.println("Response status=" + msg + " code=" + status);


            // Only HTTP 200 is read; for a status such as 400 or 401 the body is ignored and
            // orderid stays empty.
            if (status == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                try {
                    String inputLine;
                    StringBuffer response = new StringBuffer();
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }

                    JSONObject jo1 = new JSONObject(response.toString());
                    // getString throws JSONException when id is absent, and the outer catch
                    // absorbs it.
                    orderid = jo1.getString("id");
                } finally {
                    in.close();
                }

            }

            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Opens Razorpay Checkout for orderid with the current key; the outcome arrives later through
     * onPaymentSuccess or onPaymentError, not from this method.
     */
    public void startPayment () {

        Checkout checkout = new Checkout();

        String mesg = "";
        try {
            checkout.setKeyID(sreg.glbObj.rzkey_cur);
            /**
             * Pass your payment options to the Razorpay Checkout as a JSONObject
             */
            JSONObject options = new JSONObject();
            options.put("name", sreg.glbObj.student_name);
            options.put("description", "App Payment");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            options.put("order_id", orderid);
            System.out.println("orderid==>" + orderid);

            System.out.println("final json=====>> "+options.toString());

            checkout.open(this, options);
        } catch(Exception e) {
            mesg = "Error in payment: " + e.getMessage();
            System.out.println("ORDER ID="+orderid+" ERROR MSG="+mesg);
            Toast.makeText(this, mesg, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        System.out.println("ORDER ID="+orderid+" - "+mesg);
    }

    @Override
    public void onPaymentSuccess(String s) {


        System.out.println("refid=========" + s);
        Log.e(TAG, " payment successfull " + s.toString());
        // The payment id is kept so that add_transaction can store it as the student's refid.
        Pay_ref_id = s.toString();
        Toast.makeText(this, "Payment successfully done! " + s, Toast.LENGTH_SHORT).show();

        // Records are created only after a successful payment, so a failed payment leaves the
        // database untouched.
        new add_transaction().execute();

    }

    @Override
    public void onPaymentError(int i, String s) {


        String mesg = "Error in payment: " + s.toString();
        System.out.println("ORDER ID="+orderid+" ERROR MSG="+mesg);
        Log.e(TAG, "error code " + String.valueOf(i) + " -- Payment failed " + s.toString());
        // The toast is guarded so that a failure while showing it is logged instead of being
        // thrown back into the Checkout callback.
        try {
            Toast.makeText(this, "Payment error please try again ErrorCode=" + String.valueOf(i) + " " + s.toString(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("OnPaymentError", "Exception in onPaymentError", e);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // dont_disconnect is set before the task is cleared and Registration restarts;
        // add_transaction sets the same flag before restarting at the splash screen.
        sreg.log.dont_disconnect = true;
        Intent intent = new  Intent(this, Registration.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Creates the account after payment: it checks the mobile number again, inserts a tusertbl row
     * that returns usrid, then inserts a tstudenttbl row linked to that usrid and carrying the
     * payment id.
     */
    class add_transaction extends AsyncTask<String, String, String>{

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {

            sreg.glbObj.tlvStr2="select usrid from trueguide.tusertbl where mobno='" + sqlEscape(Registration.contact) + "'";
            sreg.get_generic_ex("");

            // Codes are treated as follows: 101 is a network failure, 0 means a row was found and
            // 2 means no row. Only 2 lets the inserts go ahead, and any other code becomes ERROR.
            if(sreg.log.error_code == 101){

                return  "NETERROR";

            }else if(sreg.log.error_code == 0){

                return "USEREXIST";

            }else {

                if(sreg.log.error_code == 2){

                    // The mobile number serves as login name, password, hint and contact number,
                    // matching the credentials saved on SUCCESS.
                    final String insertqry1 = "insert into trueguide.tusertbl(usrname,mobno,password,phint,status,contactno,street,mail,city,gender,dob) values('" + sqlEscape(Registration.name) + "','" +
                            sqlEscape(Registration.contact) + "','" + sqlEscape(Registration.contact) + "','" + sqlEscape(Registration.contact) + "','1','" + sqlEscape(Registration.contact) + "','" + sqlEscape(Registration.addr) + "','" + sqlEscape(Registration.email) + "','" + sqlEscape(Registration.city) + "','" +sqlEscape(Registration.gender)+ "','" +sqlEscape(Registration.DOB)+ "') returning usrid";

                    final String studid = sreg.non_select(insertqry1);

                    // Code 9 from this insert is reported as an existing user.
                    if (sreg.log.error_code == 9) {

                        return "USEREXIST";

                    } else if (sreg.log.error_code == 101) {

                        return "NETERROR";

                    } else if (sreg.log.error_code == 0) {

                        // The usrid returned by the first insert links this row; rollno starts as
                        // NA and phase is online_registration.
                        String insertqry2 = "insert into trueguide.tstudenttbl(usrid,classid,secdesc,rollno,status,batchid,year,ctype,admdate,instid,refid,phase,concession) values('" + sqlEscape(studid) + "','" + sqlEscape(Registration.classid) + "','" + sqlEscape(Registration.secdesc) +
                                "','NA','1','" + sqlEscape(Registration.batchid) + "','" +sqlEscape(Registration.year)+ "','0','" + sqlEscape(tdy_date) + "','" + sqlEscape(sreg.glbObj.reg_instid) + "','" + sqlEscape(Pay_ref_id) + "','online_registration','" +sqlEscape(Registration.consission) + "')";

                        sreg.non_select(insertqry2);

                        if (sreg.log.error_code == 2) {

                            // NODATA has no branch in onPostExecute, so this outcome shows no
                            // message and does not navigate.
                            return "NODATA";

                        } else if (sreg.log.error_code != 0) {

                            return "ERROR";

                        }

                    } else {

                        return "ERROR";

                    }

                }else if (sreg.log.error_code !=0){

                    return "ERROR";
                }
            }

            return "SUCCESS";
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();

            // Both flags are cleared on every outcome before the result is handled.
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;

            if (s.equalsIgnoreCase("USEREXIST")){

                Toast.makeText(Reg_Fee_Online.this, "User Already Exist please try some other contact no", Toast.LENGTH_SHORT).show();

                Intent intent = new  Intent(Reg_Fee_Online.this, Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }else if(s.equalsIgnoreCase("ERROR")){

                Toast.makeText(Reg_Fee_Online.this, "Something went wrong", Toast.LENGTH_SHORT).show();

            }else if(s.equalsIgnoreCase("NETERROR")) {


                Toast.makeText(Reg_Fee_Online.this, "Please check ur internet", Toast.LENGTH_SHORT).show();


            }
            if (s.equalsIgnoreCase("SUCCESS")) {


                // The contact number is stored as both user and password, in the config map and in
                // shared preferences, then saved, matching the tusertbl row just inserted.
                sreg.log.configMap.put("U",Registration.contact);
                sreg.log.configMap.put("P",Registration.contact);

                SharedPreferenceUtils.save_val("SU",Registration.contact,Reg_Fee_Online.this);
                SharedPreferenceUtils.save_val("SP",Registration.contact,Reg_Fee_Online.this);

                TrueGuideLibrary.save_config();

                Toast.makeText(Reg_Fee_Online.this, "Switching to institution IP, Please wait while app restarts!!!!", Toast.LENGTH_LONG).show();

                sreg.log.dont_disconnect = true;
                    // Clearing the task restarts the app from SplashScreenNew.
                    Intent intent = new Intent(Reg_Fee_Online.this, SplashScreenNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);


            }

        }

       @Override
        protected void onPreExecute(){

           progressDialog = ProgressDialog.show(Reg_Fee_Online.this,"Please wait while we load from network","loading...");
        }
    }

    /**
     * Loads the institution's key and secret from pinsttbl for reg_instid; only on success does
     * onPostExecute copy them into the shared globals that make_payment and sendPost_create_order
     * read.
     */
    class get_rez_pay_key extends AsyncTask<String, String, String> {


        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {

            String mesg = "";

            sreg.glbObj.tlvStr2 = "select rzkey,rzpass from trueguide.pinsttbl where instid='" + sqlEscape(sreg.glbObj.reg_instid) + "' ";

            sreg.get_generic_ex("");

            // Code 2 first sets NODATA, but the next check overwrites it with ERROR, so every
            // nonzero code ends as ERROR and shows BAD REQUEST.
            if(sreg.log.error_code == 2){
                mesg = "NODATA";

            }

            if(sreg.log.error_code != 0){
                mesg = "ERROR";
            }

            if(sreg.log.error_code == 0){

                // genMap columns are keyed by their position as text: 1 is rzkey and 2 is rzpass,
                // each read from the first row.
                Registration.rzkey = sreg.glbObj.genMap.get("1").get(0).toString();
                Registration.rzpass = sreg.glbObj.genMap.get("2").get(0).toString();

                mesg = "SUCCESS";
            }

            return mesg;

        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();


            // Success matches the SUCCESS result because the comparison ignores case.
            if (s.equalsIgnoreCase("Success")) {

                sreg.glbObj.rzkey_cur = Registration.rzkey;
                sreg.glbObj.rzpass_cur = Registration.rzpass;


            } else if (s.equalsIgnoreCase("Error")) {
                Toast.makeText(Reg_Fee_Online.this, "BAD REQUEST", Toast.LENGTH_SHORT).show();
            }

        }
        @Override
        protected void onPreExecute(){
            progressDialog = ProgressDialog.show(Reg_Fee_Online.this,"Please wait while we load from network","loading...");
        }
    }


}
