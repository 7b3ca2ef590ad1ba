/*
 * Exercises the Syllabus screen reached from home. Seeded rows tie subjects to institution 5 and a
 * class, and only class 1's subjects may be listed. A tapped row opens CreateSyllabus with that
 * subject's id as the current one. JoinEdit deletes a tapped joined subject from tstudsubtbl once
 * its dialog is confirmed. With nothing seeded, a toast reports that no institution was joined.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Subjects: home, Syllabus; the subjects of the student's class, and the chosen one opens its syllabus. */
public class SubjectsTest extends AppTestBase {
    /* Home → Syllabus, once it lists `count` subjects. */
    private Activity subjects(int count) throws Exception {
        Activity subjects = click(home(), R.id.rlty7);
        ListView list = subjects.findViewById(R.id.lst);
        // The list fills after its data arrives, so the helper waits for exactly count rows. A
        // different count fails the assertion instead of returning a half-filled screen.
        assertTrue(waitFor(() -> list.getCount() == count, 10000));
        return subjects;
    }

    private Activity open(Activity subjects, int row) {
        ListView list = subjects.findViewById(R.id.lst);
        // performItemClick needs the row's view, so row must be one of the laid-out children; the
        // same number serves as position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        return next(subjects);
    }

    @Test
    public void subjectsOfTheClassOpenTheChosenOne() throws Exception {
        seed("insert into trueguide.tinstdcstbl(instid,classid,subid) values('5','1','31'),('5','1','32'),('5','2','33')");
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('31','Physics','0'),('32','Maths','0'),('33','Botany','0')");
        // Three subjects are seeded but only two belong to class 1, so the list must hold 2 and
        // Botany, of class 2, must be absent.
        Activity subjects = subjects(2);
        String shown = texts(subjects);
        assertTrue(shown, shown.contains("Physics") && shown.contains("Maths") && !shown.contains("Botany"));
        assertEquals(CreateSyllabus.class, open(subjects, 1).getClass());
        // Opening row 1 must make 32, the id of Maths, the current subject, so the list order must
        // follow the seeded order.
        assertEquals("32", New_Main_Subject_List.sreg.glbObj.sub_id_cur);
    }

    @Test
    public void aSingleSubjectIsListedAndOpens() throws Exception {
        seed("insert into trueguide.tinstdcstbl(instid,classid,subid) values('5','1','31')");
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('31','Physics','0')");
        assertEquals(CreateSyllabus.class, open(subjects(1), 0).getClass());
    }

    @Test
    public void deletesTheTappedJoinedSubject() throws Exception {
        seed("insert into trueguide.tinstdcstbl(instid,classid,subid) values('5','1','31'),('5','1','32')");
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('31','Physics','0'),('32','Maths','0')");
        seed("insert into trueguide.tstudsubtbl(studid,subid) values('21','31'),('21','32')");
        // Waits only until both subjects are listed before JoinEdit is built; the returned screen
        // is not used.
        subjects(2);
        // JoinEdit, which nothing opens, gets the names of the subjects listed.
        Activity edit = Robolectric.buildActivity(JoinEdit.class, new Intent().putExtra("key", new ArrayList<>(List.of("Physics", "Maths")))).setup().get();
        ListView list = edit.findViewById(R.id.list);
        // Tapping row 1, Maths, brings up a confirmation dialog, and pressing its positive button
        // performs the delete.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getCount() == 1, 10000);
        assertEquals("Physics", list.getItemAtPosition(0));
        // string_agg over the remaining rows yields just 31, so the Maths row (32) is gone from
        // the table and the Physics row is kept.
        assertEquals("31", query("select string_agg(subid, ',') from trueguide.tstudsubtbl"));
    }

    @Test
    public void noSubjects() throws Exception {
        click(home(), R.id.rlty7);
        // This test seeds no subjects, so the empty case is reached; the wait ends once any toast
        // is shown.
        waitFor(() -> toast() != null, 10000);
        assertEquals("You Have Not Yet Joined Any Instituion", toast());
    }
}
