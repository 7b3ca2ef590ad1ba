package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** Login and auto-login: the student's mobile number and password open the institution choice. */
public class LoginTest extends AppTestBase {
    @Test
    public void loginShowsTheInstitutionsOfTheStudent() throws Exception {
        seedStudent();
        Activity screen = login(launchApp(), MOBILE, PASSWORD);
        assertEquals(New_Inst_Name.class, screen.getClass());
        assertTrue(texts(screen), texts(screen).contains("Hill School"));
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
    public void theNextStartLogsInWithTheSavedLogin() throws Exception {
        seedStudent();
        login(launchApp(), MOBILE, PASSWORD);
        Activity screen = next(launchApp());
        assertEquals(New_Inst_Name.class, screen.getClass());
        assertTrue(texts(screen).contains("Hill School"));
    }
}
