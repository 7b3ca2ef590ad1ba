/*
 * Copies each non-null location fix into the shared session's get_lat and get_long and prints
 * them; the provider and status callbacks do nothing.
 */
package anthropic.trueguide.academic.student;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import belnenix.trueguideacademiclib;

public class Myloclist implements LocationListener {
    /**
     * Read once when the class initializes, so a later change to Login.sreg is not seen here.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            sreg.glbObj.get_lat = location.getLatitude();
            sreg.glbObj.get_long = location.getLongitude();
            System.out.println("lat--------------------"+ sreg.glbObj.get_lat);
            System.out.println("long---------------------"+ sreg.glbObj.get_long);

        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
