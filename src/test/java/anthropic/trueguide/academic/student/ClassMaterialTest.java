/*
 * Covers the syllabus coverage and chapter screens reached from home. A topic bound to today's
 * timetable slot shows its chapter, subtopic, date, subject with teacher and times. Tapping it
 * leads to its documents, and viewing a document opens a web view and stores a view record. With
 * no topic for today the screen toasts that there is no data. On the chapter screen, cancelling
 * the subject switch dialog leaves the chapter list in place.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Class material: home, Syllabus Coverage, today's topic, its document, viewed and recorded. */
public class ClassMaterialTest extends AppTestBase {
    @Test
    public void todaysTopicOpensItsDocumentAndRecordsTheView() throws Exception {
        // The binding's sbdate must be today for the topic to show, and the stored view date is
        // compared with this same value.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('11','Physics','0')");
        seed("insert into trueguide.tteachertbl(teacherid,usrid,instid) values('31','12','5')");
        seed("insert into trueguide.tusertbl(usrid,usrname) values('12','Ravi Kumar')");
        // The slot ties teacher 31 (user 12, Ravi Kumar) and subject 11 to the seeded student's
        // class 1, section A, batch 3. Its 09:00:00 and 10:00:00 are shown as "09:00 AM" and
        // "10:00 AM".
        seed("insert into trueguide.ttimetbl(timetblid,teacherid,stime,etime,subid,instid,classid,secdesc,day,status,batchid) values('100','31','09:00:00','10:00:00','11','5','1','A','Mon','1','3')");
        seed("insert into trueguide.tsyllabusbindingtable(timetblid,instid,classid,secdesc,subid,sbdate,ctype,batchid,teacherid,indxtxt,subindxtxt,subindexid,indexid,sylauto)"
                + " values('100','5','1','A','11',?,'0','3','31','Optics','Lenses','51','41','61')", today);
        // The document matches the topic through subindexid 51.
        seed("insert into trueguide.syldatatbl(sdtid,fname,instid,classid,subid,subindexid) values('71','http://example.org/lenses.html','5','1','11','51')");

        Activity coverage = click(home(), R.id.rlty9);
        // Gives the screen's background load 1.5 s.
        idle();
        // texts() puts each visible text on its own line, so the row's fields are expected in this
        // order.
        assertTrue(texts(coverage), texts(coverage).contains("Optics\nLenses\n" + today + "\nPhysics(Ravi Kumar)\n09:00 AM\n10:00 AM"));
        RecyclerView topics = coverage.findViewById(R.id.syllabuscvrg);
        topics.getChildAt(0).findViewById(R.id.btn).performClick();
        Activity docs = next(coverage);
        idle();
        // The document's address is listed with "[View]" after it.
        assertTrue(texts(docs), texts(docs).contains("http://example.org/lenses.html[View]"));
        ListView list = docs.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(MyWebView.class, next(docs).getClass());
        // The view record holds document 71, student 21, slot 100 and today's date.
        assertEquals("71|21|100|" + today, query("select sdtid,studid,timetblid,dt from trueguide.tstudsyldocviewtbl"));
    }

    @Test
    public void noTopicTodaySaysSo() throws Exception {
        click(home(), R.id.rlty9);
        idle();
        // No topic binding is seeded, so the load finds nothing.
        assertEquals("No Data Found", toast());
    }

    @Test
    public void closingTheSubjectSwitchKeepsTheChapters() throws Exception {
        // Class 1 gets two subjects, and only subject 31 has a chapter.
        seed("insert into trueguide.tinstdcstbl(instid,classid,subid) values('5','1','31'),('5','1','32')");
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('31','Physics','0'),('32','Maths','0')");
        seed("insert into trueguide.tindextbl(indexid,indexname,instid,classid,subid,visible) values('41','Optics','5','1','31','1')");
        Activity subjects = click(home(), R.id.rlty7);
        ListView list = subjects.findViewById(R.id.lst);
        // Waits until both subjects have loaded into the list.
        assertTrue(waitFor(() -> list.getCount() == 2, 10000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity chapters = next(subjects);
        idle();
        // r2 opens the subject switch dialog, which is cancelled instead of answered.
        click(chapters, R.id.r2);
        ShadowDialog.getLatestDialog().cancel();
        ListView rows = chapters.findViewById(R.id.listview);
        // The list re-lays out its rows after the dialog closes, and its child count is then
        // checked.
        rows.requestLayout();
        idle();
        assertEquals(1, rows.getChildCount());
        // No documents are seeded for the chapter, so the count reads 0.
        assertTrue(texts(chapters), texts(chapters).contains("CH: Optics\nDOCS: 0"));
    }
}
