/*
 * Shows the current exam's institute, section and date, then loads on a background task the
 * teachers linked to the exam's subject. It fills a spinner with "name-teacherid" entries. Picking
 * an entry writes that teacher's id and name into the shared global object on sreg.glbObj. The two
 * layout panels then open an image viewer with a mode extra, "exmsyl" or "exmnts", but only once a
 * teacher is chosen. Library calls report failure through static flags on
 * trueguideacademiclib.log, which handleError reads to show a message.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class examination extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    TextView exdate;
    /**
     * Taken from Login.sreg when the class is initialised, so every field read or written through
     * glbObj is state shared with other screens.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    /**
     * Holds the spinner's current text, set only in onItemSelected; the panel click handlers read
     * it.
     */
    public String sel;
    /**
     * Backing list of the adapter, starting with the "-Select-" placeholder at position 0; teacher
     * entries are appended after it, which is why selection positions are offset by one.
     */
    List<String> ls = new ArrayList<String>();
    Spinner sp;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView uname = (TextView) findViewById(R.id.inst);
        uname.setText(sreg.glbObj.student_instname_cur);

        TextView clsname = (TextView) findViewById(R.id.clsname);
        clsname.setText(sreg.glbObj.sec_id);

        sp =(Spinner) findViewById(R.id.spinner99);
        ls.add("-Select-");
        sp.setOnItemSelectedListener(this);
        adapter = new ArrayAdapter<String>(examination.this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);

        exdate = (TextView)findViewById(R.id.textView20);
        exdate.setText(sreg.glbObj.upcmng_perf_ExmDate_cur);

        LinearLayout linear = (LinearLayout) findViewById(R.id.linear47);
        linear.bringToFront();

        LinearLayout linear31 = (LinearLayout) findViewById(R.id.linear48);
        linear31.bringToFront();


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selection equal to the placeholder or of zero length counts as no teacher
                // chosen; the toast text is staged in log before handleError shows it.
                if(sel.equals("-Select-")|sel.length() == 0) {
                    trueguideacademiclib.log.toastBox = true;
                    trueguideacademiclib.log.toastMsg = "Please Select the staff name";
                    sreg.error.handleError(examination.this);
                }else {
                    Intent myIntent = new Intent(examination.this.getApplicationContext(), image_view.MainActivity.class);
                    myIntent.putExtra("select", "exmsyl");
                    examination.this.startActivity(myIntent);
                }
            }
        });
        linear31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sel.equals("-Select-")|sel.length() == 0) {
                    trueguideacademiclib.log.toastBox = true;
                    trueguideacademiclib.log.toastMsg = "Please Select the staff name";
                    sreg.error.handleError(examination.this);
                }else {
                    // Same launch as the other panel, differing only in the "select" extra the
                    // viewer receives.
                    Intent myIntent = new Intent(examination.this.getApplicationContext(), image_view.MainActivity.class);
                    myIntent.putExtra("select", "exmnts");
                    examination.this.startActivity(myIntent);
                }
            }
        });

        // These copies must run before the task starts, since the teacher lookups that follow work
        // from the current exam and subject rather than the upcoming-exam fields.
        sreg.glbObj.ExamId_for_img = sreg.glbObj.upcmng_perf_ExmId_cur;
        sreg.glbObj.sub_id_cur = sreg.glbObj.upcmng_perf_SubId_cur;

        //starting AsyncTask

        new AsyncTaskExam().execute();

    }

    class AsyncTaskExam extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        protected String doInBackground(String... urls) {

            // Positive values lower a thread's priority on Android, so this work yields to the UI
            // thread.
            android.os.Process.setThreadPriority(9);

            try {
                // An IOException is only printed; what decides whether to go on is log.error_code,
                // checked after each call.
                sreg.get_all_teacherids_from_server();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Code 2 from the teacher-id fetch is reported as no faculty for the subject; other
            // nonzero codes fall through to the next call's check.
            if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "No Faculty Found for this subject in institute";

                return "Error";
            }

            try {
                sreg.get_all_teachers_for_concerned_subject_student();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(trueguideacademiclib.log.error_code!=0)
            {
                return "Error";
            }

            // The exam teacher ids are placed in the todayTT field before the userid and
            // teacher-info lookups, whose results are then read back from the todayTT fields into
            // the exam fields.
            sreg.glbObj.View_todayTT_teacherID = sreg.glbObj.View_exm_TT_TeacherID;

            try {
                sreg.get_userid_info_from_teacherid_student();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(trueguideacademiclib.log.error_code!=0)
            {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something wrong with db....";
                return "Error";
            }


            try {
                sreg.get_teacher_info_from_usrid_student();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(trueguideacademiclib.log.error_code!=0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something wrong with db....";
                return "Error";
            }
            sreg.glbObj.View_exm_TT_username = sreg.glbObj.View_todayTT_Username;

            sreg.glbObj.View_exm_TT_UserID = sreg.glbObj.View_todayTT_userid;
            System.out.println("Recieved usrids from teacherids==="+sreg.glbObj.View_exm_TT_UserID);
            System.out.println("Recived usernames from usrid==="+sreg.glbObj.View_exm_TT_username);

            return "Success";
        }

        //In onPreExecute method
        //we can load define a progress dialog
        @Override
        protected void onPreExecute() {
            //display a progress dialog for good user experiance
            progressDialog = ProgressDialog.show(examination.this, "ProgressDialog","loading.. ");
        }

        @Override
        protected void onPostExecute(String result) {
// Dismiss the progress dialog after receiving data from API
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            System.out.println("Result");

            // "Error" shows the message staged in log; only "Success" fills the spinner, so on
            // failure the list keeps just the placeholder.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(examination.this);
            }

            if(result.equalsIgnoreCase("Success")){
                loadspinner();
                System.out.println("Recieved teacherids==="+sreg.glbObj.View_exm_TT_TeacherID);}
        }
    }

    public void loadspinner(){

            // Loops over the teacher id list but reads names from View_todayTT_Username by the
            // same index, so the name list must be at least as long and in the same order. The
            // entry at index 0 lands at spinner position 1.
            for (int i=0; i<sreg.glbObj.View_exm_TT_TeacherID.size();i++){
                ls.add(sreg.glbObj.View_todayTT_Username.get(i).toString()+"-"+sreg.glbObj.View_exm_TT_TeacherID.get(i).toString());
            }
            // The adapter wraps ls directly, so it must be told the list grew before the new
            // entries appear.
            adapter.notifyDataSetChanged();



    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if(spinner.getId() == R.id.spinner99)
        {
         this.sel = parent.getSelectedItem().toString();
             if(sel.equals("-Select-")){
                System.out.println("select position++++++"+ position);
             }else{
                 System.out.println("position======="+ position);
                 System.out.println("teacherids============"+sreg.glbObj.View_exm_TT_TeacherID);
                 System.out.println("Teachernames========"+sreg.glbObj.View_todayTT_Username);
                 // Subtracting one skips the placeholder: choosing spinner position 3 stores the
                 // teacher id and name at list index 2.
                 sreg.glbObj.View_exm_TT_TeacherID_cur = sreg.glbObj.View_exm_TT_TeacherID.get(position-1).toString();
                 sreg.glbObj.View_exm_TT_username_cur = sreg.glbObj.View_todayTT_Username.get(position-1).toString();
                 System.out.println("Selected teacherid======"+sreg.glbObj.View_exm_TT_TeacherID_cur);
                 System.out.println("Selected teacher name======"+sreg.glbObj.View_exm_TT_username_cur);

             }
        }
    }



    @Override

    public void onBackPressed() {

            // Back starts ViewExam as a new activity instead of the default behaviour of closing
            // this screen.
            Intent intent = new Intent(examination.this.getApplicationContext(), ViewExam.class);
            startActivity(intent);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onPause() {
        // Only logs the pause before handing on to the framework.
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
