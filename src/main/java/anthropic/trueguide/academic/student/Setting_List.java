/*
 * Lists three settings. The first opens Update_SMS_Contact, and the other two open a dialog that
 * asks for an old and a new value of the login mobile number or the password. The dialog copies
 * both values into glbObj and starts Async_update_credentials, which fetches the stored
 * credentials, compares the old value with them and calls update_credentials only on an exact
 * match. Every outcome ends with a toast of log.toastMsg, and the update flags are reset
 * afterwards. Because log is also read through the class name, sreg.log and
 * trueguideacademiclib.log are the same static field.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.IOException;

import belnenix.trueguideacademiclib;

/**
 * Settings: the SMS contact number, and the login mobile number or password, which are changed
 * only when the old value matches the stored one.
 */
public class Setting_List extends AppCompatActivity {
    public trueguideacademiclib sreg = Login.sreg;
    /**
     * The order matters. onItemClick treats position 0 as the SMS contact, 1 as the mobile number
     * and 2 as the password, and change_credential takes its dialog title from index 1 or 2.
     */
    String[] settings = {"Update SMS Contact", "Change Login Mobile No", "Change Password"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list);
        getSupportActionBar().setTitle("Settings");
        ListView setlst = (ListView) findViewById(R.id.setlst);
        setlst.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, settings));
        setlst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    sreg.log.dont_disconnect = true;
                    Intent i = new Intent(Setting_List.this, Update_SMS_Contact.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else {
                    // Position 1 passes true for the mobile number, and position 2 passes false
                    // for the password.
                    change_credential(position == 1);
                }
            }
        });
    }

    /**
     * loginid true edits the mobile number and false the password. The dialog's fields are built
     * in code and exist only for this dialog.
     */
    private void change_credential(final boolean loginid) {
        LinearLayout lyt = new LinearLayout(this);
        lyt.setOrientation(LinearLayout.VERTICAL);
        final EditText oldedt = new EditText(this);
        final EditText newedt = new EditText(this);
        oldedt.setHint(loginid ? "Old Mobile No" : "Old Password");
        newedt.setHint(loginid ? "New Mobile No" : "New Password");
        // Only the password fields are masked, and mobile numbers stay visible.
        if (!loginid) {
            oldedt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newedt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        lyt.addView(oldedt);
        lyt.addView(newedt);
        new AlertDialog.Builder(this).setTitle(settings[loginid ? 1 : 2]).setView(lyt)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String oldval = oldedt.getText().toString().trim();
                        String newval = newedt.getText().toString().trim();
                        if (oldval.length() == 0 || newval.length() == 0) {
                            Toast.makeText(Setting_List.this, "Please enter both values", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        sreg.glbObj.update_loginid = loginid;
                        sreg.glbObj.update_password = !loginid;
                        // The mobile pair and the password pair both receive the same values, and
                        // update_loginid decides which pair doInBackground compares. For example,
                        // Change Password gives loginid false, so old_password is checked against
                        // pass_word.
                        sreg.glbObj.old_mobileno = sreg.glbObj.old_password = oldval;
                        sreg.glbObj.new_mobileno = sreg.glbObj.new_password = newval;
                        // Cleared so that a stale code does not fail this task before it runs.
                        sreg.log.error_code = 0;
                        sreg.log.async_on = true;
                        new Async_update_credentials().execute();
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and normally finishes this activity. NewWelcomeActivity
        // is then started in a cleared task.
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent i = new Intent(this, NewWelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    class Async_update_credentials extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Setting_List.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);
            try {
                sreg.get_credentials();
                if (sreg.log.error_code == 0) {
                    // get_credentials must run first, because the values it leaves in mobile_no or
                    // pass_word are what the old entry is checked against.
                    String stored = sreg.glbObj.update_loginid ? sreg.glbObj.mobile_no : sreg.glbObj.pass_word;
                    String old = sreg.glbObj.update_loginid ? sreg.glbObj.old_mobileno : sreg.glbObj.old_password;
                    // equals is case-sensitive and the entry was trimmed, so a stored value that
                    // differs in case or has surrounding spaces never matches, and
                    // update_credentials is skipped.
                    if (!stored.equals(old)) {
                        sreg.log.toastMsg = sreg.glbObj.update_loginid ? "Old Mobile No does not match" : "Old Password does not match";
                        return "Error";
                    }
                    sreg.update_credentials();
                }
            } catch (IOException e) {
                e.printStackTrace();
                sreg.log.toastMsg = "Something went wrong";
                return "Error";
            }
            if (sreg.log.error_code == 101) {
                sreg.log.toastMsg = "No Internet Connection";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                return "Error";
            }
            // Success sets its own message, because onPostExecute shows toastMsg for every result.
            sreg.log.toastMsg = "Updated Successfully...";
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            // Both flags are reset after every outcome, so the next dialog starts from a fresh
            // choice.
            sreg.glbObj.update_loginid = sreg.glbObj.update_password = false;
            Toast.makeText(Setting_List.this, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
