/*
 * Checks the home screen and the notification service against notifications seeded for today. Home
 * shows the institution, section and roll number, and today's count on the badge, which opens the
 * notification list. The service tests start the service directly, one of them after resetting the
 * static state to what a new process starts with. They count or read what the service posts on
 * "notification_channel". The last test hands back a picked picture whose provider gives no file
 * path.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;
import jallerix.JalleRix;
import trueguidelibrary.TrueGuideLibrary;

/** Home: the student's institution and class, today's notification count on the badge, which opens them. */
public class HomeTest extends AppTestBase {
    private void seedNotification() throws Exception {
        // Dated today in yyyy-MM-dd and addressed to all students of class 1, section A at
        // institution 5, so it counts toward today's badge.
        seed("insert into trueguide.tacademicnotificationtbl(nid,ndate,instid,classid,secdesc,ntorole,ntouid,epoch,ntype,info,nfrom,nfromname,nfromuid,type)"
                + " values('90',?,'5','1','A','allstudent','-1',100,'Trip','Bring lunch','teacher','Ravi','31','1')", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Test
    public void homeCountsTodaysNotificationsAndTheBadgeOpensThem() throws Exception {
        seedNotification();
        Activity home = home();
        assertEquals(NewWelcomeActivity.class, home.getClass());
        // The count loads asynchronously; waitFor polls up to ten seconds for "1".
        assertTrue(waitFor(() -> ((TextView) home.findViewById(R.id.badge_notification_1)).getText().toString().equals("1"), 10000));
        assertTrue(texts(home).contains("Hill School\nA Roll No:7"));
        Activity notifications = click(home, R.id.badge_notification_1);
        assertEquals(Notification.class, notifications.getClass());
    }

    @Test
    public void theServiceStartedInANewProcessPostsTodaysNotificationsFromTheDefaultServer() throws Exception {
        seedNotification();
        home(); // the institution has no server of its own, so the SIP setting is left empty
        // Android starts the service again in a new process
        TrueGuideLibrary.Hostnames = new String[]{TrueGuideLibrary.default_host};
        JalleRix.endPoint = "";
        SplashScreenNew.sreg = null;
        Robolectric.buildService(service.class).create().startCommand(0, 1);
        android.app.Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "notification_channel".equals(n.getChannelId())).findFirst().orElse(null);
        assertNotNull(posted);
        // The notification carries custom RemoteViews; applying them into a throwaway FrameLayout
        // inflates the view so its message text can be read.
        View shown = posted.contentView.apply(app, new FrameLayout(app));
        // The message is the notification's info, a blank line, then the sender's name and role.
        assertEquals("Bring lunch\n\nRavi\nteacher", ((TextView) shown.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void noNotificationsTodayShowsZero() throws Exception {
        Activity home = home();
        assertTrue(waitFor(() -> ((TextView) home.findViewById(R.id.badge_notification_1)).getText().toString().equals("0"), 10000));
    }

    @Test
    public void theServicePostsEachOfTodaysNotifications() throws Exception {
        seedNotification();
        seed("insert into trueguide.tacademicnotificationtbl(nid,ndate,instid,classid,secdesc,ntorole,ntouid,epoch,ntype,info,nfrom,nfromname,nfromuid,type)"
                + " values('91',?,'5','1','A','allstudent','-1',101,'Fee','Pay the fee','teacher','Ravi','31','1')", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        home();
        Robolectric.buildService(service.class).create().startCommand(0, 1);
        // Two notifications dated today give two posts on the channel, one for each.
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "notification_channel".equals(n.getChannelId())).count());
    }

    @Test
    public void aPickedPictureWithoutAFilePathLeavesHomeAsItIs() throws Exception {
        Activity home = home();
        home.findViewById(R.id.user_profile_photo).performClick();
        Uri picked = Uri.parse("content://gallery/pictures/7");
        // The cursor finds a row, but its path column is null.
        shadowOf(home.getContentResolver()).setCursor(picked, new BaseCursor() { // the provider has no file path for it
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return null; }
            @Override public void close() { }
        });
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // The home text is the same as before the result.
        assertTrue(texts(home).contains("Hill School\nA Roll No:7"));
    }
}
