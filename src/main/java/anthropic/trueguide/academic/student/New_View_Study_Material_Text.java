/*
 * Loads one subject's text study material for a date from the server and lists it, decoded, in a
 * single-line list with an ad area below. onCreate sets sreg's log flags and starts
 * Async_get_exam_material_text, whose background step builds a SQL select in sreg.glbObj.tlvStr2,
 * runs it through get_generic_ex and takes the result lists from genMap. onPostExecute then
 * decodes each info string with clear_input_txt into listitem and attaches the adapter. Back
 * navigation depends on sreg.glbObj.main_feature, and onPause and onDestroy both call
 * disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class New_View_Study_Material_Text extends AppCompatActivity {


    public static trueguideacademiclib sreg = Login.sreg;
    ListView listView;
    ConstraintLayout adlyt;
    /**
     * Backing list of decoded texts; only onPostExecute adds to it, so it stays empty when loading
     * fails.
     */
    ArrayList<String> listitem = new ArrayList<>();

    ArrayAdapter<String> adapter;
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;

    protected void onCreate(Bundle savedInstanceState) {

        sreg.log.dont_disconnect = false;
        sreg.log.async_on = false;
        // Hands this activity to the library as its context before super.onCreate and before any
        // request is made.
        trueguideacademiclib.setContext(this);

        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__study__material__text);
        ActionBar bar = getSupportActionBar();
        bar.setTitle("Class Notice");
        WifiCheck();

        listView = (ListView) findViewById(R.id.listview);
        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container1);
        customAdLayout = (ImageView) findViewById(R.id.custm_ad_imgview);

        // Wraps listitem directly; it is attached to the ListView only after the task has filled
        // the list.
        adapter = new ArrayAdapter<String>(this, R.layout.single_line_listview, R.id.list_item, listitem);

        registerForContextMenu(listView);

        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout,
                New_View_Study_Material_Text.this, sreg.glbObj.inst_adtp_cur
                , customAdLayout, sreg.glbObj.custadvurl_cur);

        // Set just before execute: error_code starts at 0, async_on marks a request in flight and
        // dont_disconnect stays true until onPostExecute clears both.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect = true;

        new Async_get_exam_material_text(New_View_Study_Material_Text.this).execute();

    }

    // Turns the escaped placeholders back into their characters
    public String clear_input_txt(String str) {
        String ret_str = "";
        ret_str = str;
        // replaceAll takes a regex, but each placeholder is only letters and hyphens, so it
        // matches literally. Example: "a-dot-b-at-c" becomes "a.b@c".
        ret_str = ret_str.replaceAll("-dot-", ".");
        ret_str = ret_str.replaceAll("-underscore-", "_");
        ret_str = ret_str.replaceAll("-amp-", "&");
        ret_str = ret_str.replaceAll("-at-", "@");
        ret_str = ret_str.replaceAll("-hash-", "#");
        ret_str = ret_str.replaceAll("-question-", "?");
        ret_str = ret_str.replaceAll("-apos-", "'");
        // replace is used here because in replaceAll a $ in the replacement marks a group
        // reference, and a lone $ throws.
        ret_str = ret_str.replace("-dollar-", "$");
        ret_str = ret_str.replaceAll("-equals-", "=");
        ret_str = ret_str.replaceAll("-plus-", "+");
        // Plain substring replacement, so "recrd" inside a longer word is expanded too, e.g.
        // "recrds" becomes "records".
        ret_str = ret_str.replace("recrd", "record");

        return ret_str;

    }

    //restarts the app after the given delay
    public void restart1(int delay) {
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(this, SplashScreenNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // An RTC alarm at now plus delay relaunches the splash screen after System.exit below ends
        // the process.
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + delay,
                pending);
        System.exit(2);//exit app after setting alarm for restart.
    }

    @Override
    public void onBackPressed() {
        // Only the two timetable features lead anywhere; for any other main_feature, super is not
        // called and back leaves this screen in place.
        if (sreg.glbObj.main_feature.equals("today_tt")) {
            sreg.log.dont_disconnect = true;
            Intent intent = new Intent(this, New_Today_Time_Table.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
        } else if (sreg.glbObj.main_feature.equals("tomorrow_tt")) {
            sreg.log.dont_disconnect = true;
            Intent intent = new Intent(this, New_Tomoorw_TT.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
        }

    }

    public void WifiCheck() {
        // isOnline shows its own toast when offline, so the dialog appears alongside it; loading
        // in onCreate still goes ahead.
        if (isOnline() == false) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set title
            alertDialogBuilder.setTitle("Information");

            // set dialog message
            alertDialogBuilder
                    .setMessage("Internet not available, Please turn on your internet.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // if this button is clicked, just close
                            // the dialog box and do nothing
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo, meaning no default network, counts as offline, as does a network not
        // both connected and available.
        if (netInfo != null && netInfo.isConnected()
                && netInfo.isAvailable()) {

            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection.", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected void onPause() {
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against sreg or its log being null at teardown, then clears the shared flags so
        // no request stays marked in flight, and calls disconnect_connection.
        if (sreg != null && sreg.log != null) {
            sreg.log.error_code = 0;
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;
            sreg.log.disconnect_connection();
        }
    }

    class Async_get_exam_material_text extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        /**
         * Builds a non-cancelable dialog up front; onPreExecute dismisses it if showing and
         * replaces it with the one from ProgressDialog.show.
         */
        public Async_get_exam_material_text(New_View_Study_Material_Text activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = ProgressDialog.show(New_View_Study_Material_Text.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... strings) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives thread priority 9.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            sreg.log.error_code = 0;
            // View_todayTT_subtype_cur picks the filter: "0" matches by section (secdesc =
            // sec_id), "1" by division (div = division_cur); both also filter by institution,
            // class, subject, date and sub_feature. Any other value leaves tlvStr2 as it was.
            if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0")) {
                //class

                sreg.glbObj.tlvStr2 = "select smtextid,info from trueguide.tstudymaterialtexttbl"
                        + " where instid='" + sreg.glbObj.inst_id
                        + "' and classid='" + sreg.glbObj.classid
                        + "' and secdesc='" + sreg.glbObj.sec_id
                        + "' and subid='" + sreg.glbObj.sub_id_cur
                        + "' and smdate='" + sreg.glbObj.date
                        + "' and feature='" + sreg.glbObj.sub_feature
                        + "'";
            }
            if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1")) {
                //subject
                sreg.glbObj.tlvStr2 = "select smtextid,info from trueguide.tstudymaterialtexttbl"
                        + " where instid='" + sreg.glbObj.inst_id
                        + "' and classid='" + sreg.glbObj.classid
                        + "' and div='" + sreg.glbObj.division_cur
                        + "' and subid='" + sreg.glbObj.sub_id_cur
                        + "' and smdate='" + sreg.glbObj.date
                        + "' and feature='" + sreg.glbObj.sub_feature
                        + "'";
            }
            // The query travels in tlvStr2, not as the argument; afterwards keys "1" and "2" of
            // genMap are read as the smtextid and info lists, following the column order of the
            // select.
            sreg.get_generic_ex("");

            sreg.glbObj.smtextid_lst = sreg.glbObj.genMap.get("1");
            sreg.glbObj.text_info_lst = sreg.glbObj.genMap.get("2");

            // The lists are taken before error_code is checked; only 101 sets a message here,
            // while other nonzero codes keep whatever toastMsg already held.
            if (sreg.log.error_code == 101) {
                sreg.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
                return "Error";

            } else if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String param) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            if (param.equalsIgnoreCase("Error")) {
                // sreg itself is passed as the Context for the toast.
                Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();

            }
            if (param.equalsIgnoreCase("Success")) {
                // Each info text is decoded with clear_input_txt and appended in the order the
                // lists hold them; the adapter is attached only after the loop.
                for (int i = 0; i < sreg.glbObj.text_info_lst.size(); i++) {
                    String string = clear_input_txt(sreg.glbObj.text_info_lst.get(i).toString());
                    listitem.add(string);
                }
                listView.setAdapter(adapter);
            }

        }
    }


}
