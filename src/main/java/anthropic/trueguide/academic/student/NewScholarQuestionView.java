/*
 * Shows one question from the parallel lists in glbObj at cur_q_ind, with its options, answer,
 * marks, author and, if there is one, an image. It stores the question id in glbObj.qid_str, where
 * the screens opened from here can read it. The concepts button resets the concept counters before
 * opening NewScholarsWebView; the solutions button opens UploadSolutionDocs. Back returns to
 * NewQBank.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import belnenix.trueguideacademiclib;

/**
 * The question picked in NewQBank with its options and answer. From here the student opens the
 * study material of the question's concepts (NewScholarsWebView) or its solutions
 * (UploadSolutionDocs).
 */
public class NewScholarQuestionView extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Re-read on every creation, so the static copy follows the current Login.sreg.
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.async_on = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscholarquestionview);
        setTitle("Question");

        // Every list below is read at this one index; an index past the end of any of them throws.
        int i = sreg.glbObj.cur_q_ind;
        sreg.glbObj.qid_str = sreg.glbObj.q_qid_lst.get(i).toString();
        ((TextView) findViewById(R.id.question)).setText("Q. " + sreg.glbObj.qs_lst.get(i).toString());
        ((TextView) findViewById(R.id.options)).setText("A. " + sreg.glbObj.op1_lst.get(i).toString()
                + "\nB. " + sreg.glbObj.op2_lst.get(i).toString()
                + "\nC. " + sreg.glbObj.op3_lst.get(i).toString()
                + "\nD. " + sreg.glbObj.op4_lst.get(i).toString());
        ((TextView) findViewById(R.id.answer)).setText("Answer: " + sreg.glbObj.q_ans_lst.get(i).toString()
                + "\nMarks: " + sreg.glbObj.q_marks_lst.get(i).toString()
                + "\nBy: " + sreg.glbObj.teacher_name_lst.get(i).toString());
        String qspath = sreg.glbObj.qspath_lst.get(i).toString();
        // An empty path or "NA" means the question has no image, and the image view is left as the
        // layout sets it.
        if (!qspath.isEmpty() && !qspath.equalsIgnoreCase("NA")) {
            Glide.with(this).load(qspath).into((ImageView) findViewById(R.id.qsimg));
        }

        ((Button) findViewById(R.id.concepts)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before every opening, so a later visit starts the concept screen from the
                // same state as the first.
                sreg.glbObj.called = false;
                sreg.glbObj.concept_counter = 0;
                sreg.glbObj.concept_material_counter = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                Intent intent = new Intent(NewScholarQuestionView.this, NewScholarsWebView.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        ((Button) findViewById(R.id.solutions)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueguideacademiclib.log.dont_disconnect = true;
                Intent intent = new Intent(NewScholarQuestionView.this, UploadSolutionDocs.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        // Back opens NewQBank in a fresh task rather than finishing this activity.
        Intent intent = new Intent(this, NewQBank.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the pauses caused by the navigations above.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }
}
