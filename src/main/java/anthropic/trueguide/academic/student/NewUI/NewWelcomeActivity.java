/*
 * Home screen shown after login: a grid of tiles, each of which opens a feature screen as a new
 * task. Most tiles first need checkStatus to report an approved student, and the exam-type tiles
 * also need the device date to pass the server date check. State is shared through the sreg object
 * taken from Login: tiles record the choice in glbObj.main_feature and set log.dont_disconnect
 * before starting a screen, and onPause calls log.disconnect_connection. onCreate shows the cached
 * profile photo and creates text-to-speech once. It also queues AsyncTaskPrePop until the server
 * epoch has been taken, then fetches the latest notifications to show and speak their count.
 * Tapping the photo picks, rescales and uploads a new picture.
 */
package anthropic.trueguide.academic.student.NewUI;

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
import android.database.Cursor;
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
import android.os.Process;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;

import anthropic.trueguide.academic.student.About_Version;
import anthropic.trueguide.academic.student.DigilibObj;
import anthropic.trueguide.academic.student.FeedBack_Form;
import anthropic.trueguide.academic.student.List_Of_Book_Category;
import anthropic.trueguide.academic.student.List_Of_Comp_Category;
import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.NewTimeTable;
import anthropic.trueguide.academic.student.NewViewHomeWork;
import anthropic.trueguide.academic.student.New_Bus_Tracking_Details;
import anthropic.trueguide.academic.student.New_Grievance_Catgory_List;
import anthropic.trueguide.academic.student.New_Help_Support;
import anthropic.trueguide.academic.student.New_Main_Subject_List;
import anthropic.trueguide.academic.student.New_View_Fees_Summary;
import anthropic.trueguide.academic.student.New_View_Performance;
import anthropic.trueguide.academic.student.Notification;
import anthropic.trueguide.academic.student.Placements_activities;
import anthropic.trueguide.academic.student.R;
import anthropic.trueguide.academic.student.Setting_List;
import anthropic.trueguide.academic.student.SplashScreenNew;
import anthropic.trueguide.academic.student.Syllabus_Coverage_Screen;
import anthropic.trueguide.academic.student.fee_details;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import belnenix.SharedPreferenceUtils;
import belnenix.trueguideacademiclib;

/**
 * Implements OnInitListener so it can be the listener for the text-to-speech engine it creates;
 * most members read and write the shared sreg object rather than keeping their own state.
 */
public class  NewWelcomeActivity  extends AppCompatActivity implements TextToSpeech.OnInitListener{
    /**
     * Clickable tiles of the home grid; those bound in onCreate get a listener that opens one
     * feature screen.
     */
    RelativeLayout time_table,scholars_corner,exm,perf,bus,fees,
            online_exam,sylbs_cvrg,setng,lgout,abt,digitallib,
            complaint,onlineexm,syllabus,assessment,placements,attnd_perf,complaints,libmanagement,notifi,help,hwwrk;
    CircleImageView img_btn;
    /**
     * studid and status are overwritten by each checkStatus call, parsed from the string fields in
     * glbObj.
     */
    public  int studid;
    TextView stud_name;
    public int status;
    /**
     * Set to 1 whenever the exit, expiry, version or resync dialog opens.
     */
    int backpress =0 ;
    int index =0 ;
    String msg="",selected="";
    /**
     * Request code that the photo tile passes to startActivityForResult and that onActivityResult
     * matches.
     */
    private int PICK_IMAGE_REQUEST = 1;
    String picturePath ="";
    TextView txt1,txt2,txt3;
    TextView noti;
    /**
     * onActivityResult appends every picked file path, so the list grows with each pick for the
     * life of the activity.
     */
    List picturePaths = new ArrayList();
    /**
     * Assigned only when glbObj.tts was still null, so only on the onCreate that created the
     * engine; onInit reads this field, while speaknow uses glbObj.tts.
     */
    public TextToSpeech tts;
    /**
     * Holds the last checkStatus result; checkStatus writes it only in its two matching cases, so
     * otherwise the previous value, initially empty, is returned again.
     */
    String ret = "";
    /**
     * Read from Login.sreg when the instance is created and again in onCreate.
     */
    public trueguideacademiclib sreg =  Login.sreg;
    /**
     * Set by AsyncTaskPrePop when a cached splash image or logo file is found, and cleared when
     * that file is deleted as stale or absent on the server.
     */
    public boolean spash_screen_exist = false;
    public boolean logo_exist = false;
    public static Map<String, DigilibObj> DigilibiconMap = null;
    public static Map<String, DigilibObj> Digilib_book_nMap = new HashMap<String, DigilibObj>();
    public static String father_icon_lnk = "NA", father_title = "", intent_flag = "";

    // Ad type "1" shows a Facebook native ad from the units saved at login; otherwise the
    // institution's own ad image, when it has one; with neither the ad area is hidden.
    public static void load_ads(ConstraintLayout adlyt, NativeAdLayout nativeAdLayout, Context ctx, String adtype, ImageView customAdLayout, String custadvurl)
    {
        // The stored value is a comma-separated list of ad unit ids, and only the first is used,
        // so "a,b" gives "a"; isEmpty is called on it, so get_val must return a non-null string.
        String units = SharedPreferenceUtils.get_val("FB_UNITS", ctx);
        if (adtype.equals("1") && !units.isEmpty())
            advClas.load_ads(adlyt, ctx, nativeAdLayout, units.split(",")[0]);
        else if (!custadvurl.isEmpty() && !custadvurl.equalsIgnoreCase("NA"))
            Glide.with(ctx).load(custadvurl).into(customAdLayout);
        else
            adlyt.setVisibility(View.GONE);
    }



