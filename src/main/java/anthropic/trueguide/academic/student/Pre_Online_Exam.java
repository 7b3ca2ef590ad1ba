/*
 * Prepares the screen shown before an online exam starts. It picks the current question-set id
 * from qid_lst, asks the shared library to load the questions and the exam timings, and stops
 * early if log.error_code reports a failure after either call. On success it fills the labels from
 * glbObj. It then splits the start and end times into hour, minute and second fields and stores
 * their field-by-field differences in glbObj. The Start button launches Online_Exam as the root of
 * a new task.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import belnenix.trueguideacademiclib;

public class Pre_Online_Exam extends AppCompatActivity {

    TextView txt, txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9;
    Button btn;
    Date std;
    Date etd;
    public trueguideacademiclib sreg = Login.sreg;
    /**
     * The HH formats parse the exam times; sdf1 and edf1 are only formatted so their calendars can
     * be read for the time fields.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm:ss");
    SimpleDateFormat edf = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat edf1 = new SimpleDateFormat("hh:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre__online__exam);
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
        // qid_cur_index must lie within qid_lst, otherwise this throws before anything is fetched.
        sreg.glbObj.qid_cur = sreg.glbObj.qid_lst[sreg.glbObj.qid_cur_index];
        System.out.println("sreg.glbObj.qid_cur''''" + sreg.glbObj.qid_cur);
        System.out.println("sreg.glbObj.qid_cur_index''''" + sreg.glbObj.qid_cur_index);
        try {
            // An IOException is only printed; whether the screen continues is decided by
            // log.error_code right after.
            sreg.get_questions_from_tquestiontbl();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 2 is treated as no data and any other non-zero code as a database error. In both
        // cases the message goes into the shared log fields rather than a toast shown here.
        // onCreate then returns before any view is bound, so the labels stay empty and Start has
        // no click handler.
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Data Found!!!!";
            return;
        } else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong with db!!!!";
            return;
        }
        try {
            // Same call-and-check pattern as the question fetch, applied to the exam timings.
            sreg.get_exam_timings();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Data Found!!!!";
            return;
        } else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong with db!!!!";
            return;
        }
        txt = (TextView) findViewById(R.id.studnameone);
        txt2 = (TextView) findViewById(R.id.sec1);
        txt3 = (TextView) findViewById(R.id.rolno);
        txt4 = (TextView) findViewById(R.id.examnameone);
        txt5 = (TextView) findViewById(R.id.tot_marks_one);
        txt6 = (TextView) findViewById(R.id.neg_marksone);
        txt7 = (TextView) findViewById(R.id.tot_queone);
        txt8 = (TextView) findViewById(R.id.st1);
        txt9 = (TextView) findViewById(R.id.et1);
        btn = (Button) findViewById(R.id.start);

        txt.setText(sreg.glbObj.student_name);
        System.out.println("sreg.glbObj.student_name==>" + sreg.glbObj.student_name);
        txt2.setText(sreg.glbObj.sec_id);
        txt3.setText(sreg.glbObj.roll_no);
        txt4.setText(sreg.glbObj.exam_name_cur);
        // Only the first entry of total_marks and neg_marks_lst is shown; either list being empty
        // throws here.
        txt5.setText(sreg.glbObj.total_marks.get(0).toString());
        txt6.setText(sreg.glbObj.neg_marks_lst.get(0).toString());
        // The question count shown is the length of qid_lst, the same array indexed above.
        int no_of_qs = sreg.glbObj.qid_lst.length;
        txt7.setText("" + no_of_qs);
        txt8.setText(sreg.glbObj.exm_start_tm);
        txt9.setText(sreg.glbObj.exm_end_tm);
        try {
            // "HH" is the 24-hour field and Calendar.HOUR_OF_DAY is 0–23, so "12:30:00" gives shour 12.
            // format() sets sdf1's calendar to std, which is why the fields are read from sdf1
            // afterwards.
            std = sdf.parse(sreg.glbObj.exm_start_tm);
            sdf1.format(std);
            System.out.println("std=>" + std);
            sreg.glbObj.shour = sdf1.getCalendar().get(Calendar.HOUR_OF_DAY);
            System.out.println("sdf1 hour=" + sreg.glbObj.shour);
            sreg.glbObj.sminute = sdf1.getCalendar().get(Calendar.MINUTE);
            System.out.println("sdf1 min=" + sreg.glbObj.sminute);
            sreg.glbObj.ssec = sdf1.getCalendar().get(Calendar.SECOND);
            System.out.println("sdf1 sec=" + sreg.glbObj.ssec);


        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        try {
            etd = edf.parse(sreg.glbObj.exm_end_tm);
            edf1.format(etd);
            System.out.println("etd=>" + etd);
            sreg.glbObj.ehour = edf1.getCalendar().get(Calendar.HOUR_OF_DAY);
            System.out.println("edf1 hour=" + sreg.glbObj.ehour);
            sreg.glbObj.eminute = edf1.getCalendar().get(Calendar.MINUTE);
            System.out.println("edf1 min=" + sreg.glbObj.eminute);
            sreg.glbObj.esec = edf1.getCalendar().get(Calendar.SECOND);

            System.out.println("edf1 sec=" + sreg.glbObj.esec);


        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // Each field is subtracted on its own with no borrowing, so parts may be negative. Start
        // 10:45:30 and end 11:15:00 give 1 hour, -30 minutes and -30 seconds, which sums to 3600 -
        // 1800 - 30 = 1770 seconds, i.e. 29:30.
        sreg.glbObj.final_hour = sreg.glbObj.ehour - sreg.glbObj.shour;
        System.out.println("Final hour=>" + sreg.glbObj.final_hour);
        sreg.glbObj.final_min = sreg.glbObj.eminute - sreg.glbObj.sminute;
        System.out.println("Final min=>" + sreg.glbObj.final_min);
        sreg.glbObj.final_sec = sreg.glbObj.esec - sreg.glbObj.ssec;
        System.out.println("Final hour=>" + sreg.glbObj.final_sec);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set just before leaving; this activity's onPause runs afterwards as Online_Exam
                // takes over.
                trueguideacademiclib.log.dont_disconnect = true;
                Intent myIntent;
                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. Adding
                // CLEAR_TASK removes the task's existing activities, so back from Online_Exam does
                // not return here.
                myIntent = new Intent(view.getContext().getApplicationContext(), Online_Exam.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                view.getContext().startActivity(myIntent);
            }
        });

    }

    @Override
    protected void onPause() {
        System.out.println("Activity Paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
