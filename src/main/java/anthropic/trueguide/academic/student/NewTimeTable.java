/*
 * Shows a timetable menu with today's and tomorrow's dates and weekday pictures, and opens the
 * today, tomorrow or full-week timetable screen when the matching panel is tapped. onCreate first
 * refreshes the shared library session from Login and relaunches the app if it is missing. It then
 * calls today_date_day and tomorrow_date_day, which write the weekday abbreviations and tomorrow's
 * date into sreg.glbObj before onCreate reads them back for display. Every way out of the screen
 * sets trueguideacademiclib.log.dont_disconnect to true before starting the next activity, and
 * onPause calls disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class NewTimeTable extends AppCompatActivity {
    TextView tx,txt1,txt2,txt3,noti;
    ImageView img,tdy_img,tom_img;
    View view;
    RelativeLayout full_rly,tdy_rly,tom_rly;
    /**
     * Copied from Login.sreg when the class loads; onCreate copies it again because the login
     * session may be set or replaced after that.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    int backpress = 0;
    /**
     * Today's date as yyyy-MM-dd, filled by today_date_day and shown in the first panel.
     */
    String tdy_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__tt);
        // The assignment inside the condition refreshes sreg. When the session is null, restart1
        // ends the process with System.exit, so none of the lines below run against a null sreg.
        if ((sreg =Login.sreg) == null || Login.sreg == null ) {
            restart1(0);
        }
        // Cleared on entry; each navigation below and onBackPressed set it back to true just
        // before leaving.
        trueguideacademiclib.log.dont_disconnect = false;
        tdy_img=(ImageView)findViewById(R.id.img11);
        tom_img=(ImageView)findViewById(R.id.img21);
        tdy_rly=(RelativeLayout)findViewById(R.id.rlty1);
        tom_rly=(RelativeLayout)findViewById(R.id.rlty3);
        full_rly=(RelativeLayout)findViewById(R.id.rlty5);
        // Must run before the lines below, which read sreg.glbObj.day, date and nextdayTom as
        // these two methods fill them.
        today_date_day();
        tomorrow_date_day();
        TextView tt=(TextView)findViewById(R.id.tt1);
        TextView tt2=(TextView)findViewById(R.id.tt4);
        tt.setText(tdy_date);
        // sreg.glbObj.date holds tomorrow's date, set by tomorrow_date_day, so this second label
        // shows tomorrow.
        tt2.setText(sreg.glbObj.date);
        // day is a three-letter English abbreviation such as "Wed", which picks
        // R.drawable.wednesday. A value matching none of the seven keeps whatever image the layout
        // sets.
        if(sreg.glbObj.day.equals("Mon"))
        {
            tdy_img.setImageResource(R.drawable.monday);
        }
        else if(sreg.glbObj.day.equals("Tue"))
        {
            tdy_img.setImageResource(R.drawable.tuesday);
        }
        else if(sreg.glbObj.day.equals("Wed"))
        {
            tdy_img.setImageResource(R.drawable.wednesday);
        }
        else if(sreg.glbObj.day.equals("Thu"))
        {
            tdy_img.setImageResource(R.drawable.thursday);
        }
        else if(sreg.glbObj.day.equals("Fri"))
        {
            tdy_img.setImageResource(R.drawable.friday);
        }
        else if(sreg.glbObj.day.equals("Sat"))
        {
            tdy_img.setImageResource(R.drawable.saturday);
        }
        else if(sreg.glbObj.day.equals("Sun"))
        {
            tdy_img.setImageResource(R.drawable.sunday);
        }
        // Same mapping for tomorrow's abbreviation, for example "Thu" when today is "Wed".
        if(sreg.glbObj.nextdayTom.equals("Mon"))
        {
            tom_img.setImageResource(R.drawable.monday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Tue"))
        {
            tom_img.setImageResource(R.drawable.tuesday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Wed"))
        {
            tom_img.setImageResource(R.drawable.wednesday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Thu"))
        {
            tom_img.setImageResource(R.drawable.thursday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Fri"))
        {
            tom_img.setImageResource(R.drawable.friday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Sat"))
        {
            tom_img.setImageResource(R.drawable.saturday);
        }
        else if(sreg.glbObj.nextdayTom.equals("Sun"))
        {
            tom_img.setImageResource(R.drawable.sunday);
        }
        // Each of the three panels starts its screen with NEW_TASK and CLEAR_TASK, which clears
        // this activity from the back stack.
        tdy_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueguideacademiclib.log.dont_disconnect=true;
                Intent intent=new Intent(NewTimeTable.this,New_Today_Time_Table.class);
                /********** Intent flag helps to open the next activity properly */
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        tom_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueguideacademiclib.log.dont_disconnect=true;
                Intent intent=new Intent(NewTimeTable.this,New_Tomoorw_TT.class);
                /********** Intent flag helps to open the next activity properly */
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        full_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueguideacademiclib.log.dont_disconnect=true;
                Intent intent=new Intent(NewTimeTable.this,New_FullWeek_TT.class);
                /********** Intent flag helps to open the next activity properly */
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }



    /**
     * Schedules SplashScreenNew through AlarmManager at the current time plus delay milliseconds,
     * then kills the process with System.exit(2), so the pending alarm starts the app again from
     * scratch. With delay 0 the alarm is due at once. FLAG_IMMUTABLE satisfies the mutability flag
     * that newer Android versions require on a PendingIntent.
     */
    public void restart1(int delay)
    {
        trueguideacademiclib.log.dont_disconnect=true;
        Intent in = new Intent(this, SplashScreenNew.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, in, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager)this.getSystemService(ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis()+delay, intent);
        System.exit(2);
    }

    /**
     * Back always opens NewWelcomeActivity in a fresh task instead of finishing this activity.
     */
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect=true;
        Intent intent=new Intent(this,NewWelcomeActivity.class);
        /********** Intent flag helps to open the next activity properly */
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /*********
     * on pause of this activity the connection set up with socket shutdown hoilds
     */
    protected void onPause()
    {
        System.out.println("Activity paused");
        // Called on every pause, including the pause caused by this screen's own navigation.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * The "EE" pattern with Locale.ENGLISH gives English abbreviations whatever the device
     * language, so the strings compared in onCreate still match. The Date is also stored in
     * CopiedDate.
     */
    public void today_date_day() {
        Calendar cal = Calendar.getInstance();
        Date today_date=new Date();
        sreg.glbObj.day = new SimpleDateFormat("EE", Locale.ENGLISH).format(today_date.getTime());
        sreg.glbObj.CopiedDate=today_date;
        SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd");
      tdy_date=dateformat.format(today_date);
    }

    public void tomorrow_date_day() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(cal.getTime());
        // Adding to DAY_OF_YEAR rolls over month and year boundaries, so the last day of a month
        // becomes the first day of the next.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow2 = cal.getTime();
        Format sdf = new SimpleDateFormat("yyyy-MM-dd");
        sreg.glbObj.date = sdf.format(tomorrow2);
        System.out.println("Tomorows date================"+sreg.glbObj.date);
        // Uses the same "EE" English format as today_date_day, so onCreate can compare it against
        // the same strings.
        sreg.glbObj.nextdayTom = new SimpleDateFormat("EE", Locale.ENGLISH).format(tomorrow2.getTime());

    }
}
