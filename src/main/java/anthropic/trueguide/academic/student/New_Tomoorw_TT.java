/*
 * Shows tomorrow's class timetable for the current student's class and section. onCreate works out
 * tomorrow's weekday and date into the shared sreg.glbObj state, picks a weekday banner, loads ads
 * and starts AsyncTaskloaddata. Its background step, loaddata, builds an SQL query into
 * glbObj.tlvStr2, runs it through sreg.get_generic_ex and copies the result columns into glbObj
 * lists. Back on the UI thread, fill_with_data turns those lists into Data_Tomorrow_TT rows for
 * the RecyclerView. The library's log flags async_on and dont_disconnect are raised just before
 * the task runs and cleared when it finishes.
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
import android.os.Process;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class New_Tomoorw_TT extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView img;
    /**
     * Static, so it holds whatever Login.sreg referenced when this class was first initialized;
     * every glbObj read and write below goes through this one shared object.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are cleared during setup and raised again only just before the background
        // load starts.
        trueguideacademiclib.log.dont_disconnect=false;
        trueguideacademiclib.log.async_on=false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__tomoorw__tt);
        getSupportActionBar().setTitle("Tomorrow's Timetable");
        // Only warns the user; the load below still runs when offline, and its failure comes back
        // through the task's result codes.
        WifiCheck();
        img=findViewById(R.id.img);
        recyclerView = findViewById(R.id.newtodayttbl);
        adlyt=findViewById(R.id.constraintLayout);
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout=findViewById(R.id.custm_ad_imgview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows that are added or removed animate over 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        sreg.glbObj.day=sreg.glbObj.nextdayTom;
        // Sets glbObj.day and glbObj.date from the clock; sysDate then copies that date so
        // loaddata's extra-class filter compares extrdate with tomorrow.
        load_tmrw_date();
        sreg.glbObj.sysDate=sreg.glbObj.date;

        // The banner is chosen from nextdayTom, matched as a three-letter English weekday such as
        // "Tue"; any other value leaves the layout's default image.
        if(sreg.glbObj.nextdayTom.equals("Mon"))
        {
            img.setImageResource(R.drawable.monday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Tue"))
        {
            img.setImageResource(R.drawable.tuesday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Wed"))
        {
            img.setImageResource(R.drawable.wednesday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Thu"))
        {
            img.setImageResource(R.drawable.thursday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Fri"))
        {
            img.setImageResource(R.drawable.friday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Sat"))
        {
            img.setImageResource(R.drawable.saturday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Sun"))
        {
            img.setImageResource(R.drawable.sunday);
        }

        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout, this,
                sreg.glbObj.inst_adtp_cur, customAdLayout, sreg.glbObj.custadvurl_cur);

        // Clears any earlier error code, then raises the flags just before the task is started.
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.async_on=true;
        trueguideacademiclib.log.dont_disconnect=true;
        AsyncTaskloaddata asyncTaskloaddata = new AsyncTaskloaddata();
        asyncTaskloaddata.execute();
    }

    // Schedules the splash screen to relaunch after the given delay, then exits the process.
    public void restart1(int delay)
    {
        trueguideacademiclib.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE supplies the mutability flag that recent Android versions require on
        // every PendingIntent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0,
                mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // RTC fires at wall-clock time now plus delay milliseconds and does not wake a sleeping
        // device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
        // The alarm has to be scheduled before the process exits, or nothing would relaunch the
        // app.
        System.exit(2);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one row per timetable entry from the parallel glbObj lists filled by loaddata; all of
     * them are read at the same index i, so they must have equal lengths.
     */
    public List<Data_Tomorrow_TT> fill_with_data() {

        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        List<Data_Tomorrow_TT> data = new ArrayList<>();
        Date startDate = null, endDate = null;
        // A null id list, as before any successful load, gives an empty result instead of an
        // exception.
        for (int i = 0; sreg.glbObj.View_tomTimeTblId != null && i < sreg.glbObj.View_tomTimeTblId.size(); i++) {

            // Status "1" (regular class) adds no suffix, and "0" (extra class) appends " (E)", so
            // "Maths" becomes "Maths (E)"; any other value is appended as it is.
            String Status_ = sreg.glbObj.View_tomTimeTblStatus.get(i).toString();
            String validNot = "";
            if (Status_.equals("1")) {
                Status_ = validNot;
            }
            if (Status_.equals("0")) {
                Status_ = " (E)";
            }
            try {
                // Times arrive as 24-hour "HH:mm:ss" and are shown in 12-hour form, so "14:30:00"
                // is displayed as "02:30 PM".
                startDate = new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.View_tomTimeTblStartTime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
                // Resetting to null makes a bad time show "-" and keeps the previous row's time
                // from carrying over.
                startDate = null;
            }
            try {
                endDate = new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.View_tomTimeTblEndTime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
                endDate = null;
            }
            // The row takes the subject name with its status suffix, the start time, the end time
            // and the teacher's user name.
            data.add(new Data_Tomorrow_TT(sreg.glbObj.sub_name.get(i).toString() + Status_,
                    startDate != null ? outputFormat.format(startDate) : "-", endDate != null ? outputFormat.format(endDate) : "-",sreg.glbObj.View_tomTT_Username.get(i).toString()));
        }

        return data;
    }

    public void callNotify(View view) {
        startActivity(new Intent(getApplicationContext(), Notification.class));
    }

    /**
     * Adding one DAY_OF_YEAR also rolls over month and year ends, so 31 Dec gives 1 Jan of the
     * next year.
     */
    public void load_tmrw_date()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        java.util.Date tomorrow = calendar.getTime();
        // "EE" with an English locale gives short names such as "Mon", the form the query's day
        // column is compared against.
        sreg.glbObj.day = new SimpleDateFormat("EE", Locale.ENGLISH).format(tomorrow.getTime());

        Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        sreg.glbObj.date = dateFormat.format(tomorrow);
    }

    /**
     * Runs on the background thread. It returns "Success", "NODATA" (error code 2), "Net" (101) or
     * "Err" (any other non-zero code), and the specific codes are checked before the general
     * non-zero one.
     */
    public String loaddata() {

        // A division of "NA", "None" or "null" (case ignored) means no division, so only the
        // section is matched; otherwise rows for either the section or the division qualify.
        if(sreg.glbObj.division_cur.equalsIgnoreCase("NA") || sreg.glbObj.division_cur.equalsIgnoreCase("None") || sreg.glbObj.division_cur.equalsIgnoreCase("null"))
        {
             // Selects regular entries (status 1) for tomorrow's weekday, plus extra entries
             // (status 0) whose extrdate equals sysDate, for the active batch, ordered by start
             // time and then end time.
             sreg.glbObj.tlvStr2 = "select timetblid,ttimetbl.teacherid,stime,etime,ttimetbl.subid,ttimetbl.status,tteachertbl.usrid,usrname,psubtbl.subname,psubtbl.subtype from trueguide.ttimetbl,trueguide.tteachertbl,trueguide.psubtbl,trueguide.tusertbl where ttimetbl.instid='" + sreg.glbObj.inst_id
                    + "' and ttimetbl.classid='" + sreg.glbObj.classid + "' and ttimetbl.secdesc='" + sreg.glbObj.sec_id + "' and ((day='" + sreg.glbObj.day + "' and ttimetbl.status='1') or (extrdate='" + sreg.glbObj.sysDate + "' and day='" + sreg.glbObj.day + "' and ttimetbl.status='0')) and ttimetbl.subid=psubtbl.subid and ttimetbl.teacherid=tteachertbl.teacherid and tteachertbl.usrid=tusertbl.usrid and ttimetbl.batchid='" + sreg.glbObj.active_batchid + "' group by timetblid,ttimetbl.teacherid,stime,etime,ttimetbl.subid,ttimetbl.status,tteachertbl.usrid,usrname,psubtbl.subname,psubtbl.subtype,ttimetbl.batchid order by stime,etime";
        }
        else
        {
            sreg.glbObj.tlvStr2 = "select timetblid,ttimetbl.teacherid,stime,etime,ttimetbl.subid,ttimetbl.status,tteachertbl.usrid,usrname,psubtbl.subname,psubtbl.subtype from trueguide.ttimetbl,trueguide.tteachertbl,trueguide.psubtbl,trueguide.tusertbl where ttimetbl.instid='" + sreg.glbObj.inst_id
                    + "' and ttimetbl.classid='" + sreg.glbObj.classid + "' and (ttimetbl.secdesc='" + sreg.glbObj.sec_id + "' or ttimetbl.div='" + sreg.glbObj.division_cur + "') and ((day='" + sreg.glbObj.day + "' and ttimetbl.status='1') or (extrdate='" + sreg.glbObj.sysDate + "' and day='" + sreg.glbObj.day + "' and ttimetbl.status='0')) and ttimetbl.subid=psubtbl.subid and ttimetbl.teacherid=tteachertbl.teacherid and tteachertbl.usrid=tusertbl.usrid and ttimetbl.batchid='" + sreg.glbObj.active_batchid + "' group by timetblid,ttimetbl.teacherid,stime,etime,ttimetbl.subid,ttimetbl.status,tteachertbl.usrid,usrname,psubtbl.subname,psubtbl.subtype,ttimetbl.batchid order by stime,etime";
        }
        // The query is read from glbObj.tlvStr2, so it must be assigned before this call.
        sreg.get_generic_ex("");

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
        // The numbered genMap keys follow the select-list positions: 1 is timetblid, 8 is usrname,
        // 9 is subname and 10 is subtype.
        sreg.glbObj.View_tomTimeTblId = sreg.glbObj.genMap.get("1");
        sreg.glbObj.View_tomTimeTblTeacherId = sreg.glbObj.genMap.get("2");
        sreg.glbObj.View_tomTimeTblStartTime = sreg.glbObj.genMap.get("3");
        sreg.glbObj.View_tomTimeTblEndTime = sreg.glbObj.genMap.get("4");
        sreg.glbObj.View_tomTimeTblSubids = sreg.glbObj.genMap.get("5");
        sreg.glbObj.View_tomTimeTblStatus = sreg.glbObj.genMap.get("6");

        sreg.glbObj.View_tomTT_userid = sreg.glbObj.genMap.get("7");
        sreg.glbObj.sub_name = sreg.glbObj.genMap.get("9");
        sreg.glbObj.View_tomTT_Username = sreg.glbObj.genMap.get("8");
        sreg.glbObj.subtype_lst = sreg.glbObj.genMap.get("10");

        return "Success";
    }

    /**
     * Shows a dialog that the back key cannot dismiss, so only the "Okay" button closes it.
     */
    public void ShowMessagePopups(String MsegVal) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("LogOut");
        builder1.setMessage(MsegVal);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    protected void onPause() {
        // Runs on every pause, including while the load may still be in progress.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared error code and flags so the next screen starts from a neutral state.
        if (sreg != null && trueguideacademiclib.log != null) {
            trueguideacademiclib.log.error_code = 0;
            trueguideacademiclib.log.dont_disconnect=false;
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.disconnect_connection();
        }
    }


    @Override
    public void onBackPressed() {
        // NEW_TASK together with CLEAR_TASK clears this activity from the task, so back always
        // lands on the timetable menu rather than the previous screen.
        Intent in = new Intent(New_Tomoorw_TT.this, NewTimeTable.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }

    public void WifiCheck() {
        if (!isOnline()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Available, Please turn on your Internet.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        // The toast shows on every offline check, so WifiCheck displays both this toast and its
        // dialog.
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Runs loaddata off the UI thread and updates the toasts or the list on the UI thread from the
     * returned code.
     */
    class AsyncTaskloaddata extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... arg0) {
            // 10 + (-1) gives priority 9, just above plain background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String res = loaddata();
            return res;
        }

        @Override
        protected void onPostExecute(String str) {
            // The dialog is dismissed before any result handling, so it also closes on failure.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Clears the flags raised in onCreate once the query has finished.
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect=false;
            if (str.equalsIgnoreCase("NODATA"))
                Toast.makeText(New_Tomoorw_TT.this, "No data found", Toast.LENGTH_SHORT).show();

            if (str.equalsIgnoreCase("Net"))
                Toast.makeText(New_Tomoorw_TT.this, "Server unreachable", Toast.LENGTH_SHORT).show();

            if (str.equalsIgnoreCase("Err"))
                Toast.makeText(New_Tomoorw_TT.this, "ErrorCode: " + trueguideacademiclib.log.error_code, Toast.LENGTH_SHORT).show();

            if (str.equalsIgnoreCase("Success")) {
                final List<Data_Tomorrow_TT> data = fill_with_data();
                // fill_with_data is called only on success, so the list is never built from stale
                // or unset columns.
                Recycler_View_Tomorrow_TT_Adapter adapter = new Recycler_View_Tomorrow_TT_Adapter(data, getApplication());
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Any dialog still showing from an earlier run is dismissed first, so only one stays
            // on screen.
            progressDialog = ProgressDialog.show(New_Tomoorw_TT.this, "ProgressDialog", "Loading...");
        }
    }
}
