/*
 * Screen for entering a one-time password. At creation it checks connectivity, and it registers an
 * IncomingSms receiver for incoming SMS; recivedSms copies a message text into the input field.
 * Submitting runs AsyncTaskOtp off the UI thread, which checks the field and the shared
 * error_code. On "Success" the app schedules Login to start and ends its own process.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import belnenix.trueguideacademiclib;

public class Otp extends AppCompatActivity
{
    EditText edt;
    TextView tc;
    public trueguideacademiclib sreg =  Login.sreg;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Cleared on entry, unlike the other screens, which set dont_disconnect to true before
        // they start another activity.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WifiCheck();
        edt=(EditText)findViewById(R.id.otpname);
        tc=(TextView) findViewById(R.id.resend);
    tc.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new AsyncTaskResend().execute();

        }
    });

        IncomingSms Sms=new IncomingSms();
        // The receiver is registered with the system for SMS_RECEIVED for as long as this activity
        // runs.
        registerReceiver(Sms, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        Button btn = (Button)findViewById(R.id.otpbttn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AsyncTaskOtp().execute();

            }
        });
    }
    /**
     * The whole message body is copied as it is, not just a code inside it. Any exception from
     * setText is swallowed.
     */
    public void recivedSms(String message)
    {
        System.out.println("Messgae-->"+message);
        try
        {
            edt.setText(message);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Only shows a toast when the field is empty; it returns nothing and stops nothing.
     */
    public void ValidateFields()
    {
        if(edt.getText().toString().equalsIgnoreCase(""))
        {
            Toast.makeText(this, "Enter the Fields!!!", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    /**
     * "Error" is handed to sreg.error.handleError, "Success" restarts the app at once, and any
     * other result does nothing.
     */
    class AsyncTaskOtp extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings)
        {
            String res = "";
            android.os.Process.setThreadPriority(9);
            res = OTPCall();
            return res;
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            if (result.equalsIgnoreCase("Error"))
            {
                sreg.error.handleError(Otp.this);
            }
            else if (result.equalsIgnoreCase("Success"))
            {
                restart(0);
            }
        }

        @Override
        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(Otp.this, "ProgressDialog",
                    "loading.. ");
        }
    }

    /**
     * The order matters: an empty field is reported first. Then error_code 2 counts as an invalid
     * OTP, and any other non-zero code gives "Error" with no message. Only a code of 0 yields
     * "Success". The field is read from the background thread of AsyncTaskOtp.
     */
    public String OTPCall()
    {
        if (edt.getText().toString().isEmpty()) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Enter Your OTP!!!";
            return "Error";
        }
        else
         if (trueguideacademiclib.log.error_code == 2)
        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Invalid OTP!!!";
            return "Error";
        }
        else if (trueguideacademiclib.log.error_code != 0)
        {
            return "Error";
        }
        else
            trueguideacademiclib.log.toastBox=true;
            trueguideacademiclib.log.toastMsg="OTP Confirmed Successfully!!!";
            return "Success";
    }
    /**
     * Returns an empty string, which AsyncTaskResend treats as no error.
     */
    public String resend()
    {
        return "";

    }
    class AsyncTaskResend extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings)
        {
            String res = "";
            android.os.Process.setThreadPriority(9);
            res = resend();
            return res;
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            if(result.equalsIgnoreCase("Error"))
            {
                sreg.error.handleError(Otp.this);
            }



        }


        @Override
        protected void onPreExecute()
        {
            progressDialog = ProgressDialog.show(Otp.this, "ProgressDialog",
                    "loading.. ");
        }
    }

    /**
     * i is the delay in milliseconds on the wall clock, so restart(0) fires at once. The alarm
     * outlives the process that System.exit ends, and it relaunches Login. FLAG_IMMUTABLE is
     * needed for PendingIntents on recent Android versions.
     */
    public void restart(int i)
    {
        Intent mStartActivity = new Intent(getApplicationContext(), Login.class);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, mPendingIntent);
        System.exit(2);

    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The OK button only closes the dialog; the screen stays usable while offline.
     */
    public void WifiCheck() {
        boolean isonline = isOnline();
        System.out.println("is online--->" + isonline);
        if (!isonline) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Setting Dialog Title
            builder.setTitle("Information");
            // Setting Dialog Message
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            // Setting Positive Button
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();



        }
    }
    /**
     * Requires an active network that is both connected and available. When offline it shows a
     * toast as well as returning false, so WifiCheck then adds a dialog on top of it.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }
}
