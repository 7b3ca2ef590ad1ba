/*
 * Covers the fees summary, an online payment and the fee-details screen. The helper seeds two
 * transactions for student 21, sets a payment gateway and key on institution 5, and opens the fees
 * tile. The payment test fills the form, starts checkout, calls the success callback itself, and
 * checks the stored transaction and the new totals. The details test sets the shared login state
 * directly and builds the details screen.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import anthropic.trueguide.academic.student.NewUI.Payment_home;

/** Fees: the home's Fees tile, the student's dues, an online payment and the transactions. */
public class FeesTest extends AppTestBase {
    private Activity fees() throws Exception {
        // A demand of 5000 (enttype 2) and a cash payment of 1200 (enttype 1). The summary then
        // shows 5000 demanded, 1200.0 paid and 3800.0 due, since 5000 − 1200 = 3800.
        seed("insert into trueguide.tstudfeestranstbl(studid,transdate,feespaid,mode,enttype,viapgt) values"
                + "('21','2026-06-01',5000,'Demand','2','-1'),('21','2026-06-02',1200,'Cash','1','-1')");
        Activity home = home();
        seed("update trueguide.pinsttbl set pgtwtype='RAZORPAY', rzkey='rzp_test_1' where instid='5'");
        seed("insert into trueguide.nonacademicunitinstlinktbl values('50','5')");
        return click(home, R.id.rlty8);
    }

    @Test
    public void paysOnlineAndShowsThePayment() throws Exception {
        Activity fees = fees();
        assertEquals("5000", ((TextView) fees.findViewById(R.id.t8)).getText().toString());
        assertEquals("1200.0", ((TextView) fees.findViewById(R.id.t10)).getText().toString());
        assertEquals("3800.0", ((TextView) fees.findViewById(R.id.t12)).getText().toString());
        ((TextView) fees.findViewById(R.id.amount)).setText("800");
        ((TextView) fees.findViewById(R.id.contactno)).setText("9876543210");
        ((TextView) fees.findViewById(R.id.emailid)).setText("asha@example.org");
        Payment_home pay = (Payment_home) click(fees, R.id.b2);
        assertTrue(texts(pay).contains("Amount: 800"));
        // The device has no advertising-id service; Checkout goes on without it.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        pay.findViewById(R.id.paybtn).performClick();
        Intent[] checkout = new Intent[1];
        // The checkout start is polled for, up to five seconds, rather than read at once.
        waitFor(() -> (checkout[0] = shadowOf(pay).getNextStartedActivity()) != null, 5000);
        assertEquals("com.razorpay.CheckoutActivity", checkout[0].getComponent().getClassName());
        // No online transaction is stored before the success callback.
        assertEquals(null, query("select 1 from trueguide.tstudfeestranstbl where mode='Online'"));

        // The success callback is invoked directly with a payment id, as the checkout would do
        // after paying.
        pay.onPaymentSuccess("pay_T1");
        fees = next(pay);
        // The 800 is stored as enttype 1, with the payment id in viapgt and the gateway type and
        // Success status beside it.
        assertEquals("21|800|1|pay_T1|RAZORPAY|Success", query("select studid,feespaid,enttype,viapgt,pgtype,pgstat from trueguide.tstudfeestranstbl where mode='Online'"));
        // Paid becomes 2000.0: the earlier 1200 plus the 800 paid online.
        assertEquals("2000.0", ((TextView) fees.findViewById(R.id.t10)).getText().toString());
        // The transactions screen behind b1 lists the new entry with its mode, its Credit type and
        // the gateway status.
        assertTrue(texts(click(fees, R.id.b1)).contains("Paid Amount      :800\nTransaction Mode :Online\nType             :(Credit)\nRAZORPAY-Success"));
    }

    @Test
    public void feeRecordShowsItsAmounts() throws Exception {
        home();
        // The seeded balance of 14000 is the 20000 total less the 5000 paid and the 1000
        // concession.
        seed("insert into trueguide.tstudfeestbl(sfid,studid,lasttransdate,totclgfees,feespaid,balance,status,concession,remaccess,remfine,remintr)"
                + " values('70','21','2026-06-02','20000',5000,'14000','1','1000','0','0','0')");
        // as the fees summary's loading leaves them (nothing opens this screen)
        Login.sreg.glbObj.ids_only = false;
        Login.sreg.glbObj.sfidlst = new java.util.ArrayList<>(java.util.Arrays.asList("70"));
        Activity details = org.robolectric.Robolectric.buildActivity(New_Fees_Details.class).setup().get();
        waitFor(() -> texts(details).contains("20000/-"), 10000);
        // The amounts appear in order as total, paid, balance and concession, each with "/-".
        assertTrue(texts(details), texts(details).contains("20000/-\n5000/-\n14000/-\n1000/-"));
    }

    @Test
    public void anEmptyAmountIsAskedFor() throws Exception {
        Activity fees = fees();
        // Pay with an empty amount does not leave the fees screen.
        assertEquals(fees, click(fees, R.id.b2));
        assertEquals("Please Enter the amount", toast());
    }
}
