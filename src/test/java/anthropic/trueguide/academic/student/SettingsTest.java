/*
 * Exercises Settings and Help from the home screen. changePassword() sends the old and new
 * passwords through the third item of the Settings list and waits for the resulting toast; the
 * tests then check the stored password and, on success, the SMS contact screen. The help tests
 * check that only Student topics are listed, and that topics marked [Download] turn to [View] and
 * stay so as the others are downloaded.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and help, from the home screen. */
public class SettingsTest extends AppTestBase {
    /* Opens Change Password in Settings and sends the old and the new password. */
    private Activity changePassword(String old, String now) throws Exception {
        Activity settings = click(home(), R.id.rlty11);
        // Row 2 opens the change-password dialog, while row 0 opens the SMS contact screen.
        shadowOf((ListView) settings.findViewById(R.id.setlst)).performItemClick(2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The custom panel wraps a layout whose first two children are the old and the new
        // password fields.
        ViewGroup fields = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText(old);
        ((EditText) fields.getChildAt(1)).setText(now);
        // Clearing toasts first makes the wait below end only on the toast this submit raises, not
        // on an earlier one.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast() != null, 5000);
        return settings;
    }

    @Test
    public void changesThePasswordAndTheSmsContact() throws Exception {
        Activity settings = changePassword(PASSWORD, "newpass");
        assertEquals("Updated Successfully...", toast());
        assertEquals("newpass", query("select password from trueguide.tusertbl where usrid='11'"));
        shadowOf((ListView) settings.findViewById(R.id.setlst)).performItemClick(0);
        Activity sms = next(settings);
        ((TextView) sms.findViewById(R.id.mobedt)).setText("9111111111");
        // Updating the contact returns to the Settings list.
        assertEquals(Setting_List.class, click(sms, R.id.updatebtn).getClass());
        assertEquals("9111111111", query("select contactno from trueguide.tusertbl where usrid='11'"));
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        changePassword("guess", "newpass");
        assertEquals("Old Password does not match", toast());
        // The stored password is still PASSWORD, which the first test uses as the correct old
        // password.
        assertEquals(PASSWORD, query("select password from trueguide.tusertbl where usrid='11'"));
    }

    @Test
    public void helpListsTheStudentsTopics() throws Exception {
        // One topic is seeded for each role, and only the Student one may appear.
        seed("insert into trueguide.thelptbl(topic,link,role) values('Getting started','https://example.org/start.pdf','Student'),('Marks entry','https://example.org/marks.pdf','Teacher')");
        Activity help = click(home(), R.id.rlyt9);
        waitFor(() -> texts(help).contains("Getting started"), 5000);
        assertTrue(texts(help).contains("Getting started"));
        assertTrue(!texts(help).contains("Marks entry"));
    }

    @Test
    public void downloadedHelpDocumentsStayDownloaded() throws Exception {
        seed("insert into trueguide.thelptbl(topic,link,role) values('Timetable','timetable.pdf','Student'),('Fees','fees.pdf','Student')");
        for (String name : new String[]{"timetable.pdf", "fees.pdf"}) {
            // Each linked file is written beforehand under the test folder at
            // var/trueguide/5/SYLSUBIND, named as in its row.
            File doc = new File(files.getRoot(), "var/trueguide/5/SYLSUBIND/" + name);
            doc.getParentFile().mkdirs();
            Files.write(doc.toPath(), "%PDF-1.4".getBytes());
        }
        Activity help = click(home(), R.id.rlyt9);
        waitFor(() -> texts(help).contains("Fees[Download]"), 5000);
        String[] topics = {"Timetable", "Fees"};
        for (int row = 0; row < topics.length; row++) {
            String topic = topics[row];
            shadowOf((ListView) help.findViewById(R.id.lst1)).performItemClick(row);
            // Picks the first entry of the dialog opened by the row, then waits until that row
            // reads [View].
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
            waitFor(() -> texts(help).contains(topic + "[View]"), 5000);
        }
        // Both rows read [View] at the end, so downloading Fees did not reset Timetable.
        assertTrue(texts(help), texts(help).contains("Timetable[View]\nFees[View]"));
    }
}
