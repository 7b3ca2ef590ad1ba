/*
 * Lets the user pick one document, turns it into a local path, then uploads it and records it
 * under the chosen category and sub-category with a description and remark. The choose button
 * opens the system picker, and onActivityResult fills realPath and the shown file name. The upload
 * button runs Async_upload_doc only once realPath is set. The task copies the file through
 * SplashScreenNew.AWSUploader, builds a record of key#'value' pairs joined by '&' in
 * glbObj.tlvStr, and sends it with performFulloperation. On success the screen returns to
 * New_Document_Management.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import belnenix.trueguideacademiclib;

/**
 * Picks a document through the Storage Access Framework, uploads it and files it under the
 * category and sub-category chosen in New_Document_Management.
 */
public class SAFActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker's result to onActivityResult, where any other code is
     * ignored.
     */
    static final int PICK_DOC = 42;
    /**
     * Static, and reassigned from Login.sreg in onCreate before the layout is set up.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    /**
     * Empty until a pick is resolved, and the upload button checks it.
     */
    String realPath = "";
    TextView filename;
    EditText description, remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safactivity);
        ((TextView) findViewById(R.id.catname)).setText(New_Document_Management.selected_cat + " / " + New_Document_Management.selected_Sub_cat);
        filename = (TextView) findViewById(R.id.filename);
        description = (EditText) findViewById(R.id.description);
        remark = (EditText) findViewById(R.id.remark);
        ((Button) findViewById(R.id.choose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, PICK_DOC);
            }
        });
        ((Button) findViewById(R.id.upload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (realPath.isEmpty()) {
                    Toast.makeText(SAFActivity.this, "Please Choose A Document", Toast.LENGTH_SHORT).show();
                    return;
                }
                new Async_upload_doc().execute();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_DOC || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            // If getRealPath throws, realPath and the shown name keep their previous values, so an
            // earlier pick can still be uploaded.
            realPath = RealPathUtil.getRealPath(this, uri);
            filename.setText(new File(realPath).getName());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable To Read The Document", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent i = new Intent(this, New_Document_Management.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    class Async_upload_doc extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(SAFActivity.this, "ProgressDialog", "Uploading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            // Priority 9 is below the default of 0.
            android.os.Process.setThreadPriority(9);
            int ret = SplashScreenNew.AWSUploader.uploadFile(realPath);
            if (ret == -1 || SplashScreenNew.AWSUploader.visitPath.isEmpty() || SplashScreenNew.AWSUploader.visitPath.equalsIgnoreCase("NA")) {
                trueguideacademiclib.log.toastMsg = "Upload Failed";
                return "ERROR";
            }
            File file = new File(realPath);
            // Today's date as year-month-day digits for the record's date field. The record's sz
            // is the local file's size in bytes, read from the same File.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // The texts and the name go through replaceSpecial, so their separators stay inside their values.
            sreg.glbObj.tlvStr = "tdocmgmttbl.maincatid#'STUDENT'&tdocmgmttbl.instid#'" + sreg.glbObj.inst_id + "'&tdocmgmttbl.catid#'" + New_Document_Management.catid
                    + "'&tdocmgmttbl.scatid#'" + New_Document_Management.subcatid + "'&tdocmgmttbl.usrid#'" + sreg.glbObj.userid + "'&tdocmgmttbl.docname#'" + trueguideacademiclib.log.replaceSpecial(file.getName())
                    + "'&tdocmgmttbl.path#'" + trueguideacademiclib.log.replaceSpecial(SplashScreenNew.AWSUploader.visitPath) + "'&tdocmgmttbl.description#'" + trueguideacademiclib.log.replaceSpecial(description.getText().toString())
                    + "'&tdocmgmttbl.remark#'" + trueguideacademiclib.log.replaceSpecial(remark.getText().toString()) + "'&tdocmgmttbl.date#'" + date + "'&tdocmgmttbl.sz#'" + file.length() + "'";
            try {
                // An IOException is recorded as code 101, so it takes the same connection-failed
                // path as a 101 set by the library.
                trueguideacademiclib.log.performFulloperation(600, sreg.glbObj.tlvStr.length(), sreg.glbObj.tlvStr);
            } catch (java.io.IOException e) {
                trueguideacademiclib.log.error_code = 101;
            }
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastMsg = "Connection Failed : " + trueguideacademiclib.log.error_code;
                return "ERROR";
            }
            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastMsg = "Upload Failed : " + trueguideacademiclib.log.error_code;
                return "ERROR";
            }
            return "SUCCESS";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result.equalsIgnoreCase("SUCCESS")) {
                Toast.makeText(SAFActivity.this, "Document Uploaded", Toast.LENGTH_SHORT).show();
                // Reuses the back handler, so a successful upload returns to
                // New_Document_Management in a cleared task.
                onBackPressed();
            } else {
                // On failure the message set in doInBackground is shown and the activity stays
                // open, so the user can try again.
                Toast.makeText(SAFActivity.this, trueguideacademiclib.log.toastMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
