/*
 * Lists the syllabus documents stored for the current sub-index, marks each row as viewable or
 * downloadable, and downloads or opens a row when it is tapped. onCreate starts
 * Async_get_already_sent_files, which queries through the shared sreg object and fills ids and
 * names from genMap; get_already_sent_images then checks which files exist in the Pictures
 * directory and derives MIME types, and ImageDisplay fills the list. A tap runs either
 * Async_Download_doc, which reloads the listing on success, or Async_record_timining, which
 * records a view row and then opens a web view or a file chooser. Before each execute the caller
 * resets error_code and sets dont_disconnect and async_on, and every onPostExecute clears the two
 * flags. auto_id_lst, filenames_lst, file_exist_lst and file_type are parallel lists indexed by
 * row position and must stay the same length.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class UploadSyallbusData extends AppCompatActivity {
    private static final int RESULT_LOAD_IMAGE = 1;
    public CharSequence[] builder_Strings;
    private ImageView customAdLayout;
    public trueguideacademiclib sreg = Login.sreg;
    ImageView img;
    SimpleAdapter adapter;
    String[] imagescontent = new String[10];
    List items = new ArrayList();
    /**
     * MIME type string per row, or null when the extension is not known, rebuilt by
     * get_already_sent_images in the same order as filenames_lst.
     */
    List file_type = new ArrayList();
    String text = "";
    String sub = "";
    String stime = "";
    String etime = "";
    /**
     * The file and MIME type chosen in the click handler, held here until Async_record_timining
     * opens them after its insert succeeds.
     */
    File f_path = null;
    /**
     * The click handler sets exactly one of these two flags; onPostExecute of
     * Async_record_timining reads them to pick the viewer.
     */
    public boolean web_view = false;
    public boolean local_view = false;
    String f_type = "";

    ListView listView;
    File[] listOfFiles = {};
    /**
     * Rows for the SimpleAdapter, each with a "flag" icon source and a "txt" label.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * Per row, "1" if the file is already on local storage and "0" if not.
     */
    List file_exist_lst = new ArrayList();
    public String auto_id_cur = "";
    /**
     * Filled from query columns 1 (sdtid) and 2 (fname); positions match list rows.
     */
    public List auto_id_lst = null;
    public List filenames_lst = null;
    private NativeAdLayout nativeAdLayout;
    ConstraintLayout adlyt;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_syallbus_data);
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.async_on = false;
        trueguideacademiclib.setContext(UploadSyallbusData.this);
        String[] from = {"flag", "txt"};
        // The adapter keeps a reference to aList, so ImageDisplay clears and refills this same
        // list instead of replacing it.
        adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.new_listview_layout, from, new int[]{R.id.flag, R.id.filename});
        listView = (ListView) findViewById(R.id.listview);
        adlyt=(ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container1);
        customAdLayout = (ImageView) findViewById(R.id.custm_ad_imgview);
        //-----------record the view time-------
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row id is stored both in the shared object and in the local field;
                // Async_record_timining builds its key from the local field.
                sreg.glbObj.auto_id_cur = UploadSyallbusData.this.auto_id_cur = auto_id_lst.get(position).toString();

                String ver = file_exist_lst.get(position).toString();
                if (ver.equals("0")) {//file does not exists
                    sreg.glbObj.ToteachFilename = filenames_lst.get(position).toString();
                    // Same directory that get_already_sent_images checks, so a file saved here
                    // turns the row into "1" on reload.
                    String path = "TRUGUIDE/SYLSUBIND/" + sreg.glbObj.sub_index_id_cur;
                    File mediaStorageDir = new File(
                            Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            path);
                    //create storage directories, if they don't exist
                    mediaStorageDir.mkdirs();
                    // Sets the shared localimagePath to this directory before the download task
                    // starts.
                    sreg.glbObj.localimagePath = mediaStorageDir;
                    String urlString = sreg.glbObj.ToteachFilename;
                    boolean isURL = URLUtil.isValidUrl(urlString);
                    // A name that is a valid URL is not downloaded: the view is recorded and
                    // MyWebView is opened once the insert succeeds.
                    if (isURL) {
                        urlString = sreg.glbObj.ToteachFilename.replace("--hash--", "#").replace("--cap--", "^");
                        web_view = true;
                        local_view = false;
                        sreg.log.error_code = 0;
                        sreg.log.dont_disconnect = true;
                        sreg.log.async_on = true;
                        new Async_record_timining().execute();
                    } else if (!isURL) {
                        sreg.log.async_on = true;
                        sreg.log.dont_disconnect = true;
                        sreg.log.error_code = 0;

                        new Async_Download_doc().execute();
                    }
                } else if (ver.equals("1")) {
                    //file exists
                    String filetype = null;
                    // A null type means MimeTypeMap had no entry for the extension, so the file is
                    // reported as unrecognised instead of being opened.
                    if (file_type.get(position) == null){
                        filetype=null;
                    }else {
                        filetype = file_type.get(position).toString();
                    }
                    if (filetype == null) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "SORRY UNRECOGNISED FILE TYPE";
                        sreg.error.handleError(UploadSyallbusData .this);
                    } else {
                        // Resolved against the localimagePath set by the last
                        // get_already_sent_images call.
                        File file = new File(sreg.glbObj.localimagePath + "",
                                filenames_lst.get(position).toString());
                        sreg.glbObj.fpath = file.toString();
                        f_path = file;
                        f_type = file_type.get(position).toString();
                        web_view = false;
                        local_view = true;
                        sreg.log.error_code = 0;
                        sreg.log.dont_disconnect = true;
                        sreg.log.async_on = true;
                        new Async_record_timining().execute();
                    }

                }
            }
        });
        // Replaces the VM policy with one that has no detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout, UploadSyallbusData.this, sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);
        sreg.log.error_code = 0;
        sreg.log.dont_disconnect = true;
        sreg.log.async_on = true;
        // Initial load of the document list for the current sub-index.
        new Async_get_already_sent_files().execute();

    }


    /**
     * Fetches ids and names of the documents stored for the current institution, class, subject
     * and sub-index.
     */
    class Async_get_already_sent_files extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        // Below is the opening layout when network call is taking.
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(UploadSyallbusData.this, "ProgressDialog", "Please wait .. ");
        }

        //This method contains our Http calls
        protected String doInBackground(String... arg0) {
            Process.setThreadPriority(9);
            // The query is passed through the shared glbObj.tlvStr2 field before get_generic_ex is
            // called; rows come back in genMap keyed by column position.
            sreg.glbObj.tlvStr2 = "select sdtid,fname from trueguide.syldatatbl  "
                    + " where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and subid='" + sreg.glbObj.sub_id_cur + "' and subindexid='" + sreg.glbObj.sub_index_id_cur + "'";
            sreg.get_generic_ex("");
            // error_code 2 means no rows and leads to a "no docs" toast; any other nonzero code is
            // handed to handleError.
            if (sreg.log.error_code == 2) {
                return "NODATA";

            } else if (sreg.log.error_code != 0) {
                return "ERROR";

            } else {
                auto_id_lst = sreg.glbObj.genMap.get("1");
                filenames_lst = sreg.glbObj.genMap.get("2");
                return "Success";
            }
        }

        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Flags are cleared before any error handling, so a failed load leaves the connection
            // free to disconnect.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("ERROR")) {
                sreg.error.handleError(UploadSyallbusData.this);
            }
            if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(UploadSyallbusData.this, "Sorry No Docs Found", Toast.LENGTH_SHORT).show();
            } else if (result.equalsIgnoreCase("Success")) {
                String valus = "";
                List temp = new ArrayList();
                if (filenames_lst != null) {
                    for (int i = 0; i < filenames_lst.size(); i++) {
                        // Stored names carry placeholder tokens; for example "notes--hash--1.pdf"
                        // becomes "notes#1.pdf". Only names are decoded, so positions still line
                        // up with auto_id_lst.
                        valus = filenames_lst.get(i).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
                        temp.add(valus);
                    }

                    // Later existence checks and labels use the decoded names.
                    filenames_lst = temp;
                }
                get_already_sent_images();
            }
        }

    }

    /**
     * Builds the existence and MIME type lists for every name, then redraws the list.
     */
    public void get_already_sent_images() {
        sub = sreg.glbObj.sub_name_cur;
        String path = "TRUGUIDE/SYLSUBIND/" + sreg.glbObj.sub_index_id_cur;
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                path);
        sreg.glbObj.localimagePath = mediaStorageDir;

        file_exist_lst = new ArrayList();
        file_type = new ArrayList();
        for (int i = 0; i < filenames_lst.size(); i++) {
            String filename = filenames_lst.get(i).toString();
            // For example, sub-index 7 and name "notes.pdf" give
            // ".../Pictures/TRUGUIDE/SYLSUBIND/7/notes.pdf".
            File list_of_files = new File(sreg.glbObj.localimagePath + "" + "/" + filename);
            if (list_of_files.exists()) {
                file_exist_lst.add("1");
            } else {
                file_exist_lst.add("0");
            }
            // The type is derived from the name alone, so it is known even for files not yet
            // downloaded.
            String ftype = get_file_extension(filename, list_of_files);
            file_type.add(ftype);
        }
        ImageDisplay();

    }


    /**
     * Takes the text after the last dot, lowercases it and looks it up in MimeTypeMap:
     * "Unit1.Notes.PDF" gives "pdf" and then "application/pdf". With no dot, lastIndexOf gives -1
     * and the whole name is looked up; an unknown extension returns null.
     */
    public String get_file_extension(String filename, File list_of_file) {
        Uri.fromFile(list_of_file);
        String type = null;
        int i = filename.lastIndexOf('.');//some.file.name.ext
        String extension = filename.substring(i + 1).toLowerCase();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(extension);
        //"pdf"-->"application/pdf"
        return type;
    }

    public void ImageDisplay() {
        aList.clear();
        for (int i = 0; i < filenames_lst.size(); i++) {
            String ver = file_exist_lst.get(i).toString();

            // URLs are labelled [View] whatever their existence flag; other names get [Download]
            // for "0", [View] for "1" and no suffix for anything else.
            boolean isURL = URLUtil.isValidUrl(filenames_lst.get(i).toString());
            // URLs and already downloaded files are shown as viewable
            String version = "[View]";
            if (!isURL) {
                if (ver.equals("0")) {
                    version = "[Download]";
                } else if (!ver.equals("1")) {
                    version = "";
                }
            }
            HashMap<String, String> hm = new HashMap<String, String>();

            String filetype = null;
            // A null type is mapped to "unrecog" so the unknown icon is chosen below.
            if (file_type.get(i)==null){
                filetype= "unrecog";
            }else{
                filetype= file_type.get(i).toString();
            }
            System.out.println("======"+sreg.glbObj.localimagePath +"" + "/" + filenames_lst.get(i).toString());
            // Image rows use the local file itself as the icon. These checks are separate ifs, so
            // a type matching none of them, such as "model/...", leaves "flag" unset.
            if (filetype.contains("image/"))//image/jpeg
                hm.put("flag", sreg.glbObj.localimagePath +"" + "/" + filenames_lst.get(i).toString());
            if (filetype.contains("application/"))//application/pdf ppt and docs
                hm.put("flag", getURLForResource(R.drawable.doc));
            if (filetype.contains("video/"))//video
                hm.put("flag", getURLForResource(R.drawable.video));
            if (filetype.contains("audio/"))//audio
                hm.put("flag", getURLForResource(R.drawable.audio));
            if (filetype.contains("text/"))//html and txt
                hm.put("flag", getURLForResource(R.drawable.html));
            if (filetype.contains("unrecog"))//unrecognised format
                hm.put("flag", getURLForResource(R.drawable.unknown));
            // The label is the name plus its suffix, for example "notes.pdf[Download]".
            hm.put("txt", filenames_lst.get(i).toString() + version);
            aList.add(hm);
        }
        // Setting the adapter again makes the list show the refilled rows.
        listView.setAdapter(adapter);

    }

    /**
     * Builds an android.resource URI from the package of R and the drawable id, so SimpleAdapter
     * can load the icon from a string value.
     */
    public String getURLForResource(int resourceId) {
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId).toString();
    }

    /**
     * Schedules SplashScreenNew to start delay milliseconds from now through AlarmManager, then
     * exits the process with status 2; the pending alarm starts the app again.
     */
    public void restart1(int delay) {
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(UploadSyallbusData.this, SplashScreenNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {
        // Asks the shared connection to disconnect whenever this screen leaves the foreground,
        // including when a viewer is opened.
        sreg.log.disconnect_connection();
        super.onPause();
    }

    ;

    @Override
    protected void onResume() {
        super.onResume();
    }

    ;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets all shared task flags so no in-progress state carries into the next screen.
        if (sreg != null && sreg.log != null) {
            sreg.log.error_code = 0;
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;
            sreg.log.disconnect_connection();
        }
    }

    ;

    @Override
    public void onBackPressed() {
        // super finishes this screen first; the screen then returns to the one matching
        // glbObj.doc, clearing the task. Any other doc value just finishes.
        super.onBackPressed();
        if (sreg.glbObj.doc.equalsIgnoreCase("syllabus")) {
            sreg.log.dont_disconnect = true;
            Intent intent = new Intent(UploadSyallbusData.this, Syllabus_Coverage_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if (sreg.glbObj.doc.equalsIgnoreCase("syllabusdata")) {
            sreg.log.dont_disconnect = true;
            Intent intent = new Intent(this, CreateSyllabusSubIndex.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Downloads the document named in ToteachFilename into localimagePath and reloads the listing
     * on success.
     */
    class Async_Download_doc extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        // Below is the opening layout when network call is taking.
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(UploadSyallbusData.this, "ProgressDialog", "Please wait .. ");
        }

        //This method contains our Http calls
        protected String doInBackground(String... arg0) {
            Process.setThreadPriority(9);
            try {
                // An IOException is only printed; the outcome is judged from error_code below.
                sreg.download_image_syllabus_data_docs();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 101 means the server was unreachable, 2 means no data, and any other nonzero code is
            // shown with its number; the text goes into toastMsg for handleError.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable to reach server...";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found...";
                return "NODATA";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "ErrorCode==" + sreg.log.error_code;
                return "Error";

            } else {
                return "Success";

            }
        }

        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(UploadSyallbusData.this);
            }
            if (result.equalsIgnoreCase("NODATA")) {
                sreg.error.handleError(UploadSyallbusData.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // Flags are set again because the reload is a new task; it finds the new file and
                // relabels the row [View].
                sreg.log.error_code = 0;
                sreg.log.dont_disconnect = true;
                sreg.log.async_on = true;
                new Async_get_already_sent_files().execute();
            }
        }

    }

    /**
     * Records that the student opened the tapped document, then opens it.
     */
    class Async_record_timining extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        // Below is the opening layout when network call is taking.
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(UploadSyallbusData.this, "ProgressDialog", "Please wait .. ");
        }

        //This method contains our Http calls
        protected String doInBackground(String... arg0) {

            Process.setThreadPriority(9);

            // Fills sysDate, which becomes the dt column below.
            sreg.set_system_date_and_time();
            //----------------record start time on screen-----------------

            long pausedTime1 = (new Date().getTime()) / 1000;

            // Key is institution-student-document, giving one row per student per document; on
            // conflict only the start time is overwritten, so a repeat view moves stepch forward.
            if (sreg.glbObj.doc.equalsIgnoreCase("syllabusdata")) {
                String key = sreg.glbObj.inst_id + "-" + sreg.glbObj.student_id + "-" + auto_id_cur;
                String query = "insert into trueguide.tstudsyldocviewtbl(sdtid,studid,instid,key,stepch,endepch,dur,dt)"
                        + " values('" + auto_id_cur + "','" + sreg.glbObj.student_id + "','" + sreg.glbObj.inst_id + "','" + key + "','" + pausedTime1 + "','" + pausedTime1 + "','0','" + sreg.glbObj.sysDate + "')"
                 + " on conflict(key) do update set  stepch='" + pausedTime1 + "'";
                sreg.non_select(query);
            }


            // Syllabus views are recorded only when the current date equals false_dt; the key adds
            // the timetable id and date, giving one row per timetable entry per day. Otherwise
            // nothing is inserted and the task still reports Success.
            if (sreg.glbObj.doc.equalsIgnoreCase("syllabus") && sreg.glbObj.sysDate.trim().equalsIgnoreCase(sreg.glbObj.false_dt.trim())) {
                String key = sreg.glbObj.inst_id + "-" + sreg.glbObj.student_id + "-" + auto_id_cur + "-" + sreg.glbObj.false_ttid_cur + "-" + sreg.glbObj.false_dt;
                String query = "insert into trueguide.tstudsyldocviewtbl(sdtid,studid,instid,key,stepch,endepch,dur,dt,timetblid)"
                        + " values('" + auto_id_cur + "','" + sreg.glbObj.student_id + "','" + sreg.glbObj.inst_id + "','" + key + "','" + pausedTime1 + "','" + pausedTime1 + "','0','" + sreg.glbObj.false_dt + "','" + sreg.glbObj.false_ttid_cur + "')"
                        + " on conflict(key) do update set  stepch='" + pausedTime1 + "'";
                sreg.non_select(query);
            }


            // error_code was reset to 0 by the caller, so a nonzero value here comes from the
            // insert.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable to reach server...";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found...";
                return "NODATA";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "ErrorCode==" + sreg.log.error_code;
                return "Error";

            } else {
                return "Success";
            }
        }

        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(UploadSyallbusData.this);
            }
            if (result.equalsIgnoreCase("NODATA")) {
                sreg.error.handleError(UploadSyallbusData.this);
            } else if (result.equalsIgnoreCase("Success")) {
                // URL rows open MyWebView, clearing the task.
                if (web_view == true) {
                    Intent intent = new Intent(UploadSyallbusData.this, MyWebView.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                if (local_view == true) {

                    // Local files are shared through the FileProvider authority
                    // "<package>.fileprovider" with f_type as MIME type and read permission
                    // granted; if no app can handle the type, the error is reported instead.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(UploadSyallbusData.this, getPackageName() + ".fileprovider", f_path), f_type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, "Open File");
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "no Activity to handle this kind of files";
                        sreg.error.handleError(UploadSyallbusData.this);
                    }

                }
            }

        }

    }
}
