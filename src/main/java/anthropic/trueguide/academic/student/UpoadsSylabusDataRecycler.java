/*
 * Shows the study materials attached to the current syllabus sub-index as a scrolling list.
 * onCreate resets the shared lists in sreg.glbObj and the log flags, then starts
 * Async_get_already_sent_files. That task runs two queries, one for material rows and one for
 * concept bindings, and stores the columns in the shared global lists and in
 * syldatadescimglink_lst. On success, onPostExecute calls get_already_sent_images, which records
 * whether each file exists locally and its MIME type. fill_with_data then turns the lists, which
 * are parallel by index, into one row per file for the adapter.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class UpoadsSylabusDataRecycler extends AppCompatActivity {

    private static int RESULT_LOAD_IMAGE = 1;

    public trueguideacademiclib sreg = Login.sreg;
    public List syldatadescimglink_lst = null;
    public List filenames_lst = null;
    RecyclerView recyclerView;
    String sub="";
    List temp_lst = new ArrayList<>();
    String temp_str = "";
    public boolean upload_finish = false;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        sreg = Login.sreg;
        // Without a session object, the app schedules a relaunch of the splash screen and ends the
        // process.
        if(sreg == null) {
            restart1(0);
        }
        // Clears connection state left by the previous screen before this one sets its own flags.
        sreg.log.dont_disconnect = false;
        sreg.log.async_on = false;
        sreg.log.error_code = 0;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upoads_sylabus_data_recycler);

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Rows fade in and out over 1000 ms when items are added or removed.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        adlyt = findViewById(R.id.constraintLayout2);
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout= findViewById(R.id.custm_ad_imgview);

        // Fills the ad area using the institution's current ad type and custom ad URL.
        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,this,sreg.glbObj.inst_adtp_cur,customAdLayout ,sreg.glbObj.custadvurl_cur);

        // Empties results left from an earlier visit. The sibling lists are cleared only when the
        // guard list has entries, so they are expected to be non-null whenever the guard list is
        // non-empty.
        if ((sreg.glbObj.auto_id_lst != null) && (sreg.glbObj.auto_id_lst.size() > 0)) {
            sreg.glbObj.filenames_lst.clear();
            sreg.glbObj.auto_id_lst.clear();
            sreg.glbObj.syldatadesc_lst.clear();
        }
        if ((sreg.glbObj.conceptid_lst != null) && (sreg.glbObj.conceptid_lst.size() > 0)) {
            sreg.glbObj.conceptid_lst.clear();
            sreg.glbObj.concept_lst.clear();
            sreg.glbObj.sdtid_lst.clear();

        }
        // Replaces any earlier VM policy with one that has no checks enabled.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,this,sreg.glbObj.inst_adtp_cur,customAdLayout ,sreg.glbObj.custadvurl_cur);

        if ((sreg.glbObj.auto_id_lst != null) && (sreg.glbObj.auto_id_lst.size() > 0)) {
            sreg.glbObj.filenames_lst.clear();
            sreg.glbObj.auto_id_lst.clear();
            sreg.glbObj.syldatadesc_lst.clear();
        }
        if ((sreg.glbObj.conceptid_lst != null) && (sreg.glbObj.conceptid_lst.size() > 0)) {
            sreg.glbObj.conceptid_lst.clear();
            sreg.glbObj.concept_lst.clear();
            sreg.glbObj.sdtid_lst.clear();

        }
        // The connection must stay open while the background task queries. onPostExecute sets
        // these flags back.
        sreg.log.error_code = 0;
        sreg.log.dont_disconnect = true;
        sreg.log.async_on = true;
        new UpoadsSylabusDataRecycler.Async_get_already_sent_files().execute();

    }

    /**
     * Builds the local folder path base/TRUGUIDE/SYLSUBIND/<sub index id> and stores it in
     * localimagePath. For every file name it appends "1" or "0" to file_exist_lst and the MIME
     * type to file_type, so both lists line up by index with filenames_lst before the adapter is
     * built.
     */
    public void get_already_sent_images() {
        String name = "";
        sub = sreg.glbObj.sub_name_cur;
        File file = SharedPreferenceUtils.getexternalbase(this);
        File myDir2 = new File(file.getAbsolutePath() + "/TRUGUIDE/SYLSUBIND/" + sreg.glbObj.sub_index_id_cur);
        String pathfile2 = myDir2.getAbsolutePath();
        File targetLocation2 = new File(pathfile2);
        sreg.glbObj.localimagePath = targetLocation2;
        if ((sreg.glbObj.file_exist_lst != null) && (sreg.glbObj.file_exist_lst.size() > 0)) {
            sreg.glbObj.file_exist_lst.clear();
        }

        // Whatever its earlier state, file_type ends up as an empty list before the loop fills it.
        if ((sreg.glbObj.file_type != null) && (sreg.glbObj.file_type.size() > 0)) {
            sreg.glbObj.file_type = new ArrayList();
        }
        if (sreg.glbObj.file_type == null) {
            sreg.glbObj.file_type = new ArrayList();
        } else {
            sreg.glbObj.file_type.clear();
        }

        for (int i = 0; (sreg.glbObj.filenames_lst != null) && (i < sreg.glbObj.filenames_lst.size()); i++) {
            name = sreg.glbObj.filenames_lst.get(i).toString();
            System.out.println("File==========" + sreg.glbObj.localimagePath + "/" + name);
            File file1 = new File(sreg.glbObj.localimagePath + "/" + name);
            if (file1.exists()) {
                sreg.glbObj.file_exist_lst.add("1");

            } else {
                sreg.glbObj.file_exist_lst.add("0");

            }
            // The type comes only from the name's extension, so it can be null when the extension
            // is unknown.
            String fileextn = get_file_extension(name, file1);
            sreg.glbObj.file_type.add(fileextn);
        }

        List<Data_Upload_Syllabus> data = fill_with_data();

        Recycler_View_UploadSyllabusData_Adapter adapter = new Recycler_View_UploadSyllabusData_Adapter(data,getApplication());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Walks filenames_lst by index and reads file_exist_lst, auto_id_lst, syldatadesc_lst,
     * syldatadescimglink_lst and file_type at the same position. Each of these must therefore be
     * at least as long as filenames_lst.
     */
    public List<Data_Upload_Syllabus> fill_with_data() {
        List<Data_Upload_Syllabus> data_adpt = new ArrayList<>();
        for (int i = 0; i < sreg.glbObj.filenames_lst.size(); i++) {
            int pos = i;
            String files = "";
                String exist =    sreg.glbObj.file_exist_lst.get(pos).toString();
                files = sreg.glbObj.filenames_lst.get(pos).toString();
                String autoid = sreg.glbObj.auto_id_lst.get(pos).toString();
                String syldatadesc = sreg.glbObj.syldatadesc_lst.get(pos).toString();
                String syldatadescimglink = syldatadescimglink_lst.get(pos).toString();
                List sdtid_lst_pos = new ArrayList();
                // Collects every index in sdtid_lst whose value matches this material's id.
                // Because the concept query returns parallel columns, these indexes also point
                // into concept_lst. For example, an autoid of "7" with sdtid_lst ["7","3","7"]
                // gives positions [0,2].
                if(sreg.glbObj.sdtid_lst != null) {
                    for (int k = 0; k < sreg.glbObj.sdtid_lst.size(); k++) {
                        String sdtidval = sreg.glbObj.sdtid_lst.get(k).toString();
                        if (autoid.equalsIgnoreCase(sdtidval)) {
                            sdtid_lst_pos.add(k);
                        }
                    }
                }
                // The check runs on the raw stored name before it is replaced below.
                Boolean validurl = URLUtil.isValidUrl(files);
                    HashMap wrk_act = new HashMap();
                    String filestype = "";
                    // A null MIME type (unknown extension) becomes "unrecog".
                    if (sreg.glbObj.file_type.get(pos) == null) {
                        filestype = "unrecog";
                    } else {
                        filestype = sreg.glbObj.file_type.get(pos).toString();
                    }
                    System.out.println("MIME=====" + filestype);
                    System.out.println("======" + sreg.glbObj.localimagePath + "/" + sreg.glbObj.filenames_lst.get(pos).toString());


                if (filestype.contains("image/")) {
                    wrk_act.put("flag", getURLForResource(R.drawable.ic_google_docs));
                }

                if (filestype.contains("application/")) {
                    wrk_act.put("flag", getURLForResource(R.drawable.doc));
                }

                if (filestype.contains("video/")) {
                    wrk_act.put("flag", getURLForResource(R.drawable.video));
                }
                if (filestype.contains("audio/")) {
                    wrk_act.put("flag", getURLForResource(R.drawable.audio));
                }
                if (filestype.contains("text/")) {
                    wrk_act.put("flag", getURLForResource(R.drawable.html));
                }

                if (filestype.contains("unrecog")) {
                    wrk_act.put("flag", getURLForResource(R.drawable.ic_link));
                }

                String concept = "";
                // For example, positions [0,2] with concept_lst ["Atoms","X","Ions"] give
                // "Concepts Covered: Atoms,Ions". Only the first name has no leading comma.
                if (sdtid_lst_pos.size() == 0) {
                    concept = "Please attach Concepts covered in materal";
                } else {
                    concept = "Concepts Covered: ";
                    for (int k = 0; k < sdtid_lst_pos.size(); k++) {
                        int conceptid_pos = Integer.parseInt(sdtid_lst_pos.get(k).toString());
                        String tem = "";
                        if (k == 0) {
                            tem = tem + sreg.glbObj.concept_lst.get(conceptid_pos).toString();
                        } else {
                            tem = "," + sreg.glbObj.concept_lst.get(conceptid_pos).toString();
                        }
                        concept = concept + tem;
                    }
                }
                // Names that are not valid URLs are passed on as "NA", so only link entries keep
                // their text.
                if (!validurl) {
                    files = "NA";
                }

                data_adpt.add(new Data_Upload_Syllabus(syldatadescimglink, syldatadesc, filestype,concept,
                        files));

        }

        return data_adpt;
    }

    /**
     * Takes the text after the last dot and lowercases it, so "Notes.PDF" looks up "pdf" and
     * yields "application/pdf". With no dot, lastIndexOf returns -1 and the whole name is used as
     * the extension.
     */
    public String get_file_extension(String name, File file1) {
        Uri uri = Uri.fromFile(file1);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return mimeType;
    }


    public  String getURLForResource(int resourceId) {
        return Uri.parse("android.resource://"+R.class.getPackage().getName()+"/" +resourceId).toString();
    }


    /**
     * Schedules the splash screen to start in a fresh task after ms milliseconds using an RTC
     * alarm, then kills the process with status 2. The alarm is what brings the app back.
     */
    public void restart1(int ms) {
        sreg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis( ) + ms, mPendingIntent);
        System.exit(2);
    }

    @Override
    protected void onPause() {

        // The connection is handed to the log's disconnect routine every time the screen leaves
        // the foreground.
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session may be gone, for example after a restart, so cleanup is skipped.
        if((sreg == null) || (sreg.log == null)) {
            return;
        }
        sreg.log.error_code = 0;
        sreg.log.dont_disconnect = false;
        sreg.log.async_on = false;
        sreg.log.disconnect_connection();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back target depends on which document screen led here. "syllabus" returns to the
        // coverage screen and "syllabusdata" returns to the sub-index screen, each in a cleared
        // task with dont_disconnect set first.
        if (sreg.glbObj.doc.equalsIgnoreCase("syllabus")) {
            sreg.log.dont_disconnect = true;
            Intent intent = new Intent(this, Syllabus_Coverage_Screen.class);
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
     * Loads material rows and concept bindings off the main thread. It returns "NODATA", "ERROR"
     * or "Success", and onPostExecute acts on that result.
     */
    class Async_get_already_sent_files extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... f_url) {
            // Priority 9 sits just above THREAD_PRIORITY_BACKGROUND (10), so the work yields to
            // the UI thread.
            android.os.Process.setThreadPriority(9);

            // Filters by the current institution, class, subject and sub-index. The results are
            // read back from genMap by column position: "1" sdtid, "2" fname, "3" syldatadesc and
            // "4" syldatadescimglink.
            sreg.glbObj.tlvStr2 = "select sdtid,fname,syldatadesc,syldatadescimglink from trueguide.syldatatbl" +
                    "   where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "'" +
                    " and subid='" + sreg.glbObj.sub_id_cur + "' and subindexid='" + sreg.glbObj.sub_index_id_cur + "'";
            sreg.get_generic_ex("");

            // Error code 2 means the query returned no rows. Any other non-zero code is a failure.
            if (sreg.log.error_code == 2) {
                return "NODATA";
            }
            if (sreg.log.error_code != 0) {
                return "ERROR";
            }
            sreg.glbObj.auto_id_lst = sreg.glbObj.genMap.get("1");
            sreg.glbObj.filenames_lst = sreg.glbObj.genMap.get("2");
            sreg.glbObj.syldatadesc_lst = sreg.glbObj.genMap.get("3");
            UpoadsSylabusDataRecycler.this.syldatadescimglink_lst = sreg.glbObj.genMap.get("4");

            sreg.glbObj.tlvStr2 = "select conceptid,concept,sdtid from trueguide.tconceptbindtbl" +
                    " where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "'" +
                    " and subid='" + sreg.glbObj.sub_id_cur + "' and subindexid='" + sreg.glbObj.sub_index_id_cur + "' order by oder";
            sreg.get_generic_ex("");
            // Having no concepts is not an error, so the code is reset and the materials still
            // show, with the "Please attach" text.
            if (sreg.log.error_code == 2) {
                sreg.log.error_code = 0;
            }
            sreg.glbObj.conceptid_lst = sreg.glbObj.genMap.get("1");
            sreg.glbObj.concept_lst = sreg.glbObj.genMap.get("2");
            sreg.glbObj.sdtid_lst = sreg.glbObj.genMap.get("3");

            if (sreg.log.error_code != 0) {
                return "ERROR";
            }
            return "Success";
        }

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            // Dismisses a leftover dialog so two never stack.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(UpoadsSylabusDataRecycler.this, "ProgressDialog",
                    "Please wait .. ");

        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Work with the connection is finished, so the flags set in onCreate are cleared.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            // On error nothing is built, and the handler deals with the current activity.
            if (result.equalsIgnoreCase("ERROR")) {
                sreg.error.handleError(UpoadsSylabusDataRecycler.this);
            }

            if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(UpoadsSylabusDataRecycler.this, "Sorry No Docs Found", Toast.LENGTH_SHORT).show();

            } else if (result.equalsIgnoreCase("Success")) {

                // Turns the markers "--hash--", "--cap--" and "--and--" back into #, ^ and & in
                // the activity's filenames_lst field. For example, "a--and--b.pdf" becomes
                // "a&b.pdf".
                List temp_lst = new ArrayList();
                if (filenames_lst != null) {
                    for (int k = 0; k < filenames_lst.size(); k++) {
                        String tmp = filenames_lst.get(k).toString();
                        tmp = tmp.replace("--hash--", "#")
                                .replace("--cap--", "^")
                                .replace("--and--", "&");
                        temp_lst.add(tmp);
                    }
                    filenames_lst = temp_lst;
                }
                // The list is built only after a successful load, because it depends on the global
                // lists filled above.
                get_already_sent_images();
            }
        }

    }

}
