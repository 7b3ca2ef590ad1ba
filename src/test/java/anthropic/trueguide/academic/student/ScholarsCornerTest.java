/*
 * Seeds subjects 61 and 62 for institution 5 class 1, then walks through home, Scholars corner and
 * the first subject to reach its question bank or its index filter. The bank test checks a
 * question row, the opened question and the back step from the concept PDF screen. The filter test
 * removes an adapter row and checks that the remaining row's checkbox records its own index id,
 * and the empty test expects a toast.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Scholars corner: the question bank of a subject, and one question opened from it. */
public class ScholarsCornerTest extends AppTestBase {
    @Test
    public void questionBankShowsTheSubjectsQuestions() throws Exception {
        seedSubject();
        seed("insert into trueguide.tusertbl(usrid,usrname) values('31','Mr Iyer')");
        // One visible 2-mark question for subject 61, set by teacher 31, whose name the bank row
        // shows.
        seed("insert into trueguide.tonlnexmqtbl(oeqid,qs,op1,op2,op3,op4,ans,teacherid,usrid,qspath,op1path,op2path,op3path,op4path,indexid,subindexid,level,qtype,orient,marks,noop,subid,instid,classid,visible)"
                + " values('41','Speed of light?','3e8 m/s','3e6 m/s','300 m/s','1 m/s','1','31','31','NA','NA','NA','NA','NA','1','2','1','0','0','2','0','61','5','1','1')");
        Activity bank = openQuestionBank();
        assertTrue(texts(bank), texts(bank).contains("\"Speed of light?\"(2M)\nBy: Mr Iyer"));
        Activity question = tapRow(bank, 0);
        assertTrue(texts(question), texts(question).contains("Q. Speed of light?\nA. 3e8 m/s\nB. 3e6 m/s"));
        // Back from a concept PDF goes to the question (the PDF's pages need the device's renderer, so it is not opened)
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class).get();
        // Back from the PDF screen must return to the question view and clear this shared flag, so
        // the flag is set first.
        PdfActivity.sreg.glbObj.called = true;
        pdf.onBackPressed();
        assertEquals(NewScholarQuestionView.class, next(pdf).getClass());
        assertFalse(PdfActivity.sreg.glbObj.called);
    }

    @Test
    public void indexFilterAfterARowIsRemoved() throws Exception {
        seedSubject();
        seed("insert into trueguide.tindextbl(indexid,indexname,instid,classid,subid,visible) values('1','Optics','5','1','61','1'),('2','Waves','5','1','61','1')");
        Activity corner = tapRow(click(home(), R.id.scholar), 0);
        Activity filter = click(click(corner, R.id.indexlout), R.id.filter);
        androidx.recyclerview.widget.RecyclerView rows = filter.findViewById(R.id.rview);
        // The filter list loads without blocking the click, so wait until the adapter exists and
        // both indexes are shown.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2, 10000);
        Recyler_filter_adapter adapter = (Recyler_filter_adapter) rows.getAdapter();
        // Removing the first index leaves Waves at position 0; the checkbox there must add id 2,
        // the remaining row's id, and not the removed row's id.
        adapter.remove(adapter.list.get(0));
        idle();
        assertEquals("Waves", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.checkbox1).performClick();
        assertEquals("[2]", Login.sreg.glbObj.filter_id_lst.toString());
    }

    @Test
    public void anEmptyQuestionBankSaysSo() throws Exception {
        seedSubject();
        openQuestionBank();
        assertEquals("No Questions Found:2", toast());
    }

    private void seedSubject() throws Exception {
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('61','Physics','0'),('62','Maths','0')");
        seed("insert into trueguide.tinstdcstbl(subid,instid,classid) values('61','5','1'),('62','5','1')");
    }

    private Activity openQuestionBank() throws Exception {
        Activity subjects = click(home(), R.id.scholar);
        Activity corner = tapRow(subjects, 0);
        assertTrue(texts(corner), texts(corner).contains("Physics"));
        return click(corner, R.id.qbank);
    }

    private Activity tapRow(Activity screen, int row) {
        // The subject list screen keeps its rows in R.id.lst, while the other screens use
        // R.id.listview.
        ListView list = screen.findViewById(screen instanceof New_Main_Subject_List ? R.id.lst : R.id.listview);
        // No row view is passed, so the click goes by position only; nextOrSame returns the screen
        // the click starts, or this one.
        list.performItemClick(null, row, row);
        return nextOrSame(screen);
    }
}
