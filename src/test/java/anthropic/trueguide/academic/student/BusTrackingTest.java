/*
 * Checks the bus tracking screen opened from home's rlty4 tile. With a route, a driver, a track
 * point from today and the route ends seeded, the screen shows origin, destination, bus position
 * and an "NA" distance. Once the location permission is granted and a fix is simulated, it shows a
 * computed distance, and its directions link starts from the device fix. With no route seeded, a
 * toast says so.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** Bus tracking: home, Bus shows the student's route and where its driver reported last today. */
public class BusTrackingTest extends AppTestBase {
    @Test
    public void routeAndBusPosition() throws Exception {
        Activity home = home();
        seed("insert into trueguide.tstudentroutetbl(routid,instid,studid) values('4','5','21')");
        seed("insert into trueguide.tdriverroutetbl(driverid,instid,routid) values('30','5','4')");
        // The track point is stamped with today's date, so the screen treats it as today's report
        // whatever day the test runs.
        seed("insert into trueguide.tdrivertracktbl(lat,long,date,instid,routid,driverid) values('12.97','77.59',?,'5','4','30')",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        seed("insert into trueguide.troutetbl(tripfrom,tripto,routid,instid) values('Depot','Hill School','4','5')");
        Activity bus = click(home, R.id.rlty4);
        assertEquals(New_Bus_Tracking_Details.class, bus.getClass());
        waitFor(() -> texts(bus).contains("From : Depot"), 10000);
        assertTrue(texts(bus).contains("To : Hill School"));
        assertTrue(texts(bus).contains("Bus Location : 12.97, 77.59"));
        // The distance stays "NA" while the device has no fix.
        assertTrue(texts(bus).contains("Distance : NA"));
        // directions before a fix start where the device is, not at 0,0
        androidx.recyclerview.widget.RecyclerView rows = bus.findViewById(R.id.mapdetails);
        rows.getChildAt(0).findViewById(R.id.btn).performClick();
        // Before a fix the link carries only daddr, so the maps app starts from wherever the
        // device is.
        assertEquals("http://maps.google.com/?daddr=12.97,77.59", shadowOf(app).getNextStartedActivity().getDataString());
        // it asks for the location; once allowed, the first fix shows the distance
        PermissionsRequest asked = shadowOf(bus).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting on the application shadow does not call the screen back, so the result callback
        // is invoked by hand with a granted result.
        bus.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.98);
        fix.setLongitude(77.59);
        shadowOf(bus.getSystemService(LocationManager.class)).simulateLocation(fix);
        // The fix differs from the bus only by 0.01 degree of latitude, which is about 0.01 ×
        // 111.2 km, or 1.11 km. On failure the screen's text is the message.
        assertTrue(texts(bus), waitFor(() -> texts(bus).contains("Distance : 1.11 km"), 5000));
        rows.getChildAt(0).findViewById(R.id.btn).performClick();
        // With a fix the link gains saddr, the device position.
        assertEquals("http://maps.google.com/?saddr=12.98,77.59&daddr=12.97,77.59", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void noRoute() throws Exception {
        click(home(), R.id.rlty4);
        // Only the student is seeded here, so no route is found for them.
        waitFor(() -> "no route found".equals(toast()), 10000);
        assertEquals("no route found", toast());
    }
}
