/*
 * Shows the student help list and opens each entry, running a remote query for topic and link
 * pairs from a help table and listing each topic with an icon chosen by MIME type and a [Download]
 * or [View] suffix. Control runs from onCreate to Async_get_already_sent_files, then
 * get_already_sent_images, then ImageDisplay, which fills aList for the ListView. Tapping a row
 * opens a URL in MyWebView, downloads a missing file with Async_Download_doc (which reruns the
 * list task on success), or opens a stored file through a FileProvider chooser. topic_lst,
 * filenames_lst, file_exist_lst and file_type are parallel lists indexed by row position, and
 * connection flags live on the shared sreg.log.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_Help_Support extends AppCompatActivity {

    /**
     * sreg and preg are both initialised from Login.sreg, so when the class loads they are one
     * object and flags set through either name are seen through the other.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    public static trueguideacademiclib preg = Login.sreg;
    /**
     * Binds aList to help_content_details rows, mapping key "flag" to R.id.flag and "txt" to
     * R.id.filename.
     */
    SimpleAdapter adapter1;
    public CharSequence[] builder_Strings;
    String[] from;
    ImageView img;
    ListView listcontent;
    public TextView noti;
    ProgressDialog progressDialog;
    int[] to;
    /**
     * One map per row; ImageDisplay clears and refills this same list object, so adapter1 keeps
     * pointing at current rows.
     */
    List<HashMap<String, String>> aList = new ArrayList<>();
    List data = new ArrayList();
    String[] imagescontent = new String[10];
    List fileList = new ArrayList();
    List file_type = new ArrayList();
    String emptyText = "";
    ArrayList<String> listitem = new ArrayList<>();
    /**
     * Holds "1" or "0" per entry of filenames_lst, at the same index, telling whether the file
     * exists on local storage.
     */
    List file_exist_lst = new ArrayList();
    String Starttime = "";
    String Endtime = "";
    /**
     * Both stay null until the list task succeeds, then hold topic and link values in query row
     * order.
     */
    public List topic_lst=null;
    public List filenames_lst=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__help__support);

        String[] resId = { "flag", "txt" };

        adapter1 = new SimpleAdapter(this.getBaseContext(), aList,
                R.layout.help_content_details, resId,
                new int[] { R.id.flag, R.id.filename, });

        listcontent = findViewById(R.id.lst1);
        // The tapped position indexes topic_lst, filenames_lst, file_exist_lst and file_type,
        // which ImageDisplay built row for row, so all four must keep the same length as aList.
        listcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long arg3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        New_Help_Support.this);


                CharSequence[] items = { "View Content" };

                builder.setTitle("Click here for");
                builder.setItems(items,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The dialog has one item, so which is 0 for "View Content".
                                if (which == 0) {
                                    String file_exist = file_exist_lst.get(position).toString();
                                    if (file_exist.equals("0")) {
                                        // Turns encoded tokens back into characters, e.g.
                                        // "a--and--b.pdf" becomes "a&b.pdf", and stores the name
                                        // and topic in shared globals for the download step.
                                        preg.glbObj.ToteachFilename = filenames_lst.get(position).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
                                        preg.glbObj.Toteachid = topic_lst.get(position).toString();
                                        // Each file gets its own folder named after the file under
                                        // Pictures/TRUGUIDE/SYLSUBIND/<sub_index_id_cur>/, and
                                        // localimagePath is pointed at it before any download
                                        // starts.
                                        String foldername = "TRUGUIDE/SYLSUBIND/" + preg.glbObj.sub_index_id_cur + "/" + preg.glbObj.ToteachFilename;
                                        File DNldfolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                                foldername);
                                        boolean folderstatus;
                                        folderstatus = DNldfolder.mkdirs();
                                        preg.glbObj.localimagePath = DNldfolder;
                                        // A link that is a valid URL opens in MyWebView; anything
                                        // else counts as a file to download.
                                        boolean isUrl = URLUtil.isValidUrl(preg.glbObj.ToteachFilename);
                                        if(isUrl==true) {
                                            String filenamestex = preg.glbObj.ToteachFilename.replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
                                            // dont_disconnect is set before leaving so the shared
                                            // connection is kept across the screen change.
                                            preg.log.dont_disconnect = true;
                                            Intent intmywebdisplay=new Intent(New_Help_Support.this, MyWebView.class);
                                            // NEW_TASK together with CLEAR_TASK clears the current
                                            // task, so Back from the web view does not return
                                            // here.
                                            intmywebdisplay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intmywebdisplay);
                                        }

                                        if(isUrl==false){
                                            // Resets error_code and marks a task as running before
                                            // the download starts, since the task reads error_code
                                            // afterwards.
                                            sreg.log.error_code =0;
                                            sreg.log.dont_disconnect=true;
                                            sreg.log.async_on = true;
                                            new Async_Download_doc().execute();

                                        }

                                    }
                                    if (file_exist.equals("1")) {
                                            // A null entry means get_file_extension found no MIME
                                            // type for the name's extension.
                                            if (file_type.get(position) == null) {
                                                preg.log.toastBox = true;
                                                preg.log.toastMsg = "SORRY UNRECOGNISED FILE TYPE";
                                                preg.error.handleError(New_Help_Support.this);
                                            } else {
                                                    // Same folder-per-file layout as get_doc_folder: the
                                                    // file sits inside a folder of its own name.
                                                    File file = new File(get_doc_folder(filenames_lst.get(position).toString()), filenames_lst.get(position).toString());
                                                    System.out.println("selected file path=====" + file);
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    // The authority must match a FileProvider declared
                                                    // for getPackageName() + ".fileprovider", or
                                                    // getUriForFile throws.
                                                    intent.setDataAndType(FileProvider.getUriForFile(New_Help_Support.this, getPackageName() + ".fileprovider", file), file_type.get(position).toString());
                                                    // Read permission lets the viewer app open the
                                                    // content URI, and NO_HISTORY keeps it off the back
                                                    // stack.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    preg.log.dont_disconnect = true;
                                                    Intent intent3 = Intent.createChooser(intent, "Open File");

                                                    try {
                                                        startActivity(intent3);
                                                    } catch (ActivityNotFoundException e) {
                                                        preg.log.toastBox = true;
                                                        preg.log.toastMsg = "no Activity to handle this kind of files";
                                                        preg.error.handleError(New_Help_Support.this);
                                                    }
                                                }

                                        }

                                    }

                                }

                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

        });
        // A VmPolicy built with no detections set turns off all VM policy checks for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Flags are set before the list task starts, since onPostExecute clears them again.
        sreg.log.async_on = true;
        sreg.log.error_code = 0;
        sreg.log.dont_disconnect=true;
        sreg.log.async_on = true;
        new Async_get_already_sent_files().execute();
    }
    /**
     * This rebuilds file_exist_lst and file_type in the same order as filenames_lst, so it must
     * run after filenames_lst is set. Each file is looked up in its own folder named after it.
     */
    public void get_already_sent_images() {
        // Uses whichever ToteachFilename the shared globals hold at this moment; the per-row check
        // below uses get_doc_folder instead.
        String foldername = "TRUGUIDE/SYLSUBIND/" + preg.glbObj.sub_index_id_cur + "/" + preg.glbObj.ToteachFilename;
        File DNldfolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                foldername);
        preg.glbObj.localimagePath = DNldfolder;
        file_exist_lst = new ArrayList();
        file_type = new ArrayList();
        for (int i = 0; i < filenames_lst.size(); i++) {

            String url = filenames_lst.get(i).toString();

            // For "notes.pdf" this checks
            // Pictures/TRUGUIDE/SYLSUBIND/<sub_index_id_cur>/notes.pdf/notes.pdf.
            File file = new File(get_doc_folder(url), url);
            System.out.println("File==========" + file);
            if (file.exists()){
                file_exist_lst.add("1");

            }else
            {
                file_exist_lst.add("0");
            }
            // May add null, which later rows treat as an unrecognised type.
            String filetype=get_file_extension(url, file);
            file_type.add(filetype);
            }
        System.out.println("filetype=========" + file_type);
        // Draws rows only after both parallel lists are filled, since ImageDisplay reads them by
        // index.
        ImageDisplay();
    }
    private File get_doc_folder(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "TRUGUIDE/SYLSUBIND/" + preg.glbObj.sub_index_id_cur + "/" + name);
    }
    /**
     * The type comes from the text after the last '.', lower-cased, e.g. "Guide.PDF" gives "pdf"
     * and then "application/pdf"; with no '.' lastIndexOf is -1, so the whole name is looked up,
     * and MimeTypeMap returns null for unknown extensions.
     */
    public String get_file_extension(String url,File file)
    {
        Uri selectedFile = Uri.fromFile(file);
        String type = null;
        int startindex = url.lastIndexOf('.');
        String extensionsFile = url.substring(startindex + 1);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(extensionsFile.toLowerCase());
        System.out.println("type================" + type);
        return type;
    }
    /**
     * Builds one row per filename, taking the icon from the MIME type and the label suffix from
     * whether the entry is a URL and whether its file exists.
     */
    public void ImageDisplay() {
        aList.clear();
        System.out.println("filetype=========++++" + file_type);
        for (int i = 0; i < filenames_lst.size(); i++) {
            String file_exist = file_exist_lst.get(i).toString();
            // URLs always get "[View]"; a local file gets "[Download]" when missing and "[View]"
            // when present.
            boolean valurl = URLUtil.isValidUrl(filenames_lst.get(i).toString());
            String download = "[Download]";
            String viewid = "[View]";
            if(!valurl) {
                if (file_exist.equals("0")) {
                    download = "[Download]";
                } else {
                    download = "";
                }
                if (file_exist.equals("1")) {
                    download = viewid;
                }
            }else
            {
                download=viewid;
            }
            HashMap<String, String> hmap = new HashMap<String, String>();
            String file_type_str=null;
            // A null MIME type becomes "unrecog" so the contains checks below can run and pick the
            // link icon.
            if (file_type.get(i) == null) {
                file_type_str="unrecog";
            }else {
                file_type_str= file_type.get(i).toString();
            }
            System.out.println("MIME=====" + file_type_str);
            System.out.println("======" + preg.glbObj.localimagePath + "/" + filenames_lst.get(i).toString());
            // For images the flag holds the local file path, which SimpleAdapter turns into a URI
            // for the ImageView, so a downloaded picture shows as its own thumbnail.
            if(file_type_str.contains("image/")) {
                hmap.put("flag", new File(get_doc_folder(filenames_lst.get(i).toString()), filenames_lst.get(i).toString()).toString());

            }
            if(file_type_str.contains("application/")) {
                hmap.put("flag", getURLForResource(R.drawable.doc));

            }
            if(file_type_str.contains("video/")) {
                hmap.put("txt",topic_lst.get(i).toString());
                hmap.put("flag", getURLForResource(R.drawable.video));

            }
            if(file_type_str.contains("audio/")) {
                hmap.put("txt",topic_lst.get(i).toString());
                hmap.put("flag", getURLForResource(R.drawable.audio));

            }
            if(file_type_str.contains("text/")) {
                hmap.put("txt",topic_lst.get(i).toString());
                hmap.put("flag", getURLForResource(R.drawable.html));

            }
            // Any type not matched above gets no flag, so its row keeps the view's default image.
            if (file_type_str.contains("unrecog")) {
                hmap.put("txt", topic_lst.get(i).toString());
                hmap.put("flag", getURLForResource(R.drawable.ic_link));

            }
           // txt is set last and replaces any txt set above, e.g. topic "Fees" with a missing file
           // shows "Fees[Download]".
           hmap.put("txt",topic_lst.get(i).toString()+download);
            aList.add(hmap);
        }
        // Setting the adapter again after each rebuild makes the list redraw with the new rows.
        listcontent.setAdapter(adapter1);
    }
    public String getURLForResource(int resourceId) {
        return Uri.parse("android.resource://"+R.class.getPackage().getName()+"/" +resourceId).toString();
    }
    @Override
    protected void onPause() {
        // Each pause calls disconnect_connection on the shared log; code that leaves this screen
        // on purpose sets dont_disconnect to true first.
        sreg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the static shared object before its flags are reset and the
        // connection is closed.
        if(sreg!=null && sreg.log != null) {
            sreg.log.error_code = 0;
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;
            sreg.log.disconnect_connection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // Goes back to the welcome screen in a fresh task instead of calling super, so this
        // activity is not simply popped.
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(this, NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Loads help topics and links for the Student role, then hands them to get_already_sent_images
     * on the UI thread.
     */
    class Async_get_already_sent_files extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {
            // Priority 9 runs the query below the default priority of 0.
            android.os.Process.setThreadPriority(9);
            // The query text goes into the shared tlvStr2 and get_generic_ex runs it; error_code 2
            // means no rows and any other non-zero code means failure.
            preg.glbObj.tlvStr2 = "select topic,link from trueguide.thelptbl where role='Student'";
            preg.get_generic_ex("");
            if (preg.log.error_code == 2) {
                return "NODATA";
            } else if (preg.log.error_code != 0) {
                return "ERROR";
            }
            // genMap keys "1" and "2" hold the selected columns in order, topic and then link.
            topic_lst =preg.glbObj.genMap.get("1");
            filenames_lst =preg.glbObj.genMap.get("2");

            return "Success";
        }
        @Override
        protected void onPostExecute(String s) {
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            sreg.log.dont_disconnect=false;
            // Every outcome clears async_on and dont_disconnect first; only "Success" goes on to
            // build rows.
            if(s.equalsIgnoreCase("ERROR")) {
                preg.error.handleError(New_Help_Support.this);
            }
            if(s.equalsIgnoreCase("NODATA")){
                Toast.makeText(New_Help_Support.this,"Sorry No Docs Found",Toast.LENGTH_SHORT).show();
            }
            else if(s.equalsIgnoreCase("Success")){
                List tempTlv1 = new ArrayList();
                List tempTlv2 = new ArrayList();

                if (filenames_lst != null) {
                        for (int i = 0; i < filenames_lst.size(); i++) {
                            // Decodes tokens in each link as the click handler does, then replaces
                            // both lists with new lists in the same order.
                            String str_filename = filenames_lst.get(i).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
                            String str_topic = topic_lst.get(i).toString();
                            tempTlv1.add(str_filename);
                            tempTlv2.add(str_topic);
                        }

                    filenames_lst = tempTlv1;
                    topic_lst = tempTlv2;
                    }
                    get_already_sent_images();
                    }

        }

        @Override
        protected void onPreExecute() {
            String busymsg = "Please wait... Processing....";
            // A busy message set on the shared log replaces the default text.
            if (!preg.log.busyMsg.isEmpty())
            {
                busymsg = preg.log.busyMsg;
            }
            progressDialog = ProgressDialog.show(New_Help_Support.this, busymsg, "loading.. ");
        }


    }

    /**
     * Downloads the file chosen in the click handler, using the globals set there, and refreshes
     * the list when it succeeds.
     */
    class Async_Download_doc extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException is reported as an error; otherwise the outcome depends on error_code.
                preg.download_image_syllabus_data_docs();
            } catch (IOException e) {
                e.printStackTrace();
                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to download file...";
                return "Error";
            }
            // Error code 101 maps to an unreachable server, 2 to no data, and any other non-zero
            // code to a generic error; each sets toastBox and toastMsg for handleError to show.
            if (preg.log.error_code == 101) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "Unable to reach server...";
                return "Error";
            } else if (preg.log.error_code == 2) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "No Data Found...";
                return "NODATA";
            } else if (preg.log.error_code != 0) {

                preg.log.toastBox = true;
                preg.log.toastMsg = "ErrorCode==" + preg.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String s) {
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            preg.log.async_on = false;
            // Both "Error" and "NODATA" show the toast prepared in doInBackground through
            // handleError.
            if(s.equalsIgnoreCase("Error")) {
                preg.error.handleError(New_Help_Support.this);
            }
            if(s.equalsIgnoreCase("NODATA")){
                preg.error.handleError(New_Help_Support.this);
            }
            else if(s.equalsIgnoreCase("Success")){
                // Rerunning the list task rebuilds file_exist_lst, so the downloaded entry's row
                // changes from [Download] to [View].
                sreg.log.error_code =0;
                sreg.log.dont_disconnect=true;
                sreg.log.async_on = true;
                new Async_get_already_sent_files().execute();
            }

        }
        /**
         * Not an activity lifecycle callback; it only dismisses and clears this task's dialog, and
         * onPreExecute calls it before showing a new one.
         */
        public void onStop() {
            if(progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        @Override
        protected void onPreExecute() {
            onStop();
            String busymsg = "Please wait... Processing....";
            if (!preg.log.busyMsg.isEmpty())
            {
                busymsg = preg.log.busyMsg;
            }
            progressDialog = ProgressDialog.show(New_Help_Support.this, busymsg, "Loading...");
        }


    }
}
