package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import trueguidelibrary.TrueGuideLibrary;

/** Start: the launcher connects to the server that the SIP setting names and opens Login. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherConnectsToTheServerAndOpensLogin() {
        Activity screen = launchApp();
        assertEquals(Login.class, screen.getClass());
        assertEquals(1, TrueGuideLibrary.connect_status);
        assertEquals("127.0.0.1:" + server.port(), TrueGuideLibrary.Hostnames[0]);
        assertTrue(texts(screen).contains("Login"));
    }
}
