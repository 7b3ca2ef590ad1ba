/*
 * Lists the subjects the student has joined. Loading takes two server calls:
 * check_joined_subjects_student, and, only if it left error_code at 0, a name lookup. Before the
 * lookup, the joined ids in CheckJoinedSub are copied into sub_id, the field
 * get_subnames_from_subid reads. On success, fill_with_data makes one row per entry of sub_name,
 * shown by Recycler_View_Faculty_Join_Sub_Adapter. The shared async_on flag is raised during the
 * load, pausing disconnects, and back opens NewWelcomeActivity in a cleared task.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * The student's joined subjects, loaded as New_Joined_Subjects loads them; each row's button opens
 * the syllabus coverage of that subject (Recycler_View_Faculty_Join_Sub_Adapter).
 */
public class New_Faculty_Join_Sub extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sreg is not read again from Login.sreg here, so it holds the value taken when the class
        // loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_faculty_join_sub);
        trueguideacademiclib.log.dont_disconnect = false;
        recyclerView = (RecyclerView) findViewById(R.id.facultyjoinsub);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        trueguideacademiclib.log.async_on = true;
        new AsyncTaskJoinedSub().execute();
    }

    public List<Data_Faculty_Join_Sub> fill_with_data() {
        List<Data_Faculty_Join_Sub> data = new ArrayList<>();
        // One row per subject name, in the order the lookup returned them.
        for (int i = 0; i < sreg.glbObj.sub_name.size(); i++) {
            data.add(new Data_Faculty_Join_Sub(sreg.glbObj.sub_name.get(i).toString()));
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
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    class AsyncTaskJoinedSub extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Faculty_Join_Sub.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                sreg.check_joined_subjects_student();
                if (trueguideacademiclib.log.error_code == 0) {
                    // The joined subject ids become the input of the name lookup that follows.
                    sreg.glbObj.sub_id = sreg.glbObj.CheckJoinedSub;
                    sreg.get_subnames_from_subid();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            } else if (trueguideacademiclib.log.error_code != 0) {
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
                sreg.error.handleError(New_Faculty_Join_Sub.this);
            } else {
                // Built only on success, from the names the lookup left in sub_name.
                recyclerView.setAdapter(new Recycler_View_Faculty_Join_Sub_Adapter(fill_with_data(), getApplication()));
            }
        }
    }
}
