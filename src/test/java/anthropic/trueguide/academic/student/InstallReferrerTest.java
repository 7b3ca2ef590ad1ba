/*
 * Sends the store's install-referrer broadcast to the app and checks what the splash screen later
 * reads back, with and without a referrer extra.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

/** Install referrer: the store's INSTALL_REFERRER broadcast is kept as REFERRER_DATA, which the splash screen reads. */
public class InstallReferrerTest extends AppTestBase {
    @Test
    public void referrerIsKept() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=hill_school"));
        idle();
        assertEquals("Decoded data-->utm_source=hill_school", toast());
        assertEquals("utm_source=hill_school", SplashScreenNew.getReferer(app));
    }

    @Test
    public void broadcastWithoutReferrer() {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
        idle();
        // Without the extra, the kept referrer reads as an empty string.
        assertEquals("", SplashScreenNew.getReferer(app));
    }
}
