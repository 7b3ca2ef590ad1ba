/*
 * Exercises three flows from home. A grievance category leads to a form whose submit writes
 * tcomplaintbl. A complaint category leads through a choice dialog to a raise form, then to a
 * listing of complaints. The feedback form raised by the institution is answered through option
 * dialogs. Each test waits for a toast or screen text, then checks the stored row through
 * query()'s '|'-joined columns.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

/** Grievances, complaints and feedback, from the home screen. */
public class ComplaintsTest extends AppTestBase {
    /**
     * Taps a list row through its shadow and returns the screen unchanged, so the caller can go on
     * with next() or dialog lookups.
     */
    private static Activity pick(Activity screen, ListView list, int row) {
        shadowOf(list).performItemClick(row);
        return screen;
    }

    @Test
    public void raisesAGrievance() throws Exception {
        Activity home = home();
        // Columns in table order: category id, name, institution 5.
        seed("insert into trueguide.tgrieavancecategorytble values('1','Hostel','5'),('2','Transport','5')");
        Activity categories = click(home, R.id.rlty13);
        waitFor(() -> texts(categories).contains("Transport"), 5000);
        // Row 1 is Transport, as the stored gcategoryid 2 and category confirm.
        pick(categories, categories.findViewById(R.id.list), 1);
        Activity grievance = next(categories);
        ((TextView) grievance.findViewById(R.id.sub_edt)).setText("Late bus");
        ((TextView) grievance.findViewById(R.id.desc_edt)).setText("The 8 am bus is late");
        click(grievance, R.id.submit);
        waitFor(() -> "Complaint Applied Successfully".equals(toast()), 5000);
        // roleid holds the student id 21, role is "Student" and status starts at 0.
        assertEquals("21|5|Student|2|Transport|Late bus|The 8 am bus is late|0",
                query("select roleid,instid,role,gcategoryid,category,compsub,compdesc,status from trueguide.tcomplaintbl"));
    }

    @Test
    public void raisesAComplaintAndListsIt() throws Exception {
        Activity home = home();
        seed("insert into trueguide.compcattbl(catid,category,instid) values('31','Canteen','5')");
        Activity categories = click(home, R.id.rlty20);
        waitFor(() -> texts(categories).contains("Canteen"), 5000);
        pick(categories, categories.findViewById(R.id.listview), 0);
        // Tapping a category opens a list dialog, and its item 1 leads to the raise screen.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(1);
        Activity raise = next(categories);
        assertTrue(texts(raise).contains("Category: Canteen"));
        ((TextView) raise.findViewById(R.id.compto)).setText("Principal");
        ((TextView) raise.findViewById(R.id.complaint)).setText("Cold food");
        // Submit opens the listing, where a complaint with no comment shows " -".
        Activity complaints = click(raise, R.id.submit);
        waitFor(() -> texts(complaints).contains("Cold food"), 5000);
        assertTrue(texts(complaints).contains("Complaint: Cold food\nStatus: Pending\nComment:  -"));
        // fromname and fromusrid come from the logged-in user 11, Asha Rao.
        assertEquals("Canteen|Principal|Asha Rao|11", query("select category,compto,fromname,fromusrid from trueguide.complainttbl"));
    }

    @Test
    public void answersTheFeedbackTheInstitutionRaised() throws Exception {
        // Question 41 gets two options, Good with id 1 and Poor with id 2.
        seed("insert into trueguide.toptionstbl(optid,qid,options) values('1','41','Good'),('2','41','Poor')");
        Activity form = feedbackForm();
        ListView questions = form.findViewById(R.id.listview);
        pick(form, questions, 0);
        // The options dialog may fill after a background load, so the test waits for its list.
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null, 5000);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        // The chosen option is shown beside its question as "Teaching - Good".
        assertTrue(waitFor(() -> texts(form).contains("Teaching - Good"), 5000));
        // A complete submit goes back to NewWelcomeActivity.
        assertEquals(NewWelcomeActivity.class, click(form, R.id.submitbtn).getClass());
        assertEquals("41|1|Good|11", query("select qid,optid,options,usrid from trueguide.tfeedbackanswertbl where fbid='4'"));
        // The status row with student 21 marks feedback 4 as answered.
        assertEquals("21", query("select studid from trueguide.tfeedbackstatustbl where fbid='4'"));
    }

    @Test
    public void feedbackIsNotSentUnanswered() throws Exception {
        Activity form = feedbackForm();
        // click() returns the same form because the toast ends its wait before any screen starts.
        assertEquals(form, click(form, R.id.submitbtn));
        assertEquals("Please Answer all the questions...", toast());
        // query() gives null when there is no row, so no status row was written.
        assertEquals(null, query("select 1 from trueguide.tfeedbackstatustbl"));
    }

    @Test
    public void aDismissedChoiceKeepsTheQuestionsAndAFifthOptionCounts() throws Exception {
        seed("insert into trueguide.toptionstbl(optid,qid,options) values('1','41','Poor'),('2','41','Fair'),('3','41','Good'),('4','41','Very good'),('5','41','Excellent')");
        Activity form = feedbackForm();
        ListView questions = form.findViewById(R.id.listview);
        pick(form, questions, 0);
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null, 5000);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dismissing without choosing leaves the question with an empty answer, "Teaching - ".
        first.dismiss();
        assertTrue(waitFor(() -> texts(form).contains("Teaching - "), 2000));
        pick(form, questions, 0);
        // Waits for a new dialog, not the dismissed one, to get its option list.
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null, 5000);
        // Index 4 is the fifth option, Excellent with id 5.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
        assertTrue(waitFor(() -> texts(form).contains("Teaching - Excellent"), 5000));
        assertEquals(NewWelcomeActivity.class, click(form, R.id.submitbtn).getClass());
        assertEquals("41|5|Excellent", query("select qid,optid,options from trueguide.tfeedbackanswertbl where fbid='4'"));
    }

    /* The institution raises feedback "4" with the question "Teaching"; home opens its form. */
    private Activity feedbackForm() throws Exception {
        // The raise matches the seeded student's institution 5, class 1, batch 3 and role Student.
        seed("insert into trueguide.tfbraisetbl(fbid,status,classid,instid,role,batchid) values('4','1','1','5','Student','3')");
        seed("insert into trueguide.tfeedbackquestiontbl(fbid,qid,question) values('4','41','Teaching')");
        // The home screen starts the feedback form by itself, with no tap, so next() picks it up.
        Activity form = next(home());
        waitFor(() -> texts(form).contains("Teaching"), 5000);
        return form;
    }
}
