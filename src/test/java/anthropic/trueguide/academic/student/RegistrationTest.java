/*
 * Registers a student from a scanned QR code. form() seeds institution 5 with a class, a batch and
 * a payment key, feeds "Registration-5" to the scanner screen as an activity result and returns
 * the form, which filledForm() then completes. With the key "NA" the button stores the student at
 * once and goes to SplashScreenNew; with "rzp_test_5" it opens Reg_Fee_Online, which requests an
 * order from the local test server and stores the student only when the payment succeeds. Other
 * tests cover a short name, a user row left without a student, and a contact that is already
 * registered.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import belnenix.SharedPreferenceUtils;

/** Registration: a "Registration-<institution>" QR code opens the form, which registers the student. */
public class RegistrationTest extends AppTestBase {
    private Activity form(String rzkey) throws Exception {
        seed("insert into trueguide.pinsttbl(instid,instname,status,ip1,rzkey,rzpass) values('5','Hill School','1','NA',?,'NA')", rzkey);
        seed("insert into trueguide.tinstclasstbl(instid,classid,ctype,batchid,atttype) values('5','1','0','3','0')");
        seed("insert into trueguide.pclasstbl(classid,classname) values('1','Class 1')");
        seed("insert into trueguide.tbatchtbl(batchid,year,status) values('3','2026-27','2')");
        Activity scanner = click(launchApp(), R.id.scanr);
        Intent scan = shadowOf(app).getNextStartedActivity();
        // Answers the scan activity started by the scanner screen as if it had read this code; the
        // form then opens for institution 5.
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "Registration-5"));
        Activity form = next(scanner);
        idle();
        return form;
    }

    /* The form filled in for Ravi Kumar, born 2012-06-14, male, Class 1, mobile 9000000002. */
    private Activity filledForm(String rzkey) throws Exception {
        Activity form = form(rzkey);
        assertTrue(texts(form).contains("Hill School"));
        ((TextView) form.findViewById(R.id.name)).setText("Ravi Kumar");
        form.findViewById(R.id.dobsettxt).performClick();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 5 is the sixth month.
        dob.updateDate(2012, 5, 14);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((Spinner) form.findViewById(R.id.dropdown1)).setSelection(1);
        ((Spinner) form.findViewById(R.id.dropdown)).setSelection(1);
        ((TextView) form.findViewById(R.id.contact)).setText("9000000002");
        return form;
    }

    @Test
    public void theFormRegistersTheStudentInTheChosenClass() throws Exception {
        Activity next = click(filledForm("NA"), R.id.btn);
        // The toast is passed as the failure message, so a refused form shows its reason.
        assertEquals(toast(), SplashScreenNew.class, next.getClass());
        String usrid = query("select usrid from trueguide.tusertbl where mobno='900000000251' and usrname='Ravi Kumar' and gender='MALE' and dob='2012-06-14'");
        // The student row holds institution 5, class 1 with section Class 1(A), batch 3 with its
        // seeded year, and status 1.
        assertEquals("5|1|Class 1(A)|3|2026-27|1", query("select instid,classid,secdesc,batchid,year,status from trueguide.tstudenttbl where usrid=?", usrid));
    }

    @Test
    public void theFeeIsPaidOnlineAndTheStudentIsStoredOnlyOnCheckoutsSuccess() throws Exception {
        // Sends the order request to the orders path of the local test server.
        SharedPreferenceUtils.save_val("RZP_URL", "http://127.0.0.1:" + server.port() + "/v1/orders", app);
        Reg_Fee_Online pay = (Reg_Fee_Online) click(filledForm("rzp_test_5"), R.id.btn);
        ((TextView) pay.findViewById(R.id.amt)).setText("350");
        // The device has no advertising-id service; Checkout goes on without it.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        pay.findViewById(R.id.imgRP).performClick();
        Intent[] checkout = new Intent[1];
        // Checkout starts only after the order request completes, so this polls for up to 10
        // seconds for the started activity; the one-element array lets the lambda keep it.
        waitFor(() -> (checkout[0] = shadowOf(pay).getNextStartedActivity()) != null, 10000);
        assertEquals("com.razorpay.CheckoutActivity", checkout[0].getComponent().getClassName());
        // The checkout intent must carry the order id that the fee screen holds.
        assertTrue(pay.orderid, String.valueOf(checkout[0].getExtras()).contains(pay.orderid));

        // Calling the error callback first shows that a failed payment stores no user; the success
        // callback that follows stores the student with the payment id as refid.
        pay.onPaymentError(0, "Payment cancelled");
        idle();
        assertNull(query("select usrid from trueguide.tusertbl where mobno='900000000251'"));
        pay.onPaymentSuccess("pay_R1");
        assertEquals(SplashScreenNew.class, next(pay).getClass());
        String usrid = query("select usrid from trueguide.tusertbl where mobno='900000000251' and usrname='Ravi Kumar'");
        assertEquals("5|1|pay_R1|online_registration", query("select instid,classid,refid,phase from trueguide.tstudenttbl where usrid=?", usrid));
    }

    @Test
    public void aShortNameShowsItsToast() throws Exception {
        Activity form = form("NA");
        ((TextView) form.findViewById(R.id.name)).setText("Ra");
        click(form, R.id.btn);
        assertEquals("Please Enter Full Name", toast());
    }

    @Test
    public void aUserLeftWithoutAStudentByAnEarlierAttemptIsRegistered() throws Exception {
        // A user with this mobile number but no student row; registration attaches the new student
        // to usrid 12 instead of refusing.
        seed("insert into trueguide.tusertbl(usrid,usrname,mobno,password,status) values('12','Ravi Kumar','900000000251','900000000251','1')");
        Activity next = click(filledForm("NA"), R.id.btn);
        assertEquals(toast(), SplashScreenNew.class, next.getClass());
        assertEquals("5|1", query("select instid,classid from trueguide.tstudenttbl where usrid='12'"));
    }

    @Test
    public void aRegisteredContactIsRefusedBeforeThePayment() throws Exception {
        seed("insert into trueguide.tusertbl(usrid,usrname,mobno,password,status) values('12','Ravi Kumar','900000000251','900000000251','1')");
        // Here the user already has a student row, so the pay button is refused.
        seed("insert into trueguide.tstudenttbl(usrid,instid,classid,status) values('12','5','1','1')");
        SharedPreferenceUtils.save_val("RZP_URL", "http://127.0.0.1:" + server.port() + "/v1/orders", app);
        Reg_Fee_Online pay = (Reg_Fee_Online) click(filledForm("rzp_test_5"), R.id.btn);
        ((TextView) pay.findViewById(R.id.amt)).setText("350");
        // click returns the same screen because no checkout starts.
        assertEquals(pay, click(pay, R.id.imgRP));
        assertEquals("User Already Exist please try some other contact no", toast());
    }
}
