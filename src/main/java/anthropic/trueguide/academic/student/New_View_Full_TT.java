/*
 * Shows the timetable of one weekday chosen on the full-week screen. onCreate titles the screen
 * with selected_day and its entry in Days_to_Date, raises the shared log flags and starts
 * AsyncTaskloaddata. Its loaddata points glbObj.day and sysDate at the chosen day and chains the
 * library requests, returning "Error" at the first nonzero log.error_code. On success,
 * fill_with_data combines the timetable, subject-name and teacher-name lists into rows for
 * Recycler_View_view_Full_TT; on failure sreg.error.handleError reports it.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * One weekday of the full-week timetable: Recycler_View_FullWeek_TT_Adapter sets selected_day and
 * day before it starts this screen.
 */
public class New_View_Full_TT extends AppCompatActivity {

    RecyclerView recyclerView;
    public static trueguideacademiclib sreg = Login.sreg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.async_on = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_view_full_tt);
        // The title pairs the chosen day with its Days_to_Date entry, the same value loaddata
        // sends as sysDate.
        getSupportActionBar().setTitle(sreg.glbObj.selected_day + " " + sreg.glbObj.Days_to_Date.get(sreg.glbObj.selected_day));
        recyclerView = findViewById(R.id.newviewfulltt);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Resets the status that loaddata tests. Both flags stay raised until onPostExecute lowers
        // them.
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.async_on = true;
        trueguideacademiclib.log.dont_disconnect = true;
        new AsyncTaskloaddata().execute();
    }

    // The same requests as ViewDaysTT, for the chosen day of this week.
    public String loaddata() {
        // The requests below take no arguments. These two shared fields are set first so the
        // chosen day's values are in place when the requests run.
        sreg.glbObj.day = sreg.glbObj.selected_day;
        sreg.glbObj.sysDate = sreg.glbObj.Days_to_Date.get(sreg.glbObj.day);
        try {
            sreg.get_all_todays_timetblids_from_server();
            // Only code 2 from the id lookup stores the "No Time Table Found" text; every failure
            // returns the same "Error" status.
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Time Table Found";
                return "Error";
            }
            sreg.get_fullweek_time_table_student();
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            // The subject-name lookup works from sub_id, so the day's subject ids are copied into
            // it first.
            sreg.glbObj.sub_id = sreg.glbObj.View_todayTT_subid;
            sreg.get_subnames_from_subid();
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            sreg.get_userid_info_from_teacherid_student_week();
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            sreg.get_teacher_info_from_usrid_student_week();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Checks the code from the last request, and any code left after an IOException ended the
        // chain.
        if (sreg.log.error_code != 0) {
            return "Error";
        }
        return "Success";
    }

    /**
     * Builds one row for each timetable id, reading sub_name, the start and end lists and
     * View_FullweekTT_username at the same index. Start and end are parsed in one try block, so if
     * either fails both show "-", e.g. a good 09:00:00 start with a bad end still shows "-" twice.
     * Good times are shown on a 12-hour clock.
     */
    public List<Data_View_Full_TT> fill_with_data() {
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        List<Data_View_Full_TT> data = new ArrayList<>();
        Date startDate = null, endDate = null;
        for (int i = 0; i < sreg.glbObj.View_todayTT_timetblid.size(); i++) {
            try {
                startDate = new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.View_todayTT_starttime.get(i).toString());
                endDate = new SimpleDateFormat("HH:mm:ss").parse(sreg.glbObj.View_todayTT_endtime.get(i).toString());
            } catch (ParseException e) {
                e.printStackTrace();
                endDate = null;
                startDate = null;
            }
            data.add(new Data_View_Full_TT(sreg.glbObj.sub_name.get(i).toString(), startDate != null ? outputFormat.format(startDate) : "-",
                    endDate != null ? outputFormat.format(endDate) : "-", sreg.glbObj.View_FullweekTT_username.get(i).toString()));
        }
        return data;
    }

    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Raised before New_FullWeek_TT is started in a cleared task, as the other screens do when
        // they move on.
        trueguideacademiclib.log.dont_disconnect = true;
        Intent in = new Intent(this, New_FullWeek_TT.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }

    class AsyncTaskloaddata extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Full_TT.this, "ProgressDialog", "Loading...");
        }

        @Override
        protected String doInBackground(String... arg0) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loaddata();
        }

        @Override
        protected void onPostExecute(String str) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect = false;
            // loaddata returns only "Error" or "Success", so the else branch is reached only on
            // success.
            if (str.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_View_Full_TT.this);
            } else {
                recyclerView.setAdapter(new Recycler_View_view_Full_TT(fill_with_data(), getApplication()));
            }
        }
    }
}
