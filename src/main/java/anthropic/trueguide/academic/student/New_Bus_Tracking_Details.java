/*
 * Loads the student's bus route in the background. It then shows one row with the trip ends, the
 * driver's coordinates, the last update and the straight-line distance to the device. If
 * ACCESS_FINE_LOCATION is granted, either already or after the request, GPS fixes go to myloclist.
 * Once the route has loaded, each fix reruns show_details. show_details reads the device position
 * from sreg.glbObj.get_lat/get_long, rebuilds the adapter's list and refreshes it. Updates are
 * removed in onDestroy, and pausing disconnects the shared connection.
 */
package anthropic.trueguide.academic.student;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * Where the student's bus is: the route, the driver's last reported position and its distance
 * from the parent's own position (kept up to date by Myloclist). The row's button opens the
 * directions between the two.
 */
public class New_Bus_Tracking_Details extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    RecyclerView recyclerView;
    /**
     * Backing list shared with rcAdapter; show_details clears and refills this same object, so the
     * adapter must keep this reference.
     */
    List<Data_Map_Details> list = new ArrayList<>();
    Recycler_View_Map_Dteails rcAdapter;
    LocationManager locationManager;
    static final int REQUEST_LOCATION = 1;
    /**
     * Set only after a successful load, on the main thread, so fixes that arrive earlier do not
     * draw a row with empty route data.
     */
    boolean loaded = false;
    /* Keeps the parent's position (Myloclist) and shows its distance once the route is loaded. */
    Myloclist myloclist = new Myloclist() {
        @Override
        public void onLocationChanged(Location location) {
            // Myloclist's own handling runs first, before the row is redrawn.
            super.onLocationChanged(location);
            if (loaded)
                show_details();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bus_tracking_details);
        setTitle("Bus Tracking");
        recyclerView = (RecyclerView) findViewById(R.id.mapdetails);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also carries the driver's latitude and longitude and the parent's position,
        // which show_details writes into it.
        rcAdapter = new Recycler_View_Map_Dteails(list, getApplication());
        recyclerView.setAdapter(rcAdapter);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without the permission, updates start only if the user grants it in
        // onRequestPermissionsResult; the route loads either way.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            start_location_updates();
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);

        trueguideacademiclib.log.async_on = true;
        new get_bus_details().execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first requested permission is checked; a denial leaves no updates, so the row
        // shows NA for distance and position.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            start_location_updates();
    }

    private void start_location_updates() {
        // Uses GPS only: if that provider is off, no updates are requested and nothing retries
        // later. A 0 ms and 0 m minimum delivers every fix.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, myloclist);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops fixes from calling show_details on a destroyed screen.
        locationManager.removeUpdates(myloclist);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called; the flags below clear the task, and that ends this screen.
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    class get_bus_details extends AsyncTask<String, String, String> {
        ProgressDialog progressdialog;

        @Override
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(New_Bus_Tracking_Details.this, "processing", "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            // route, driver and driver position
            if (rcAdapter.getAddress().equalsIgnoreCase("Error")) {
                return "Error";
            }
            try {
                sreg.get_routename_from_routeid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only code 101 becomes an error here; it sets the toast flag and message for the
            // error path in onPostExecute, and any other code still ends as Success.
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable to reach server";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressdialog != null && progressdialog.isShowing()) {
                progressdialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_Bus_Tracking_Details.this);
                return;
            }
            loaded = true;
            show_details();
        }
    }

    /* The route row, with the distance from the parent's last known position. */
    void show_details() {
        // A position of 0,0 counts as "no fix yet", both for the distance and for the "Your
        // Location" text.
        double my_lat = sreg.glbObj.get_lat, my_long = sreg.glbObj.get_long;
        rcAdapter.parent_lat = my_lat;
        rcAdapter.parent_lng = my_long;
        String distance = "Distance : NA";
        if (my_lat != 0 || my_long != 0) {
            float[] meters = new float[1];
            // distanceBetween writes metres into meters[0]; 12345.6 m becomes 12.3456 km, shown by
            // "0.##" as 12.35 km.
            Location.distanceBetween(my_lat, my_long, rcAdapter.latitude, rcAdapter.longitude, meters);
            distance = "Distance : " + new DecimalFormat("0.##").format(meters[0] / 1000) + " km";
        }
        // The first entry of date_lst is shown as the update time, or NA when the list is null or
        // empty.
        String updated = sreg.glbObj.date_lst == null || sreg.glbObj.date_lst.isEmpty() ? "NA" : sreg.glbObj.date_lst.get(0).toString();
        list.clear();
        // lat_lst and long_lst are added whole, so the row shows their string form rather than a
        // single value.
        list.add(new Data_Map_Details("From : " + sreg.glbObj.tripfrom_cur,
                "Bus Location : " + sreg.glbObj.lat_lst + ", " + sreg.glbObj.long_lst,
                "Last Updated : " + updated,
                distance,
                "To : " + sreg.glbObj.tripto_cur,
                "Your Location : " + (my_lat != 0 || my_long != 0 ? my_lat + ", " + my_long : "NA")));
        rcAdapter.notifyDataSetChanged();
    }
}