    /**
     * Everything here runs on the UI thread; the server work is handed to the two AsyncTasks
     * started at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__wel_come__screen);
        // Locking portrait means rotating the device does not recreate the activity and restart
        // its async loads.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every later step dereferences sreg, so Login must have set Login.sreg before this screen
        // starts.
        sreg =  Login.sreg;
        if(sreg == null) {
            if(Login.sreg != null) {
                sreg =  Login.sreg;
            }
            else {
                sreg =  Login.sreg;
            }
        }
        // Cleared on arrival; each tile sets it back to true just before it starts another screen.
        sreg.log.dont_disconnect = false;


        // The field names do not match the view ids, for example exm is rlty2 and help is rlyt9,
        // so check the layout before changing a binding.
        scholars_corner = findViewById(R.id.scholar);
        time_table = findViewById(R.id.rlty1);
                img_btn = findViewById(R.id.user_profile_photo);

        exm = findViewById(R.id.rlty2);
        perf = findViewById(R.id.rlty3);
        bus =  findViewById(R.id.rlty4);
        fees = findViewById(R.id.rlty8);
        online_exam = findViewById(R.id.rlty9);
        sylbs_cvrg = findViewById(R.id.rlty7);
        setng = findViewById(R.id.rlty11);
        lgout = findViewById(R.id.rlty12);
        abt = findViewById(R.id.rlty19);
        digitallib = findViewById(R.id.rlty10);
        complaint = findViewById(R.id.rlty13);
        libmanagement = findViewById(R.id.rlty14);
        complaints = findViewById(R.id.rlty20);
        onlineexm = findViewById(R.id.onlineexm);
        assessment = findViewById(R.id.assessment);
        placements = findViewById(R.id.placement);
        help = findViewById(R.id.rlyt9);
        hwwrk = findViewById(R.id.hw);


        TextView inst_nm = findViewById(R.id.inst);
        inst_nm.setText(sreg.glbObj.student_instname_cur);


        TextView clsname = (TextView) findViewById(R.id.clsname);
        // Shows the section id followed by the roll number, so sec_id "A" and roll_no "12" give "A
        // Roll No:12".
        clsname.setText(sreg.glbObj.sec_id+" Roll No:"+sreg.glbObj.roll_no);
        stud_name = (TextView)findViewById(R.id.facutly_name);


        stud_name.setText(sreg.glbObj.student_name);
        // Badge for the notification count; Get_My_Notifications_Async fills it when its fetch
        // ends, and UpdateAsyncCount writes to it as well.
        noti = (TextView)findViewById(R.id.badge_notification_1);



        // Homework opens without the approval or date check that most tiles use.
        hwwrk.setOnClickListener(new View.OnClickListener(){
 @Override
                public void onClick(View v) {

                sreg.log.dont_disconnect = true;

                sreg.glbObj.main_feature = "hw";

                Intent i = new Intent(NewWelcomeActivity.this,NewViewHomeWork.class);
                // NEW_TASK together with CLEAR_TASK removes this activity and every other activity
                // in the task, so the target screen becomes the only one left.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NewWelcomeActivity.this.startActivity(i);

            }
        });

 // Placements skip the approval check and leave main_feature as it was.
 placements.setOnClickListener(new View.OnClickListener(){
 @Override
                public void onClick(View v) {

                sreg.log.dont_disconnect = true;
                Intent i = new Intent(NewWelcomeActivity.this,Placements_activities.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NewWelcomeActivity.this.startActivity(i);

            }
        });


        // Scholar's corner checks approval first. Three institution ids then get a refusal toast,
        // and every other institution goes to the subject list with main_feature "scholar".
        scholars_corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sreg.glbObj.main_feature = "scholar";
                // checkStatus gives "Success" for an approved student and "Show" for one awaiting
                // approval; any other value makes the tap do nothing.
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    if(sreg.glbObj.inst_id.equalsIgnoreCase("291") || sreg.glbObj.inst_id.equalsIgnoreCase("292")|| sreg.glbObj.inst_id.equalsIgnoreCase("279")) {
                        // sreg is passed as the Toast's Context, which compiles only because
                        // trueguideacademiclib is a Context.
                        Toast.makeText(sreg, "Sorry This Feature Not Allowed For U", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        sreg.log.dont_disconnect = true;
                        Intent getscholarTask = new Intent(NewWelcomeActivity.this, New_Main_Subject_List.class);
                        getscholarTask.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(getscholarTask);
                    }
                }
                else if(ret.equalsIgnoreCase("Show")) {
                    ShowNotApprovalPopUp();
                }

            }
        });


        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sreg.log.dont_disconnect = true;

                sreg.glbObj.main_feature = "Help";

                Intent i = new Intent(NewWelcomeActivity.this,New_Help_Support.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NewWelcomeActivity.this.startActivity(i);

            }
        });

        // Time table needs approval only and does not check the date.
        time_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sreg.glbObj.main_feature = "TimeTable";
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent i = new Intent(NewWelcomeActivity.this,NewTimeTable.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NewWelcomeActivity.this.startActivity(i);
                }
                else if(ret.equalsIgnoreCase("Show")) {
                    ShowNotApprovalPopUp();
                }
            }
        });

        // The date check runs first, and main_feature is set to "exm" even when that check fails.
        exm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // When the device date fails the server comparison, no screen opens; the message
                // is put on log and handleError is called with the tapped view's context.
                boolean systemdate_sever_date_result = sreg.check_server_date_and_system_date();
                sreg.glbObj.main_feature = "exm";
                if(systemdate_sever_date_result) {
                    ret = checkStatus();
                    if(ret.equalsIgnoreCase("Success")) {
                        sreg.log.dont_disconnect = true;
                        // The scholar, exam, syllabus-coverage, online exam and assessment tiles
                        // all open New_Main_Subject_List and differ only in main_feature and the
                        // exam flags set before it.
                        Intent getexamsubScreen = new Intent(NewWelcomeActivity.this, New_Main_Subject_List.class);
                        getexamsubScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(getexamsubScreen);
                    }
                    else if(ret.equalsIgnoreCase("Show")) {
                        ShowNotApprovalPopUp();
                    }
                }
                else {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    sreg.error.handleError(view.getContext());
                }


            }
        });


        // Performance needs approval and sets main_feature to "perf".
        perf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sreg.glbObj.main_feature = "perf";
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent perfScreen = new Intent(NewWelcomeActivity.this, New_View_Performance.class);
                    perfScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(perfScreen);
                }
                else if(ret.equalsIgnoreCase("Show")) {
                    ShowNotApprovalPopUp();
                }

            }
        });

        // Bus tracking, complaints, settings, fees, about and grievance check approval but do not
        // set main_feature, so it keeps whatever the last tile stored.
        bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent busScreen = new Intent(NewWelcomeActivity.this, New_Bus_Tracking_Details.class);
                    busScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(busScreen);
                }
                else if(ret.equalsIgnoreCase("Show")) {
                    ShowNotApprovalPopUp();
                }

            }
        });

        // Going by the code, this tile opens the syllabus coverage screen with main_feature
        // "Syllabus_Coverage" and an empty from_feature, after the same date check as the exam
        // tile.
        online_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {


                boolean systemdate_sever_date_result = sreg.check_server_date_and_system_date();
                sreg.glbObj.main_feature = "Syllabus_Coverage";
                sreg.glbObj.from_feature = "";
                if(systemdate_sever_date_result) {
                    ret = checkStatus();
                    if(ret.equalsIgnoreCase("Success")) {
                        sreg.log.dont_disconnect = true;
                        Intent t = new Intent(NewWelcomeActivity.this, Syllabus_Coverage_Screen.class);
                        t.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(t);
                    }
                    else if(ret.equalsIgnoreCase("Show")) {
                        ShowNotApprovalPopUp();
                    }
                }
                else {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    sreg.error.handleError(view.getContext());
                }


            }
        });

        // The sylbs_cvrg tile opens the subject list instead, with main_feature "syl_cvr" and no
        // date check.
        sylbs_cvrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sreg.glbObj.main_feature = "syl_cvr";
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent getsubList = new Intent(NewWelcomeActivity.this, New_Main_Subject_List.class);
                    getsubList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(getsubList);
                }
                else if(ret.equalsIgnoreCase("Show")) {
                    ShowNotApprovalPopUp();
                }
            }
        });

        // Digital library opens with no approval check.
        digitallib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sreg.log.dont_disconnect = true;
                Intent i = new Intent(NewWelcomeActivity.this,List_Of_Book_Category.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NewWelcomeActivity.this.startActivity(i);

            }
        });

        libmanagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        complaints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent i = new Intent(NewWelcomeActivity.this, List_Of_Comp_Category.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NewWelcomeActivity.this.startActivity(i);
                }
                else if(ret.equalsIgnoreCase("Show")){
                    ShowNotApprovalPopUp();
                }
            }
        });
        setng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent i = new Intent(NewWelcomeActivity.this, Setting_List.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NewWelcomeActivity.this.startActivity(i);
                }
                else if(ret.equalsIgnoreCase("Show")){
                    ShowNotApprovalPopUp();
                }

            }
        });
        // Fees opens fee_details directly after the approval check.
        fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent i = new Intent(NewWelcomeActivity.this, fee_details.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NewWelcomeActivity.this.startActivity(i);
                }
                else if(ret.equalsIgnoreCase("Show")){
                    ShowNotApprovalPopUp();
                }
            }
        });


        // This tile does not log out directly: after the approval check it offers a resync, which
        // deletes the config and restarts the app.
        lgout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    AlertBoxOpenResync();
                }
                else if(ret.equalsIgnoreCase("Show")){
                    ShowNotApprovalPopUp();
                }

            }
        });
        abt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent help = new Intent(NewWelcomeActivity.this, About_Version.class);
                    help.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(help);
                }
                else if(ret.equalsIgnoreCase("Show")) {
                    ShowNotApprovalPopUp();
                }
            }
        });

        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ret = checkStatus();
                if(ret.equalsIgnoreCase("Success")) {
                    sreg.log.dont_disconnect = true;
                    Intent grievance = new Intent(NewWelcomeActivity.this, New_Grievance_Catgory_List.class);
                    grievance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(grievance);
                }
                else if(ret.equalsIgnoreCase("Show")) {
                    ShowNotApprovalPopUp();
                }
            }
        });
        // Online exam: the flags are set before the date check, so they stay set even when that
        // check fails.
        onlineexm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The two exam flags are set as a pair, online on and assessment off; the
                // assessment tile sets the reverse, so the subject list sees exactly one of them
                // true.
                sreg.glbObj.assessment_exam = false;
                sreg.glbObj.online_exam = true;
                sreg.glbObj.main_feature = "onlineexam";

                boolean systemdate_sever_date_result = sreg.check_server_date_and_system_date();
                System.out.println("check systemdate =======" + systemdate_sever_date_result);
                if(systemdate_sever_date_result) {

                    ret = checkStatus();
                    System.out.println("student status======"+ret);
                    if(ret.equalsIgnoreCase("Success")) {
                        sreg.log.dont_disconnect = true;
                        Intent getsubList = new Intent(NewWelcomeActivity.this, New_Main_Subject_List.class);
                        getsubList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(getsubList);
                    }
                    else if(ret.equalsIgnoreCase("Show")) {
                        ShowNotApprovalPopUp();
                    }

                }
                else {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    sreg.error.handleError(view.getContext());
                }


            }
        });
        // Assessment mirrors the online exam tile, with main_feature "assessments" and the exam
        // flags reversed.
        assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.main_feature = "assessments";
                sreg.glbObj.assessment_exam = true;
                sreg.glbObj.online_exam = false;
                boolean systemdate_sever_date_result = sreg.check_server_date_and_system_date();
                System.out.println("check systemdate =======" + systemdate_sever_date_result);


                if(systemdate_sever_date_result) {
                    ret = checkStatus();
                    System.out.println("student status======"+ret);
                    if(ret.equalsIgnoreCase("Success")) {
                        sreg.log.dont_disconnect = true;
                        Intent getsubList = new Intent(NewWelcomeActivity.this, New_Main_Subject_List.class);
                        getsubList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(getsubList);
                    }
                    else if(ret.equalsIgnoreCase("Show")) {
                        ShowNotApprovalPopUp();
                    }
                }
                else {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                    sreg.error.handleError(view.getContext());
                }
            }
        });

        // Tapping the photo opens the gallery picker; the choice comes back through
        // onActivityResult under PICK_IMAGE_REQUEST.
        img_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });
        // The cached profile picture sits in app-private storage at
        // Pictures/TRUGUIDE/<userid>/<userid>; set_image shows it, or shows a toast when the file
        // is absent.
        File file = new File(this.getFilesDir(),Environment.DIRECTORY_PICTURES+"/TRUGUIDE/"+sreg.log.userid+"/"+sreg.log.userid);
        set_image(file);
        sreg.log.checkVersions();
        // The engine is kept in glbObj.tts, so a later onCreate finds it set and creates none, and
        // this instance's tts field then stays null.
        if ( sreg.glbObj.tts == null) {
            TextToSpeech speech = new TextToSpeech(getApplicationContext(), this);
            sreg.glbObj.tts = speech;
            tts = speech;
        }
        // The pre-population task runs until its background step sets epoch_taken, which happens
        // once the epoch fetch did not report error 101, so later returns to this screen skip it.
        if(!sreg.glbObj.epoch_taken)
        new AsyncTaskPrePop(NewWelcomeActivity.this).execute();
        // Runs on every onCreate; with AsyncTask's default serial executor it waits until
        // AsyncTaskPrePop, if started, has finished its background work.
        new Get_My_Notifications_Async().execute();


    }

    /**
     * Turns an epoch in seconds into a yyyy-MM-dd string in the device's default time zone and
     * stores it as server_date; "86400" becomes 86,400,000 ms, which is 1970-01-02 in UTC. A
     * non-numeric value throws NumberFormatException.
     */
    public void get_date_from_epoch(String epoch){

        String formatter = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(formatter);
        String d_date = sdf.format(new Date(Long.parseLong(epoch)*1000));
        sreg.glbObj.server_date = d_date;

    }

