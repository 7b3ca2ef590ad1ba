/*
 * Shows the student's performance menu: three tappable panels lead to attendance performance, the
 * marks card, or an "In Progress" message for concept analysis, and a native ad area is filled
 * below them. All state lives in the shared sreg object taken from Login, whose log flags
 * (dont_disconnect, async_on, error_code and the toast fields) steer connection handling and error
 * display across screens. The panel, back-key and task navigations set dont_disconnect to true and
 * start their target as the root of a fresh task, and onPause calls disconnect_connection. The
 * inner task get_all_material_stats walks the completed exams through a chain of server lookups
 * and, on success, opens the concept analysis screen.
 */
package anthropic.trueguide.academic.student;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_View_Performance extends AppCompatActivity {

    /**
     * Filled once when the class loads; onCreate reads Login.sreg again on each creation, so the
     * value used is the one current at that moment.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    RelativeLayout tdy_rly, tom_rly, full_rly, absent_rept, concept_analysis;
    int backpress = 0;
    View view;
    TextView noti, tx, txt1, txt2, txt3, txt5;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;

    private ImageView customAdLayout;
    ImageView img;

    @SuppressLint("WrongConstant")
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        // Every later line dereferences sreg, so when either reference is null the process is
        // restarted through the splash screen instead of building the screen.
        if (sreg == null || Login.sreg == null) {
            //activity created because of a crash manager
            restart1(0);
        }
        // Cleared on entry; the handlers below set it back to true just before leaving, which
        // happens ahead of the disconnect_connection call in onPause.
        sreg.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__view__performance);
        ActionBar bar = getSupportActionBar();
        bar.setTitle("Performance");
        // Only warns when offline; the panels and ads are still set up afterwards.
        WifiCheck();
        tdy_rly = (RelativeLayout) findViewById(R.id.rlty1);
        full_rly = (RelativeLayout) findViewById(R.id.rlty5);
        concept_analysis = (RelativeLayout) findViewById(R.id.rlty6);
        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container1);
        customAdLayout = (ImageView) findViewById(R.id.custm_ad_imgview);

        tdy_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // main_feature tells the shared subject list which feature it serves; here it is
                // attendance performance.
                sreg.glbObj.main_feature = "attd_perf";
                sreg.log.dont_disconnect = true;
                Intent intent = new Intent(New_View_Performance.this, New_Main_Subject_List.class);
                // NEW_TASK with CLEAR_TASK drops this activity and everything under it, so the
                // subject list becomes the only screen and back there cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                New_View_Performance.this.startActivity(intent);
            }
        });
        full_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                sreg.log.dont_disconnect = true;
                // Unlike the attendance panel, main_feature is left at its previous value before
                // opening the marks card screen.
                Intent intent = new Intent(New_View_Performance.this, New_View_Marks_Card.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                New_View_Performance.this.startActivity(intent);
            }
        });
        concept_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The tap does not open any analysis; it only fills the toast fields with "In
                // Progress" and hands this activity to handleError, the same route the task's
                // errors take.
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "In Progress";
                sreg.error.handleError(New_View_Performance.this);
            }
        });
        // The ad type and custom ad URL come from the current institution's values in glbObj; the
        // container, native and image views found above are handed over for the loader to fill.
        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout,
                New_View_Performance.this, sreg.glbObj.inst_adtp_cur
                , customAdLayout, sreg.glbObj.custadvurl_cur);

    }

    //restarts the app after the given delay
    public void restart1(int delay) {
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(this, SplashScreenNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_IMMUTABLE builds the PendingIntent for the splash screen;
        // Android 12 and later require a mutability flag on PendingIntents.
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0,
                intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake a sleeping device; with delay 0, as called
        // from onCreate, the alarm is due at once.
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + delay,
                pending);
        // Exiting ends the whole process, so restart1 never returns and the caller's following
        // lines do not run.
        System.exit(2);//exit app after setting alarm for restart.
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is read and discarded; every item falls through to the default handling.
        item.getItemId();

        return super.onOptionsItemSelected(item);

    }

    /**
     * Takes a View so it can serve as a click callback; the Notification screen is started without
     * task flags, so back from it returns here.
     */
    public void callNotify(View v) {
        Intent i = new Intent(getApplicationContext(), Notification.class);
        startActivity(i);
    }

    /**
     * Builds a new list of the five performance option labels, in display order, on each call;
     * nothing in it reads sreg.
     */
    public List<Data_Performnce> fill_with_data() {

        List<Data_Performnce> data = new ArrayList<>();

        data.add(new Data_Performnce("View Attendance Performance"));
        data.add(new Data_Performnce("View Exam Performance"));
        data.add(new Data_Performnce("View Marks Cards"));
        data.add(new Data_Performnce("View Concept Analysis For All Exams"));
        data.add(new Data_Performnce("View Date Wise Attendance Performance"));

        return data;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never simply finishes this screen; it always replaces the
        // task with the welcome screen.
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(this, NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    public void WifiCheck() {
        boolean online = isOnline();
        System.out.println("is online--->" + online);

        // isOnline has already shown its own toast when offline, so the user sees that toast and
        // this dialog together.
        if (online == false) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set title
            alertDialogBuilder.setTitle("Information");

            // set dialog message
            alertDialogBuilder
                    .setMessage("Internet Not Availaible,Please turn on your Data ")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // if this button is clicked, just close
                            // the dialog box and do nothing
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online only when an active network exists and reports both connected and available; a
        // null NetworkInfo, meaning no default network, counts as offline.
        if (netInfo != null && netInfo.isConnected()
                && netInfo.isAvailable()) {

            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the ones caused by the navigations above that set
        // dont_disconnect first.
        sreg.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /*Loads the completed exams and their concept analysis, then opens the analysis screen */
    class get_all_material_stats extends AsyncTask<String, String, String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute, both of which run on the UI
         * thread.
         */
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Performance.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... strings) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, slightly above a plain
            // background thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            /*GET ALL EXAMS */
            try {
                sreg.select_all_student_completed_exams();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An IOException is only printed; the outcome is judged from error_code, mapped below
            // as 101 unreachable server, 2 no data, any other nonzero value a general failure.
            // With no completed exams the whole task ends in an error.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found";
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Wrong";
                return "Error";
            }
            // Each completed exam runs a chain of concept analyses, descriptions, index and
            // subindex, where each step runs only if the previous one left error_code at 0. The
            // exam reaches these calls through the shared examid_cur field, as they take no
            // arguments.
            for (int i = 0; i < sreg.glbObj.examid_lst.size(); i++) {

                sreg.glbObj.examid_cur = sreg.glbObj.examid_lst.get(i).toString();
                System.out.println("current Exam id=" + sreg.glbObj.examid_cur);
                System.out.println("studid_search===" + sreg.glbObj.studid_ctrlpnl);
                try {
                    sreg.get_student_concept_analyses();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (sreg.log.error_code == 101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Unable To Reach Server";
                    return "Error";
                } else if (sreg.log.error_code == 2) {
                    // No analyses for one exam is not fatal: the code is reset and the loop moves
                    // on, skipping this exam's later steps. Example: for exams A and B, if A
                    // returns 2, B is still processed.
                    sreg.log.error_code = 0;

                } else if (sreg.log.error_code != 0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Something Wrong";
                    return "Error";
                } else {

                    /*GET DESCRIPTION */
                    try {
                        sreg.select_description_from_tconcepttbl();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (sreg.log.error_code == 101) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Unable To Reach Server";
                        return "Error";
                    } else if (sreg.log.error_code == 2) {
                        // Missing descriptions likewise only skip this exam's index and subindex
                        // steps.
                        sreg.log.error_code = 0;

                    } else if (sreg.log.error_code != 0) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Something Wrong";
                        return "Error";
                    } else {

                        /*GET INDEX FROM PINDEXTBL */
                        try {
                            sreg.select_index_from_pindextbl();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // At the index step only 101 ends the task; any other nonzero code just
                        // skips the subindex call.
                        if (sreg.log.error_code == 101) {
                            sreg.log.toastBox = true;
                            sreg.log.toastMsg = "Unable To Reach Server";
                            return "Error";
                        } else if (sreg.log.error_code == 0) {
                            /*GET SUBINDEX FROM PSUBINDEXTBL */
                            try {
                                sreg.select_subndex_from_psubindextbl();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // Reaching here means every exam was walked without hitting one of the fatal codes.
            return "Success";
        }

        @Override
        protected void onPostExecute(String param) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared whatever the outcome, before any navigation or error display.
            sreg.log.async_on = false;
            if (param.equalsIgnoreCase("Error")) {
                // handleError receives the toast fields set in doInBackground.
                sreg.error.handleError(New_View_Performance.this);
            } else if (param.equalsIgnoreCase("Success")) {
                sreg.log.dont_disconnect = true;
                // Opens the analysis screen as the new task root; the results gathered above stay
                // in sreg for it.
                Intent intent = new Intent(New_View_Performance.this, Generate_Student_Concept_Analysis.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                New_View_Performance.this.startActivity(intent);
            }


        }
    }


}
