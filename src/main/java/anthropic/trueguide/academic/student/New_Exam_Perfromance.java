/*
 * Shows the exam results of the student for the current subject. If the shared sreg is missing, it
 * restarts the app from SplashScreenNew. Otherwise three server calls run in order, each only if
 * the one before left error_code at 0. They leave parallel lists in sreg.glbObj. fill_with_data
 * turns each index into one row with the marks and a percentage. Back returns to
 * New_Main_Subject_List, and pausing disconnects.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * Exam performance of the student in the subject picked in New_Main_Subject_List: one row per exam
 * with the marks obtained and the percentage.
 */
public class New_Exam_Perfromance extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If either shared instance is null, restart1 schedules the splash screen and ends the
        // process, so the lines below never run with a null sreg.
        if ((sreg = Login.sreg) == null || SplashScreenNew.sreg == null) {
            restart1(0);
        }
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new_exam_perfromance);
        setTitle("Exam Performance");
        ((TextView) findViewById(R.id.subject)).setText(sreg.glbObj.sub_name_cur);

        recyclerView = (RecyclerView) findViewById(R.id.examperf);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows fade in and out over 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        trueguideacademiclib.log.async_on = true;
        new AsyncTaskperfExam().execute();
    }

    public void restart1(int time) {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions; the intent
        // itself is never changed.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // An RTC alarm at now plus time ms; with 0 it fires at once, and it relaunches the splash
        // screen after the process is gone.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, mPendingIntent);
        // Ends the process here; nothing after this call runs.
        System.exit(2);
    }

    public List<Data_Exam_Perf> fill_with_data() {
        List<Data_Exam_Perf> data = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("0.##");
        // The lists are indexed in parallel, and the size of ExamId_MyPerf sets the row count.
        for (int i = 0; i < sreg.glbObj.ExamId_MyPerf.size(); i++) {
            String obt = sreg.glbObj.Marksobt_MyPerf.get(i).toString();
            String tot = sreg.glbObj.totalMrks_MyPerf.get(i).toString();
            String percent = "NA";
            // Marks of "NA" or a total of 0 keep the text "NA", which avoids dividing by zero; 45
            // of 60 gives 75%, and 37 of 40 gives 92.5%.
            if (!obt.equals("NA") && Float.parseFloat(tot) != 0) {
                percent = df.format(Float.parseFloat(obt) * 100 / Float.parseFloat(tot)) + "%";
            }
            data.add(new Data_Exam_Perf("Exam Name : " + sreg.glbObj.Examname_MyPerf.get(i).toString(),
                    "Marks Obtain : " + obt + "/" + tot, "Percentage : " + percent));
        }
        return data;
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, New_Main_Subject_List.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    class AsyncTaskperfExam extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Exam_Perfromance.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... arg0) {
            android.os.Process.setThreadPriority(9);
            // the same requests as StudentExamPerformance: exam ids, exam names, then marks
            try {
                // The same call runs twice with ids_only switched from true to false; the second
                // run happens only if the first left error_code at 0, and ids_only is left false.
                sreg.glbObj.ids_only = true;
                sreg.get_all_examids_view_my_perf_student();
                if (trueguideacademiclib.log.error_code == 0) {
                    sreg.glbObj.ids_only = false;
                    sreg.get_all_examids_view_my_perf_student();
                }
                if (trueguideacademiclib.log.error_code == 0) {
                    sreg.get_total_marks_obtained_view_my_perf_student();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            // Any other nonzero code is reported to the user as marks not yet entered.
            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Marks Not Enterd for any of the exams yet!!!";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_Exam_Perfromance.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // The adapter is built only on success, from the lists the three calls filled.
                recyclerView.setAdapter(new Recycler_View_Exam_Perf(fill_with_data(), getApplication()));
            }
        }
    }
}
