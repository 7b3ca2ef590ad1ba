/*
 * Logs in through the launch screen and follows what comes next. A known student reaches the
 * institution list, a wrong password or an empty mobile gets a toast, the chosen language is kept,
 * and the next start logs in again by itself. The first test also fires the scheduled alarm
 * through Restarter to check that it starts the notification service again.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Login, auto-login and the language: the student's mobile number and password open the institution choice. */
public class LoginTest extends AppTestBase {
    @Test
    public void loginShowsTheInstitutionsOfTheStudent() throws Exception {
        seedStudent();
        Activity screen = login(launchApp(), MOBILE, PASSWORD);
        assertEquals(New_Inst_Name.class, screen.getClass());
        assertTrue(texts(screen), texts(screen).contains("Hill School"));
        // and the notification service gets started again through Restarter
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        new Restarter().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        assertEquals(service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsItsToast() throws Exception {
        seedStudent();
        Activity screen = login(launchApp(), MOBILE, "guess");
        assertEquals(Login.class, screen.getClass());
        assertEquals("Wrong Password. Please Contact Class Teacher/Office Admin", toast());
    }

    @Test
    public void emptyMobileShowsItsToast() throws Exception {
        seedStudent();
        login(launchApp(), "", PASSWORD);
        assertEquals("Login-ID Cannot Be Empty", toast());
    }

    @Test
    public void theChosenLanguageIsKeptForTheNextStart() {
        launchApp().findViewById(R.id.changebtn).performClick();
        // Item 1 of the language dialog is the choice expected as "hi" on the next launch.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("hi", launchApp().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void theNextStartLogsInWithTheSavedLogin() throws Exception {
        seedStudent();
        login(launchApp(), MOBILE, PASSWORD);
        // After a successful login, a fresh launch moves on by itself to the institution list.
        Activity screen = next(launchApp());
        assertEquals(New_Inst_Name.class, screen.getClass());
        assertTrue(texts(screen).contains("Hill School"));
    }
}
