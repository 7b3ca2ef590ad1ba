/*
 * Fills a RecyclerView with syllabus material cards, each showing a thumbnail, a description, a
 * MIME type line and the concepts covered, and opens a material when its view button is tapped. On
 * a tap the handler checks whether the file is already on disk. A link is timed and then shown in
 * a web viewer. A file not yet on disk goes through Async_Download_doc, which marks it as
 * downloaded and clicks the same button again, so the on-disk branch times it and opens it
 * locally. The click handler and both tasks share state through sreg.glbObj, sreg.log and the
 * adapter fields newv, pos, viewbtn, web_view and local_view, so these must be set before a task
 * is executed because its callbacks read them.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_UploadSyllabusData_Adapter extends RecyclerView.Adapter<View_Holder_UploadSyllabusData> {

        private static int RESULT_LOAD_IMAGE = 1;
        /**
         * Taken from Login.sreg when the adapter is created; every global list, logging flag and
         * server call in this class goes through it.
         */
        public trueguideacademiclib sreg = Login.sreg;

        View view, button_view;
        /**
         * The click handler sets exactly one of these to true before Async_record_timining runs,
         * and its onPostExecute uses them to choose between the link viewer branch and the local
         * file branch.
         */
        public boolean web_view=false, local_view=false;
        public String stime="", etime="", embed_in_app="", inp_txt = "";
        String link="";
        public boolean add_conf_link=false, go_live =false;
        /**
         * The constructor always replaces this with the caller's list, so insert and remove change
         * the caller's list directly.
         */
        List<Data_Upload_Syllabus> list = Collections.emptyList();
        Context context;
        View newv;
        /**
         * pos, newv and viewbtn hold the most recently tapped row. Each tap overwrites them, so
         * the task callbacks act on whichever row was tapped last.
         */
        public int pos;
        Button viewbtn;
        String query = "";
        File f_path = null;
        String f_type = "";
    public Recycler_View_UploadSyllabusData_Adapter(List<Data_Upload_Syllabus> list, Context context)
        {
            this.list = list;
            this.context = context;
        }

        @Override
        public View_Holder_UploadSyllabusData onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_upload_syllabus, parent, false);
            View_Holder_UploadSyllabusData viewHolder = new View_Holder_UploadSyllabusData(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final View_Holder_UploadSyllabusData viewHolder, final int position)
        {
            // The value "NA" means the row has no custom thumbnail, so an icon is picked from
            // mime_type instead.
            final String imgpath = list.get(position).syldatadescimglink_cur;

            viewHolder.materialimg.setBackgroundColor(Color.parseColor("#ffa600"));

            // Each MIME check is a separate if. A mime_type that contains none of these substrings
            // loads nothing, and the view keeps only the orange background.
            if(imgpath.equalsIgnoreCase("NA")) {


                if (list.get(position).mime_type.contains("image/")) {
                    // An image type with no material_url falls back to the documents icon rather
                    // than loading a remote image.
                    if (list.get(position).material_url.equalsIgnoreCase("NA"))
                        Glide.with(context).load(R.drawable.ic_google_docs).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.materialimg);
                    else
                        Glide.with(context).load(list.get(position).material_url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.materialimg);
                }
                if (list.get(position).mime_type.contains("application/")) {
                    Glide.with(context).load(R.drawable.doc).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.materialimg);
                }
                if (list.get(position).mime_type.contains("video/")) {
                    Glide.with(context).load(R.drawable.video).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.materialimg);
                }
                if (list.get(position).mime_type.contains("audio/")) {
                    Glide.with(context).load(R.drawable.audio).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.materialimg);
                }
                if (list.get(position).mime_type.contains("text/")) {
                    Glide.with(context).load(R.drawable.html).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.materialimg);
                }
                if (list.get(position).mime_type.contains("unrecog")) {
                    Glide.with(context).load(R.drawable.ic_link).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.materialimg);
                }

            }
            else
            {
                // A custom thumbnail is center-cropped to fill the view.
                Glide.with(context).load(imgpath).apply(RequestOptions.centerCropTransform()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.materialimg);
            }
            // "NA" is shown as "-" so the description field is never the literal marker.
            if(list.get(position).syldatadesc_cur.equalsIgnoreCase("NA")) {
                viewHolder.materialdesc.setText("-");
            }
            else
            {
                viewHolder.materialdesc.setText(list.get(position).syldatadesc_cur);
            }

            viewHolder.materialtype.setText("File Type: "+list.get(position).mime_type);
            String conp = list.get(position).concepts_str;
            viewHolder.concepts_coverd.setText(conp);

            viewHolder.viewlink.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    // The view and position are stored for the async tasks, which run after this
                    // method returns.
                    newv = view;
                    pos = position;
                    // The glbObj lists are indexed by the adapter position, so they must stay in
                    // the same order and length as list. auto_id_cur becomes part of the key
                    // written by Async_record_timining.
                    sreg.glbObj.auto_id_cur = sreg.glbObj.auto_id_lst.get(position).toString();
                    String f_exist = sreg.glbObj.file_exist_lst.get(position).toString();
                    // "0" means the material is not on disk yet. Async_Download_doc changes the
                    // entry to "1", which sends the next tap to the else branch.
                    if(f_exist.equals("0")) {
                        // Placeholder tokens are decoded back to characters; for example
                        // "a--hash--b--and--c" becomes "a#b&c".
                        sreg.glbObj.ToteachFilename = sreg.glbObj.filenames_lst.get(position).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
                        // There is one folder per sub_index_id_cur under the external base. mkdirs
                        // creates any missing parents and does nothing visible if the folder
                        // already exists. The "1" branch reads localimagePath, so that branch
                        // relies on this path having been set by an earlier "0" tap.
                        String baseSD = SharedPreferenceUtils.getexternalbase(view.getContext().getApplicationContext()).getAbsolutePath() + "/TRUGUIDE/SYLSUBIND/" + sreg.glbObj.sub_index_id_cur;
                        File appdir = new File(baseSD);
                        appdir.mkdirs();
                        sreg.glbObj.localimagePath = appdir;

                        // A valid URL is never downloaded: only the view is recorded and the link
                        // is opened. Any other name is treated as a server file to download.
                        boolean isUrl = URLUtil.isValidUrl(sreg.glbObj.ToteachFilename);
                        if (isUrl) {
                            web_view = true;
                            local_view = false;
                            sreg.log.error_code = 0;
                            sreg.log.dont_disconnect = true;

                            sreg.log.async_on = true;
                            new Async_record_timining().execute();




                        }
                        // This is the exact opposite of the previous test, so only one of the two
                        // tasks starts per tap.
                        if (!isUrl) {

                            sreg.log.async_on = true;
                            sreg.log.error_code = 0;
                            sreg.log.dont_disconnect = true;
                            // The button is kept so Async_Download_doc can click it again after a
                            // successful download.
                            viewbtn = viewHolder.viewlink;
                            new Async_Download_doc().execute();


                        }
                    }
                    else
                    {
                        if(f_exist.equals("1"))
                        {
                            // A null file type shows a toast and skips both the timing record and
                            // the viewer.
                            if (sreg.glbObj.file_type.get(position) == null)
                            {

                                Toast.makeText(sreg, "SORRY UNRECOGNISED FILE TYPE", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // The path is built from the raw filenames_lst entry, not the
                                // decoded ToteachFilename, inside the folder stored in
                                // localimagePath.
                                File file = new File(String.valueOf(sreg.glbObj.localimagePath), sreg.glbObj.filenames_lst.get(position).toString());

                                sreg.glbObj.fpath = file.toString();
                                f_path = file;
                                f_type = sreg.glbObj.file_type.get(position).toString();
                                web_view = false;
                                local_view = true;
                                sreg.log.error_code = 0;
                                sreg.log.dont_disconnect = true;
                                sreg.log.async_on = true;
                                new Async_record_timining().execute();
                            }

                        }

                    }

                }
            });

        }

        // Returns the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount()
        {
            return list.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView)
        {
            super.onAttachedToRecyclerView(recyclerView);

        }

        /**
         * position must lie between 0 and the current size inclusive. The notify call makes the
         * RecyclerView animate only the new row.
         */
        public void insert(int position, Data_Upload_Syllabus data)
        {

            list.add(position, data);
            notifyItemInserted(position);
        }


        /**
         * data must be in the list. If it is not, indexOf returns -1 and list.remove(-1) throws
         * IndexOutOfBoundsException.
         */
        public void remove(Data_Upload_Syllabus data)
        {
            int position = list.indexOf(data);
            list.remove(position);

            notifyItemRemoved(position);
        }



    /**
     * Downloads the tapped material on a worker thread, maps sreg.log.error_code to a result
     * string, and on success marks the row as on disk and replays the tap.
     */
    class Async_Download_doc extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args)
        {
            // On Android a positive value lowers thread priority, so the download yields to the UI
            // thread.
            android.os.Process.setThreadPriority(9);

            try
            {
                sreg.download_image_syllabus_data_docs();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable to reach server...";
                return "Error";
            }


            // 101 gives "Error" (server unreachable), 2 gives "NODATA", and 0 gives "Success". Any
            // other code, for example 7, gives "Error" with the message "ErrorCode==7". The click
            // handler resets error_code to 0 before executing, so a code left from an earlier call
            // cannot leak in.
            if(sreg.log.error_code==101)
            {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable to reach server...";
                return "Error";
            }
            else if(sreg.log.error_code==2)
            {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found...";
                return "NODATA";
            }
            else
            {
                if(sreg.log.error_code==0)
                    return "Success";
                else
                {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "ErrorCode=="+sreg.log.error_code;
                    return "Error";
                }
            }



        }
        @Override
        protected void onPreExecute()
        {
            String dialogbusyMsg = "Please wait... Processing....";
            // A non-empty sreg.log.busyMsg replaces the default dialog title.
            if(!sreg.log.busyMsg.isEmpty())
            {
                dialogbusyMsg = sreg.log.busyMsg;
            }
            // The dialog uses the tapped view's context so it is attached to that view's window.
            progressDialog = ProgressDialog.show(newv.getContext(), dialogbusyMsg, "loading.. ");
        }


        @Override
        protected void onPostExecute(String content)
        {
            // These flags are cleared first so they are reset whatever the outcome.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

            if(content.equalsIgnoreCase("Error"))
            {
                Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
            }

            if(content.equalsIgnoreCase("NODATA"))
            {
                Toast.makeText(sreg,sreg.log.toastMsg,Toast.LENGTH_SHORT).show();
            }
            else if(content.equalsIgnoreCase("Success"))
            {


                // The entry at pos is replaced with "1". performClick then runs the click handler
                // again, which now takes the on-disk branch and starts Async_record_timining.
                sreg.glbObj.file_exist_lst.remove(pos);
                sreg.glbObj.file_exist_lst.add(pos,"1");
                viewbtn.performClick();

            }

        }
    }

    /**
     * Records in the view table that the student opened the current material, then starts the
     * viewer chosen by web_view or local_view.
     */
    class Async_record_timining extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args)
        {
            android.os.Process.setThreadPriority(9);

            // This fills sreg.glbObj.sysDate, which is used in the "syllabusdata" insert and in
            // the "syllabus" date check.
            sreg.set_system_date_and_time();


            Date date = new Date();

            // Milliseconds are divided down to whole seconds; for example 12,345,678 ms becomes
            // 12345.
            long unixTime = date.getTime()/1000;



            // The key is inst_id-student_id-auto_id_cur, for example "5-42-7". A first view
            // inserts stepch and endepch both set to now with dur 0. A later view of the same key
            // only updates stepch, so each student keeps one row per material.
            if(sreg.glbObj.doc.equalsIgnoreCase("syllabusdata"))
            {
                String key, query;
                key = sreg.glbObj.inst_id + "-" + sreg.glbObj.student_id + "-" + sreg.glbObj.auto_id_cur;

                query = "insert into trueguide.tstudsyldocviewtbl" +
                        "(sdtid,studid,instid,key,stepch,endepch,dur,dt)" +
                        " values('" + sreg.glbObj.auto_id_cur + "','" + sreg.glbObj.student_id + "','" +
                        sreg.glbObj.inst_id + "','" + key + "','" + unixTime + "','" + unixTime + "','0','" +
                        sreg.glbObj.sysDate + "')" +
                        " on conflict(key) do update set " +
                        " stepch='" + unixTime + "'";

                sreg.non_select(query);
            }

            // This runs only when sysDate equals false_dt. Adding the timetable id and date to the
            // key keeps one row per material per timetable slot and date.
            if(sreg.glbObj.doc.equalsIgnoreCase("syllabus") && sreg.glbObj.sysDate.trim().equalsIgnoreCase(sreg.glbObj.false_dt.trim()))
            {
                String key, query;
                key = sreg.glbObj.inst_id + "-" + sreg.glbObj.student_id + "-" + sreg.glbObj.auto_id_cur +"-"+sreg.glbObj.false_ttid_cur+"-"+sreg.glbObj.false_dt;

                query = "insert into trueguide.tstudsyldocviewtbl" +
                        "(sdtid,studid,instid,key,stepch,endepch,dur,dt,timetblid)" +
                        " values('" + sreg.glbObj.auto_id_cur + "','" + sreg.glbObj.student_id + "','" +
                        sreg.glbObj.inst_id + "','" + key + "','" + unixTime + "','" + unixTime + "','0','" +
                        sreg.glbObj.false_dt + "','"+sreg.glbObj.false_ttid_cur+"')" +
                        " on conflict(key) do update set " +
                        " stepch='" + unixTime + "'";

                sreg.non_select(query);
            }
            // These codes map to results in the same way as in Async_Download_doc, but failures
            // are handled in onPostExecute through sreg.error.handleError rather than a toast.
            if(sreg.log.error_code==101)
            {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable to reach server...";
                return "Error";
            }
            else if(sreg.log.error_code==2)
            {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found...";
                return "NODATA";
            }
            else
            {
                if(sreg.log.error_code==0)
                    return "Success";
                else
                {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "ErrorCode=="+sreg.log.error_code;
                    return "Error";
                }
            }



        }
        @Override
        protected void onPreExecute()
        {
            if (progressDialog != null && progressDialog.isShowing())
            {

                progressDialog.dismiss();
            }

            // This blocks interaction while the insert runs, and onPostExecute dismisses it before
            // opening a viewer.
            progressDialog = ProgressDialog.show(newv.getContext(), "ProgressDialog", "Please wait .. ");

        }



        @Override
        protected void onPostExecute(String content)
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            // Both "Error" and "NODATA" go to the shared error handler, and no viewer is opened.
            if(content.equalsIgnoreCase("Error"))
            {
                sreg.error.handleError(newv.getContext().getApplicationContext());
            }

            if(content.equalsIgnoreCase("NODATA"))
            {
                sreg.error.handleError(newv.getContext().getApplicationContext());
            }
            else if(content.equalsIgnoreCase("Success"))
            {


                // Neither viewer intent carries extras, so the viewer activities find their target
                // in sreg.glbObj. ondisc false marks the target as remote.
                if(web_view)
                {
                    sreg.glbObj.ondisc = false;



                    // Any name containing ".pdf" goes to the PDF viewer. Everything else opens in
                    // the general web view.
                    if(sreg.glbObj.ToteachFilename.contains(".pdf"))
                    {


                        Intent intent = new Intent(newv.getContext().getApplicationContext(), WebViewPdfViewer.class);
                        newv.getContext().startActivity(intent);


                    }
                    else
                    {
                        String ToteachFile = sreg.glbObj.ToteachFilename.replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");

                        Intent intent = new Intent(newv.getContext().getApplicationContext(), MyWebView.class);
                        newv.getContext().startActivity(intent);
                    }
                }

                if(local_view)
                {
                    // The file is rebuilt from pos, so it is the file of the most recently tapped
                    // row, inside the folder stored in localimagePath.
                    File onDiscfile = new File(String.valueOf(sreg.glbObj.localimagePath), sreg.glbObj.filenames_lst.get(pos).toString());
                    sreg.glbObj.ToteachFilename_file = onDiscfile;

                        if(sreg.glbObj.ToteachFilename_file.getAbsolutePath().contains(".pdf"))
                        {


                            sreg.glbObj.ondisc = true;
                            Intent intent = new Intent(newv.getContext().getApplicationContext(), WebViewPdfViewer.class);
                            newv.getContext().startActivity(intent);


                        }
                        else
                        {
                            // For a file that is not a PDF, ToteachFilename is overwritten with
                            // the absolute local path, so MyWebView loads the file on disk rather
                            // than the original name.
                            sreg.glbObj.ondisc = true;
                            sreg.glbObj.ToteachFilename = String.valueOf(onDiscfile.getAbsolutePath());
                            Intent intent = new Intent(newv.getContext().getApplicationContext(), MyWebView.class);
                            newv.getContext().startActivity(intent);
                        }

                }




            }

        }
    }

    /**
     * Removes every _, &, @, #, ?, ', $, = and + character. For example "a_b&c?=d" becomes "abcd".
     * ?, $ and + are escaped because replaceAll treats its first argument as a regular expression.
     */
    public  String replaceSpecial(String s)
    {
        s= s.replaceAll("_","");
        s= s.replaceAll("&","");
        s= s.replaceAll("@","");
        s= s.replaceAll("#","");
        s= s.replaceAll("\\?","");
        s= s.replaceAll("\'","");
        s= s.replaceAll("\\$", "");
        s= s.replaceAll("=", "");
        s= s.replaceAll("\\+", "");
        return s;
    }



}