    /**
     * Parses server_date into server_date_to_compare; a parse failure is only printed and leaves
     * the previous value in place.
     */
    public void  check_expiry(){
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            sreg.glbObj.server_date_to_compare = formats.parse(sreg.glbObj.server_date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        try {
            formats.parse(sreg.glbObj.inst_expiry_cur);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

    }
    /**
     * Schedules SplashScreenNew to start delayms after now through AlarmManager, then ends the
     * process with exit code 2, so the app comes back up through the splash screen.
     */
    public void restart1(int delayms) {
        sreg.log.dont_disconnect = true;
        Intent i = new Intent(this,SplashScreenNew.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is needed because Android 12 and later require every PendingIntent to
        // state its mutability.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am= (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + delayms, pi);
        System.exit(2);

    }

    /**
     * Returns "Welcome" for an unapproved student, with a toast message set, and for an approved
     * one once the prepop, class name and profile status calls succeed. Returns "Error" when any
     * of those calls leaves a failing error_code, and "" when the id is not positive or Status is
     * neither 0 nor 1. Non-numeric id or Status throws NumberFormatException.
     */
    public String make_post_login_processing(){
        if( Integer.parseInt(sreg.glbObj.student_id) > 0 & Integer.parseInt(sreg.glbObj.Status) == 0 ) {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "You are not yet approved";
            return  "Welcome";

        }



        else if (Integer.parseInt(sreg.glbObj.student_id) > 0 & Integer.parseInt(sreg.glbObj.Status) == 1 ) {
            System.out.println("status is one=========================");
            // The get_prepop result only decides prepop_done; a failure other than 101 does not
            // stop the steps that follow.
            String rst = sreg.get_prepop();

            // error_code is checked after each server call: this class treats 101 as an
            // unreachable server and any other nonzero code as a query failure.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";

            } else if (rst.equalsIgnoreCase("Success")) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Recived prepop info Successfully";
                sreg.glbObj.prepop_done = true;
            }

            System.out.println("In else part");
            try {
                sreg.get_classname_from_classid_student_login();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            } else {
                if (sreg.log.error_code != 0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "FATAL:Something wrong with the query";
                    return "Error";
                }
            }


            sreg.profObj.select_username_status_details();
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";

            } else {
                if (sreg.log.error_code != 0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "FATAL:Something wrong with the query";
                    return "Error";
                }

            }

            return "Welcome";
        }
        return "";

    }


