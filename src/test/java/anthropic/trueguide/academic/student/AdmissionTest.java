/*
 * Drives the admission form end to end. Each test logs in through home() and seeds an information
 * row for user 11. It then opens the welcome screen, follows its button to the form, edits fields,
 * taps Submit and reads the stored row back through query(). The three cases are a plain update, a
 * rejected short contact number and the pair of handicap check boxes.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Admission: Admission_Welcome says whether the form was sent and opens it; Submit sends what the
 * user typed. Nothing in the app opens Admission_Welcome, so the test starts it after logging in.
 */
public class AdmissionTest extends AppTestBase {
    /**
     * The information row is seeded after home() has logged in but before the welcome screen is
     * built, so the screen's background load finds a submitted form.
     */
    private Activity form() throws Exception {
        home();
        seed("insert into trueguide.tstudentinformationtbl(usrid,studid,fname,mname,lname,gender,dob,age,studcontactno,parentcontactno,"
                + "caste,subcaste,fatherocc,motherocc,guardocc,ppincode,perpincode) values('11','21','Asha','NA','Rao','Female','2008-04-05','16',"
                + "'9000000001','9000000002','Gowda','Vokkaliga','Farmer','Teacher','Farmer','560001','560001')");
        // setup() runs the screen through create, start and resume, which starts its load.
        Activity welcome = Robolectric.buildActivity(Admission_Welcome.class).setup().get();
        // Allows up to 10 s for the button label, which only shows once the load has filled the
        // screen.
        waitFor(() -> texts(welcome).contains("View / Update Admission Form"), 10000);
        assertTrue(texts(welcome).contains("Your admission details have been submitted."));
        // Returns the screen the button starts, or the welcome screen itself if nothing starts
        // within 15 s.
        return click(welcome, R.id.admform);
    }

    @Test
    public void updateTheForm() throws Exception {
        Activity form = form();
        // The first name of the seeded row shows that the form was prefilled from the database.
        assertEquals("Asha", ((EditText) form.findViewById(R.id.edt2)).getText().toString());
        ((EditText) form.findViewById(R.id.edt3)).setText("Devi");
        form.findViewById(R.id.submit).performClick();
        // query() joins the columns with '|', so this is fname, mname and lname, with mname
        // changed from the seeded "NA".
        assertEquals("Asha|Devi|Rao", query("select fname,mname,lname from trueguide.tstudentinformationtbl where usrid='11'"));
    }

    @Test
    public void shortStudentNumber() throws Exception {
        Activity form = form();
        ((EditText) form.findViewById(R.id.edt3)).setText("Devi");
        ((EditText) form.findViewById(R.id.edt5)).setText("90000");
        form.findViewById(R.id.submit).performClick();
        // The five-digit "90000" is rejected with this toast.
        assertEquals("Invalid Student Contact Number", toast());
        // Both the middle name and the contact number keep their seeded values, so nothing was
        // written.
        assertEquals("NA|9000000001", query("select mname,studcontactno from trueguide.tstudentinformationtbl where usrid='11'"));
    }

    @Test
    public void updateKeepsTheBirthDateAndTakesTheTick() throws Exception {
        Activity form = form();
        // The yes box is tapped, then the no box.
        form.findViewById(R.id.yescheckBox).performClick();
        form.findViewById(R.id.nocheckBox).performClick();
        form.findViewById(R.id.submit).performClick();
        // The birth date keeps its seeded value and the flag is expected to read "Yes".
        assertEquals("2008-04-05|Yes", query("select dob,isphyhandi from trueguide.tstudentinformationtbl where usrid='11'"));
    }
}
