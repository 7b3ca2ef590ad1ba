package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

/** Home: the student's institution and class, today's notification count on the badge, which opens them. */
public class HomeTest extends AppTestBase {
    @Test
    public void homeCountsTodaysNotificationsAndTheBadgeOpensThem() throws Exception {
        seed("insert into trueguide.tacademicnotificationtbl(nid,ndate,instid,classid,secdesc,ntorole,ntouid,epoch,ntype,info,nfrom,nfromname,nfromuid,type)"
                + " values('90',?,'5','1','A','allstudent','-1',100,'Trip','Bring lunch','teacher','Ravi','31','1')", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Activity home = home();
        assertEquals(NewWelcomeActivity.class, home.getClass());
        assertTrue(waitFor(() -> ((TextView) home.findViewById(R.id.badge_notification_1)).getText().toString().equals("1"), 10000));
        assertTrue(texts(home).contains("Hill School\nA Roll No:7"));
        Activity notifications = click(home, R.id.badge_notification_1);
        assertEquals(Notification.class, notifications.getClass());
    }

    @Test
    public void noNotificationsTodayShowsZero() throws Exception {
        Activity home = home();
        assertTrue(waitFor(() -> ((TextView) home.findViewById(R.id.badge_notification_1)).getText().toString().equals("0"), 10000));
    }
}
