package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import belnenix.trueguideacademiclib;

/**
 * The documents of the exam syllabus entry in examsylid_cur: lists their names, downloads one on a
 * tap into Pictures/TRUGUIDE/EXAMDOC/examsylid_cur and opens it.
 */
public class View_Exam_Syllabus_Docs extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    ListView listView;
    String fname_cur = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exam_syllabus_docs);
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.setContext(this);
        getSupportActionBar().setTitle("EXAM SYLLABUS DOCS");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TRUGUIDE/EXAMDOC/" + sreg.glbObj.examsylid_cur);
        dir.mkdirs();
        sreg.glbObj.localimagePath = dir;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        listView = (ListView) findViewById(R.id.examsyldocs);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fname_cur = sreg.glbObj.filename_list.get(position).toString();
                if (new File(sreg.glbObj.localimagePath, fname_cur).exists()) {
                    open_doc();
                    return;
                }
                sreg.glbObj.ToteachFilename = fname_cur;
                trueguideacademiclib.log.async_on = true;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.error_code = 0;
                new Async_docs(true).execute();
            }
        });
        trueguideacademiclib.log.async_on = true;
        trueguideacademiclib.log.dont_disconnect = true;
        trueguideacademiclib.log.error_code = 0;
        new Async_docs(false).execute();
    }

    public void open_doc() {
        File file = new File(sreg.glbObj.localimagePath, fname_cur);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fname_cur.substring(fname_cur.lastIndexOf('.') + 1).toLowerCase());
        if (type == null) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "SORRY UNRECOGNISED FILE TYPE";
            sreg.error.handleError(this);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        trueguideacademiclib.log.dont_disconnect = true;
        try {
            startActivity(Intent.createChooser(intent, "Open File"));
        } catch (ActivityNotFoundException e) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "no Activity to handle this kind of files";
            sreg.error.handleError(this);
        }
    }

    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent in = new Intent(this, New_View_Exam_Material_Text.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }

    // Lists the docs, or with download set fetches the tapped one.
    class Async_docs extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        boolean download;

        Async_docs(boolean download) {
            this.download = download;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(View_Exam_Syllabus_Docs.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                if (download) {
                    sreg.download_image();
                } else {
                    sreg.glbObj.ids_only = true;
                    sreg.get_exam_syllabus_docs();
                    if (trueguideacademiclib.log.error_code == 0) {
                        sreg.glbObj.ids_only = false;
                        sreg.get_exam_syllabus_docs();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Network error, please try again";
                return "Error";
            }
            if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Sorry No Docs Found";
                return "Error";
            }
            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Error code: " + trueguideacademiclib.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(View_Exam_Syllabus_Docs.this);
            } else if (download) {
                open_doc();
            } else {
                listView.setAdapter(new ArrayAdapter<String>(View_Exam_Syllabus_Docs.this, android.R.layout.simple_list_item_1, sreg.glbObj.filename_list));
            }
        }
    }
}
