/*
 * Lists the solution documents stored on the server for the current question id
 * (sreg.glbObj.qid_str) and lets the user open or download each one. onCreate starts
 * Async_get_already_sent_files, which queries document ids and names into auto_id_lst and
 * filenames_lst. get_already_sent_images then checks each name under Pictures/TRUGUIDE/QSOL/<qid>
 * and fills file_exist_lst and file_type, and ImageDisplay builds the rows from them. A tap on a
 * missing file either opens MyWebView for URL names or runs Async_Download_doc, which reruns the
 * listing on success; a tap on a saved file opens it through FileProvider. The lists are parallel,
 * indexed by row position, and the shared library log flags are raised before each task and
 * lowered when it finishes.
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
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class UploadSolutionDocs extends AppCompatActivity {

    /**
     * Shared static handle copied from Login when this class is initialised; every query, download
     * and error report below goes through it.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    private static int RESULT_LOAD_IMAGE = 1;
    List b = new ArrayList<>();
    /**
     * One MIME type per row, in filenames_lst order; an entry is null when the extension is
     * unknown to MimeTypeMap.
     */
    List file_type = new ArrayList<>();
    SimpleAdapter adapter;
    ListView listView;
    List<HashMap<String, String>> aList = new ArrayList<>();
    public CharSequence[] builder_Strings;
    /**
     * Per-row download status: "1" when the file already exists in the local folder, "0"
     * otherwise.
     */
    List file_exist_lst = new ArrayList<>();
    public String auto_id_cur="";
    /**
     * Both lists stay null until Async_get_already_sent_files succeeds; filenames_lst is then
     * replaced by its decoded copy.
     */
    public List auto_id_lst=null;
    public List filenames_lst=null;
    private com.facebook.ads.NativeAdLayout nativeAdLayout;
    private android.widget.ImageView customAdLayout;
    ConstraintLayout adlyt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flags are cleared before setContext and layout setup, then raised again just before the
        // listing task starts.
        trueguideacademiclib.log.dont_disconnect=false;
        trueguideacademiclib.log.async_on=false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_solution_docs);

        adlyt=findViewById(R.id.constraintLayout);
        nativeAdLayout =findViewById(R.id.native_ad_container1);
        customAdLayout=findViewById(R.id.custm_ad_imgview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        String[] from = {"flag", "txt"};
        int[] to = {R.id.flag, R.id.filename};
        // Keys "flag" and "txt" in each aList map feed the icon view and the filename text of each
        // row; ImageDisplay fills aList later.
        adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.new_listview_layout, from, to);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the tapped row's server id; the row position indexes every parallel
                // list.
                auto_id_cur=auto_id_lst.get(position).toString();
                String downldstatus = file_exist_lst.get(position).toString();

                if (downldstatus.equals("0")) {
                    // Decodes the escaped tokens and stores the name in the shared object before
                    // either branch below runs.
                    sreg.glbObj.ToteachFilename = filenames_lst.get(position).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
                    String folderForSavedFiles;
                    // Rebuilds the same per-question folder that get_already_sent_images uses, and
                    // mkdirs makes sure it exists as a target before any download.
                    folderForSavedFiles = "TRUGUIDE/QSOL/" +sreg.glbObj.qid_str;
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File glob_imagePath = new File(path, folderForSavedFiles);
                    glob_imagePath.mkdirs();
                    sreg.glbObj.localimagePath = glob_imagePath;
                    boolean result = URLUtil.isValidUrl(sreg.glbObj.ToteachFilename);
                    if (result == true) {
                        sreg.glbObj.ToteachFilename.replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
                        Intent ii1 = new Intent(UploadSolutionDocs.this, MyWebView.class);
                        ii1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(ii1);

                    } else

                        {
                        // Non-URL names are fetched by Async_Download_doc, with the log flags
                        // raised and error_code reset so the task's result reflects only this
                        // download.
                        if (result == false) {
                            trueguideacademiclib.log.async_on = true;
                            trueguideacademiclib.log.dont_disconnect = true;
                            trueguideacademiclib.log.error_code = 0;
                            new Async_Download_doc().execute();
                        }
                    }
                }

                if (downldstatus.equals("1")) {
                    // A null MIME type means the extension was not recognised, so the file cannot
                    // be matched to a viewer and an error message is shown instead.
                    if(file_type.get(position)==null){
                        trueguideacademiclib.log.toastBox = true;
                        trueguideacademiclib.log.toastMsg = "SORRY UNRECOGNISED FILE TYPE";
                        sreg.error.handleError(UploadSolutionDocs.this);
                    }

                    else
                        {
                            // Relies on localimagePath having been set by get_already_sent_images
                            // during the last listing.
                            String foldname_downl = String.valueOf(sreg.glbObj.localimagePath);
                            String filename = filenames_lst.get(position).toString();
                            File  file = new File(foldname_downl, filename);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // getUriForFile needs a provider declared with the authority
                            // <package>.fileprovider whose paths cover this folder, otherwise it
                            // throws IllegalArgumentException.
                            intent.setDataAndType(FileProvider.getUriForFile(UploadSolutionDocs.this, getPackageName() + ".fileprovider", file), file_type.get(position).toString());
                            // The read grant lets the chosen app open the content URI; NO_HISTORY
                            // keeps that viewer off the back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Raised before the chooser takes focus, since onPause runs
                            // disconnect_connection as soon as this activity is covered.
                            trueguideacademiclib.log.dont_disconnect = true;
                            Intent chooser = Intent.createChooser(intent, "Open File");
                            try {
                                // With no app able to handle the MIME type,
                                // ActivityNotFoundException is caught and reported through the
                                // shared error handler.
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                trueguideacademiclib.log.toastBox = true;
                                trueguideacademiclib.log.toastMsg = "No activity to handle this kind of files";
                                sreg.error.handleError(UploadSolutionDocs.this);
                            }

                        }
                    }
                }
            });


        // Installs a VmPolicy built with no detections, replacing any VM policy set earlier in the
        // process.
        if (android.os.Build.VERSION.SDK_INT > 9)
        {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,UploadSolutionDocs.this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);


        trueguideacademiclib.log.async_on = true;
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.dont_disconnect = true;
        new Async_get_already_sent_files().execute();
    }


    /**
     * Fills a two-entry label array in fixed order: index 0 is "View Doc", index 1 is "Delete".
     */
    public void get_buider_strings_with_study_material_stats() {

            builder_Strings = new CharSequence[2];
            int i = 0;
            builder_Strings[i++] = "View Doc";
            builder_Strings[i++] = "Delete";


    }

    /**
     * Schedules SplashScreenNew through AlarmManager at now plus dly milliseconds, then ends the
     * process; with dly 500 the app relaunches about half a second after exit. FLAG_IMMUTABLE is
     * required for PendingIntents on recent Android versions.
     */
    public void restart1(int dly) {

        trueguideacademiclib.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(UploadSolutionDocs.this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + dly, mPendingIntent);
        System.exit(2);
    }




    /**
     * Rebuilds both status lists from scratch, so after a download they reflect the new file
     * without stale entries.
     */
    public void get_already_sent_images() {
        String folderForSavedFiles;

        folderForSavedFiles = "TRUGUIDE/QSOL/" +sreg.glbObj.qid_str;

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File glob_imagePath = new File(path, folderForSavedFiles);
        sreg.glbObj.localimagePath=glob_imagePath;

        file_exist_lst = new ArrayList<>();
        file_type = new ArrayList<>();
        for (int k = 0; k < filenames_lst.size(); k++) {

            String filename = filenames_lst.get(k).toString();
            // For qid_str "42" and "notes.pdf" this checks <Pictures>/TRUGUIDE/QSOL/42/notes.pdf.
            String cur_files_route=sreg.glbObj.localimagePath+"/"+filename;
            File file = new File(cur_files_route);

            if (file.exists()==true)
            {
                file_exist_lst.add("1");
            }   //downloaded



            else if (file.exists()==false)
            {

                file_exist_lst.add("0");
            }
            //not downloaded
            String fileType = get_file_extension(filename, file);

            file_type.add(fileType);

        }

        ImageDisplay();


    }





    /**
     * Returns a MIME type, not an extension: the text after the last dot is lowercased and looked
     * up. "Notes.PDF" gives "pdf" and then "application/pdf"; a name with no dot makes lastIndexOf
     * return -1, so the whole name is looked up, which usually yields null.
     */
    public String get_file_extension(String filename, File file) {
        Uri selectedUri = Uri.fromFile(file);
        String fileExtension = filename.substring(filename.lastIndexOf('.') + 1);
        String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        return fileType;
    }


    /**
     * Rebuilds every row from the parallel lists and rebinds the adapter, so it must run only
     * after file_exist_lst and file_type match filenames_lst in length.
     */
    public void ImageDisplay() {
        aList.clear();
        for (int i = 0; i < filenames_lst.size(); i++) {
            final String downlstatus = file_exist_lst.get(i).toString();
            boolean result = URLUtil.isValidUrl(filenames_lst.get(i).toString());
            // URL names keep "[View]" whatever their status; other names show "[Download]" for "0"
            // and "[View]" for "1".
            String filenamesstr = "[View]";


            if (result == false) {
                if (downlstatus.equals("0")) {
                    filenamesstr = "[Download]";
                }


                if (downlstatus.equals("1")) {
                    filenamesstr = "[View]";
                }
            }


            HashMap<String, String> hm = new HashMap<>();
            String cft="";

            // The "unrecog" placeholder lets the contains checks below pick the unknown icon for
            // null types.
            if(file_type.get(i)==null)
            {
                cft="unrecog";

            }
            else {
                cft = file_type.get(i).toString();

            }

            // Image rows use the local file path as their icon, which SimpleAdapter loads as a
            // URI; a type matching none of these prefixes (for example "model/...") leaves the row
            // with no "flag" key.
            if (cft.contains("image/")) {
                hm.put("flag", sreg.glbObj.localimagePath+ "/" + filenames_lst.get(i).toString());
            }

            if (cft.contains("application/")) {
                hm.put("flag", getURLForResource(R.drawable.doc));
            }

            if (cft.contains("video/")) {
                hm.put("flag", getURLForResource(R.drawable.video));
            }

            if (cft.contains("audio/")) {
                hm.put("flag",getURLForResource( R.drawable.audio));
            }

            if (cft.contains("text/")) {
                hm.put("flag", getURLForResource(R.drawable.html));
            }

            if (cft.contains("unrecog")) {
                hm.put("flag", getURLForResource(R.drawable.unknown));
            }

            // The status tag is appended straight after the name, e.g. "notes.pdf[Download]".
            hm.put("txt", filenames_lst.get(i).toString() + filenamesstr);
            aList.add(hm);
        }
        listView.setAdapter(adapter);


    }


    private static String quoteLiteral(Object value) {
        // Doubles single quotes so the value stays inside the quoted SQL literal, e.g. O'Neil
        // becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    public String getURLForResource(int resourceId) {
         return Uri.parse("android.resource://"+R.class.getPackage().getName()+"/" +resourceId).toString();
    }

    @Override
    protected void onPause() {

        // Runs on every pause, including when a viewer or the chooser is opened from this screen.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flags to their idle values before closing the connection, so the next
        // screen starts from error_code 0.
        if(sreg!=null){

            if(trueguideacademiclib.log!=null){
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = false;
                trueguideacademiclib.log.async_on = false;
                trueguideacademiclib.log.disconnect_connection();

            }

        }


    }


    /**
     * Fetches the id and file name of every stored solution document for the current question and
     * hands them to the list builders on the UI thread.
     */
    class Async_get_already_sent_files extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        protected String doInBackground(String... args)
        {

            // A positive value lowers this worker thread's scheduling priority below the default.
            android.os.Process.setThreadPriority(9);

            // The query text is placed in the shared object and run by get_generic_ex; the columns
            // are then read back from genMap under keys "1" and "2", in the order they are
            // selected.
            sreg.glbObj.tlvStr2 = "select oqadid,fname from trueguide.tonlnqueansdoctbl   where  oeqid='" +quoteLiteral(sreg.glbObj.qid_str) + "'";
            sreg.get_generic_ex("");

            // error_code 2 is checked before the general non-zero test so that an empty result is
            // reported as "Sorry No Docs Found" rather than as an error.
            if(trueguideacademiclib.log.error_code==2)
            {
                return "NODATA";
            }


            if (trueguideacademiclib.log.error_code != 0) {
                return "ERROR";
            } else {
                auto_id_lst= sreg.glbObj.genMap.get("1");
                filenames_lst= sreg.glbObj.genMap.get("2");
                return "Success";
            }
        }

        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {progressDialog.dismiss();}

            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect = false;


            // Only the ERROR case goes to the shared error handler; NODATA leaves the previous
            // list on screen.
            if (result.equalsIgnoreCase("ERROR")) {
                sreg.error.handleError(UploadSolutionDocs.this);
            }

            if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(UploadSolutionDocs.this, "Sorry No Docs Found",Toast.LENGTH_SHORT).show();
            }


            else  if (result.equalsIgnoreCase("Success")) {
                List flist = new ArrayList<>();
                if(filenames_lst!=null)
                {
                    // stored file names carry #, ^ and & as escaped tokens
                    for(int i=0;i<filenames_lst.size();i++)
                    {

                        // Turns the stored tokens back into characters, e.g. "a--hash--1.pdf"
                        // becomes "a#1.pdf", so local lookups use the real name.
                        String fname=filenames_lst.get(i).toString().replace("--hash--","#").replace("--cap--","^").replace("--and--","&");
                        flist.add(fname);
                    }
                    filenames_lst=flist;
                }

                // Status lists and rows are rebuilt only after the names have been decoded.
                get_already_sent_images();
                return;
            }


        }

        protected void onPreExecute()
        {
            if (progressDialog != null && progressDialog.isShowing()) {progressDialog.dismiss();}
            // Each execute() creates a new task instance, so this dialog belongs to that run alone
            // and is dismissed in its onPostExecute.
            progressDialog = ProgressDialog.show(UploadSolutionDocs.this,"ProgressDialog", "Please wait .. ");
        }

    }

    /**
     * Downloads the document named in ToteachFilename into the per-question folder, then refreshes
     * the listing so the row switches to "[View]".
     */
    class Async_Download_doc extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;


        protected String doInBackground(String... args)
        {

            android.os.Process.setThreadPriority(9);

            // An IOException is only printed; the outcome is then decided by the library's
            // error_code alone.
            try {
                sreg.download_image_answer_docs();
            } catch(IOException e)
            {
                e.printStackTrace();
            }


            // Code 101 means the server could not be reached and code 2 means no data; every other
            // non-zero code is shown as "Error Code: <n>".
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable to reach server...";
                return "Error";
            }



            else if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "No Data Found...";
                return "NODATA";
            }



            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Error Code: " + trueguideacademiclib.log.error_code;

                return "Error";
            }


            return "Success";
        }





        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect = false;


            // Error and NODATA both go to the shared error handler, which receives the toast
            // message set in doInBackground.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(UploadSolutionDocs.this);
            }
            else if (result.equalsIgnoreCase("NODATA")) {
                sreg.error.handleError(UploadSolutionDocs.this);
            }
            else if(result.equalsIgnoreCase("Success"))

            {
                // Flags are raised again before chaining the listing task, just as onCreate does
                // before starting it.
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.async_on = true;
                new Async_get_already_sent_files().execute();
            }


        }

        protected void onPreExecute()
        {
            if (progressDialog != null && progressDialog.isShowing())
            {progressDialog.dismiss();}
            progressDialog = ProgressDialog.show(UploadSolutionDocs.this,"ProgressDialog", "Please wait .. ");
        }


    }


    @Override
    public void onBackPressed() {
        // Returns to the question screen that matches main_feature and clears the task, so this
        // activity does not stay on the back stack.
        if (sreg.glbObj.main_feature.equals("scholar")) {
            Intent intent = new Intent(this, NewScholarQuestionView.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }

        else {
                    Intent intent = new Intent(this, NewAddQuestion.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
            }
        }




}
