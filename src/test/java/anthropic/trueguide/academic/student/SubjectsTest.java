package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** Subjects: home, Syllabus; the subjects of the student's class, and the chosen one opens its syllabus. */
public class SubjectsTest extends AppTestBase {
    @Test
    public void subjectsOfTheClassOpenTheChosenOne() throws Exception {
        seed("insert into trueguide.tinstdcstbl(instid,classid,subid) values('5','1','31'),('5','1','32'),('5','2','33')");
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('31','Physics','0'),('32','Maths','0'),('33','Botany','0')");
        Activity subjects = click(home(), R.id.rlty7);
        ListView list = subjects.findViewById(R.id.lst);
        waitFor(() -> list.getCount() == 2, 10000);
        String shown = texts(subjects);
        assertTrue(shown, shown.contains("Physics") && shown.contains("Maths") && !shown.contains("Botany"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity syllabus = next(subjects);
        assertEquals(CreateSyllabus.class, syllabus.getClass());
        assertEquals("32", New_Main_Subject_List.sreg.glbObj.sub_id_cur);
    }

    @Test
    public void noSubjects() throws Exception {
        click(home(), R.id.rlty7);
        waitFor(() -> toast() != null, 10000);
        assertEquals("You Have Not Yet Joined Any Instituion", toast());
    }
}