    /**
     * Called by the engine created in onCreate; it uses this instance's tts field, which is
     * non-null only when this instance created the engine.
     */
    @Override
    public void onInit(int status) {

        if(status == TextToSpeech.SUCCESS){
            int result=tts.setLanguage(Locale.US);
            if(result==TextToSpeech.LANG_MISSING_DATA ||
                    result==TextToSpeech.LANG_NOT_SUPPORTED){
                Log.e("TTS", "This Language is not supported");
            }
        }
        else{
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Writes log.AsyncCount into the badge; MyTask calls it on the UI thread once per second.
     */
    public void UpdateAsyncCount() {
        noti.setText(String.valueOf(sreg.log.AsyncCount));
    }

    /**
     * Opens the notification list only when the device date passes the server check; otherwise the
     * message set on log is passed to handleError.
     */
    public void callNotify(View v){
      boolean systemdate_sever_date_result = sreg.check_server_date_and_system_date();
        if(systemdate_sever_date_result) {
            sreg.log.dont_disconnect = true;
            Intent i = new Intent(NewWelcomeActivity.this,Notification.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        else {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Notifications cannot be Recived!!!, Incorrect System Date , Please set the Correct Date";
            sreg.error.handleError(this);
        }

    }
    /**
     * Back does not leave the app: it clears main_feature and opens the notification list as a new
     * task.
     */
    @Override
    public void onBackPressed() {
          sreg.glbObj.main_feature = "";
        sreg.log.dont_disconnect = true;
        Intent i = new Intent(NewWelcomeActivity.this,Notification.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);


    }
    /**
     * Yes finishes every activity in the task and ends the process with exit code 0, and No just
     * closes the dialog; setCancelable(false) stops Back or an outside tap from closing it.
     */
    public void AlertBoxOpen(){
        backpress =1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("LogOut");
        builder.setMessage("Do you really want to Exit??")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts the first entry of log.asyncinfos as a system notification that opens the notification
     * list, and posts nothing when that list is null or empty. From Android 8 on a channel must
     * exist first; creating it again with the same id is allowed.
     */
    public void sendNotification() {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "trueguide_notifications";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(channelId, "TrueGuide", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        mBuilder.setSmallIcon(R.mipmap.anthropic);


        Intent resultIntent = new Intent(getApplicationContext(), Notification.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,resultIntent,PendingIntent.FLAG_IMMUTABLE);

        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setSound(alarmSound);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.anthropic));
        mBuilder.setContentTitle("TrueGuide");
        if(!(sreg.log.asyncinfos == null) && !sreg.log.asyncinfos.isEmpty()) {
            mBuilder.setContentText(sreg.log.asyncinfos.get(0).toString());
            mBuilder.setSubText("Tap to view .");
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 means each call replaces the previous notification instead of adding
            // another.
            mNotificationManager.notify(1, mBuilder.build());
        }

    }
    /**
     * Only prints a line for each broadcast it receives.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println(" receving-->");
        }
    }

    /**
     * Crops a bitmap to the oval that fits its bounds, so a square input gives a circle. The oval
     * is drawn opaque, then SRC_IN keeps the bitmap's pixels only where the oval is. The input is
     * recycled, so callers must not use it afterwards.
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears to fully transparent so pixels outside the oval stay transparent in the ARGB_8888
        // output.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        bitmap.recycle();

        return output;
    }
    /**
     * Shows profObj's usrname in txt1 and its mobno in txt2; both TextViews must have been bound
     * before this is called.
     */
    public void set_name_status(){

        System.out.println("Username================"+sreg.profObj.usrname);
        System.out.println("Status Quote============="+sreg.profObj.mobno);
        txt1.setText(sreg.profObj.usrname);
        txt2.setText(sreg.profObj.mobno);

    }


    /**
     * Decodes the file at full size into the profile ImageView; when the file is missing a toast
     * is shown and the view keeps its current image.
     */
    public void set_image(File path) {
        System.out.println("Path================================"+path);
        if (path.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(path.getAbsolutePath());
            ImageView myImage = (ImageView) findViewById(R.id.user_profile_photo);
            myImage.setImageBitmap(myBitmap);
        } else {
            Toast.makeText(this,"No Image Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows an information dialog when isOnline is false, and OK only closes it; isOnline shows
     * its own toast too, so being offline produces both.
     */
    public void WifiCheck(){
        boolean online = isOnline();
        System.out.println("is online--->" + online);
        if(!online) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Online only when an active network exists and reports both connected and available; in every
     * other case, including no network at all, it toasts and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        boolean online = true;
        if(netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()){
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            online = false;
        }
        return online;
    }

    /**
     * Runs after a tile's startActivity, by which point that tile has already set dont_disconnect
     * to true.
     */
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the background thread. When no epoch is stored yet (0), today's device date becomes
     * notification_date, then the latest notifications are fetched into glbObj lists. Returns
     * "NODATA" for error code 2, "Error" for any other nonzero code, and otherwise "Success" after
     * storing the first epoch.
     */
    public String get_my_notifications(){
        // epoch is a Long, so it must be initialised; longValue() on null would throw.
        if(sreg.glbObj.epoch.longValue() == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sreg.glbObj.notification_date = sdf.format(new Date());
        }
        try {
            sreg.get_my_all_latest_notifications();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code == 2) {
            return "NODATA";
        }
        if (sreg.log.error_code != 0) {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Something wrong with DB";
            return "Error";
        }
        System.out.println("notification id list==============="+sreg.glbObj.nid_lst);
        System.out.println("epoch list==========="+sreg.glbObj.epoch_lst);
        sreg.glbObj.epoch_lst.size();
        // the first entry holds the latest epoch
        sreg.glbObj.epoch = Long.parseLong(sreg.glbObj.epoch_lst.get(0).toString());
        System.out.println("Last epoch value+++++++++++++++++++"+sreg.glbObj.epoch);
        return "Success";
    }



    /**
     * Fetches notifications off the UI thread, then sets the badge to the count and speaks it.
     */
    class Get_My_Notifications_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            String rst = "";
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, one step above plain
            // background.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // Marks the main screen as the caller before the fetch.
            sreg.glbObj.from = "main_screen";
            rst = get_my_notifications();

            return rst;

        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // async_on is cleared when the task ends, whatever the result.
            sreg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(NewWelcomeActivity.this);

            } else if (result.equalsIgnoreCase("NODATA")) {

                noti.setText("0");

            } else if (result.equalsIgnoreCase("Success")) {

                // The badge and the speech both use the number of entries in epoch_lst.
                noti.setText(""+sreg.glbObj.epoch_lst.size());
                speaknow(sreg.glbObj.epoch_lst.size());

            }
        }

    }

    /**
     * Polls until the activity is finishing. Each round posts log.processAsync and a badge update
     * to the UI thread, then sleeps one second on the worker thread; an interrupt ends the loop.
     */
    class MyTask extends AsyncTask<Void, Void, Void> {

        private Activity activity;

        MyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            while (!activity.isFinishing()) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sreg.log.processAsync();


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
     * Uses the shared engine in glbObj.tts with QUEUE_FLUSH, so it cuts off anything still being
     * spoken. A size of 1 gets the singular phrase and any other count the plural one, so 3 says
     * "3 Notifications Recived".
     */
    private void speaknow(int size) {

        if (size == 1) {
            ((TextToSpeech) sreg.glbObj.tts).speak("One Notification Found", TextToSpeech.QUEUE_FLUSH,
                    null);
            System.out.println("done!");

        } else {
            ((TextToSpeech) sreg.glbObj.tts).speak(size + " Notifications Recived",
                    TextToSpeech.QUEUE_FLUSH, null);
            System.out.println("done!");
        }


    }

    /**
     * Its only button finishes all activities and ends the process, and the dialog cannot be
     * dismissed any other way.
     */
    public void ExpiryAlertBoxOpen(){
        backpress  = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Your Validity Has Been Expired For TrueGuide" )
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                        System.exit(0);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same exit-only dialog as the expiry one, but it shows the caller's message.
     */
    public void VersionAlertBoxOpen(String msg){
        backpress  = 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage(msg )
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                        System.exit(0);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns the path of an image no larger than DESIREDWIDTH x DESIREDHEIGHT. That is the
     * original path when the decoded image already fits, or else a JPEG at quality 75 with the
     * same file name in the external To Teach folder. The original path is also returned when no
     * new path was recorded, including when the outer catch swallows any Throwable.
     */
    public static String decodeFile(String path, int DESIREDWIDTH, int DESIREDHEIGHT) {
        String strMyImagePath = null;
        Bitmap scaledBitmap = null;

        try {
            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(path, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);

            // With 1800x1800 limits, a decoded 1200x900 bitmap fits, so the original file is
            // returned untouched.
            if (unscaledBitmap.getWidth() <= DESIREDWIDTH && unscaledBitmap.getHeight() <= DESIREDHEIGHT) {
                // already small enough, keep the original file
                unscaledBitmap.recycle();
                return path;
            }
            scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);

            // Store to tmp file

            String extr = Environment.getExternalStorageDirectory().toString();
            File mFolder = new File(extr + "/TrueGuide/To Teach");
            if (!mFolder.exists()) {
                // mkdir creates only the last folder, so the parent folder must already exist.
                mFolder.mkdir();
            }

            String s = new File(path).getName();

            File f = new File(mFolder.getAbsolutePath(), s);

            // The path is recorded before writing, so a write that fails and is caught below still
            // returns this new path.
            strMyImagePath = f.getAbsolutePath();
            try {
                FileOutputStream fos = new FileOutputStream(f);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                fos.flush();
                fos.close();
            }catch (FileNotFoundException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }

            scaledBitmap.recycle();
        } catch (Throwable e) {
        }

        if (strMyImagePath == null) {
            return path;
        }
        return strMyImagePath;

    }

    /**
     * A null path does nothing. Otherwise it records the picked file's name and stores the path
     * from decodeFile, rescaled if needed, in glbObj.imagePath. It then asks profObj for the local
     * and server paths, creates the public Pictures folder named by the server path, and starts
     * the upload task.
     */
    public void sendImages(String path){
        //send image path for uploading the image in server
        if(path!=null) {
            File file = new File(path);
            System.out.println("File path-=========="+file);
            System.out.println("Path UPLoad-->" + file.getName());
            sreg.glbObj.profilepicname = file.getName();

            // 1800x1800 is the largest size uploaded; larger images are scaled to fit.
            sreg.glbObj.imagePath = decodeFile(path, 1800, 1800);
            System.out.println("Image Path===="+sreg.glbObj.imagePath);
            System.out.println("f11------>"+sreg.glbObj.profilepicname);
            sreg.profObj.get_local_and_server_image_path();
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), sreg.profObj.serverimagepath);

            if(!dir.exists())
                dir.mkdirs();

            sreg.profObj.localimagePath= dir;
            System.out.println("TG Image path to save========"+sreg.profObj.localimagePath);

            System.out.println("Image path======="+sreg.glbObj.imagePath);
            new Async_set_to_teach_path_and_download_image().execute();

        }

    }

    /**
     * Uploads through set_path_profilepic off the UI thread. Error code 100 counts as success here
     * and is reset to 0; any other nonzero code is a failure.
     */
    class Async_set_to_teach_path_and_download_image extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            String dialog_message;
            // A busy message already set on log replaces the default dialog title.
            if(!sreg.log.busyMsg.isEmpty())
                dialog_message = sreg.log.busyMsg;
            else
                dialog_message = "Please wait Uploading Profile Pic";
            progressDialog = ProgressDialog.show(NewWelcomeActivity.this, dialog_message, "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            String rst = "";

            try {
                sreg.set_path_profilepic();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 100) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Profile Pic Uploaded Successfully";
                sreg.log.error_code = 0;
                return "Success";

            }

            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "To teach Pic Uploaded Error";
                return "Error";
            }

            // With error code 0 the result is "", and onPostExecute then only dismisses the
            // dialog.
            return rst;

        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();



            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(NewWelcomeActivity.this);
            } else if (result.equalsIgnoreCase("Success")) {

                // handleError runs on success too, with the success message that doInBackground
                // set on log.
                sreg.error.handleError(NewWelcomeActivity.this);
                // The new picture is read from imagePath, which is the rescaled copy whenever
                // decodeFile made one.
                File file = new File(sreg.glbObj.imagePath);
                if (file.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                    Bitmap bitMap2 = myBitmap;
                    ImageView croppedImageView = (ImageView) findViewById(R.id.user_profile_photo);
                    croppedImageView.setImageBitmap(bitMap2);
                }
            }

        }
    }
    /**
     * Only a successful PICK_IMAGE_REQUEST result is handled; the picked URI is turned into a file
     * path through the MediaStore DATA column, and sendImages then uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Image selected========");
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                Toast.makeText(this, uri.getPath(), Toast.LENGTH_SHORT).show();

                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(uri,
                        filePathColumn, null, null, null);
                // One row is expected for the picked image, and its DATA column holds the file
                // path.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                picturePaths.add(picturePath);
                this.picturePath=	picturePath;
                System.out.println("Picture path======="+picturePath);
                cursor.close();
                sendImages(picturePath);

            }
        }


    }


    /**
     * Shown when a tile gets "Show" from checkStatus; Okay only closes it.
     */
    public void ShowNotApprovalPopUp(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("You are not yet Approved!! \n Please Call for Assistance(5550123456)" )
                .setCancelable(false)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Parses student_id and Status as integers; a non-numeric value throws NumberFormatException.
     * A positive id with status 0 gives "Show" and with status 1 gives "Success", so id "57" with
     * status "1" gives "Success". Any other pair leaves ret unchanged and returns it again.
     */
    public String checkStatus(){
        studid = Integer.parseInt(sreg.glbObj.student_id);
        status = Integer.parseInt(sreg.glbObj.Status);
        System.out.println("sreg.glbObj.status--->"+sreg.glbObj.Status);
        if(studid > 0  && status == 0)
        {
            ret = "Show";
        }
        else if(studid > 0  && status == 1)
        {
            ret = "Success";
        }
        System.out.println("Sending ret-------------------"+ret);
        return  ret;
    }

    /**
     * Runs four server steps in order on a background thread and stops at the first failing error
     * code: fee ids only, full fee details, all transaction ids, then the transaction summary.
     * Success opens the fees summary screen.
     */
    class get_fees_summary extends AsyncTask<String, String, String> {
        ProgressDialog progressdialog;

        @Override
        protected void onPreExecute() {
            // The dialog opens on the UI thread before doInBackground and is dismissed in
            // onPostExecute.
            progressdialog = ProgressDialog.show(NewWelcomeActivity.this, "processing", "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // The first pass runs with ids_only true and the second with it false; when the first
            // pass fails the flag stays true.
            sreg.glbObj.ids_only = true;
            try {
                sreg.get_fees_details();
            } catch (IOException ex) {
                Logger.getLogger(New_View_Fees_Summary.class.getName()).log(Level.SEVERE, null, ex);
            }

            // In each of the first three steps, 101 means no connection and 2 means no
            // transactions; any nonzero code sets the toast text and returns "Error".
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no internet connection";
                return "Error";

            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no transaction found";
                return "Error";

            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong" + sreg.log.error_code;
                return "Error";

            }
            else {
                sreg.glbObj.ids_only = false;
                try {
                    sreg.get_fees_details();
                } catch (IOException ex) {
                    Logger.getLogger(New_View_Fees_Summary.class.getName()).log(Level.SEVERE, null, ex);
                }

                if (sreg.log.error_code == 101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "no internet connection";
                    return "Error";

                } else if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "no transaction found";
                    return "Error";

                } else if (sreg.log.error_code != 0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Something went wrong" + sreg.log.error_code;
                    return "Error";

                }
                else {
                    try {
                        sreg.get_all_fees_transaction_ids_from_server();
                    } catch (IOException ex) {
                        Logger.getLogger(New_View_Fees_Summary.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    if (sreg.log.error_code == 101) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "no internet connection";
                        return "Error";

                    } else if (sreg.log.error_code == 2) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "no transaction found";
                        return "Error";

                    } else if (sreg.log.error_code != 0) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Something went wrong" + sreg.log.error_code;
                        return "Error";
                    }
                    else{

                        try {
                            sreg.get_transaction_summary();
                        } catch (IOException ex) {
                            Logger.getLogger(New_View_Fees_Summary.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        // The summary step fails only on 101; any other code counts as success.
                        if (sreg.log.error_code == 101) {
                            sreg.log.toastBox = true;
                            sreg.log.toastMsg = "no internet connection";
                            return "Error";

                        }
                        else {
                            return "Success";
                        }

                    }




                }
            }


        }
        @Override
        protected void onPostExecute(String result) {
            if (progressdialog != null && progressdialog.isShowing()) {
                progressdialog.dismiss();
            }

            sreg.log.async_on = false;

            // "Error" shows the message set in doInBackground; "Success" replaces this screen with
            // the summary.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(NewWelcomeActivity.this);

            } else if (result.equalsIgnoreCase("Success")) {
                sreg.log.dont_disconnect = true;
                Intent i = new Intent(NewWelcomeActivity.this,New_View_Fees_Summary.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NewWelcomeActivity.this.startActivity(i);
                System.out.println("i---------------------" +i);



            }

        }

    }

    /**
     * Yes deletes the stored config and restarts the app at once through restart1(0); No closes
     * the dialog.
     */
    public void AlertBoxOpenResync(){
        backpress =1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Resync");
        builder.setMessage("TrueGuide DB Resync ..Please Wait App Will Restart")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        sreg.log.deleteConfig();
                        restart1(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Fetches the server epoch and derives the server date, then brings the cached splash image
     * and logo in line with the institution's active entries. The last check is whether a raised
     * feedback form for the student's class and batch is still unanswered. Returns "Error",
     * "Success" or "FeedBack", and "FeedBack" opens the form.
     */
    class AsyncTaskPrePop extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        public AsyncTaskPrePop(NewWelcomeActivity login) {
            progressDialog = new ProgressDialog(login);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(NewWelcomeActivity.this, "ProgressDialog",
                    "Please wait .. gathering profile specific info and prepop data, this may take some time ");

        }

        @Override
        protected String doInBackground(String... arg0) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String rst = "";
            try {
                sreg.get_epoch_from_server();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(sreg.log.error_code == 101){
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Interent Connection!!!!";
                return "Error";
            }
            else {

                System.out.println("Instution expiry date ===="+sreg.glbObj.inst_expiry_cur);
                System.out.println("epoch from server===="+sreg.glbObj.server_epoch);

                // Reached only when the epoch fetch did not report 101; epoch_taken set here stops
                // onCreate from starting this task again.
                get_date_from_epoch(sreg.glbObj.server_epoch);
                check_expiry();
                sreg.glbObj.epoch_taken = true;
            }
            // Cached splash images sit in app-private Pictures/TRUGUIDE/Splash, and only the first
            // file listed is considered.
            File file = new File(getFilesDir(),Environment.DIRECTORY_PICTURES+"/TRUGUIDE/"+"Splash"+"/");
            sreg.glbObj.localimagePath = file;
            System.out.println("local image path in application=="+sreg.glbObj.localimagePath);
            File file2 = new File(String.valueOf(sreg.glbObj.localimagePath));
            // listFiles returns null when the folder does not exist, which counts as having no
            // cached file.
            File[] files = file2.listFiles();
            File file1=null;
            if(files != null && files.length > 0){
                spash_screen_exist = true;
                file1 = new File(String.valueOf(files[0]));
                System.out.println("path=========="+file1.getAbsolutePath());
            }


            // The query goes to get_generic_ex through glbObj.tlvStr2, and the code reads the
            // value it needs from genMap.get("1").
            sreg.glbObj.tlvStr2="select spid,spname from trueguide.splashtbl where instid='"+sreg.glbObj.inst_id+"' and status='1'";

            sreg.get_generic_ex("");

            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            else if (	sreg.log.error_code == 2){
                sreg.log.error_code = 0;
                if(spash_screen_exist){
                    file1.delete();
                }
                spash_screen_exist = false;
                rst ="Success";
            }

            if (sreg.log.error_code != 0) {
                return "Error";
            }



            // rst is still empty only when a row was found; the first name returned is then
            // compared with the cached file's name.
            if(!rst.equals("Success")){

                sreg.glbObj.splash_img_name = sreg.glbObj.genMap.get("1").get(0).toString();

                if(spash_screen_exist)
                {
                    // A matching name keeps the cache, and a different one deletes it so the new
                    // image is downloaded; cached "a.png" against server "b.png" means delete and
                    // download.
                    if(sreg.glbObj.splash_img_name.equals(file1.getName().toString()))
                    {
                        spash_screen_exist = true;
                    }
                    else {
                        if(spash_screen_exist)
                        {
                            file1.delete();
                        }
                        spash_screen_exist = false;
                    }

                }


                if(!spash_screen_exist)
                {

                    try {
                        // A download failure with 101, 2 or any other nonzero code ends the task
                        // with "Error".
                        sreg.downoad_Splash_scrn();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (sreg.log.error_code == 101) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                        return "Error";
                    }
                    else if (	sreg.log.error_code == 2){
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "No Data Found";
                        return "Error";
                    }

                    if (sreg.log.error_code != 0) {
                        return "Error";
                    }
                    else {
                        rst ="Success";
                    }
                }

                else {
                    rst ="Success";
                }

            }

            // The logo goes through the same cache check as the splash image, using the logo
            // folder and logotbl.
            File file3 = new File(getFilesDir(), Environment.DIRECTORY_PICTURES + "/TRUGUIDE/" + "logo" + "/");
            sreg.glbObj.localimagePath = file3;

            File file4 = new File(String.valueOf(sreg.glbObj.localimagePath));
            File[] files2 = file4.listFiles();
            File file5 = null;
            if (files2 != null && files2.length > 0) {
                logo_exist = true;
                file5 = new File(String.valueOf(files2[0]));
                System.out.println("path==========" + file5.getAbsolutePath());
            }

            // rst is reset so the logo check does not inherit the splash result.
            rst = "";
            sreg.glbObj.tlvStr2 = "select logoid,logoname from trueguide.logotbl  where instid='" + sreg.glbObj.inst_id + "' and status='1'";

            sreg.get_generic_ex("");

            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                return "Error";
            }
            else if (	sreg.log.error_code == 2){
                sreg.log.error_code = 0;
                if(logo_exist){
                    file5.delete();
                }
                logo_exist = false;
                rst ="Success";
            }

            if (sreg.log.error_code != 0) {
                return "Error";
            }



            if(!rst.equals("Success")){

                sreg.glbObj.logo_name = sreg.glbObj.genMap.get("1").get(0).toString();

                if(logo_exist)
                {
                    if(sreg.glbObj.logo_name.equals(file5.getName().toString()))
                    {
                        logo_exist = true;
                    }
                    else {
                        if(logo_exist)
                        {
                            file5.delete();
                        }
                        logo_exist = false;
                    }

                }


                if(!logo_exist)
                {

                    try {
                        sreg.downoad_logo();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (sreg.log.error_code == 101) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Unable To Reach Server,Please Check Internet Connection!!";
                        return "Error";
                    }
                    else if (	sreg.log.error_code == 2){
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "No Data Found";
                        return "Error";
                    }

                    if (sreg.log.error_code != 0) {
                        return "Error";
                    }
                    else {
                        rst ="Success";
                    }
                }

                else {
                    rst ="Success";
                }

            }

            // feedback

            sreg.glbObj.tlvStr2="select fbid from trueguide.tfbraisetbl where status='1' and classid='"+sreg.glbObj.classid+"' and instid='"+sreg.glbObj.inst_id+"' and role='Student' and batchid='"+sreg.glbObj.active_batchid+"'";
            // The feedback query picks the active form raised for students of this class,
            // institution and batch.
            sreg.get_generic_ex("");

            System.out.println("sreg.glbObj.feedback_id===="+sreg.glbObj.feedback_id);

            // Any nonzero error code returns "Error" at this first test, including 2 when no form
            // is raised.
            if (sreg.log.error_code != 0) {
                return "Error";
            }

            else if (	sreg.log.error_code == 2){
                return "Error";
            }
            else if(sreg.log.error_code == 101){
                return "Error";
            }
            else{
                // The first form id is kept in feedback_id for the count query below.
                sreg.glbObj.feedback_id = sreg.glbObj.genMap.get("1").get(0).toString();
                // Counts how many times this student answered that form.
                sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tfeedbackstatustbl where studid='"+sreg.glbObj.student_id+"' and fbid='"+sreg.glbObj.feedback_id+"'";
                sreg.get_generic_ex("");
                if (sreg.log.error_code != 0) {
                    return "Error";
                }

                else if (	sreg.log.error_code == 2){
                    return "Error";
                }
                else if(sreg.log.error_code == 101){
                    return "Error";
                }
                else{

                    // The count query runs a second time before its value is read.
                    sreg.get_generic_ex("");
                    int count = Integer.parseInt(sreg.glbObj.genMap.get("1").get(0).toString());
                    System.out.println("count====" + count);
                    // Count 0 gives "FeedBack", which opens the form; count 2 gives "Success".
                    if(count == 0){
                        rst = "FeedBack";
                    }
                    else{
                        rst = "Success";
                    }

                }

            }

            return rst;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // async_on is cleared whatever the result; an "Error" result shows nothing here.
            sreg.log.async_on = false;

            System.out.println(" result--->"+result);
            progressDialog.dismiss();

            if (result.equals("Success")) {

            }
            else if(result.equalsIgnoreCase("FeedBack")){
                // "FeedBack" replaces this screen with the feedback form as a new task.
                sreg.log.dont_disconnect = true;
                Intent feedback = new Intent(NewWelcomeActivity.this,FeedBack_Form.class);
                feedback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(feedback);
            }




        }

    }

}
