/*
 * Drives the student's online exam from the home screen. firstQuestion seeds one running exam with
 * two questions, opens it through the exam list and its dialog, and hands the exam screen to each
 * test. One test pages to the second question, picks an option, saves and reads the stored answer
 * row; the other saves with nothing chosen.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Online exams: home, Online exam, the running exam of the one subject, its questions; a chosen answer is stored with its marks. */
public class OnlineExamTest extends AppTestBase {
    private Activity firstQuestion() throws Exception {
        // The exam starts one hour before now and ends one hour after it, so it is running
        // whenever the test runs.
        long now = System.currentTimeMillis();
        seed("insert into trueguide.tinstdcstbl(instid,classid,subid) values('5','1','31')");
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('31','Physics','0')");
        seed("insert into trueguide.texamtbl(examid,examname,onlexdate,onlstime,onletime,totmarks,subid,instid,classid,secdesc,batchid,status,online)"
                + " values('41','Quiz 1',?,?,?,'3','31','5','1','A','3','1','1')", "" + now, "" + (now - 3600000), "" + (now + 3600000));
        seed("insert into trueguide.tonexmquestbl(examid,oeqid) values('41','100'),('41','101')");
        // Question 100 is worth 1 mark and question 101 is worth 2; both store option 2 as the
        // answer.
        seed("insert into trueguide.tonlnexmqtbl(oeqid,qs,op1,op2,op3,op4,ans,marks) values"
                + "('100','2+2?','3','4','5','6','2','1'),('101','Capital of France?','Rome','Paris','Oslo','Bern','2','2')");
        Activity exams = next(click(home(), R.id.onlineexm));
        assertTrue(texts(exams).contains("Quiz 1"));
        ListView list = exams.findViewById(R.id.onlinelistview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Picks the first entry of the dialog that the row click opens; the screen it starts shows
        // the exam's first question.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        return next(exams);
    }

    @Test
    public void answerIsStoredWithItsMarks() throws Exception {
        Activity exam = firstQuestion();
        assertTrue(texts(exam).contains("Q1. 2+2?  (Marks: 1)"));
        exam.findViewById(R.id.next).performClick();
        assertTrue(texts(exam).contains("Q2. Capital of France?  (Marks: 2)"));
        ((RadioButton) exam.findViewById(R.id.op2)).setChecked(true);
        exam.findViewById(R.id.save).performClick();
        // The click does not wait for the save, so this polls for up to 10 seconds for any answer
        // row, and a failed query counts as not yet.
        waitFor(() -> {
            try {
                return query("select 1 from trueguide.onlineexamanstbl") != null;
            } catch (Exception e) {
                return false;
            }
        }, 10000);
        // Option 2 matches question 101's stored answer 2, and the row carries that question's 2
        // marks.
        assertEquals("101|2|2|1", query("select oeqid,ans,marks,ansstat from trueguide.onlineexamanstbl where examid='41' and studid='21'"));
    }

    @Test
    public void saveWithoutAnAnswer() throws Exception {
        Activity exam = firstQuestion();
        exam.findViewById(R.id.save).performClick();
        assertEquals("Please select an answer", toast());
        assertNull(query("select 1 from trueguide.onlineexamanstbl"));
    }
}
