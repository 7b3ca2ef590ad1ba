/*
 * Student home screen that checks the session, runs a one-time date and expiry check against the
 * server, shows a fixed list of menu entries and fetches the latest notifications. The static
 * flags on trueguideacademiclib.log and the fields of sreg.glbObj hold state shared with other
 * screens, such as whether the epoch was already taken, whether background polling is running, and
 * the pending toast message. onCreate fills server_date before check_expiry reads it, and stores
 * notification_date before Get_My_Notifications_Async runs. The task's result sets the badge count
 * and is spoken aloud. Back presses and expiry open dialogs that end the process.
 */
package anthropic.trueguide.academic.student;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class NewWelcome extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Set to 1 whenever one of the exit, expiry or version dialogs is opened.
     */
    int backpress = 0;
    int index = 0;
    TextView txt1, txt2,txt3;
    public int studid, status;
    /**
     * Taken from the login screen's static library object; onCreate reads it again and restarts
     * the app if it is missing.
     */
    public trueguideacademiclib sreg = Login.sreg;

    String msg = "";
    String selected = "";
    TextView noti;
    /**
     * Holds the engine only when this activity created it; otherwise the shared one in sreg.glbObj
     * is used for speaking.
     */
    public TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The assignment refreshes sreg before the null test; on null, restart1 ends the process,
        // so the lines after it never run with a null sreg.
        if ((sreg = Login.sreg) == null || (Login.sreg) == null)
            restart1(0);
        // Cleared here and raised again by restart1 and callNotify just before they leave this
        // screen.
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.checkVersions();
        // One speech engine is kept for the whole session in glbObj.tts, so later launches of this
        // screen reuse it instead of creating another.
        if(sreg.glbObj.tts==null) {
            TextToSpeech speech = new TextToSpeech(getApplicationContext(),(TextToSpeech.OnInitListener) this);
            sreg.glbObj.tts = speech;
            tts = speech;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            // Errors from this fetch are only printed; the screen continues without a result.
            sreg.get_atttype_tinstclstbl();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The epoch_taken flag limits the server date fetch and expiry check to the first time
        // this screen is built in a session.
        if(sreg.glbObj.epoch_taken==false){
            try {
                sreg.get_epoch_from_server();
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("Instution expiry date ===="+sreg.glbObj.inst_expiry_cur);
            System.out.println("epoch from server===="+sreg.glbObj.server_epoch);
            // Must run before check_expiry, which parses the server_date string this call stores.
            get_date_from_epoch(sreg.glbObj.server_epoch);
            check_expiry();
            sreg.glbObj.epoch_taken=true;
        }
        // The session, speech and expiry steps above run before the superclass is created and the
        // layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_welcome);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only warns when there is no connection; the screen still loads.
        WifiCheck();
        noti = (TextView) findViewById(R.id.badge_notification_1);

        TextView inst1 = (TextView)findViewById(R.id.inst);
        inst1.setText(sreg.glbObj.student_instname_cur);

        TextView cls1 = (TextView)findViewById(R.id.clsname);
        // The class line reads as the section id, then " Roll No:" and the roll number.
        cls1.setText(sreg.glbObj.sec_id+" Roll No:"+sreg.glbObj.roll_no);

        noti = (TextView) findViewById(R.id.badge_notification_1);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        List<DataNew> d = fill_with_data();
        RecyclerView rv = (RecyclerView) findViewById(R.id.recycleWelcome);

        // The adapter receives the eleven rows from fill_with_data in order, so list position
        // follows the order of the add calls.
        rv.setAdapter(new Recycler_Adapter_New(d, getApplication()));
        rv.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Rows take one second to animate in and one second to animate out.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        rv.setItemAnimator(animator);
        // OnlineAsyncCheck makes the polling thread start once; it is set true afterwards whether
        // or not a thread was started here.
        if(trueguideacademiclib.log.OnlineAsyncCheck==false) {
            Activity activityRef = this;
            Thread thread = new Thread(new OnlineAsync(activityRef, noti));
            thread.start();
        }
        trueguideacademiclib.log.OnlineAsyncCheck=true;

        // Posts a system notification only if earlier polling left entries in asyncinfos.
        sendNotification();

        //Bitmap for profile
        Bitmap pic_bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.image);

        String device_time_dateFormat = "yyyy-MM-dd";
        // Today's device date in yyyy-MM-dd form, used as the notification query date.
        String dev_date =  new SimpleDateFormat(device_time_dateFormat).format(new Date());

        sreg.glbObj.notification_date=dev_date;

        // Raised before the notification task starts; that task's onPostExecute lowers it again.
        trueguideacademiclib.log.async_on=true;
        Get_My_Notifications_Async n = new Get_My_Notifications_Async();
        n.execute();
    }
    /**
     * The epoch string is in seconds and is multiplied by 1000 for Date, which takes milliseconds.
     * For example, "1700" becomes 1,700,000 milliseconds. The result is formatted in the device's
     * default time zone and stored as server_date.
     */
    public void get_date_from_epoch(String epoch){
        String view_date =  new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(epoch)*1000));
        sreg.glbObj.server_date=view_date;
        System.out.println("converted date==="+view_date);
    }
    /**
     * Both dates are parsed with the same yyyy-MM-dd pattern. The expiry dialog opens only when
     * the server date is strictly after the expiry date, so on the expiry day itself the app stays
     * usable.
     */
    public void check_expiry() {


        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            sreg.glbObj.server_date_to_compare = sdf.parse(sreg.glbObj.server_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date d1 = null;
        try {
            d1 = sdf.parse(sreg.glbObj.inst_expiry_cur);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (sreg.glbObj.server_date_to_compare.after(d1)) {
            ExpiryAlertBoxOpen();
        }
    }
    /**
     * Schedules SplashScreenNew through AlarmManager and then kills the process with exit status
     * 2. The alarm starts a new task from scratch. With a delay of 0 it fires as soon as the alarm
     * time is reached.
     */
    public  void restart1(int delay_milliseconds){
        trueguideacademiclib.log.dont_disconnect=true;
        Intent mstartActivity = new Intent(this,SplashScreenNew.class);
        mstartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        // Request code 0 and FLAG_IMMUTABLE; newer Android versions require a mutability flag on
        // every PendingIntent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this.getApplicationContext(), mPendingIntentId, mstartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+delay_milliseconds, mPendingIntent);
        System.exit(2);
    }

    public void display_basics(){
        System.out.println("1.studid===="+sreg.glbObj.student_id);
        System.out.println("2.instid===="+sreg.glbObj.inst_id);
        System.out.println("3.status===="+sreg.glbObj.Status);
        System.out.println("4.instname===="+sreg.glbObj.student_instname_cur);
        System.out.println("5.insttype===="+sreg.glbObj.student_insttype_cur);
        System.out.println("6.classid====="+sreg.glbObj.classid);
        System.out.println("7.sec===="+sreg.glbObj.sec_id);
        System.out.println("8.rollno===="+sreg.glbObj.roll_no);
    }
    /**
     * Returns "Welcome", "Error" or an empty string, depending on student_id and Status. If Status
     * is 0, it only queues a "not yet approved" toast. If Status is 1, it loads prepop data, the
     * class name and the username and status details in order. Any other Status returns "".
     */
    public String make_post_login_processing(){
        String msg = "";
        // The non-short-circuit & parses both fields every time, so a non-numeric value in either
        // throws NumberFormatException.
        if((Integer.parseInt(sreg.glbObj.student_id) > 0) &(Integer.parseInt(sreg.glbObj.Status)==0)) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg="You are not yet approved";
            msg="Welcome";
        }
        else if((Integer.parseInt(sreg.glbObj.student_id) > 0) &(Integer.parseInt(sreg.glbObj.Status)==1)) {
            System.out.println("status is one=========================");
            msg=sreg.get_prepop();
            // Error code 101 means the server could not be reached; this check stops before the
            // later queries.
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }else if(msg.equalsIgnoreCase("Success")) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Recived prepop info Successfully";
                sreg.glbObj.prepop_done=true;
            }
            System.out.println("In else part");
            try {
                sreg.get_classname_from_classid_student_login();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }else if(trueguideacademiclib.log.error_code!=0) {
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg = "FATAL:Something wrong with the query";
                return "Error";
            }

            sreg.profObj.select_username_status_details();
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }else if(trueguideacademiclib.log.error_code!=0) {
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg = "FATAL:Something wrong with the query";
                return "Error";
            }

            // Reached only when all three steps left error_code at 0.
            msg="Welcome";
        }
        return msg;
    }


    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }


    /**
     * Shows the library's current AsyncCount on the badge; MyTask calls it once per loop on the UI
     * thread.
     */
    public void UpdateAsyncCount(){
        noti.setText( String.valueOf(trueguideacademiclib.log.AsyncCount));
    }

    /**
     * Opens the notification list only when the library accepts the system date compared with the
     * server date. Otherwise it queues a toast and lets handleError display it. The list is
     * started in a new, cleared task.
     */
    public void callNotify(View view){
        if(!sreg.check_server_date_and_system_date()){
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Notifications cannot be Recived!!!, Incorrect System Date , Please set the Correct Date";
            sreg.error.handleError(this);
            return;
        }
        trueguideacademiclib.log.dont_disconnect=true;
        Intent i = new Intent(this, Notification_List.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Starts the one-second polling task once; the flag is set before execute so a second call
     * does nothing.
     */
    public void RunOnlineAsync(){
        if(trueguideacademiclib.log.OnlineAsyncCheck==false){
            trueguideacademiclib.log.OnlineAsyncCheck=true;
            System.out.println(" Started thread..");
            new MyTask(this).execute();
        }
    }

    /**
     * Loads class names and ids for the student; a "No data found" toast follows any non-zero
     * error code.
     */
    public void NavSelectclassSubloaddata(){
        try {
            sreg.get_class_names_classids_student();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(trueguideacademiclib.log.error_code!=0) {
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        AlertBoxOpen();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }



    /**
     * Eleven entries with labels and icons in display order. Settings and Re-Login use the gear
     * icon and the rest use the app icon. Adding or moving an entry changes which row position
     * each label occupies.
     */
    public List<DataNew> fill_with_data() {
        List<DataNew> data = new ArrayList<>();
        data.add(new DataNew("Class Time Table", R.drawable.anthropic));
        data.add(new DataNew("Exams Time Table", R.drawable.anthropic));

        data.add(new DataNew("Performance", R.drawable.anthropic));

        data.add(new DataNew("My Syllabus", R.drawable.anthropic));
        data.add(new DataNew("Syllabus Coverage", R.drawable.anthropic));

        data.add(new DataNew("Bus Details", R.drawable.anthropic));
        data.add(new DataNew("Fees Details", R.drawable.anthropic));

        data.add(new DataNew("Settings", R.drawable.settings_gears));
        data.add(new DataNew("Re-Login", R.drawable.settings_gears));
        data.add(new DataNew("About", R.drawable.anthropic));
        data.add(new DataNew("Online Exam", R.drawable.anthropic));

        return data;
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Yes closes every activity of the
     * task and exits with status 0. No just dismisses the dialog.
     */
    public void AlertBoxOpen() {
        backpress = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("LogOut");
        builder.setMessage("Do you really want to Exit??")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                finishAffinity();
                                System.exit(0);
                            }
                        }
                )
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.cancel();
                            }
                        }
                );

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Only prints a line when a broadcast arrives.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println(" receving-->");
        }

    }

    /**
     * On Android O and later, a channel must exist before notifying, so it is created each time.
     * The notification uses id 1, so a newer one replaces the previous one. Its text is the
     * toString of the first asyncinfos entry. Nothing is posted when that list is null or empty.
     */
    public void sendNotification() {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = "trueguide_notifications";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager channelManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            channelManager.createNotificationChannel(new NotificationChannel(channelId, "TrueGuide", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId);
        mBuilder.setSmallIcon(R.mipmap.anthropic);
        Intent notificationIntent = new Intent(getApplicationContext(), Notification.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setSound(notificationSound);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.anthropic));
        mBuilder.setContentTitle("TrueGuide");
        if( (trueguideacademiclib.log.asyncinfos != null ) && (!trueguideacademiclib.log.asyncinfos.isEmpty()) ){
            mBuilder.setContentText(trueguideacademiclib.log.asyncinfos.get(0).toString());
            mBuilder.setSubText("Tap to view .");
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            this.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(1, mBuilder.build());

        }
    }

    /**
     * Returns a circular copy with the size of the input. The red oval is drawn first. Then SRC_IN
     * keeps the source bitmap's pixels only where the oval is opaque, so the corners stay
     * transparent. The input bitmap is recycled, so callers must not use it after this returns.
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        bitmap.recycle();

        return output;
    }

    /**
     * Writes the profile username and the mobno field into txt1 and txt2, which must already refer
     * to views when this is called.
     */
    public void set_name_status(){

        System.out.println("Username================"+sreg.profObj.usrname);
        System.out.println("Status Quote============="+sreg.profObj.mobno);
        txt1.setText(sreg.profObj.usrname);
        txt2.setText(sreg.profObj.mobno);

    }

    /**
     * Looks under the public Pictures folder at TRUGUIDE/<userid>/<userid>, where the user id
     * appears both as the folder name and as the file name.
     */
    public void pic_upload(){
        File pic_folder_fullpath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/TRUGUIDE/"+trueguideacademiclib.log.userid+"/"+trueguideacademiclib.log.userid);
        set_image(pic_folder_fullpath);

    }

    /**
     * Only reports a missing file with a toast; when the file exists nothing is done with it.
     */
    public void set_image(File source_path){
        System.out.println("Path================================"+source_path);
        if(!source_path.exists()){
            Toast.makeText(this, "No Image Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows an information dialog when isOnline reports no connection; its OK button only closes
     * the dialog.
     */
    public void WifiCheck() {
        boolean chk = isOnline();
        System.out.println("is online--->" + chk);
        if (!chk) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button
                }

            });

            AlertDialog alert11 = builder.create();
            alert11.show();


        }
    }


    /**
     * Offline means there is no active network, or it is not connected, or it is not available. In
     * that case a toast is shown and false is returned.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        Boolean isConnected = true;
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable() ){
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            isConnected = false;
        }
        return isConnected;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
         trueguideacademiclib.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns "NODATA" for error code 2, "Error" for any other non-zero code, and "Success"
     * otherwise. While glbObj.epoch is still 0, notification_date is reset to today's device date
     * first. On success, the first epoch_lst entry becomes the stored epoch.
     */
    public String get_my_notifications(){
        if(sreg .glbObj.epoch==0){
            String device_time_dateFormat = "yyyy-MM-dd";
            String dev_date =  new SimpleDateFormat(device_time_dateFormat).format(new Date());

            sreg.glbObj.notification_date=dev_date;
        }
        try {
            sreg.get_my_all_latest_notifications();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(trueguideacademiclib.log.error_code==2){
            System.out.println("notifications not found");
            return "NODATA";
        }else if(trueguideacademiclib.log.error_code!=0) {
            System.out.println("something went wrong...");
            trueguideacademiclib.log.toastBox=true;
            trueguideacademiclib.log.toastMsg = "Something wrong with DB";
            return "Error";
        }
        System.out.println("notification id list==============="+sreg.glbObj.nid_lst);
        System.out.println("epoch list==========="+sreg.glbObj.epoch_lst);
        sreg.glbObj.epoch_lst.size();
        // Reads only the first entry of epoch_lst.
        sreg.glbObj.epoch=Long.parseLong(sreg.glbObj.epoch_lst.get(0).toString());
        System.out.println("Last epoch value+++++++++++++++++++"+sreg.glbObj.epoch);

        if(trueguideacademiclib.log.error_code!=0) {
            trueguideacademiclib.log.toastBox=true;
            trueguideacademiclib.log.toastMsg = "Something wrong with DB";
            return "Error";
        }
        System.out.println("notfication ids==============="+sreg.glbObj.nid_lst);
        System.out.println("notification types=========="+sreg.glbObj.ntype_lst);
        System.out.println("notification infos=========="+sreg.glbObj.ninfo_lst);
        return "Success";
    }

    /**
     * Repeats once a second until the activity is finishing. Each pass posts processAsync and a
     * badge refresh to the UI thread, because views may only be touched there. An interrupt during
     * the sleep ends the loop early.
     */
    class MyTask extends AsyncTask<Void, Void, Void> {
        private Activity activity;

        MyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... url) {
            while (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trueguideacademiclib.log.processAsync();
                        UpdateAsyncCount();
                    }
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.e("Thread ", "local Thread error", e);
                    return null;
                }
            }
            return null;
        }
    }


    /**
     * Runs the notification fetch off the UI thread, then updates the badge on it. A "NODATA"
     * result shows 0. A "Success" result shows the size of epoch_lst and speaks it. An "Error"
     * result hands the queued message to handleError.
     */
    class Get_My_Notifications_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args) {
            // THREAD_PRIORITY_BACKGROUND is 10 and THREAD_PRIORITY_MORE_FAVORABLE is -1, so the
            // thread runs at 9, slightly ahead of plain background work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return get_my_notifications();
        }
        protected void onPostExecute(String result) {

            if(progressDialog!=null){
                if(progressDialog.isShowing()){progressDialog.dismiss();}}
            // Lowers the flag raised in onCreate before the result is handled.
            trueguideacademiclib.log.async_on=false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(NewWelcome.this);

            }
            else if(result.equalsIgnoreCase("NODATA")){
                noti.setText("0");
            }
            else if(result.equalsIgnoreCase("Success")) {
                noti.setText(""+sreg.glbObj.epoch_lst.size());
                speaknow(sreg.glbObj.epoch_lst.size());

            }
        }
    }

    /**
     * Shows a progress dialog and runs make_post_login_processing in the background. On "Welcome"
     * it marks prepop as done. If the class id is non-empty and the system date passes the check,
     * it then starts the notification fetch.
     */
    class AsyncTaskPrePop extends AsyncTask<String, String, String>{
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // Copies the student's institution type into insttype_cur before the post-login
            // queries run.
            sreg.glbObj.insttype_cur=sreg.glbObj.student_insttype_cur;
            System.out.println("In prepop==========================");
            String result=make_post_login_processing();
            return result;
        }

        protected void onPostExecute(String result) {

            if(progressDialog!=null){
                if(progressDialog.isShowing()){progressDialog.dismiss();}}
            trueguideacademiclib.log.async_on=false;
            if(result.equalsIgnoreCase("Welcome")){
                // Called on success too, so that a queued toast such as "not yet approved" is
                // shown.
                sreg.error.handleError(NewWelcome.this);
                sreg.glbObj.prepop_done=true;
                System.out.println("name+++++"+sreg.profObj.usrname);
                if(sreg.glbObj.classid.length()>0) {
                    if (!sreg.check_server_date_and_system_date()) {
                        trueguideacademiclib.log.toastBox = true;
                        trueguideacademiclib.log.toastMsg = "Notifications cannot be Recived!!!, Incorrect System Date , Please set the Correct Date";
                        sreg.error.handleError(NewWelcome.this);
                        return;
                    }
                    Get_My_Notifications_Async a=new Get_My_Notifications_Async();
                    a.execute();


                }

            }
            else if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(NewWelcome.this);
            }


        }

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(NewWelcome.this, "ProgressDialog",
                    "loading.. ");
        }
    }

    /**
     * A count of 1 speaks "One Notification Found". Any other count is read out with the number,
     * so 3 gives "3 Notifications Recived". QUEUE_FLUSH drops anything the engine was still
     * saying.
     */
    private void speaknow(int size) {
        String toSpeak="";
        if(size==1){
            toSpeak="One Notification Found";
        }else{
            toSpeak=size+" Notifications Recived";
        }
        ((TextToSpeech) sreg.glbObj.tts).speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            System.out.println("done!");

    }
    /**
     * Opened by check_expiry. Its only button closes the task and exits the process, so the app
     * cannot be used past expiry.
     */
    public void ExpiryAlertBoxOpen() {
        backpress=1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Your Validity Has Been Expired For TrueGuide")
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finishAffinity();
                                System.exit(0);
                            }
                        }
                );

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Shows the given message with a single Ok button, which closes every activity of the task and
     * exits the process.
     */
    public void VersionAlertBoxOpen(String msg) {
        backpress=1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finishAffinity();
                                System.exit(0);
                            }
                        }
                );

        AlertDialog alert = builder.create();
        alert.show();
    }
}
