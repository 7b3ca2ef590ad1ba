/*
 * Shows a student the faculty tied to a subject and opens a chosen teacher's exam syllabus or exam
 * notes. onCreate takes the shared session object from Login and starts AsyncTaskExam. That task
 * chains four server calls through sreg and checks sreg.log.error_code after each one. Results
 * pass between the steps through the sreg.glbObj lists. On success the list shows one
 * "username-teacherid" row per teacher, and a tap stores that teacher in glbObj before switching
 * screens by glbObj.pic_type.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class FacultyNameList extends AppCompatActivity {
    /**
     * Set when the class loads, then assigned again from Login.sreg in onCreate so a newer session
     * replaces a stale one.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    ListView fac_names;
    ArrayAdapter<String> adapter;
    /**
     * Backs the adapter and is filled only in onPostExecute after a successful fetch.
     */
    ArrayList<String> listitem = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If either session object is missing, restart1 schedules a relaunch and ends the process,
        // so the lines below run only with a live session.
        if ((sreg = Login.sreg) == null || SplashScreenNew.sreg == null) {
            restart1(0);
        }
        sreg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_faculty_name_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        fac_names = findViewById(R.id.facultylst);
        // The adapter wraps listitem but is attached to the ListView only at the end of a
        // successful fetch.
        adapter = new ArrayAdapter<String>(FacultyNameList.this, android.R.layout.simple_list_item_1, listitem);

        fac_names.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sreg.glbObj.View_exm_TT_username_cur = sreg.glbObj.View_exm_TT_username.get(position).toString();
                sreg.glbObj.View_exm_TT_TeacherID_cur = sreg.glbObj.View_exm_TT_TeacherID.get(position).toString();
                // Any pic_type other than these two values records the selection but does not
                // change screens.
                if (sreg.glbObj.pic_type.equals("exam_syllabus")) {
                    sreg.log.dont_disconnect = true;
                    Intent i = new Intent(FacultyNameList.this, View_Exam_Syllabus_Docs.class);
                    i.putExtra("select", "exmsyl");
                    // NEW_TASK with CLEAR_TASK empties the back stack, so this list is not
                    // returned to from the viewer.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if (sreg.glbObj.pic_type.equals("exam_notes")) {
                    sreg.log.dont_disconnect = true;
                    Intent i = new Intent(FacultyNameList.this, image_view.MainActivity.class);
                    i.putExtra("select", "exmnts");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }

            }
        });


        // Clears any earlier error code, so only failures from this run produce "Error". async_on
        // stays true until onPostExecute.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        new AsyncTaskExam().execute();

    }

    /**
     * Schedules SplashScreenNew calltime milliseconds from now with an RTC alarm, then exits the
     * process with status 2. With calltime 0 the alarm is already due.
     */
    public void restart1(int calltime) {
        sreg.log.dont_disconnect = true;
        Intent mIntent = new Intent(this, SplashScreenNew.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, mIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + calltime, intent);
        System.exit(2);
    }

    /**
     * super is not called, so back opens New_Exam_Time_Table instead of finishing this activity.
     */
    public void onBackPressed() {

        Intent ii = new Intent(getApplicationContext(), New_Exam_Time_Table.class);
        startActivity(ii);

    }

    class AsyncTaskExam extends AsyncTask<String, String, String> {
        ProgressDialog pd;

        protected String doInBackground(String... strings) {
            // A positive value gives this worker a lower scheduling priority than the default of
            // 0.
            android.os.Process.setThreadPriority(9);
            try {

                // An IOException is only printed here. A failure is detected through the
                // error_code checks that follow.
                sreg.get_all_teacherids_from_server();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (sreg.log.error_code == 101) {


                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";

                return "Error";
            }
            if (sreg.log.error_code == 2) {

                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Faculty Found for this subject in institute";

                return "Error";

            }

            try {

                sreg.get_all_teachers_for_concerned_subject_student();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (sreg.log.error_code == 101) {


                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";

                return "Error";

            }

            // Any other nonzero code fails the task without setting a toast message.
            if (sreg.log.error_code != 0)

            {
                return "Error";
            }

            //for viewing exam timetable
            sreg.glbObj.View_todayTT_teacherID = sreg.glbObj.View_exm_TT_TeacherID;

            try {
                sreg.get_userid_info_from_teacherid_student();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (sreg.log.error_code == 101) {

                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";

                return "Error";

            }
            // From this step on, any nonzero code other than 101 is reported as a database
            // problem.
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something wrong with db....";
                return "Error";

            }
            try {
                sreg.get_teacher_info_from_usrid_student();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (sreg.log.error_code == 101) {


                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";

                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something wrong with db....";
                return "Error";

            }
            // Publishes the looked-up names and user ids under the exam fields that the item click
            // handler reads.
            sreg.glbObj.View_exm_TT_username = sreg.glbObj.View_todayTT_Username;
            sreg.glbObj.View_exm_TT_UserID = sreg.glbObj.View_todayTT_userid;
            System.out.println("Recieved usrids from teacherids===" + sreg.glbObj.View_exm_TT_UserID);
            System.out.println("Recived usernames from usrid===" + sreg.glbObj.View_exm_TT_username);

            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            // pd is created in onPreExecute, so it is normally set here. The null check guards
            // against a dialog that was never shown.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            sreg.log.async_on = false;
            System.out.println("Result");
            // The task returns only "Error" or "Success", so exactly one of these two branches
            // runs.
            if (s.equalsIgnoreCase("Error")) {
                //handle error

                sreg.error.handleError(FacultyNameList.this);

            }
            if (s.equalsIgnoreCase("Success")) {
                System.out.println("Recieved teacherids===" + sreg.glbObj.View_exm_TT_TeacherID);
                // The loop runs to the teacher id count and reads names by the same index. For
                // example, ids [7,9] and names [A,B] give rows "A-7" and "B-9".
                for (int i = 0; i < sreg.glbObj.View_exm_TT_TeacherID.size(); i++) {
                    // listitem is never cleared, so each successful run adds its rows after any
                    // existing ones.
                    listitem.add(sreg.glbObj.View_todayTT_Username.get(i).toString() + "-" + sreg.glbObj.View_exm_TT_TeacherID.get(i).toString());
                }
                // Attaching the adapter after the loop makes the list draw the complete set of
                // rows at once.
                fac_names.setAdapter(adapter);

            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up for the whole
            // fetch.
            pd = ProgressDialog.show(FacultyNameList.this, "ProgressDialog", "loading.. ");
        }
    }

}
