/*
 * Covers how the app picks its server and institution: typing an institution id after a login the
 * default server does not know, or scanning an enquiry QR code. The server address and login are
 * checked in the app's shared preferences. Other tests check the toasts for an unknown id, a code
 * with nothing after its dash, and a stopped server.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import belnenix.SharedPreferenceUtils;

/** Server and institution choice: by institution id after an unknown login, or by QR code. */
public class InstitutionChoiceTest extends AppTestBase {
    @Test
    public void anInstitutionIdPointsTheAppAtItsServer() throws Exception {
        Activity instId = login(launchApp(), MOBILE, PASSWORD);
        // Nothing is seeded before this login, so it is unknown and the institution-id screen
        // follows.
        assertEquals(Inst_Id.class, instId.getClass());
        // The student is known on the institution's own server, which its row names.
        seedStudent();
        // Sets the institution's ip1 to the test server, which then becomes the saved server
        // address.
        seed("update trueguide.pinsttbl set ip1=?", "127.0.0.1:" + server.port());
        ((TextView) instId.findViewById(R.id.instedt)).setText("5");
        assertEquals(SplashScreenNew.class, click(instId, R.id.submit).getClass());
        // SIP holds host:port of the chosen server, and SU holds the login's mobile number.
        assertEquals("127.0.0.1:" + server.port(), SharedPreferenceUtils.get_val("SIP", app));
        assertEquals(MOBILE, SharedPreferenceUtils.get_val("SU", app));
    }

    @Test
    public void anUnknownInstitutionIdShowsItsToast() throws Exception {
        Activity instId = login(launchApp(), MOBILE, PASSWORD);
        ((TextView) instId.findViewById(R.id.instedt)).setText("99");
        click(instId, R.id.submit);
        assertEquals("Please enter institute-ID given by class teacher/ mentioned in SMS", toast());
    }

    @Test
    public void anEnquiryCodeShowsTheClassesOfTheInstitution() throws Exception {
        seedStudent();
        seed("insert into trueguide.pclasstbl(classid,classname) values('1','Class 1')");
        seed("insert into trueguide.tbatchtbl(batchid,year,status) values('3','2026-27','2')");
        Activity scanner = click(launchApp(), R.id.scanr);
        Intent scan = shadowOf(app).getNextStartedActivity();
        // The scanner activity is answered with "Enquiry-5"; the part after the dash is the
        // institution id whose classes are then listed.
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "Enquiry-5"));
        Activity enquiry = next(scanner);
        idle();
        assertEquals(QR_Code_Enquiry.class, enquiry.getClass());
        assertTrue(texts(enquiry).contains("Hill School"));
        // Each class is shown with its batch year in parentheses.
        assertTrue(texts(enquiry), texts(enquiry).contains("Class 1 (2026-27)"));
    }

    @Test
    public void aCodeWithNothingAfterItsDashIsRefused() throws Exception {
        Activity scanner = click(launchApp(), R.id.scanr);
        Intent scan = shadowOf(app).getNextStartedActivity();
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "Enquiry-"));
        assertEquals(Login.class, next(scanner).getClass());
        assertEquals("Invalid QR CODE", toast());
    }

    @Test
    public void anUnreachableServerShowsItsToast() throws Exception {
        Activity instId = login(launchApp(), MOBILE, PASSWORD);
        // With the server stopped, submitting the id fails and the toast names the address it
        // tried.
        server.stop();
        ((TextView) instId.findViewById(R.id.instedt)).setText("5");
        click(instId, R.id.submit);
        assertEquals("Unable to reach server,127.0.0.1:" + server.port(), toast());
    }
}
