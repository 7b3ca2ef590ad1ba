/*
 * Displays a PDF whose location comes from the shared sreg.glbObj state, either by loading a local
 * file or by downloading the URL on a background task and feeding the stream to the PDF view. The
 * back button is routed by sreg.glbObj.main_feature: some values jump straight to another screen
 * or finish, while timetable and syllabus values first run a background task that writes viewing
 * time to a server table and only leave the screen once it reports success. Before each of those
 * tasks starts, onBackPressed clears error_code and sets async_on and dont_disconnect in sreg.log;
 * the task's onPostExecute then sets them again.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import belnenix.trueguideacademiclib;

public class WebViewPdfViewer extends AppCompatActivity {
     /**
      * Shared with the Login screen; every read of file names, ids, dates and error codes in this
      * activity goes through this object.
      */
     public trueguideacademiclib sreg =Login.sreg;
     String pdfurl="";
     PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_pdf_viewer);
        pdfView=findViewById(R.id.idPDFView);

        // Restore characters that are stored as placeholder tokens in the file name
        pdfurl=sreg.glbObj.ToteachFilename.replace("--hash--","#").replace("--cap--","^").replace("--and--","&");
        System.out.println("pdfurl==="+pdfurl);
        // ondisc selects the source: false downloads pdfurl in the background, true renders the
        // File held in ToteachFilename_file.
        if(!sreg.glbObj.ondisc)
        {
            pdfurl=sreg.glbObj.ToteachFilename.replace("--hash--","#").replace("--cap--","^").replace("--and--","&");
            new RetrivePDFfromUrl().execute(pdfurl);

        }
        else
        {
            System.out.println("preg.glbObj.ToteachFilename_file===="+sreg.glbObj.ToteachFilename_file);
            // Renders from the first page with vertical scrolling, double-tap zoom, no gap between
            // pages and no annotations.
            pdfView.fromUri(Uri.fromFile(sreg.glbObj.ToteachFilename_file)).password(null).defaultPage(0).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).spacing(0).enableAnnotationRendering(false).load();
        }
    }

    /**
     * Downloads the PDF off the UI thread and hands the open stream to the PDF view once it
     * finishes.
     */
    class RetrivePDFfromUrl extends AsyncTask<String,Void, InputStream> {
            ProgressDialog progressDialog;
        @Override
        protected InputStream doInBackground(String... strings) {
            // A positive value lowers this worker thread's priority below the default so the
            // download competes less with the UI thread.
            android.os.Process.setThreadPriority(9);
            InputStream inputStream=null;
            try {
                URL url=new URL(strings[0]);
                HttpURLConnection urlConnection=(HttpsURLConnection)url.openConnection();
                // A response code other than 200 leaves inputStream null, which onPostExecute
                // reports the same way as an IOException.
                if(urlConnection.getResponseCode()==200)
                {
                    inputStream=new BufferedInputStream(urlConnection.getInputStream());
                }

            }
            catch (IOException e)
            {
                e.printStackTrace();
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPreExecute() {
            String  showmsg = "Please wait... Processing....";

            // A non-empty busyMsg in the shared log replaces the default dialog title.
            if(!sreg.log.busyMsg.isEmpty())
            {
                showmsg=sreg.log.busyMsg;
            }
            this.progressDialog =ProgressDialog.show(WebViewPdfViewer.this, showmsg, "loading.. ");
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            System.out.println("Input stream=="+inputStream);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // Null means the request failed or did not return 200; the user is asked to reload and
            // the view stays empty.
            if (inputStream == null) {
                Toast.makeText(sreg, "Unable to retrive pdf please reload", Toast.LENGTH_SHORT).show();
            } else {
                // The stream is passed still open, so the PDF view does the actual reading of the
                // downloaded bytes.
                pdfView.fromStream(inputStream).load();

            }
        }
    }





    /**
     * Closes out a live-session attendance row: fetches the server's epoch, then extends the
     * stored duration and end time for the row keyed by timetable id, date and student id.
     */
    class Async_update_live_duration extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(9);


            try {
                // Sets server_epoch on success; on failure the non-zero error_code is caught by
                // the next check and the task returns "Error".
                sreg.get_epoch_from_server();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (sreg.log.error_code != 0) {
                return "Error";
            }

            Long epoch = Long.parseLong(sreg.glbObj.server_epoch);

            // error_code is cleared before the update so the check after non_select reflects only
            // that query.
            sreg.log.error_code=0;


            String tim_id=sreg.glbObj.ttid_cur+"-"+sreg.glbObj.sysDate+"-"+sreg.glbObj.student_id;

            // The new duration adds the time from stepoch to now onto the stored dur, e.g. dur 30,
            // stepoch 1000 and epoch 1100 give 30 + 100 = 130, with endepoch set to 1100.
            String updquery = "update trueguide.tliveconfstudattendtbl set endepoch='"+epoch+"', dur=(select dur from trueguide.tliveconfstudattendtbl where key='"+tim_id+"') + ("+epoch+"- (select stepoch from trueguide.tliveconfstudattendtbl where key='"+tim_id+"')) where key='"+tim_id+"'";
            sreg.non_select(updquery);

            if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }


        protected void onPostExecute(String result) {

            //close progress dialog code
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }


            // Both flags are cleared before branching; dont_disconnect is turned back on only on
            // the success path, right before switching screens.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            // Error in Updating
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(sreg, "Error Code: " + sreg.log.error_code, Toast.LENGTH_SHORT).show();
            } else if (result.equalsIgnoreCase("Success")) {
                sreg.log.dont_disconnect = true;
                Intent todt = new Intent(WebViewPdfViewer.this, New_Today_Time_Table.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so the timetable screen becomes
                // the only activity in the task.
                todt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(todt);

            }
        }

        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = ProgressDialog.show(WebViewPdfViewer.this, "ProgressDialog", "Loading...");
        }


    }

    //tstudsyldocviewtbl start
    class Async_record_timining extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(9);

           sreg.set_system_date_and_time();
            // Milliseconds divided by 1000 gives whole seconds, e.g. 5,250 ms becomes 5.
            long epoch = new Date().getTime() / 1000;

            // For "syllabusdata" the key is institute, student and document id, so repeat views of
            // the same document update a single row instead of adding new ones.
            if(sreg.glbObj.doc.equalsIgnoreCase("syllabusdata"))
            {
                String key = sreg.glbObj.inst_id + "-" + sreg.glbObj.student_id + "-" + sreg.glbObj.auto_id_cur;
                // The first view inserts start and end equal to now with duration 0; a later view
                // with the same key sets endepch to now and adds now minus stepch onto the stored
                // dur.
                String insupdtimng = "insert into trueguide.tstudsyldocviewtbl (sdtid,studid,instid,key,stepch,endepch,dur,dt) values('"+sreg.glbObj.auto_id_cur+"','"+sreg.glbObj.student_id+"','"+sreg.glbObj.inst_id+"','"+key+"','"+epoch+"','"+epoch+"','0','"+sreg.glbObj.sysDate+"') on conflict(key) do update set  endepch='"+epoch+"', dur=(select dur from trueguide.tstudsyldocviewtbl where key='"+key+"') + ("+epoch+"-(select stepch from trueguide.tstudsyldocviewtbl where key='"+key+"'))";
                sreg.non_select(insupdtimng);
            }



            // For "syllabus" the row is written only when today's date matches false_dt, and its
            // key also carries the timetable id and that date so each class session gets its own
            // row.
            if(sreg.glbObj.doc.equalsIgnoreCase("syllabus") && sreg.glbObj.sysDate.trim().equalsIgnoreCase(sreg.glbObj.false_dt.trim()))
            {

                String key = sreg.glbObj.inst_id + "-" + sreg.glbObj.student_id + "-" + sreg.glbObj.auto_id_cur+"-"+sreg.glbObj.false_ttid_cur+"-"+sreg.glbObj.false_dt;
                String insupdtimng = "insert into trueguide.tstudsyldocviewtbl(sdtid,studid,instid,key,stepch,endepch,dur,dt,timetblid) values('"+sreg.glbObj.auto_id_cur+"','"+sreg.glbObj.student_id+"','"+sreg.glbObj.inst_id+"','"+key+"','"+epoch+"','"+epoch+"','0','"+sreg.glbObj.false_dt+"','"+sreg.glbObj.false_ttid_cur+"') on conflict(key) do update set  endepch='"+epoch+"', dur=(select dur from trueguide.tstudsyldocviewtbl where key='"+key+"') + ("+epoch+"-(select stepch from trueguide.tstudsyldocviewtbl where key='"+key+"'))";
                sreg.non_select(insupdtimng);
            }

            // Maps the error code left by non_select to a toast message and a result: 101 and
            // other non-zero codes give "Error", 2 gives "NODATA".
            if (sreg.log.error_code == 101) {
                sreg.log.toastMsg= "Unable to reach server...";

                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastMsg= "No Data Found...";

                return "NODATA";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastMsg= "Error Code: " + sreg.log.error_code;
                return "Error";
            } else {
                return "Success";
            }
        }


        protected void onPostExecute(String result) {

            //close progress dialog code
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }


            sreg.log.async_on = false;
            sreg.log.dont_disconnect = true;

            // Error in Updating
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(WebViewPdfViewer.this);

            }

            // "NODATA" goes to the same handler as "Error"; "Success" finishes this activity and
            // returns to whatever screen is beneath it.
            if (result.equalsIgnoreCase("NODATA")) {
                sreg.error.handleError(WebViewPdfViewer.this);

            } else if (result.equalsIgnoreCase("Success")) {
                finish();
            }


        }

        protected void onPreExecute() {

            String showmsg = "Please wait, processing..";
            if (!sreg.log.busyMsg.isEmpty()) {
                showmsg = sreg.log.busyMsg;
            }
            this.progressDialog = ProgressDialog.show(WebViewPdfViewer.this, showmsg, "Loading... ");
        }


    }
    //tstudsyldocviewtbl end


    @Override
    public void onBackPressed() {

        // main_feature decides where back leads; most branches set dont_disconnect before changing
        // screens or starting a task.
        if (sreg.glbObj.main_feature.equals("digilib")) {
            System.out.println("digilib");
            sreg.log.dont_disconnect=true;
            // This branch does not return, but the later checks compare against different strings,
            // so none of them also runs for "digilib".
            Intent dr = new Intent(this, List_Of_Books.class);
            dr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(dr);

        }

         if (sreg.glbObj.main_feature.equals("docmgmnt")) {
             System.out.println("docmgmnt");

            sreg.log.dont_disconnect=true;
            finish();
        }


         else if (sreg.glbObj.main_feature.equalsIgnoreCase("TimeTable")) {

            // Clearing go_live_web and starting the attendance update replaces the default back
            // behaviour; the screen changes only once the task reports success.
            sreg.glbObj.go_live_web = false;

             sreg.log.error_code=0;
             sreg.log.async_on =true;
             sreg.log.dont_disconnect=true;
             new Async_update_live_duration().execute();
             return;



        }


        if (sreg.glbObj.main_feature.equalsIgnoreCase("today_tt") || sreg.glbObj.main_feature.equalsIgnoreCase("tomorrow_tt") || sreg.glbObj.main_feature.equalsIgnoreCase("Syllabus_Coverage") || sreg.glbObj.main_feature.equalsIgnoreCase("syl_cvr")) {


            sreg.log.error_code=0;
            sreg.log.async_on =true;
            sreg.log.dont_disconnect=true;
            // The task finishes this activity itself when it succeeds, so the method returns
            // without calling super.
            new  Async_record_timining().execute();
            return;

        }


        // Both exam features lead back to the solution upload screen as a fresh task.
        if (sreg.glbObj.main_feature.equals("onlineexam") || sreg.glbObj.main_feature.equals("assessments")) {
            sreg.log.dont_disconnect=true;
            Intent intt = new Intent(this, UploadSolutionDocs.class);
            intt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intt);
            return;

        }

        // If main_feature matches none of these values, pressing back does nothing, because
        // super.onBackPressed is never called.
        if (sreg.glbObj.main_feature.equals("Help")) {
            sreg.log.dont_disconnect=true;
            Intent curnt = new Intent(this, New_Help_Support.class);
            curnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(curnt);
            return;
        }

    }


}
