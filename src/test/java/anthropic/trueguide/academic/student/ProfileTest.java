/*
 * details() logs in through home() and gives user 11 a father name, contact number and status
 * quote. It then starts Welcome directly and uses its drawer item to reach Profile, and finally
 * the detailed profile with its basic-details dialog open. One test reads that dialog and uploads
 * a picture picked through an activity result; the other submits a too-short contact number and
 * checks that the stored one is kept.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Profile: the old home's drawer (Welcome, which nothing opens, so the test starts it after
 * logging in) opens Profile, whose picture row opens the detailed profile.
 */
public class ProfileTest extends AppTestBase {
    private Activity details() throws Exception {
        home();
        seed("update trueguide.tusertbl set fathername='RAVI', contactno='9876543210', statusquote='Hello' where usrid='11'");
        Activity welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ((NavigationView) welcome.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_send, 0);
        Activity profile = next(welcome);
        assertTrue(texts(profile).contains("Asha Rao\nHello"));
        Activity details = click(profile, R.id.img1);
        idle();
        // Opens the basic-details dialog, which the tests then fetch as the latest dialog.
        details.findViewById(R.id.image_basic).performClick();
        return details;
    }

    @Test
    public void detailsAndPicture() throws Exception {
        Activity details = details();
        Dialog basic = ShadowDialog.getLatestDialog();
        assertEquals("RAVI", ((TextView) basic.findViewById(R.id.txt_fname)).getText().toString());
        assertEquals("9876543210", ((TextView) basic.findViewById(R.id.txt_scontact)).getText().toString());
        basic.dismiss();

        File pic = files.newFile("me.png");
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        details.findViewById(R.id.profileimg).performClick();
        // Clicking the picture starts an activity for result; its intent is answered with
        // RESULT_OK and the test file's URI as the picked image.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        waitFor(() -> "Upload Sucessfully".equals(toast()), 10000);
        String link = query("select dplink from trueguide.tuserprofiletbl where instid='5' and usrid='11'");
        // The stored link must be a file URI that names the uploaded file, and the file it points
        // to must exist.
        assertTrue(link, link.startsWith("file:") && link.endsWith("me.png"));
        assertTrue(new File(Uri.parse(link).getPath()).exists());
    }

    @Test
    public void shortContactNumber() throws Exception {
        details();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_scontact).performClick();
        // The edit dialog is the androidx AlertDialog, and its text field is the first child of
        // the custom panel.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("98765");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Your contact no. should be 10 digit.", toast());
        // Five digits are refused, so the number set by details() stays unchanged.
        assertEquals("9876543210", query("select contactno from trueguide.tusertbl where usrid='11'"));
    }
}
