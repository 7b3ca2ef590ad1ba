/*
 * Shows a portrait weekly timetable with seven rows, Monday to Sunday, each labelled with that
 * day's date. onCreate first builds or reuses the shared weekday-to-date map in
 * sreg.glbObj.Days_to_Date. fill_with_data then turns that map into rows for the RecyclerView
 * adapter, so the map must be filled before the rows are built. The connectivity check only warns
 * the user and does not stop the screen from loading. The options menu opens a report for all
 * teachers, Back returns to NewTimeTable, and pausing or destroying the activity closes the
 * library connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class New_FullWeek_TT extends AppCompatActivity {
    /**
     * Session object copied from Login when the class loads; every method here reads and writes
     * shared data through sreg.glbObj.
     */
    public  static  trueguideacademiclib sreg= Login.sreg;
    RecyclerView recyclerView;

    ConstraintLayout adlyt;
    private ImageView customAdLayout;
    private NativeAdLayout nativeAdLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Connection flags on the shared log are reset before the library receives this activity
        // as its context.
        trueguideacademiclib.log.dont_disconnect=false;
        trueguideacademiclib.log.async_on=false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__full_week__tt);

        getSupportActionBar().setTitle("Full-Week Timetable");
        // Only warns when offline. The timetable below is built from local dates and loads either
        // way.
        WifiCheck();

        // Must run before fill_with_data, which reads all seven keys from the map this call fills.
        get_all_days_and_dates();
        List<Data_FullWeek_TT> list=fill_with_data();
        adlyt=(ConstraintLayout)findViewById(R.id.constraintLayout);
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout = findViewById(R.id.custm_ad_imgview);
        recyclerView=(RecyclerView)findViewById(R.id.newfulltbl);
        Recycler_View_FullWeek_TT_Adapter adapter=new Recycler_View_FullWeek_TT_Adapter(list,getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Rows animate in and out over one second each.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        // The ad is chosen from two values held in sreg.glbObj and drawn into the three views
        // looked up above.
        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,this, sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);


    }


    // Maps each weekday name (Mon..Sun) of the current week to its date; reuses the map if it is still valid for today
    public void get_all_days_and_dates(){
        String inserted_date="";
        String current_date="";
        Date date=null;
        String current_day="";
        // A non-empty map is kept only when its entry for today's day name already holds today's
        // date. Otherwise it is emptied and rebuilt, so it is refreshed the first time the screen
        // opens on a new day.
        if(sreg.glbObj.Days_to_Date.size()>0){
            date=new Date();
            // "EE" with Locale.ENGLISH yields three-letter English names such as "Mon" or "Sun"
            // whatever the device language; these are the keys used throughout the class.
            current_day=new SimpleDateFormat("EE", Locale.ENGLISH).format(date.getTime());
            Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            current_date = dateFormat.format(date);
            inserted_date=sreg.glbObj.Days_to_Date.get(current_day);
            if(inserted_date.equals(current_date)){
                return;
            }else{

                sreg.glbObj.Days_to_Date.clear();
            }
        }
        // Today is stored first. Each branch below adds the other six days by setting a fresh
        // Calendar to today and moving it forward or back by a whole number of days.
        date=new Date();
        current_day=new SimpleDateFormat("EE", Locale.ENGLISH).format(date.getTime());
        Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        current_date = dateFormat.format(date);
        sreg.glbObj.Days_to_Date.put(current_day,current_date);



        // On a Monday, the six days after today (Tuesday to Sunday) complete the week.
        if(current_day.equals("Mon")){
            for(int count=0;count<6;count++) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, (count + 1));
                Date resultDate = c.getTime();
                inserted_date = dateFormat.format(resultDate);
                String result_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day, inserted_date);
            }
        }

        // On a Tuesday, five days forward (Wednesday to Sunday) and one back (Monday) are added.
        // The forward and back counts sum to six in every branch, so the map ends with seven
        // distinct keys.
        if(current_day.equals("Tue")){
            for(int count=0;count<5;count++) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, (count + 1));
                Date resultDate = c.getTime();
                inserted_date = dateFormat.format(resultDate);
                String result_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day, inserted_date);
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, -1);
            Date resultDate = c.getTime();
            inserted_date=dateFormat.format(resultDate);
            String result_day=new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
            sreg.glbObj.Days_to_Date.put(result_day,inserted_date);
        }

        if(current_day.equals("Wed")){
            for(int count=0;count<4;count++) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, (count + 1));
                Date resultDate = c.getTime();
                inserted_date = dateFormat.format(resultDate);
                String result_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day, inserted_date);
            }
            // Offsets of -1 and -2 add Tuesday and Monday, so on a Wednesday the map spans Monday
            // to Sunday of the current week.
            for(int count=0;count<2;count++){
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, -1-count);
                Date resultDate = c.getTime();
                inserted_date=dateFormat.format(resultDate);
                String result_day=new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day,inserted_date);
            }

        }
        // On a Thursday, three days forward (Friday to Sunday) and three back (Wednesday to
        // Monday) are added.
        if(current_day.equals("Thu")){
            for(int count=0;count<3;count++) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, (count + 1));
                Date resultDate = c.getTime();
                inserted_date = dateFormat.format(resultDate);
                String result_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day, inserted_date);
            }
            for(int count=0;count<3;count++){
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, -1-count);
                Date resultDate = c.getTime();
                inserted_date=dateFormat.format(resultDate);
                String result_day=new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day,inserted_date);
            }
        }
        // On a Friday, two days forward (Saturday, Sunday) and four back (Thursday to Monday) are
        // added.
        if(current_day.equals("Fri")){
            for(int count=0;count<2;count++) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, (count + 1));
                Date resultDate = c.getTime();
                inserted_date = dateFormat.format(resultDate);
                String result_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day, inserted_date);
            }
            for(int count=0;count<4;count++){
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, -1-count);
                Date resultDate = c.getTime();
                inserted_date=dateFormat.format(resultDate);
                String result_day=new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day,inserted_date);
            }
        }

        // On a Saturday, the single next day (Sunday) is added, then five days back, Friday to
        // Monday.
        if(current_day.equals("Sat")){
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 1);
            Date resultDate = c.getTime();
            inserted_date = dateFormat.format(resultDate);
            String result_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
            sreg.glbObj.Days_to_Date.put(result_day, inserted_date);

            for(int count=0;count<5;count++) {
                c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, -1-count);
                resultDate = c.getTime();
                inserted_date=dateFormat.format(resultDate);
                result_day=new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day,inserted_date);
            }
        }
        // Sunday is paired with the six days after it, so on a Sunday the Monday-to-Saturday dates
        // belong to the coming week rather than the one ending today.
        if(current_day.equals("Sun")){
            for(int count=0;count<6;count++) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, (count + 1));
                Date resultDate = c.getTime();
                inserted_date = dateFormat.format(resultDate);
                String result_day = new SimpleDateFormat("EE", Locale.ENGLISH).format(resultDate.getTime());
                sreg.glbObj.Days_to_Date.put(result_day, inserted_date);
            }
        }

    }
    /**
     * Schedules SplashScreenNew to start in a fresh task after delay milliseconds using an
     * AlarmManager RTC alarm. It then ends the whole process with System.exit, so no code after a
     * call to this method runs.
     */
    public void restart1(int delay) {
        trueguideacademiclib.log.dont_disconnect=true;
        Intent startAfreshIntent = new Intent(this, SplashScreenNew.class);
        startAfreshIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, startAfreshIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, intent);
        System.exit(2);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        // The added item uses Menu.FIRST as its id, the only id handled here; items from the
        // inflated menu fall through to the superclass.
        menu.add(0, Menu.FIRST, 0, "Full-Week Report");
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // Raised before leaving for the report screen; onPause runs next and calls
            // disconnect_connection.
            trueguideacademiclib.log.dont_disconnect = true;
            startActivity(new Intent(this, HTML_FullWeek_All_Teachers.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds rows in fixed Monday-to-Sunday order, each with its day image and the label "Date: "
     * plus the stored yyyy-MM-dd string. get_all_days_and_dates leaves all seven keys present, so
     * no label reads "null".
     */
    public List<Data_FullWeek_TT> fill_with_data() {
        List<Data_FullWeek_TT> data=new ArrayList<>();

        data.add(new Data_FullWeek_TT("Date: "+sreg.glbObj.Days_to_Date.get("Mon"),R.drawable.mon));
        data.add(new Data_FullWeek_TT("Date: "+sreg.glbObj.Days_to_Date.get("Tue"),R.drawable.tue));
        data.add(new Data_FullWeek_TT("Date: "+sreg.glbObj.Days_to_Date.get("Wed"),R.drawable.wed));
        data.add(new Data_FullWeek_TT("Date: "+sreg.glbObj.Days_to_Date.get("Thu"),R.drawable.thu));
        data.add(new Data_FullWeek_TT("Date: "+sreg.glbObj.Days_to_Date.get("Fri"),R.drawable.fri));
        data.add(new Data_FullWeek_TT("Date: "+sreg.glbObj.Days_to_Date.get("Sat"),R.drawable.sat));
        data.add(new Data_FullWeek_TT("Date: "+sreg.glbObj.Days_to_Date.get("Sun"),R.drawable.sun));



        return  data;
    }
    /**
     * The single View parameter is the signature Android needs for a method named in a layout's
     * onClick attribute. It opens Notification.
     */
    public void callNotify(View view){
        Intent intent=new Intent(getApplicationContext(),Notification.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {

        // Back replaces the whole task with NewTimeTable instead of calling super and returning to
        // the previous screen.
        Intent i = new Intent(this, NewTimeTable.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

    }
    /**
     * Shows an information dialog when isOnline reports no connection. Its OK button does nothing
     * beyond closing the dialog.
     */
    public void WifiCheck(){
        if(!isOnline()){

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Please check your mobile Internet connection");

            // Add the buttons
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            // Create the AlertDialog
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }


    /**
     * Counts the device as online only when an active network exists and is both connected and
     * available. Otherwise it shows a long toast and returns false, so an offline user sees the
     * toast and then WifiCheck's dialog.
     */
    public boolean isOnline() {
        boolean flag=true;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()&&netInfo.isAvailable()) {
        }else {
            Toast toast=Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG);
            toast.show();
            flag=false;
        }
        return flag;
    }
    @Override
    protected void onPause() {
        // Closes the library connection on every pause, including when another screen of the app
        // comes to the front.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {

        super.onResume();}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked so a destroy after the session is gone does not touch a null log. error_code and
        // both flags are reset before the final disconnect.
        if (sreg!=null && trueguideacademiclib.log!=null) {
            trueguideacademiclib.log.error_code=0;
            trueguideacademiclib.log.dont_disconnect=false;
            trueguideacademiclib.log.async_on=false;
            trueguideacademiclib.log.disconnect_connection();

        }
    }
}
