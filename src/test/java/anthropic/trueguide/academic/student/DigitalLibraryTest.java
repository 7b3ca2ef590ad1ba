/*
 * Drives the digital-library screens from the home tile over one topic tree seeded into
 * tdigilibtbl, where each row's hlid names its parent's lid. The first test checks the counts on
 * the topic row, then taps from topic to subtopic to the books list. The second checks that a
 * topic with no children keeps its screen and shows a toast.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Digital library: topics, their subtopics, and the books below a topic (request 286). */
public class DigitalLibraryTest extends AppTestBase {
    @Test
    public void topicsLeadToTheBooksBelowThem() throws Exception {
        // Physics (lid 1) has two children: Optics (link NA) and Mechanics notes (a link). Optics
        // holds Light waves. That gives one subtopic and one link directly under Physics, and in
        // total one subtopic and two links.
        seed("insert into trueguide.tdigilibtbl(lid,hlid,leafename,level,status,link,iconlnk) values(1,0,'Physics','1','1','NA','NA'),"
                + "(2,1,'Optics','2','1','NA','NA'),(3,2,'Light waves','3','1','http://books/light.pdf','NA'),(4,1,'Mechanics notes','2','1','http://books/mech.html','NA')");
        Activity top = click(home(), R.id.rlty10);
        assertTrue(texts(top), texts(top).contains("Physics\nTotal Sub Topic(s) : 1\nTotal Link(s) : 2\nSub Topic(s) : 1\nLinks(s) : 1"));
        Activity physics = tapRow(top, 0, R.id.Load_subtopic);
        assertTrue(texts(physics), texts(physics).contains("Physics\nOptics\n"));
        Activity books = tapRow(physics, 0, R.id.Load_link);
        assertEquals(List_Of_Books.class, books.getClass());
        assertTrue(texts(books), texts(books).contains("Optics\nLight waves\nPDF"));
    }

    @Test
    public void aTopicWithoutSubtopicsSaysSo() throws Exception {
        seed("insert into trueguide.tdigilibtbl(lid,hlid,leafename,level,status,link,iconlnk) values(1,0,'Physics','1','1','NA','NA')");
        Activity top = click(home(), R.id.rlty10);
        assertEquals(top, tapRow(top, 0, R.id.Load_subtopic));
        assertEquals("No SubTopics Found", toast());
    }

    /**
     * The list is laid out at 1080×4000 first because a RecyclerView that has not been measured
     * and laid out has no child views, so getChildAt would return null. When the click starts
     * nothing, nextOrSame hands back the same screen, which the second test relies on.
     */
    private Activity tapRow(Activity screen, int row, int viewId) {
        RecyclerView list = screen.findViewById(R.id.digilib);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(row).findViewById(viewId).performClick();
        return nextOrSame(screen);
    }
}
