/*
 * Shows the logged-in student's fee transactions as a list. onCreate sets up the layout and ads,
 * then starts AsyncTaskPreload. The task runs one query through the shared sreg object and copies
 * the result columns into seven parallel lists. onPostExecute turns each row into a formatted text
 * entry for the ListView. The trueguideacademiclib.log flags are switched on for the load and
 * switched off again when it ends or the activity is destroyed.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class transaction_details extends AppCompatActivity {
    /**
     * Shared library instance taken from Login when this activity object is created; every query
     * and result in this screen goes through it.
     */
    public trueguideacademiclib sreg = Login.sreg;
    public ListView list;
    /**
     * The seven lists are parallel result columns: index i in each one belongs to the same
     * transaction row. They are filled in doInBackground and only read in onPostExecute.
     */
    public List trans_date_lst = null;
    public List fee_paid_lst = null;
    public List mode_lst = null;
    public List entry_type_lst = null;
    public List viapgt_lst = null;
    public List pgtype_lst = null;
    public List pgstat_lst = null;
    /**
     * Row maps backing the adapter; cleared before each fill, so rows are not added twice.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    SimpleAdapter adapter;
    private ImageView customAdLayout;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.async_on = false;
        trueguideacademiclib.setContext(this);

        setContentView(R.layout.activity_transaction_details);

        getSupportActionBar().setTitle("Transaction Details");
        list = (ListView) this.findViewById(R.id.list);

        ///****************** Native Ad code start *******************/
        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout=(NativeAdLayout) findViewById(R.id.native_ad_container1);
        customAdLayout = (ImageView) findViewById(R.id.custm_ad_imgview);

        // Ad type and custom ad URL come from the current institute's values held in sreg.glbObj.
        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout, this,sreg.glbObj.inst_adtp_cur, customAdLayout, sreg.glbObj.custadvurl_cur);
        ///**************************  end  *****************************************/

        trueguideacademiclib.log.error_code = 0;
        // error_code is cleared and both flags are set only after layout and ad setup, right
        // before the background load; onPostExecute turns the flags off again once the load
        // finishes.
        trueguideacademiclib.log.dont_disconnect = true;
        trueguideacademiclib.log.async_on = true;

        new AsyncTaskPreload().execute();
    }


    @Override
    protected void onPause() {

        // The library connection is dropped on every pause, including when the user leaves while
        // the load is still running.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the same log fields that onCreate set, so a later screen does not inherit a
        // pending error code or the async state.
        if(sreg != null){
            if(trueguideacademiclib.log != null){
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


    /*When Back Button Press It goes to fee_details Activity*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After super.onBackPressed finishes this screen, fee_details is opened in a fresh task,
        // which clears the existing back stack.
        Intent i = new Intent(this, fee_details.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /*Asynctask to load the fee transactions of the student and show them in the list*/
    class AsyncTaskPreload extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);

            // enttype<'2' compares as text, which keeps the entry types '0' and '1' that
            // onPostExecute labels as Debit and Credit.
            sreg.glbObj.tlvStr2 = "select transdate,feespaid,mode,enttype,viapgt,pgtype,pgstat from trueguide.tstudfeestranstbl where studid='" + sreg.glbObj.student_id + "' and enttype<'2'";
            sreg.get_generic_ex("");
            // Error code 2 is treated as "no rows". Any other non-zero code is a failure, and the
            // lists are left untouched in both cases.
            if (trueguideacademiclib.log.error_code == 2) {
                return "NODATA";
            } else if (trueguideacademiclib.log.error_code != 0) {
                return "Error";
            }

            // genMap keys "1" to "7" follow the column order of the select above.
            trans_date_lst = sreg.glbObj.genMap.get("1");
            fee_paid_lst = sreg.glbObj.genMap.get("2");
            mode_lst = sreg.glbObj.genMap.get("3");
            entry_type_lst = sreg.glbObj.genMap.get("4");
            viapgt_lst = sreg.glbObj.genMap.get("5");
            pgtype_lst = sreg.glbObj.genMap.get("6");
            pgstat_lst = sreg.glbObj.genMap.get("7");

            return "Success";
        }

        @Override
        protected void onPreExecute() {
            // Dismisses any dialog left over from an earlier run before showing a new one.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(transaction_details.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected void onPostExecute(final String success) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            if (success.equalsIgnoreCase("NODATA")) {
                Toast.makeText(sreg, "No Students Found", Toast.LENGTH_SHORT).show();
            }

            if (success.equalsIgnoreCase("Error")) {
                Toast.makeText(transaction_details.this, "Unable to load transactions, please try again", Toast.LENGTH_SHORT).show();
            }

            if (success.equalsIgnoreCase("Success")) {
                int len = 0;
                String paygatintfdet = "";

                // The row count comes from fee_paid_lst. If it is null, no rows are built, and the
                // adapter is set on an empty list.
                if (fee_paid_lst != null)
                    len = fee_paid_lst.size();
                aList.clear();
                for (int i = 0; i < len; i++) {
                    // A viapgt of "-1" adds no gateway line. Otherwise the entry ends with pgtype
                    // and pgstat joined by "-".
                    if (viapgt_lst.get(i).toString().equalsIgnoreCase("-1"))
                        paygatintfdet = "";
                    else
                        paygatintfdet = pgtype_lst.get(i).toString() + "-" + pgstat_lst.get(i).toString();

                    // Only "0" and "1" are mapped (for example "1" becomes Credit); any other
                    // value is shown as it is.
                    String entype = entry_type_lst.get(i).toString();
                    if (entype.equalsIgnoreCase("0"))
                        entype = "Debit";
                    if (entype.equalsIgnoreCase("1"))
                        entype = "Credit";

                    HashMap<String, String> map = new HashMap<String, String>();

                    // Every field goes into one "Subject" string, one labelled line each, because
                    // the row layout has only the listtxt view.
                    map.put("Subject", "Date             :" + trans_date_lst.get(i).toString() + "\n" +
                            "Paid Amount      :" + fee_paid_lst.get(i).toString() + "\n" +
                            "Transaction Mode :" + mode_lst.get(i).toString() + "\n" +
                            "Type             :(" + entype + ")\n" + paygatintfdet);

                    aList.add(map);
                }

                String[] from = {"Subject"};
                int[] to = { R.id.listtxt};

                adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_trans_lst, from, to);
                list.setAdapter(adapter);
                registerForContextMenu(list);
            }
        }
    }
}
