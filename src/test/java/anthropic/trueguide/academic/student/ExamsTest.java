/*
 * Walks from the home Exams tile through a subject list to the exam time table, with one exam
 * seeded on a date each test chooses. The shared helper seeds two subjects and an exam for subject
 * 32, taps the second subject row and returns the time table. From there the tests open the
 * question paper, download it and then view it, and upload an answer sheet that lands in the
 * server's folder tree. Other tests cover an unusable pictures folder and an exam in the past.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Exams: home, Exams, a subject; the upcoming exam, its question paper and an answer sheet sent to the server. */
public class ExamsTest extends AppTestBase {
    /**
     * The exam runs from 00:00 to 23:59 on examDate, so with today's date it counts as upcoming.
     */
    private Activity examTimeTable(String examDate) throws Exception {
        seed("insert into trueguide.tinstdcstbl(instid,classid,subid) values('5','1','31'),('5','1','32')");
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('31','Physics','0'),('32','Maths','0')");
        seed("insert into trueguide.texamtbl(examid,examname,exdate,stime,etime,subid,invgname,instid,classid,secdesc,batchid,online)"
                + " values('40','Unit Test 1',?,'00:00:00','23:59:00','32','Mr Rao','5','1','A','3','-1')", examDate);
        Activity subjects = click(home(), R.id.rlty2);
        // The subject list fills asynchronously; the wait ends once both seeded subjects are
        // there, or after ten seconds.
        waitFor(() -> ((ListView) subjects.findViewById(R.id.lst)).getCount() == 2, 10000);
        ListView list = subjects.findViewById(R.id.lst);
        // Row 1 is the second subject; the first test expects the exam for Maths (subject 32) on
        // the screen it opens.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        return next(subjects);
    }

    @Test
    public void upcomingExamQuestionPaperAndAnswerSheet() throws Exception {
        String today = java.time.LocalDate.now().toString();
        seed("insert into trueguide.texamqptbl(eqpid,fname,examname,classid,subid,batchid) values('1','qp1.pdf','Unit Test 1','1','32','3')");
        // The paper's folder name joins exam name, class, subject and batch: "Unit Test 1", 1, 32
        // and 3 give "Unit Test 1-1-32-3".
        File qp = new File(files.getRoot(), "var/trueguide/5/EXQP/Unit Test 1-1-32-3/qp1.pdf");
        qp.getParentFile().mkdirs();
        Files.write(qp.toPath(), "question paper".getBytes());
        Activity exams = examTimeTable(today);
        String shown = texts(exams);
        assertTrue(shown, shown.contains("Maths") && shown.contains("Unit Test 1") && shown.contains(today) && shown.contains("Mr Rao"));

        RecyclerView rows = exams.findViewById(R.id.newexamtt);
        rows.getChildAt(0).findViewById(R.id.viewqp).performClick();
        Activity papers = next(exams);
        // Before the download the file is listed with [Download]; after the tap and the download
        // finishing, the same row reads [View].
        assertTrue(texts(papers).contains("qp1.pdf[Download]"));
        // This local ListView hides the inherited files field, so the answer-sheet steps below use
        // this.files.
        ListView files = papers.findViewById(R.id.listview);
        files.performItemClick(files.getChildAt(0), 0, 0);
        waitFor(() -> texts(papers).contains("qp1.pdf[View]"), 10000);
        assertTrue(texts(papers).contains("qp1.pdf[View]"));

        rows.getChildAt(0).findViewById(R.id.uploadans).performClick();
        Activity answers = next(exams);
        File sheet = this.files.newFile("sheet1.pdf");
        Files.write(sheet.toPath(), "my answers".getBytes());
        // The gallery menu item starts a picker for a result, which is answered with the
        // answer-sheet file.
        shadowOf(answers).clickMenuItem(R.id.gallerypic);
        Intent pick = shadowOf(answers).getNextStartedActivityForResult().intent;
        shadowOf(answers).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));
        waitFor(() -> "Uploaded Successfully...".equals(toast()), 10000);
        assertEquals("Uploaded Successfully...", toast());
        // The sheet is stored under EXANSP, in a folder named from the exam name, exam id 40 and
        // student id 21.
        assertEquals("my answers", new String(Files.readAllBytes(new File(this.files.getRoot(),
                "var/trueguide/5/EXANSP/Unit Test 1-40-21/sheet1.pdf").toPath())));
        assertTrue(texts(answers).contains("sheet1.pdf"));
    }

    @Test
    public void answerSheetsWithoutTheirFolder() throws Exception {
        Activity exams = examTimeTable(java.time.LocalDate.now().toString());
        // a file where the app's pictures folder would be: the answer sheets' folder can't be made
        new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "TRUGUIDE").createNewFile();
        ((RecyclerView) exams.findViewById(R.id.newexamtt)).getChildAt(0).findViewById(R.id.uploadans).performClick();
        Activity answers = next(exams);
        // The answer screen still opens, but it lists no sheets.
        assertEquals(0, ((ListView) answers.findViewById(R.id.anslist)).getCount());
    }

    @Test
    public void noUpcomingExam() throws Exception {
        // An exam dated long before today is not upcoming, so the table stays empty and the toast
        // says so.
        Activity exams = examTimeTable("2000-01-01");
        assertEquals("No exams found!", toast());
        assertEquals(0, ((RecyclerView) exams.findViewById(R.id.newexamtt)).getAdapter().getItemCount());
    }
}
