/*
 * Hosts the online exam graph layout and, on back, reopens NewOnlineExam as the root of a fresh
 * task.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class New_Online_Exam_Graph_View extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__online__exam__graph__view);
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity first; the cleared task then leaves NewOnlineExam as the
        // only screen in the back stack.
        super.onBackPressed();
        Intent it=new Intent(getApplicationContext(),NewOnlineExam.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }
}
