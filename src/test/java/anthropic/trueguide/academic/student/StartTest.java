/*
 * Checks the app's start-up in two ways. Launching the app must land on Login with the library
 * connected (connect_status 1) to the local test server. With storage write permission denied, the
 * splash screen must request that permission and start Login only after the grant result is
 * delivered.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import trueguidelibrary.TrueGuideLibrary;

/** Start: the launcher connects to the server that the SIP setting names and opens Login. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherConnectsToTheServerAndOpensLogin() {
        Activity screen = launchApp();
        assertEquals(Login.class, screen.getClass());
        assertEquals(1, TrueGuideLibrary.connect_status);
        // The first host entry must be the loopback address with the test server's own port.
        assertEquals("127.0.0.1:" + server.port(), TrueGuideLibrary.Hostnames[0]);
        assertTrue(texts(screen).contains("Login"));
    }

    @Test
    public void aFirstStartAsksForStorageAndOpensLoginOnceItIsGranted() {
        // Denied beforehand so that setting up the splash screen leads to a permission request,
        // which the next assertion reads back.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashScreenNew.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is recorded on the shadow before the result callback runs, so a permission
        // check made inside the callback sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(SplashScreenNew.REQUEST_ID_MULTIPLE_PERMISSIONS,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A one-element array lets the lambda keep the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // The start is polled for rather than read once. Only an intent that has a component
        // counts, so getClassName below cannot hit a null component.
        assertTrue(waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null && started[0].getComponent() != null, 20000));
        assertEquals(Login.class.getName(), started[0].getComponent().getClassName());
    }
}
