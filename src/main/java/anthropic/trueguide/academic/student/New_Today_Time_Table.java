/*
 * Shows the student's timetable for the current day. onCreate writes today's weekday and date into
 * the shared glbObj, picks the weekday banner image and starts AsyncTaskloaddata. That task's
 * loaddata chains library requests, and each one runs only while log.error_code is still 0.
 * onPostExecute turns the returned status string into a toast, or on "Success" builds rows with
 * fill_with_data from the parallel View_todayTT_* lists for Recycler_View_Today_TT_Adapter. The
 * static flags log.async_on and log.dont_disconnect are raised just before the task starts and
 * lowered when it finishes; onPause and onDestroy call log.disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class New_Today_Time_Table extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView img;
    /**
     * Shares the library instance held by Login. Every request and result list below lives on it,
     * and onCreate uses it without a null check, so Login must have set it before this screen
     * opens.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags start lowered here and are raised again only right before the load task
        // starts.
        trueguideacademiclib.log.dont_disconnect=false;
        trueguideacademiclib.log.async_on=false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new_today_time_table);
        getSupportActionBar().setTitle("Today's Timetable");
        // Only warns the user; the load task below is started whether or not a network is present.
        WifiCheck();
        img=findViewById(R.id.img);
        recyclerView = findViewById(R.id.newtodayttbl);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Additions and removals of rows each animate over 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // Must run before the weekday check below, which reads glbObj.day, and before loaddata,
        // which sends glbObj.sysDate in the live-link request.
        load_today_date();

        // day comes from pattern EE with Locale.ENGLISH, so it is always one of these seven
        // abbreviations whatever the device language is.
        if(sreg.glbObj.day.equals("Mon"))
        {
            img.setImageResource(R.drawable.monday);
        }
        else if(sreg.glbObj.day.equals("Tue"))
        {
            img.setImageResource(R.drawable.tuesday);
        }
        else if(sreg.glbObj.day.equals("Wed"))
        {
            img.setImageResource(R.drawable.wednesday);
        }
        else if(sreg.glbObj.day.equals("Thu"))
        {
            img.setImageResource(R.drawable.thursday);
        }
        else if(sreg.glbObj.day.equals("Fri"))
        {
            img.setImageResource(R.drawable.friday);
        }
        else if(sreg.glbObj.day.equals("Sat"))
        {
            img.setImageResource(R.drawable.saturday);
        }
        else if(sreg.glbObj.day.equals("Sun"))
        {
            img.setImageResource(R.drawable.sunday);
        }

        // Resets the shared status that loaddata tests after each step. async_on and
        // dont_disconnect stay raised until onPostExecute lowers them.
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.async_on=true;
        trueguideacademiclib.log.dont_disconnect=true;
        AsyncTaskloaddata asyncTaskloaddata = new AsyncTaskloaddata();
        asyncTaskloaddata.execute();
    }

    /**
     * Builds one row for each timetable id, reading View_todayTT_status, the start and end time
     * lists, sub_name and View_todayTT_Username at the same index i. A null id list gives an empty
     * list. Times arrive as HH:mm:ss and are shown on a 12-hour clock, e.g. 14:05:00 becomes 02:05
     * PM. A time that fails to parse shows as "-".
     */
    public List<Data_Today_TT> fill_with_data() {

        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        List<Data_Today_TT> data = new ArrayList<>();
        Date startDate = null, endDate = null;
        for (int i = 0; sreg.glbObj.View_todayTT_timetblid != null && i < sreg.glbObj.View_todayTT_timetblid.size(); i++) {

            // Status "1" adds nothing to the subject, "0" appends " (E)", and any other value is
            // appended unchanged.
            String Status_ = sreg.glbObj.View_todayTT_status.get(i).toString();
            String validNot = "";
            if (Status_.equals("1")) {
                Status_ = validNot;
            }
            if (Status_.equals("0")) {
                Status_ = " (E)";
            }
            // Start and end are parsed in separate try blocks, so a bad end time does not blank a
            // good start time. Resetting to null on failure keeps the previous row's time from
            // being reused.
            try {
                startDate = new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.View_todayTT_starttime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
                startDate = null;
            }
            try {
                endDate = new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.View_todayTT_endtime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
                endDate = null;
            }
            // Each row holds the subject with its status suffix, the formatted start and end
            // times, and the teacher's user name.
            data.add(new Data_Today_TT(sreg.glbObj.sub_name.get(i).toString() + Status_,
                    startDate != null ? outputFormat.format(startDate) : "-", endDate != null ? outputFormat.format(endDate) : "-",sreg.glbObj.View_todayTT_Username.get(i).toString()));
        }

        return data;
    }

    // The adapter counts material by glbObj.date and marks live attendance by glbObj.sysDate.
    public void load_today_date()
    {
        // Formats one instant twice. day is the English three-letter weekday, and date and sysDate
        // receive the same yyyy-MM-dd string through the chained assignment.
        Date today = new Date();
        sreg.glbObj.day = new SimpleDateFormat("EE", Locale.ENGLISH).format(today.getTime());
        sreg.glbObj.sysDate = sreg.glbObj.date = new SimpleDateFormat("yyyy-MM-dd").format(today);
    }

    /**
     * Runs on the background thread. Each library call reports through the shared log.error_code,
     * and every later step is skipped once that code is nonzero; an IOException is printed and the
     * checks below then see whatever code was left. The result is NODATA for code 2, Net for 101,
     * Err for any other nonzero code, or Success.
     */
    public String loaddata() {

        // Today's timetable through the library's requests, as ViewTodaysTimeTable loads it.
        try {
            sreg.get_all_todays_timetblids_from_server();
            if (trueguideacademiclib.log.error_code == 0)
                sreg.get_today_time_table_student();
            if (trueguideacademiclib.log.error_code == 0) {
                // The subject-name lookup works from sub_id, so today's subject ids are copied
                // into it first. fill_with_data reads sub_name at the same index as the timetable
                // lists.
                sreg.glbObj.sub_id = sreg.glbObj.View_todayTT_subid;
                sreg.get_subnames_from_subid();
            }
            if (trueguideacademiclib.log.error_code == 0)
                sreg.get_userid_info_from_teacherid_student();
            if (trueguideacademiclib.log.error_code == 0)
                sreg.get_teacher_info_from_usrid_student();
            if (trueguideacademiclib.log.error_code == 0) {
                // Joins one subject-type request per subject id with "~" between them, e.g. ids A
                // and B give the A request, a tilde, then the B request. The length passed is the
                // length of the joined string, and the psubtbl.1_subtype values go to subtype_lst.
                String tlv = "";
                for (int i = 0; i < sreg.glbObj.View_todayTT_subid.size(); i++)
                    tlv += (i > 0 ? "~" : "") + "psubtbl.1_subtype#?&psubtbl.1_subid_?#='" + sreg.glbObj.View_todayTT_subid.get(i) + "'";
                trueguideacademiclib.log.performFulloperation(600, tlv.length(), tlv);
                sreg.glbObj.subtype_lst = trueguideacademiclib.log.GetValuesFromTbl("psubtbl.1_subtype");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // All three failure branches store the same toast text in log.toastMsg and differ only in
        // the status they return; onPostExecute shows its own toast for each status.
        if(trueguideacademiclib.log.error_code == 2)
        {
            trueguideacademiclib.log.toastBox=true;
            trueguideacademiclib.log.toastMsg="No Time Table Found";
            return "NODATA";
        }

        if(trueguideacademiclib.log.error_code == 101)
        {
            trueguideacademiclib.log.toastBox=true;
            trueguideacademiclib.log.toastMsg="No Time Table Found";
            return "Net";
        }

        if (trueguideacademiclib.log.error_code != 0)
        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Time Table Found";
            return "Err";
        }

        // Today's live class links: the adapter shows Go Live on the rows whose timetable id is
        // in conf_ttid_lst.
        String tlv = "tliveconflinktbl.1_timetblid#?&tliveconflinktbl.2_link#?&tliveconflinktbl.3_embedinapp#?&tliveconflinktbl.1_instid_?#='" + sreg.glbObj.inst_id
                + "'&tliveconflinktbl.2_classid_?$#='" + sreg.glbObj.classid + "'&tliveconflinktbl.3_sbdate_?$#='" + sreg.glbObj.sysDate + "'";
        // The live-link request is filtered by inst_id, classid and the sysDate set in
        // load_today_date.
        try {
            trueguideacademiclib.log.performFulloperation(600, tlv.length(), tlv);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Here code 2 means today has no live links, which is not a failure. The code goes back to
        // 0 and conf_ttid_lst is cleared so no earlier links mark rows, and the screen still
        // loads.
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.error_code = 0;
            sreg.glbObj.conf_ttid_lst = null;
            return "Success";
        }
        if (trueguideacademiclib.log.error_code != 0) {
            return "Err";
        }
        // The three lists run in parallel, with one entry per live-link row.
        sreg.glbObj.conf_ttid_lst = trueguideacademiclib.log.GetValuesFromTbl("tliveconflinktbl.1_timetblid");
        sreg.glbObj.conf_link_lst = trueguideacademiclib.log.GetValuesFromTbl("tliveconflinktbl.2_link");
        sreg.glbObj.embedinapp_lst = trueguideacademiclib.log.GetValuesFromTbl("tliveconflinktbl.3_embedinapp");
        return "Success";
    }

    @Override
    protected void onPause() {
        // Runs each time the screen leaves the foreground.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared status and lowers both flags before the final disconnect, so the next
        // screen starts from code 0.
        if (sreg != null && trueguideacademiclib.log != null) {
            trueguideacademiclib.log.error_code = 0;
            trueguideacademiclib.log.dont_disconnect=false;
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.disconnect_connection();
        }
    }


    @Override
    public void onBackPressed() {
        // Back does not pop the stack. NEW_TASK | CLEAR_TASK clears the task and leaves
        // NewTimeTable as its only activity.
        Intent in = new Intent(New_Today_Time_Table.this, NewTimeTable.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }

    public void WifiCheck() {
        if (!isOnline()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Available, Please turn on your Internet.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                // OK only closes the dialog; nothing is retried.
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Returns true only when an active network exists and reports both connected and available.
     * Otherwise it shows a long toast as a side effect and returns false, so WifiCheck shows that
     * toast and its dialog together.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * onPreExecute shows a progress dialog on the UI thread, doInBackground calls loaddata, and
     * onPostExecute dismisses the dialog, lowers the flags and shows the outcome.
     */
    class AsyncTaskloaddata extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... arg0) {
            // BACKGROUND plus MORE_FAVORABLE is 10 - 1 = 9, one step more favorable than plain
            // background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String res = loaddata();
            return res;
        }

        @Override
        protected void onPostExecute(String str) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Lowered before the result is checked, so the flags drop on every outcome.
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect=false;
            if (str.equalsIgnoreCase("NODATA"))
                Toast.makeText(New_Today_Time_Table.this, "No data found", Toast.LENGTH_SHORT).show();

            if (str.equalsIgnoreCase("Net"))
                Toast.makeText(New_Today_Time_Table.this, "Server unreachable", Toast.LENGTH_SHORT).show();

            // Shows whatever code the failing step left in log.error_code.
            if (str.equalsIgnoreCase("Err"))
                Toast.makeText(New_Today_Time_Table.this, "ErrorCode: " + trueguideacademiclib.log.error_code, Toast.LENGTH_SHORT).show();

            if (str.equalsIgnoreCase("Success")) {
                // Runs on the UI thread after loaddata has filled the shared lists; the adapter
                // receives the application context.
                final List<Data_Today_TT> data = fill_with_data();
                Recycler_View_Today_TT_Adapter adapter = new Recycler_View_Today_TT_Adapter(data, getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Dismisses any dialog still showing before a new one is opened for this run.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(New_Today_Time_Table.this, "ProgressDialog", "Loading...");
        }
    }
}
