/*
 * Signs a student in by mobile number and password, loads the enrolment data of that user and any
 * siblings, then opens institution selection. onCreate sets up the views and may press the login
 * button itself when saved credentials exist. The click handler writes the ID and password into
 * the shared sreg.glbObj and starts AsyncTaskLogin. Its doInBackground runs LoginCall, a chain of
 * queries through sreg.get_generic_ex whose columns are read back from genMap by position.
 * onPostExecute passes the result word to AfterDoInBackground. The static flags on
 * trueguideacademiclib.log (error_code, async_on, dont_disconnect) are shared by every step and
 * must be reset before each query, because each step tests error_code.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import trueguidelibrary.TrueGuideLibrary;

import belnenix.StudentLoginInfoObj;
import belnenix.trueguideacademiclib;

public class Login extends AppCompatActivity {

    /**
     * True when a saved or library-supplied login exists. It switches the click handler into the
     * branch that always reads the password field instead of copying the login ID.
     */
    public boolean isLogin = false;
    /**
     * Static, so the FirebaseAuth instance fetched lazily in getUUID is kept for later logins in
     * the same process.
     */
    public static FirebaseAuth mAuth;
    /**
     * Filled from columns 11 and 12 of the enrolment query in LoginCall, in step with the other
     * per-enrolment lists below.
     */
    public List atttype_lst = null;
    public List update_info_lst = null;
    /**
     * Filled by handleLogin_get_institute_names with one entry per institution lookup that
     * succeeds.
     */
    public List custadvurl_lst = null;
    int flag = 0;
    Context context = null;
    int backpress = 0;
    int login = 0;

    /**
     * The order must match the index checks in showchangeLanguageDialog. Index 0 saves "Urdu", 5
     * saves "English" and 10 saves "zulu", so adding or reordering entries means changing that
     * if-chain too.
     */
    public static final String[] listItems = {"اردو","हिंदी" , "ಕನ್ನಡ", "मराठी","తెలుగు", "English", "punjabi", "arabic", "malay", "Indonesian", "zulu"};
    public static String key = "YOUR_RAZORPAY_KEY_ID";
    public static String pass = "YOUR_RAZORPAY_KEY_SECRET";
    public static String paytmid = "YOUR_PAYTM_MID";
    public static String paytmkey = "YOUR_PAYTM_MERCHANT_KEY";
    public static String set_lang = "";
    /**
     * Parallel lists: position i of student_id_lst, inst_id_lst, classid_lst and the others
     * describes one enrolment row. The four inst_* lists and instname_lst come from one
     * institution lookup per inst_id entry.
     */
    public List instname_lst = null;
    public List inst_expiry_lst = null;
    public List inst_adtp_lst = null;
    public List inst_status_lst = null;
    public List student_id_lst = null;
    public List inst_id_lst = null;
    public List classid_lst = null;
    public List sec_id_lst = null;
    public List roll_no_lst = null;
    public List Status_lst = null;
    public List batchid_lst = null;
    public List ctype_lst = null;
    public List year_lst = null;
    public List subdiv_lst = null;
    /**
     * Comma-separated host list from the last institution row read in
     * handleLogin_get_institute_names. The values "None" and "NA" are treated as "no host of its
     * own".
     */
    public String ip1 = "";
    /**
     * Set from tusertbl in LoginCall. The devid/fbmsgtkn pairs are the three device slots that
     * do_work matches, with "NA" marking an empty slot.
     */
    public String userid = "";
    public String devid = "";
    public String fbmsgtkn = "";
    public String devid2 = "";
    public String fbmsgtkn2 = "";
    public String devid3 = "";
    public String fbmsgtkn3 = "";
    EditText edt, edt1;
    Button btn;
    CheckBox chk;
       /**
        * Taken from SplashScreenNew.sreg when the class initialises. onCreate treats null as a
        * failure to reach the server.
        */
       public static trueguideacademiclib sreg = SplashScreenNew.sreg;
    public static String dplink = "";
    //permissions


    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;


    public static String mbl;
    TextView changebtn, tvHello;
    android.widget.ImageView scanner;

    /**
     * Builds a single-choice dialog with nothing preselected (-1). Tapping an item saves a
     * language name under "language" through SharedPreferenceUtils and applies it with
     * lang_class.setLocale. For example, index 4 stores "Telugu".
     */
    private void showchangeLanguageDialog() {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("Choose Language");
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    SharedPreferenceUtils.save_val("language", "Urdu", Login.this);
                    lang_class.setLocale(Login.this);
                } else if (i == 1) {
                    SharedPreferenceUtils.save_val("language", "Hindi", Login.this);
                    lang_class.setLocale(Login.this);

                } else if (i == 2) {
                    SharedPreferenceUtils.save_val("language", "Kannada", Login.this);
                    lang_class.setLocale(Login.this);

                } else if (i == 3) {
                    SharedPreferenceUtils.save_val("language", "Marathi", Login.this);
                    lang_class.setLocale(Login.this);

                } else if (i == 4) {
                    SharedPreferenceUtils.save_val("language", "Telugu", Login.this);
                    lang_class.setLocale(Login.this);

                } else if (i == 5) {
                    SharedPreferenceUtils.save_val("language", "English", Login.this);
                    lang_class.setLocale(Login.this);

                }
                else if (i == 6){
                    SharedPreferenceUtils.save_val("language", "punjabi", Login.this);
                    lang_class.setLocale(Login.this);
                }
                else if (i == 7){
                    SharedPreferenceUtils.save_val("language", "arabic", Login.this);
                    lang_class.setLocale(Login.this);
                }
                else if (i == 8){
                    SharedPreferenceUtils.save_val("language", "malay", Login.this);
                    lang_class.setLocale(Login.this);
                }
                else if (i == 9){
                    SharedPreferenceUtils.save_val("language", "Indonesian", Login.this);
                    lang_class.setLocale(Login.this);
                }
                else if (i == 10){
                    SharedPreferenceUtils.save_val("language", "zulu", Login.this);
                    lang_class.setLocale(Login.this);
                }

                // Dismissing after any tap means one choice both applies the language and closes
                // the dialog.
                dialogInterface.dismiss();
            }

        });


        AlertDialog mDialog = mBuilder.create();
        mDialog.show();

    }


    /**
     * Builds a Locale from the language code, makes it the JVM default and pushes it into the base
     * context's resources. It then stores the code as "My_Lang" in the private "Settings"
     * preferences, so later resource lookups and inflations use that language.
     */
    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences sp=getSharedPreferences("Settings",MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("My_Lang",lang);
        editor.apply();

    }


    /**
     * Takes only the language part of the Locale that lang_class.getLocale returns and applies it
     * through setLocale.
     */
    public void loadLocale(){
        String lang= lang_class.getLocale(this).getLanguage();
        setLocale(lang);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the layout below is inflated with the
        // chosen locale's resources.
        loadLocale();
        // The shared connection flags start cleared each time the login screen is created. The
        // library context is set before anything else calls into it.
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.async_on = false;
        trueguideacademiclib.setContext(this);

         super.onCreate(savedInstanceState);
        // epoch_taken is cleared on every visit, but only when sreg exists.
        if (sreg != null) sreg.glbObj.epoch_taken = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_login);
        // With no sreg the Exit-only dialog is shown. View setup still continues, and the method
        // returns at the sreg check below, before any auto-login.
        if (sreg == null) AlertBoxOpen();
        changebtn = findViewById(R.id.changebtn);
        scanner = findViewById(R.id.scanr);

        changebtn.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             showchangeLanguageDialog();
                                         }
                                     });

         Log.d("Test", "in on create");

         Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
         setSupportActionBar(toolbar);

         // permitAll lets network calls on the main thread run without StrictMode raising
         // NetworkOnMainThreadException. AfterDoInBackground relies on this when it calls
         // log.connect() on the UI thread.
         StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
         StrictMode.setThreadPolicy(policy);

         // The application context is used for the click handler's toasts.
         context = getApplicationContext();
        edt = (EditText) findViewById(R.id.Examname);
        edt1 = (EditText) findViewById(R.id.pass3);
        btn = (Button) findViewById(R.id.button);
        chk = (CheckBox) findViewById(R.id.logincheckBox);

        // The initial state is a ticked checkbox, with the password field showing a fixed mask and
        // locked. In that mode the login ID itself is sent as the password.
        edt1.setEnabled(true);
        edt1.setText("**********");
        edt1.setEnabled(false);
        chk.setChecked(true);
        // Ticking restores the mask and locks the field again. Unticking clears it and leaves it
        // enabled so a real password can be typed.
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edt1.setEnabled(true);
                    edt1.setText("**********");
                    edt1.setEnabled(false);
                }
                if (!isChecked) {
                    edt1.setEnabled(true);
                    edt1.setText("");
                }

            }
        });

        scanner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent QR_sec = new Intent(Login.this, QRScanner.class);
                // NEW_TASK with CLEAR_TASK starts the scanner in a fresh task, so Login is not
                // left on the back stack.
                QR_sec.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(QR_sec);
            }

        });

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Both values are trimmed, then stripped of "+91 " before "+91". For example "+91
                // 9876543210" becomes "9876543210". Stripping "+91" first would leave "
                // 9876543210" with a leading space, because trim has already run.
                String passwd="",loginid="";
                // Manual login: the password field is read only when the box is unticked. When it
                // is ticked, passwd becomes the login ID once the ID has been checked.
                if (isLogin==false) {
                    if (chk.isChecked() == false) {
                        passwd = edt1.getText().toString().trim();
                        passwd = passwd.replace("+91 ","");
                        passwd = passwd.replace("+91","");

                        if (passwd.length() == 0) {
                            Toast.makeText(context, "Password Cannot Be Empty", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    loginid = edt.getText().toString().trim();
                    loginid = loginid.replace("+91 ","");
                    loginid = loginid.replace("+91","");

                    if (loginid.length() == 0) {
                        Toast.makeText(context, "Login-ID Cannot Be Empty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (chk.isChecked() == true)
                        passwd = loginid;
                } else {
                    passwd = edt1.getText().toString().trim();
                    passwd = passwd.replace("+91 ","");
                    passwd = passwd.replace("+91","");

                    if (passwd.length() == 0) {
                        Toast.makeText(context, "Password Cannot Be Empty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loginid = edt.getText().toString().trim();
                    loginid = loginid.replace("+91 ","");
                    loginid = loginid.replace("+91","");

                    if (loginid.length() == 0) {
                        Toast.makeText(context, "Login-ID Cannot Be Empty", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // LoginCall reads these two values back from sreg.glbObj, so sreg must be non-null
                // by the time a click reaches here.
                sreg.glbObj.mobno = loginid;
                sreg.glbObj.cnfrmpass = passwd;


                // The flags are raised before the task starts. onPostExecute lowers async_on and
                // dont_disconnect again before handling the result.
                trueguideacademiclib.log.error_code = 0;
                 trueguideacademiclib.log.async_on = true;
                trueguideacademiclib.log.dont_disconnect = true;
                new AsyncTaskLogin().execute("");

            }


        });

        // Without sreg there is nothing to log in against, so the auto-login steps below are
        // skipped.
        if (sreg == null) {
            Toast.makeText(this, "Unable to reach a server", Toast.LENGTH_SHORT).show();
            return;
        }
        isLogin = false;
        // "SP" and "SU" are written by AfterDoInBackground after a successful login when fileOp is
        // set, and emptied by delete_conf.
        String epass = SharedPreferenceUtils.get_val("SP", getApplicationContext());
        String eid = SharedPreferenceUtils.get_val("SU", getApplicationContext());

        // Auto-login needs both stored values to be non-null and non-empty. Otherwise
        // sreg.isAutoLogin decides, and the library's Password and MobileNumber are used as the
        // values.
        if (epass != null && eid != null && epass.isEmpty() == false && eid.isEmpty() == false) {
            isLogin = true;
        } else {
            isLogin = sreg.isAutoLogin();
            epass = trueguideacademiclib.log.Password;
            eid = trueguideacademiclib.log.MobileNumber;

        }
        if (isLogin == true) {
            edt.setText(eid);
            edt1.setText(epass);
            // performClick runs the button handler at once, on this thread, taking the isLogin
            // branch.
            btn.performClick();
        }

    }

    /**
     * Schedules SplashScreenNew through a one-shot RTC alarm gap milliseconds from now, then ends
     * the process with status 2. For example, gap 1500 relaunches about 1.5 s later.
     * dont_disconnect is raised first.
     */
    public void restart1(int gap) {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + gap, mPendingIntent);
        System.exit(2);
    }




    /**
     * Check the permission is enabled or not
     *
     * @return true if has permission
     */

    private boolean checkAndRequestPermissions() {
        // Only WRITE_EXTERNAL_STORAGE is checked and requested here. The request goes out only if
        // it is not yet granted, and the method then blocks the calling thread while it waits for
        // the grant.
        int readPhoneStatePermissions = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadSMSPermissions = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (ReadSMSPermissions != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readPhoneStatePermissions != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }

        // Poll for the grant, up to 200 seconds
        int max_sleep = 0;
        // A do-while loop checks at least once and sleeps one second each pass. Even when the
        // permission is already granted, the method waits one second before it returns.
        do {
            readPhoneStatePermissions = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            max_sleep++;

        } while ((max_sleep < 200) && (readPhoneStatePermissions != PackageManager.PERMISSION_GRANTED));

        readPhoneStatePermissions = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If the permission is still missing after the polling stops, the process ends with status
        // 1.
        if (readPhoneStatePermissions != PackageManager.PERMISSION_GRANTED) {
            System.exit(1);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with both permissions
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    // Assumes permissions and grantResults have the same length, as the framework
                    // delivers them.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                            showDialogOK("SMS and Location services permission required for this app.",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:

                                                    checkAndRequestPermissions();

                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        }
                                    });
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(this, "Go to Setting > Apps > STUDENT and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
            break;

        }
    }

    /**
     * The same listener serves both buttons, so the callback tells Ok from Cancel by the which
     * argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Ok", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }


    /**
     * Back does not finish the activity. It clears dont_disconnect, calls disconnect_connection,
     * resets error_code and ends the whole process with status 0.
     */
    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.disconnect_connection();
        trueguideacademiclib.log.error_code = 0;
        System.exit(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here and nothing else happens.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs on the AsyncTask worker thread and returns a result word for AfterDoInBackground:
     * NOREG, Error, PasswordError, Reg or Inst_list, or whatever do_work returns. Each query is
     * set in sreg.glbObj.tlvStr2 and run by get_generic_ex. Its columns are then read from genMap
     * under keys "1", "2" and so on, in select order.
     */
    public String LoginCall() throws IOException {
        // Started fresh on every call. Index 0 becomes the logged-in user and any siblings with
        // enrolments follow.
        sreg.glbObj.main_stud_usrid_lst = new ArrayList<String>();
        sreg.glbObj.main_stud_usrname_lst = new ArrayList<String>();

        trueguideacademiclib.log.error_code = 0;
        // Any single quote in the mobile number is doubled, so it stays part of the string
        // literal. Only users with status '1' match.
        sreg.glbObj.tlvStr2 = "select usrid,usrname,password,devid,fbmsgdevid,fbmsgtkn,devid2,fbmsgdevid2,fbmsgtkn2,devid3,fbmsgdevid3,fbmsgtkn3 from trueguide.tusertbl where mobno='" + String.valueOf(sreg.glbObj.mobno).replace("'", "''") + "' and status='1'";

        sreg.get_generic_ex("");
        // error_code 2 is reported as "register first" and leads AfterDoInBackground to delete the
        // config and open Inst_Id.
        if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Please register before login";
                return "NOREG";
            }

            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable to reach server, please check internet connection.";
                return "Error";

            }
            // Any other non-zero code stops the login, and the code itself is shown in the toast
            // text.
            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "ErrorCode:" + trueguideacademiclib.log.error_code;
                return "Error";
            }
            // Only the first returned row (get(0)) is used for every column, even if several
            // active rows share this mobile number.
            userid = sreg.glbObj.genMap.get("1").get(0).toString();
            sreg.glbObj.userid = trueguideacademiclib.log.userid = userid;
            String Fullname = sreg.glbObj.genMap.get("2").get(0).toString();
            sreg.glbObj.student_name = Fullname;
            // The stored password is compared without regard to case, so "Abc123" matches
            // "abc123". A mismatch returns before any further query runs.
            String mPass = sreg.glbObj.genMap.get("3").get(0).toString();

            devid = sreg.glbObj.genMap.get("4").get(0).toString();
            sreg.glbObj.fbmsgdevid = sreg.glbObj.genMap.get("5").get(0).toString();
            fbmsgtkn = sreg.glbObj.genMap.get("6").get(0).toString();

            devid2 = sreg.glbObj.genMap.get("7").get(0).toString();
            sreg.glbObj.fbmsgdevid2 = sreg.glbObj.genMap.get("8").get(0).toString();
            fbmsgtkn2 = sreg.glbObj.genMap.get("9").get(0).toString();

            devid3 = sreg.glbObj.genMap.get("10").get(0).toString();
            sreg.glbObj.fbmsgdevid3 = sreg.glbObj.genMap.get("11").get(0).toString();
            fbmsgtkn3 = sreg.glbObj.genMap.get("12").get(0).toString();

            if (mPass.equalsIgnoreCase(sreg.glbObj.cnfrmpass) == false) {

                return "PasswordError";
            }

            // The version row is chosen by the library's Module_ID and Role_id. Column 1 is later
            // parsed as an int in AfterDoInBackground.
            String sql = "select version,link from trueguide.tversionctrltbl where module='" + trueguideacademiclib.log.Module_ID + "' and role='" + trueguideacademiclib.log.Role_id + "'";
            sreg.glbObj.tlvStr2 = sql;
            sreg.get_generic_ex("");

            if (trueguideacademiclib.log.error_code != 0) {
                return "Error";
            }
            trueguideacademiclib.log.app_version_in_db = sreg.glbObj.genMap.get("1").get(0).toString();
            trueguideacademiclib.log.app_link = sreg.glbObj.genMap.get("2").get(0).toString();
            trueguideacademiclib.log.error_code = 0;


            // parseInt requires a numeric usrid. A value of 0 or less skips enrolment loading and
            // falls through to "Inst_list".
            int temp_look = Integer.parseInt(userid);
            if (temp_look > 0) {
                trueguideacademiclib.log.error_code =0;
                // Loads every enrolment of this user with ctype '0' and status '1' or '100'. The
                // join to tinstclasstbl matches class, institution, ctype and batch, which brings
                // in secdesc, year, subdiv, atttype and updt.
                sreg.glbObj.tlvStr2 = "select studid,tstudenttbl.instid,tstudenttbl.classid,secdesc,rollno,tstudenttbl.status,tstudenttbl.batchid,tstudenttbl.ctype,year,subdiv,atttype,updt from trueguide.tstudenttbl,trueguide.tinstclasstbl where usrid='" + userid + "'  and tinstclasstbl.classid=tstudenttbl.classid and tstudenttbl.ctype='0' and tstudenttbl.instid=tinstclasstbl.instid and tstudenttbl.ctype=tinstclasstbl.ctype and tstudenttbl.batchid=tinstclasstbl.batchid and (status='1' or status='100')";

                sreg.get_generic_ex("");

                // The lists are taken from genMap before error_code is tested. The checks below
                // decide whether they are used.
                student_id_lst = sreg.glbObj.genMap.get("1");
                inst_id_lst = sreg.glbObj.genMap.get("2");
                classid_lst = sreg.glbObj.genMap.get("3");
                sec_id_lst = sreg.glbObj.genMap.get("4");
                roll_no_lst = sreg.glbObj.genMap.get("5");
                Status_lst = sreg.glbObj.genMap.get("6");
                batchid_lst = sreg.glbObj.genMap.get("7");
                ctype_lst = sreg.glbObj.genMap.get("8");
                year_lst = sreg.glbObj.genMap.get("9");
                subdiv_lst = sreg.glbObj.genMap.get("10");
                atttype_lst = sreg.glbObj.genMap.get("11");
                update_info_lst = sreg.glbObj.genMap.get("12");

                if (trueguideacademiclib.log.error_code == 101) {
                    trueguideacademiclib.log.toastMsg = "Unable to reach server, please check internet connection.";
                    return "Error";
                }
                // error_code 2 here means the user exists but has no matching enrolment. It is
                // reported as "Reg", the not-registered-as-a-student toast.
                if (trueguideacademiclib.log.error_code==2) {

                    return "Reg";

                }
                if (trueguideacademiclib.log.error_code!=0) {
                    trueguideacademiclib.log.toastMsg = "FATAL :\n Error Code: " + trueguideacademiclib.log.error_code;
                    return "Error";
                }

                // Institution names are needed only when there is at least one enrolment. The
                // helper returns "Error" if any single institution lookup failed.
                if (inst_id_lst.size() >= 1) {
                    String tret = handleLogin_get_institute_names(inst_id_lst);

                    if (tret.equalsIgnoreCase("Error") == true) {
                        trueguideacademiclib.log.toastMsg = "FATAL :\n Error Code: " + trueguideacademiclib.log.error_code;
                        return "Error";
                    }
                    if (trueguideacademiclib.log.error_code == 101) {
                        trueguideacademiclib.log.toastMsg = "Unable to reach server, please check internet connection.";
                        return "Error";
                    }
                }


                if (trueguideacademiclib.log.error_code!=0) {
                    trueguideacademiclib.log.toastMsg = "FATAL :\n Error Code: " + trueguideacademiclib.log.error_code;
                    return "Error";
                }
                // The logged-in user is added first, so main_stud_usrid_lst.get(0) in
                // AfterDoInBackground is this user.
                sreg.glbObj.main_stud_usrid_lst.add(userid);
                sreg.glbObj.main_stud_usrname_lst.add(Fullname);
                // An existing StudentLoginInfoObj for this usrid is reused. The map itself is
                // created on first use.
                StudentLoginInfoObj stud_obj = null;
                if (sreg.glbObj.StudentLoginInfoMap != null) {
                    stud_obj = sreg.glbObj.StudentLoginInfoMap.get(userid);
                } else
                    sreg.glbObj.StudentLoginInfoMap = new HashMap<>();

                if (stud_obj == null) {
                    stud_obj = new StudentLoginInfoObj();
                }

                // These assignments share the same List objects the activity fields hold; they are
                // not copies.
                stud_obj.student_id_lst = student_id_lst;
                stud_obj.inst_id_lst = inst_id_lst;
                stud_obj.classid_lst = classid_lst;
                stud_obj.sec_id_lst = sec_id_lst;
                stud_obj.roll_no_lst = roll_no_lst;
                stud_obj.Status_lst = Status_lst;
                stud_obj.batchid_lst = batchid_lst;
                stud_obj.ctype_lst = ctype_lst;
                stud_obj.year_lst = year_lst;
                stud_obj.subdiv_lst = subdiv_lst;
                stud_obj.atttype_lst = atttype_lst;

                stud_obj.instname_lst = instname_lst;
                stud_obj.inst_expiry_lst = inst_expiry_lst;
                stud_obj.inst_status_lst = inst_status_lst;
                stud_obj.inst_adtp_lst = inst_adtp_lst;
                stud_obj.update_info_lst = update_info_lst;
                stud_obj.custadvyrl_lst = custadvurl_lst;
                sreg.glbObj.StudentLoginInfoMap.put(userid, stud_obj);
                List<String> siblingid_lst = null;
                List<String> siblingname = null;
                //sibling details retriving
                sreg.glbObj.tlvStr2 = "select sbusrid,usrname from trueguide.tsiblingtbl,trueguide.tusertbl where tsiblingtbl.usrid='" + userid + "' and sbusrid=tusertbl.usrid and tusertbl.status='1'";
                // Finds siblings whose own user row is active. A failure here is not fatal:
                // siblings are simply left out.
                sreg.get_generic_ex("");
                if (trueguideacademiclib.log.error_code == 0) {
                    siblingid_lst = sreg.glbObj.genMap.get("1");
                    siblingname = sreg.glbObj.genMap.get("2");
                }

                // error_code 2 is cleared so that having no siblings does not fail the later
                // checks.
                if ( trueguideacademiclib.log.error_code==2) trueguideacademiclib.log.error_code=0;
                // Builds the OR filter for the sibling ids. For example, ids 7 and 9 give "
                // (tusertbl.usrid='7' or tusertbl.usrid='9') and
                // tusertbl.usrid=tstudenttbl.usrid".
                if (siblingid_lst != null) {
                    String WHC = "";
                    for (int i = 0; i < siblingid_lst.size(); i++) {
                        if (i == 0) {
                            WHC = WHC + " (tusertbl.usrid='" + siblingid_lst.get(i).toString() + "'";
                            continue;
                        }
                        WHC = WHC + " or tusertbl.usrid='" + siblingid_lst.get(i).toString() + "'";
                    }
                    WHC = WHC + ") and tusertbl.usrid=tstudenttbl.usrid";
                    trueguideacademiclib.log.error_code=0;
                    // One query covers all siblings. It also joins pinsttbl, so each row already
                    // carries instname, expiry, status, adtp and custadurl, and no per-institution
                    // lookup is needed for siblings.
                    sreg.glbObj.tlvStr2="select studid,tstudenttbl.instid,tstudenttbl.classid,secdesc,rollno,tstudenttbl.status,tstudenttbl.batchid,tstudenttbl.ctype,year,subdiv,atttype,tusertbl.usrid,instname,expiry,pinsttbl.status,adtp,updt,custadurl from trueguide.tstudenttbl, trueguide.tinstclasstbl, trueguide.pinsttbl, trueguide.tusertbl where tinstclasstbl.classid=tstudenttbl.classid and tstudenttbl.ctype='0' and tstudenttbl.instid=tinstclasstbl.instid and tstudenttbl.ctype=tinstclasstbl.ctype and tstudenttbl.batchid=tinstclasstbl.batchid and (tstudenttbl.status='1' or tstudenttbl.status='100') and pinsttbl.instid=tstudenttbl.instid and "+ WHC;
                    sreg.get_generic_ex("");

                    if (trueguideacademiclib.log.error_code == 0) {
                        List<String> students = sreg.glbObj.genMap.get("1");
                        List<String> insts = sreg.glbObj.genMap.get("2");
                        List<String> class_lst = sreg.glbObj.genMap.get("3");
                        List<String> secdesc_lst = sreg.glbObj.genMap.get("4");
                        List<String> roll_lst = sreg.glbObj.genMap.get("5");
                        List<String> status_lst = sreg.glbObj.genMap.get("6");
                        List<String> batch_lst = sreg.glbObj.genMap.get("7");
                        List<String> ctype_lst = sreg.glbObj.genMap.get("8");
                        List<String> year_lst = sreg.glbObj.genMap.get("9");
                        List<String> subdiv_lst = sreg.glbObj.genMap.get("10");
                        List<String> atttye_lst = sreg.glbObj.genMap.get("11");
                        List<String> userids_lst = sreg.glbObj.genMap.get("12");
                        List<String> instname_lst = sreg.glbObj.genMap.get("13");
                        List<String> inst_expiry_lst = sreg.glbObj.genMap.get("14");
                        List<String> inst_status_lst = sreg.glbObj.genMap.get("15");
                        List<String> inst_adtp_lst = sreg.glbObj.genMap.get("16");
                        List<String> update_lst = sreg.glbObj.genMap.get("17");
                        List<String> custadvyrl_lst = sreg.glbObj.genMap.get("18");

                        int i1=0;

                        // Walks the siblings in the order the sibling query returned them.
                        // siblingname is read at the same index, so the two lists are treated as
                        // parallel.
                        while (true) {
                            if  (    (siblingid_lst == null) || (i1 >= siblingid_lst.size())) break;
                            String temp_userid = siblingid_lst.get(i1).toString();
                            String temp_siblingname = siblingname.get(i1).toString();
                            // The entry is removed just before the get, so temp_sl_info is null at
                            // this point. A new object with empty lists is built, and no rows from
                            // an earlier login carry over.
                            sreg.glbObj.StudentLoginInfoMap.remove(temp_userid);
                            StudentLoginInfoObj temp_sl_info = sreg.glbObj.StudentLoginInfoMap.get(temp_userid);

                            if (temp_sl_info == null) {
                                temp_sl_info = new StudentLoginInfoObj();
                                temp_sl_info.student_id_lst = new ArrayList<>();
                                temp_sl_info.inst_id_lst = new ArrayList<>();
                                temp_sl_info.classid_lst = new ArrayList<>();
                                temp_sl_info.sec_id_lst = new ArrayList<>();
                                temp_sl_info.roll_no_lst = new ArrayList<>();
                                temp_sl_info.Status_lst = new ArrayList<>();
                                temp_sl_info.batchid_lst = new ArrayList<>();
                                temp_sl_info.ctype_lst = new ArrayList<>();
                                temp_sl_info.year_lst = new ArrayList<>();
                                temp_sl_info.subdiv_lst = new ArrayList<>();
                                temp_sl_info.atttype_lst = new ArrayList<>();

                                temp_sl_info.instname_lst = new ArrayList<>();
                                temp_sl_info.inst_expiry_lst = new ArrayList<>();
                                temp_sl_info.inst_status_lst = new ArrayList<>();
                                temp_sl_info.inst_adtp_lst = new ArrayList<>();
                                temp_sl_info.update_info_lst = new ArrayList<>();
                                temp_sl_info.custadvyrl_lst = new ArrayList<>();
                            }
                            // Copies every result row whose usrid matches this sibling. For
                            // example, rows with usrid 7, 9, 7 give sibling 7 rows 0 and 2.
                            for (int i = 0; i < userids_lst.size(); i++) {
                                if (temp_userid.equalsIgnoreCase(userids_lst.get(i).toString())) {
                                    temp_sl_info.student_id_lst.add(students.get(i).toString());
                                    temp_sl_info.inst_id_lst.add(insts.get(i).toString());
                                    temp_sl_info.classid_lst.add(class_lst.get(i).toString());
                                    temp_sl_info.sec_id_lst.add(secdesc_lst.get(i).toString());
                                    temp_sl_info.roll_no_lst.add(roll_lst.get(i).toString());
                                    temp_sl_info.Status_lst.add(status_lst.get(i).toString());
                                    temp_sl_info.batchid_lst.add(batch_lst.get(i).toString());
                                    temp_sl_info.ctype_lst.add(ctype_lst.get(i).toString());
                                    temp_sl_info.year_lst.add(year_lst.get(i).toString());
                                    temp_sl_info.subdiv_lst.add(subdiv_lst.get(i).toString());
                                    temp_sl_info.atttype_lst.add(atttye_lst.get(i).toString());

                                    temp_sl_info.instname_lst.add(instname_lst.get(i).toString());
                                    temp_sl_info.inst_expiry_lst.add(inst_expiry_lst.get(i).toString());
                                    temp_sl_info.inst_status_lst.add(inst_status_lst.get(i).toString());
                                    temp_sl_info.inst_adtp_lst.add(inst_adtp_lst.get(i).toString());
                                    temp_sl_info.update_info_lst.add(update_lst.get(i).toString());
                                    temp_sl_info.custadvyrl_lst.add(custadvyrl_lst.get(i).toString());

                                }
                            }
                            // A sibling with no matching row is left out of both main lists and
                            // the map.
                            if (temp_sl_info.student_id_lst.size() > 0) {
                                sreg.glbObj.main_stud_usrid_lst.add(temp_userid);
                                sreg.glbObj.main_stud_usrname_lst.add(temp_siblingname);
                                sreg.glbObj.StudentLoginInfoMap.put(temp_userid, temp_sl_info);
                            }
                            i1++;
                        }

                    }
                    if (trueguideacademiclib.log.error_code == 2) trueguideacademiclib.log.error_code = 0;

                }
                //end of sibling retriving
                trueguideacademiclib.log.error_code=0;
                sreg.glbObj.tlvStr2 = "select adid,adtp from trueguide.tadidtbl where role='student'";
                sreg.get_generic_ex("");
                // The ad ids are saved only when the query succeeds, and a code of 2 is cleared
                // afterwards.
                if ( trueguideacademiclib.log.error_code==0) save_to_sp(sreg.glbObj.genMap.get("1"),sreg.glbObj.genMap.get("2"));
                if (trueguideacademiclib.log.error_code==2) trueguideacademiclib.log.error_code=0;
                // When device tracking is on, do_work's result becomes the login result.
                if (sreg.glbObj.enable_devid ) {
                    return do_work();
                }

            }

        return "Inst_list";
    }

    /**
     * Records this device in one of three slots on tusertbl. Slot 1 is tested first ("NA" claims
     * it, a match reuses it), then slot 2, then slot 3. devinf is cleared just before, so its
     * length test is true in every branch and the first matching branch wins. For example, devid
     * "NA" writes the device into devid and sets devinf "dev1". devid for another device and
     * devid2 equal to this one selects "dev2". If no slot matches, the result is still
     * "Inst_list".
     */
    public String do_work() {

        String device = getDeviceUniqueID(this);
        String sql = "";
        // With a null or empty ANDROID_ID, slot tracking is skipped and the login goes on.
        if ((device == null) || (device.length() == 0)) {
            return "Inst_list";
        }
        sreg.glbObj.devinf = "";


        // Empty-slot tests come before the match tests for later slots. A device already stored in
        // devid2 therefore takes devid if devid is "NA".
        if ((devid.equalsIgnoreCase("NA")) && (sreg.glbObj.devinf.length() == 0)) {
            sql = "update trueguide.tusertbl set devid='" + device + "' where usrid='" + userid + "'";
            sreg.non_select(sql);
            if (trueguideacademiclib.log.error_code != 0)
                return "Error";
            sreg.glbObj.devid = device;
            sreg.glbObj.devinf = "dev1";
            return "Inst_list";
        } else if ((devid.equalsIgnoreCase(device)) && (sreg.glbObj.devinf.length() == 0)) {
            sreg.glbObj.devid = device;
            sreg.glbObj.devinf = "dev1";
            System.out.println("In dev1");

            // A stored token of "NA" means none was recorded, so no refresh is tried for this
            // slot.
            if (!fbmsgtkn.equalsIgnoreCase("NA")) {

                getUUID(this,fbmsgtkn);

            }

            return "Inst_list";

        }
        else if ( (devid2.equalsIgnoreCase("NA") ) && (sreg.glbObj.devinf.length() == 0)) {
            sql = "update trueguide.tusertbl set devid2='"+ device +"' where usrid='"+userid+"'";
            sreg.non_select(sql);
            if ( trueguideacademiclib.log.error_code!=0)
                return "Error";
            sreg.glbObj.devid=device;
            sreg.glbObj.devinf="dev2";
            return "Inst_list";
        }
        else if ((devid2.equalsIgnoreCase(device)) && (sreg.glbObj.devinf.length() == 0))
        {
            sreg.glbObj.devid=device;
            sreg.glbObj.devinf="dev2";
            System.out.println("In dev2");

            if ( !fbmsgtkn2.equalsIgnoreCase("NA")) {

                getUUID(this,fbmsgtkn2);

            }

            return "Inst_list";

        }
        else if ( ( devid3.equalsIgnoreCase("NA")) && (sreg.glbObj.devinf.length() == 0) ) {
            sql = "update trueguide.tusertbl set devid3='"+ device +"' where usrid='"+userid+"'";
            sreg.non_select(sql);
            if ( trueguideacademiclib.log.error_code!=0)
                return "Error";
            sreg.glbObj.devid=device;
            sreg.glbObj.devinf="dev3";
            return "Inst_list";
        }
        else if ( ( devid3.equalsIgnoreCase(device) ) && (sreg.glbObj.devinf.length() == 0)) {

            sreg.glbObj.devid=device;
            sreg.glbObj.devinf="dev3";

            if ( !fbmsgtkn3.equalsIgnoreCase("NA")) {

                getUUID(this,fbmsgtkn3);

            }
            return "Inst_list";

        }
        else {
            return "Inst_list";
        }

    }

    /**
     * Returns Settings.Secure.ANDROID_ID for the activity's content resolver.
     */
    public String getDeviceUniqueID(Activity activity){
        String device_unique_id = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return device_unique_id;
    }






    /**
     * Joins the ad ids into comma lists by type: "1" goes to FB_UNITS, "2" goes to G_UNITS, and
     * other types are ignored. For example, ids 11, 12, 13 with types 1, 2, 1 give FB_UNITS
     * "11,13" and G_UNITS "12". The loop stops at the end of the shorter list.
     */
    private void save_to_sp(List<String> id,List<String> type)
    {
        String fb_uids = "";
        String g_uids = "";
        for (int i=0;( i<id.size() && i<type.size());i++) {
            String temp_id=id.get(i).toString();
            String temp_adid=type.get(i).toString();
            if (temp_adid.equalsIgnoreCase("1")) {
                if ( fb_uids.isEmpty()) fb_uids=temp_id;
                else fb_uids=fb_uids+","+temp_id;
            }
            if (temp_adid.equalsIgnoreCase("2")) {
                if ( g_uids.isEmpty()) g_uids=temp_id;
                else g_uids=g_uids+","+temp_id;
            }
        }
        SharedPreferenceUtils.save_val("FB_UNITS",fb_uids,getApplicationContext());
        SharedPreferenceUtils.save_val("G_UNITS",g_uids,getApplicationContext());

    }

    /**
     * Queries each institution in turn. A failed lookup sets status to "Error" but the loop
     * continues, so the name lists can end up shorter than instid_lst. It returns "" when every
     * lookup succeeds.
     */
    public String handleLogin_get_institute_names(List instid_lst)
    {
        instname_lst = new ArrayList<String>();
        inst_expiry_lst = new ArrayList<String>();
        inst_status_lst = new ArrayList<String>();
        inst_adtp_lst=new ArrayList<String>();
        custadvurl_lst = new ArrayList<String>();


        int ttx1=0;
        String status="";
        while (true) {
            if ( (instid_lst==null) || (ttx1 >= instid_lst.size())) break;
            String instid2   = instid_lst.get(ttx1).toString();

            // Only institutions with status '1' match, and only the first returned row is read.
            String qtext = "select instname,expiry,status,ip1,adtp,custadurl from trueguide.pinsttbl where instid='"+instid2+"' and status='1'";
            sreg.glbObj.tlvStr2 = qtext;
            sreg.get_generic_ex("");

            if (trueguideacademiclib.log.error_code!=0) {
                status = "Error";
            } else {
                instname_lst.add(sreg.glbObj.genMap.get("1").get(0).toString());
                inst_expiry_lst.add(sreg.glbObj.genMap.get("2").get(0).toString());
                inst_status_lst.add(sreg.glbObj.genMap.get("3").get(0).toString());
                // ip1 is overwritten on each success, so the last successful institution decides
                // the host list.
                ip1 = sreg.glbObj.genMap.get("4").get(0).toString();
                inst_adtp_lst.add(sreg.glbObj.genMap.get("5").get(0).toString());
                custadvurl_lst.add(sreg.glbObj.genMap.get("6").get(0).toString());
            }

            ttx1 = ttx1 + 1;
        }

        // A "None" or "NA" host list clears the saved SIP. An ip1 still "" (no success) matches
        // neither branch.
        if (ip1.equals("None") || ip1.equals("NA")) {
            SharedPreferenceUtils.save_val("SIP","",getApplicationContext());
        }
        else if( (trueguideacademiclib.log.ips_fetched == false) &&  (ip1.equals("None") == false) && (ip1.equals("NA") == false) &&  (ip1.length() > 0)    )
        {

                // The host list is rebuilt only when fileOp is set, the library has not yet
                // fetched IPs and ip1 holds a real value.
                if (TrueGuideLibrary.fileOp  ) {
                    // Reverse the order of the institution's hosts
                    String tkl[] = ip1.split(",");
                    // Two entries "h1,h2" become "h2,h1", and three entries become "h3,h2,h1". One
                    // entry, or four or more, keep their order. Splitting again gives the array
                    // stored in Hostnames.
                    if (tkl.length == 2) {
                        ip1 = tkl[1] + "," + tkl[0];
                    }
                    if (tkl.length == 3) {
                        ip1 = tkl[2] + "," + tkl[1] + "," + tkl[0];
                    }
                    tkl = ip1.split(",");

                    TrueGuideLibrary.Hostnames = tkl;
            }
        }
        return  status;
    }

    /**
     * Acts on LoginCall's result word on the UI thread. An empty word, as left by an IOException
     * in doInBackground, matches no branch and does nothing.
     */
    public void AfterDoInBackground(String output)
    {
        // Unknown mobile number: saved credentials are wiped and the user is sent to Inst_Id in a
        // cleared task.
        if (output.equalsIgnoreCase("NOREG")) {
            delete_conf();
            Intent QR_sec_login = new Intent(Login.this, Inst_Id.class);
            QR_sec_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(QR_sec_login);
            return;
        }
        // A wrong password, like "Reg", clears saved credentials. A failed auto-login therefore
        // will not repeat on the next start.
        if (output.equalsIgnoreCase("PasswordError")) {
            delete_conf();
            Toast.makeText(sreg, "Wrong Password. Please Contact Class Teacher/Office Admin", Toast.LENGTH_SHORT).show();
            return;
        }
        if (output.equalsIgnoreCase("Reg")) {
            delete_conf();
            Toast.makeText(sreg, "Your are not registered as a student. Please Contact Class Teacher/Office Admin", Toast.LENGTH_SHORT).show();
            return;
        }

        if (output.equalsIgnoreCase("NOPASS")) {
            delete_conf();
            sreg.error.handleError(this);
            return;
        }

        if (output.equalsIgnoreCase("Error")) {
            // The toast shows the library error code and the first configured host.
            Toast.makeText(sreg, "ErrorCode" + trueguideacademiclib.log.error_code + " host:" + TrueGuideLibrary.Hostnames[0], Toast.LENGTH_SHORT).show();
            return;
        }
        if (output.equalsIgnoreCase("DevLimit")) {
            Toast.makeText(sreg, "Device Limit Reached!! Sorry Maximum 3 devices are allowed for login", Toast.LENGTH_SHORT).show();
            return;
        }
        if (output.equalsIgnoreCase("Otp")) {
            ErrorAlertBoxOpen();
            return;
        }
        if (output.equalsIgnoreCase("Inst_list")) {
            // An empty server version ends here silently, with no navigation. Otherwise both
            // versions are parsed as ints. For example, server "12" against app "11" shows the
            // upgrade dialog, while equal values go on.
            String temp_version = trueguideacademiclib.log.app_version_in_db;
            if (temp_version.length() == 0) return;
            int server_version = Integer.parseInt(temp_version);
            int app_version = Integer.parseInt(trueguideacademiclib.log.version);

            if (server_version > app_version) {
                trueguideacademiclib.log.link = trueguideacademiclib.log.app_link;
                UpgradeAlertBoxOpen();
                return;
            } else {
                // The ID and password are saved for auto-login only when fileOp is set.
                if ((TrueGuideLibrary.fileOp) ) {
                    SharedPreferenceUtils.save_val("SU", sreg.glbObj.mobno, this);
                    SharedPreferenceUtils.save_val("SP", sreg.glbObj.cnfrmpass, this);
                }

                // If IPs were already fetched, or the institution has no host of its own, the
                // current first host is saved as SIP. Otherwise the connection is rebuilt with
                // flags lowered, and ip1 is saved only if log.connect() leaves error_code at 0.
                if (  (trueguideacademiclib.log.ips_fetched == true)  ||  ip1.equalsIgnoreCase("None")  ||     ip1.equalsIgnoreCase("NA") || (ip1.length() == 0)   )
                {
                    SharedPreferenceUtils.save_val("SIP", TrueGuideLibrary.Hostnames[0], this);
                }
                else {
                    trueguideacademiclib.log.dont_disconnect = false;
                    trueguideacademiclib.log.async_on = false;
                    trueguideacademiclib.log.disconnect_connection();
                    trueguideacademiclib.log.error_code = 0;
                    trueguideacademiclib.log.connect();
                    if ( trueguideacademiclib.log.error_code != 0){
                        delete_conf();
                        Toast.makeText(sreg, "Unable to connect to your institution, please restart the app and try again login.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SharedPreferenceUtils.save_val("SIP", ip1, this);
                }
                //Password match. Invoke Nxt Activity Academic App
                String stu_ids_name_str = sreg.glbObj.main_stud_usrid_lst.get(0).toString()+","+sreg.glbObj.main_stud_usrname_lst.get(0).toString();
                stu_ids_name_str = stu_ids_name_str+"-";
                // SNV is emptied first, then rewritten with the new string.
                SharedPreferenceUtils.save_val("SNV", "",this);

                for (int i=0;i<student_id_lst.size();i++){
                    if (i==0){
                        stu_ids_name_str=stu_ids_name_str+student_id_lst.get(i).toString()+","+inst_id_lst.get(i).toString()+","+classid_lst.get(i).toString()+","+sec_id_lst.get(i).toString()+","+roll_no_lst.get(i).toString()+","+batchid_lst.get(i).toString()+","+subdiv_lst.get(i).toString()+","+atttype_lst.get(i).toString() + ","+ instname_lst.get(i).toString();

                    }
                    if (i >0){
                        stu_ids_name_str=stu_ids_name_str+"#"+student_id_lst.get(i).toString()+","+inst_id_lst.get(i).toString()+","+classid_lst.get(i).toString()+","+sec_id_lst.get(i).toString()+","+roll_no_lst.get(i).toString()+","+batchid_lst.get(i).toString()+","+subdiv_lst.get(i).toString()+","+atttype_lst.get(i).toString() + ","+ instname_lst.get(i).toString();

                    }
                }
                SharedPreferenceUtils.save_val("SNV",stu_ids_name_str,this);
                // The background service is checked and scheduled before leaving for New_Inst_Name
                // in a cleared task.
                restart_bservice(this);
                Intent QR_sec = new Intent(Login.this, New_Inst_Name.class);
                QR_sec.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(QR_sec);
            }

        }
    }


    //Updates the stored Firebase messaging token of this device if it has changed.

    public void getUUID(final Context context, final String Old_token) {
        // Runs only when a Firebase user is signed in, and does its work in the getToken
        // completion callback after do_work has returned. A new token that differs from the stored
        // one is written to the slot named by devinf, for example "dev2" updates fbmsgtkn2 where
        // devid2 matches. do_work calls this only after setting devinf to dev1, dev2 or dev3.
        if (mAuth==null)    mAuth = FirebaseAuth.getInstance();
        if (mAuth!=null) {
            if (mAuth.getCurrentUser() != null) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        boolean successful = task.isSuccessful();
                        System.out.println("successful====="+successful);
                        if (successful) {
                            String temp_uid = task.getResult(); //new firebase token

                            // Both tokens must be non-null and non-empty before they are compared,
                            // and the comparison ignores case.
                            if ( (temp_uid!=null) && (temp_uid.isEmpty()==false) &&  (Old_token!=null) && (Old_token.isEmpty()==false)){
                                if (!Old_token.equalsIgnoreCase(temp_uid)){
                                    System.out.println("token changed");
                                    String sql="";
                                    if (sreg.glbObj.devinf.equalsIgnoreCase("dev1")){
                                        sql = "update trueguide.tusertbl set fbmsgtkn='"+temp_uid+"' where usrid='"+userid+"' and devid='"+sreg.glbObj.devid+"'";
                                    }
                                    if (sreg.glbObj.devinf.equalsIgnoreCase("dev2")){
                                        sql = "update trueguide.tusertbl set fbmsgtkn2='"+temp_uid+"' where usrid='"+userid+"' and devid2='"+sreg.glbObj.devid+"'";
                                    }
                                    if (sreg.glbObj.devinf.equalsIgnoreCase("dev3")){
                                        sql = "update trueguide.tusertbl set fbmsgtkn3='"+temp_uid+"' where usrid='"+userid+"' and devid3='"+sreg.glbObj.devid+"'";
                                    }


                                    sreg.non_select(sql);
                                }
                                else{
                                    System.out.println("Token didnt change");
                                }
                            }
                        }
                    }
                });
            }
        }
        else System.out.println("mAuth::"+mAuth);
    }


    //service check
    public static void restart_bservice(Context context) {
        // Does nothing if the service class is already running. Otherwise it sets a one-shot
        // RTC_WAKEUP alarm that broadcasts to Restarter 60000 ms, about one minute, later. Request
        // code 0 with the same data Uri identifies the same PendingIntent on each call.
        boolean run_service = false;
        if (isMyServiceRunning(service.class, context)) {
            run_service = true;
        }
        if ( run_service) return;
        Intent alarm = new Intent(context, Restarter.class);
        Uri data = Uri.parse("Restart_Service"); // set a dummy data url
        alarm.setData(data);
        PendingIntent recurringAlarm = PendingIntent.getBroadcast(context, 0, alarm, PendingIntent.FLAG_IMMUTABLE );
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, recurringAlarm);
    }



    /**
     * Compares the given class name with every entry ActivityManager.getRunningServices returns,
     * and stops at the first match.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows a cancellable message dialog whose Okay button only closes it.
     */
    public void ShowErrorPopUp(String input) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage(input)
                .setCancelable(true)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Runs LoginCall off the UI thread, with a progress dialog shown for the whole call.
     */
    class AsyncTaskLogin extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... arg0) {
            // Background priority 10 plus MORE_FAVORABLE -1 gives 9, slightly ahead of ordinary
            // background work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String output = "";
            try {
                // Only IOException is caught. In that case output stays "", and
                // AfterDoInBackground then takes no action.
                output = LoginCall();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return output;
        }


        /**
         * Runs on the UI thread. It closes the progress dialog and lowers the shared flags before
         * the result is handled.
         */
        protected void onPostExecute(String output) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            trueguideacademiclib.log.dont_disconnect = false;
            trueguideacademiclib.log.async_on = false;

            AfterDoInBackground(output);
        }


        @Override
        protected void onPreExecute() {
            // Any dialog still showing from an earlier run is closed before a new one opens.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog
                    .show(Login.this, "ProgressDialog",
                            "Please wait .. ");

        }
    }

    /**
     * Acts only when fileOp is set. It points configFileName at the StudentApp config under the
     * external base, deletes that file, clears configMap and empties SU, SP and SIP, so onCreate
     * will not auto-login next time.
     */
    public void delete_conf() {
        if (TrueGuideLibrary.fileOp  ) {
            File base = SharedPreferenceUtils.getexternalbase(this);
            TrueGuideLibrary.configFileName = base.getAbsolutePath()+ "/TrueGuide/Databases/StudentApp/config.txt";
            TrueGuideLibrary.deleteConfig();
            TrueGuideLibrary.configMap.clear();
            SharedPreferenceUtils.save_val("SU","",getApplicationContext());
            SharedPreferenceUtils.save_val("SP","",getApplicationContext());
            SharedPreferenceUtils.save_val("SIP","",getApplicationContext());
        }
    }

    /**
     * Both validations always run, so both fields can show errors at once. The result is true only
     * if both pass.
     */
    public boolean checkfields() {
        boolean validPass = true;
        boolean validMobile = true;

        validMobile = Validation.isValidMobile(edt.getText().toString());
        if (!validMobile) {
            edt.setError("Please enter your Login-ID");

        }
        validPass = Validation.isValidPassword(edt1.getText().toString());
        if (!validPass) {
            edt1.setError("Please enter password");
        }
        return validPass && validMobile;
    }

    /**
     * The dialog cannot be cancelled. UPDATE opens log.link in a browser, finishes the task's
     * activities and ends the process.
     */
    public void UpgradeAlertBoxOpen() {
        backpress = 2;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Upgrade");
        builder.setMessage(trueguideacademiclib.log.UpgradeErrorString)
                .setCancelable(false)
                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                        launchBrowser.setData(Uri.parse(trueguideacademiclib.log.link));
                        startActivity(launchBrowser);
                        finishAffinity();
                        System.exit(0);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The connection is dropped on every pause, before the superclass call.
     */
    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When offline, the user sees both the toast from isOnline and this dialog.
     */
    public void WifiCheck() {
        if (isOnline() == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Unable to reach server, please check internet connection.");
            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog,int which) {

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Online means an active network exists that is both connected and available. Otherwise a
     * toast is shown before returning false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =(ConnectivityManager) getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()
                && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "Unable to reach server, please check internet connection.", Toast.LENGTH_LONG).show();
        return false;
    }


    /**
     * Shown when sreg is null. It cannot be cancelled, and Exit ends the process.
     */
    public void AlertBoxOpen() {
        backpress = 2;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Server Message");
        builder.setMessage("Unable to reach server, please check internet connection.")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                        System.exit(0);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Cannot be cancelled. Its OK button finishes the task's activities and ends the process.
     */
    public void ErrorAlertBoxOpen() {
        backpress = 2;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("You are not registered.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                        System.exit(0);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when both sreg and the library log exist, so a screen created without
        // a server session skips it.
        if ( (sreg != null) && (trueguideacademiclib.log != null) ) {
            trueguideacademiclib.log.error_code = 0;
            trueguideacademiclib.log.dont_disconnect = false;
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.disconnect_connection();
        }
    }

}
