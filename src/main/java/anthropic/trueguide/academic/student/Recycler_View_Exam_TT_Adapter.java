/*
 * Shows exam timetable rows and gives each row three actions: view the question paper, upload an
 * answer sheet, or view the syllabus. The first two buttons copy the row's exam fields from the
 * shared sreg.glbObj lists into its "current" fields. They then turn the exam date and times into
 * epoch-millisecond strings, set the view_qp/add_ans_sheet mode flags and run
 * Async_get_server_epoch. That task fetches the server time and, in onPostExecute, checks it
 * against the stored start time to either show a toast or open the matching screen. The mode
 * flags, btn_view and the epoch strings are adapter fields shared by the handlers and the task, so
 * they must all be set before execute() is called.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Exam_TT_Adapter extends RecyclerView.Adapter<View_Holder_Exam_TT> {

    /**
     * Copied from Login.sreg when the class is first initialized; it supplies the global state,
     * log flags and server calls used by every handler here.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    /**
     * The empty default is replaced in the constructor; insert and remove call add/remove on
     * whatever list was passed in, so that list must support them.
     */
    List<Data_Exam_TT> list = Collections.emptyList();
    Context context;

    /**
     * Holds the last clicked button so the async task still has a Context for its dialog, error
     * handling and activity start after the click returns.
     */
    View btn_view;
    /**
     * Milliseconds since the epoch kept as decimal text; onPostExecute parses them back with
     * Long.parseLong.
     */
    public String exam_stime_epoch = "";
    public String exam_end_time_epoch = "";
    /**
     * Each click handler sets one of these true and the other false, so onPostExecute knows which
     * action was asked for.
     */
    public boolean view_qp = true;
    public boolean add_ans_sheet = false;

    public Recycler_View_Exam_TT_Adapter(List<Data_Exam_TT> list, Context context) {
        this.list = list;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public View_Holder_Exam_TT onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_exam_tt, parent, false);
        View_Holder_Exam_TT holder = new View_Holder_Exam_TT(v);

        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager) : Accesses the view through ViewHolder
    @Override
    public void onBindViewHolder(final View_Holder_Exam_TT holder, final int position) {
        // Row text comes from list, but the click handlers read the parallel sreg.glbObj lists at
        // the same position, so both must be in the same order.
        holder.exaname.setText(list.get(position).exname);
        holder.examdate.setText(list.get(position).date);
        holder.examstime.setText(list.get(position).stime);
        holder.exametime.setText(list.get(position).etime);
        holder.invigilator.setText(list.get(position).invigilator);

        // Disabled for every row, so the syllabus listener attached below only gets taps if
        // something enables the button again.
        holder.add_exam_syllabus.setEnabled(false);
        holder.viewqp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_view = v;


                view_qp = true;
                add_ans_sheet = false;
                // set glb variables
                sreg.glbObj.upcmng_perf_ExmId_cur = sreg.glbObj.upcmng_perf_ExmId.get(position).toString();
                sreg.glbObj.upcmng_perf_Exmname_cur = sreg.glbObj.upcmng_perf_Exmname.get(position).toString();
                sreg.glbObj.upcmng_perf_ExmDate_cur = sreg.glbObj.upcmng_perf_ExmDate.get(position).toString();
                sreg.glbObj.exam_start_time = sreg.glbObj.upcmng_perf_startime.get(position).toString();
                sreg.glbObj.exam_end_time = sreg.glbObj.upcmng_perf_endtime.get(position).toString();

                // The date and HH:mm time are joined with a space to match this pattern and parsed
                // in the device's default time zone; a 09:30 start and 11:00 end on the same day
                // give epochs 5,400,000 ms apart.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = null;
                try {
                    date = formatter.parse(sreg.glbObj.upcmng_perf_ExmDate_cur + " " + sreg.glbObj.exam_start_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long millis_actual = date.getTime();
                // Concatenating with "" stores the millisecond count as text for the async task.
                exam_stime_epoch = millis_actual + "";
                date = null;
                try {
                    date = formatter.parse(sreg.glbObj.upcmng_perf_ExmDate_cur + " " + sreg.glbObj.exam_end_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                millis_actual = date.getTime();
                exam_end_time_epoch = millis_actual + "";

                // get epoch from server
                sreg.log.error_code = 0;
                // These flags stay set while the task runs, and onPostExecute clears both in every
                // outcome.
                sreg.log.async_on = true;
                sreg.log.dont_disconnect = true;
                // error_code was reset to 0 just above, so the check in doInBackground reflects
                // only this request.
                new Recycler_View_Exam_TT_Adapter.Async_get_server_epoch().execute();
            }
        });

        holder.uploadans.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same steps as the question-paper button but in answer-sheet mode; the end time
                // is parsed before the start time, which does not change either result.
                view_qp = false;
                add_ans_sheet = true;
                btn_view = v;
                // set glb variables
                sreg.glbObj.upcmng_perf_ExmId_cur = sreg.glbObj.upcmng_perf_ExmId.get(position).toString();
                sreg.glbObj.upcmng_perf_Exmname_cur = sreg.glbObj.upcmng_perf_Exmname.get(position).toString();
                sreg.glbObj.upcmng_perf_ExmDate_cur = sreg.glbObj.upcmng_perf_ExmDate.get(position).toString();
                sreg.glbObj.exam_start_time = sreg.glbObj.upcmng_perf_startime.get(position).toString();
                sreg.glbObj.exam_end_time = sreg.glbObj.upcmng_perf_endtime.get(position).toString();

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = null;
                try {
                    date = formatter.parse(sreg.glbObj.upcmng_perf_ExmDate_cur + " " + sreg.glbObj.exam_end_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long millis_actual = date.getTime();
                exam_end_time_epoch = millis_actual + "";
                date = null;
                try {
                    date = formatter.parse(sreg.glbObj.upcmng_perf_ExmDate_cur + " " + sreg.glbObj.exam_start_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                millis_actual = date.getTime();
                exam_stime_epoch = millis_actual + "";

                // get epoch from server
                sreg.log.async_on = true;
                sreg.log.dont_disconnect = true;
                new Recycler_View_Exam_TT_Adapter.Async_get_server_epoch().execute();
            }
        });

        // Copies the row's name, date, exam id and invigilator into sreg.glbObj and tags pic_type
        // as "exam_syllabus" before offering the syllabus screen.
        holder.add_exam_syllabus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // set glb variables
                sreg.glbObj.upcmng_perf_Exmname_cur = sreg.glbObj.upcmng_perf_Exmname.get(position).toString();
                sreg.glbObj.upcmng_perf_ExmDate_cur = sreg.glbObj.upcmng_perf_ExmDate.get(position).toString();

                sreg.glbObj.ExamId_for_img = sreg.glbObj.upcmng_perf_ExmId.get(position).toString();
                sreg.glbObj.upcmng_Invigi_name_curr = sreg.glbObj.upcmng_Invigi_name.get(position).toString();
                sreg.glbObj.pic_type = "exam_syllabus";
                // builder_Strings must be filled before setItems reads it on the next lines.
                get_buider_strings_for_exam_syllabus();

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle("Click here for");
                builder.setItems(builder_Strings, new DialogInterface.OnClickListener() {
                    // The 'which' argument contains the index position
                    // of the selected item
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes builder_Strings, whose only entry is "View Syllabus" at
                        // index 0.
                        if (which == 0) {
                            sreg.log.dont_disconnect = true;
                            Intent in = new Intent(v.getContext().getApplicationContext(), anthropic.trueguide.academic.student.New_View_Exam_Material_Text.class);
                            // NEW_TASK | CLEAR_TASK makes the started screen replace the existing
                            // task instead of stacking on top of the current screen.
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            v.getContext().startActivity(in);
                        }

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Labels for the syllabus chooser, rebuilt on each syllabus click.
     */
    public CharSequence[] builder_Strings;

    public void get_buider_strings_for_exam_syllabus() {
        builder_Strings = new CharSequence[] {"View Syllabus"};
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * position must be between 0 and size inclusive; notifyItemInserted redraws only the new row.
     */
    public void insert(int position, Data_Exam_TT data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Exam_TT exam) {
        // indexOf returns -1 for an item not in the list, and list.remove(-1) then throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(exam);
        list.remove(position);
        notifyItemRemoved(position);
    }

    class Async_get_server_epoch extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, slightly ahead of plain
            // background work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                // A failed request returns "Error", so onPostExecute shows the error instead of
                // parsing server_epoch.
                sreg.get_epoch_from_server();
            } catch (IOException e) {
                e.printStackTrace();
                return "Error";
            }
            // The server call can also report failure through error_code without throwing, so that
            // is checked as well.
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Shown on the clicked button's context before the background work starts, and
            // dismissed in onPostExecute.
            progressDialog = android.app.ProgressDialog.show(btn_view.getContext(), "ProgressDialog", "Loading...");
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Both flags are cleared before branching, so they are reset on error as well as on
            // success.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(btn_view.getContext());

            } else if (result.equalsIgnoreCase("Success")) {

                Long time_exam = Long.parseLong(exam_stime_epoch); // exam start time
                Long time_exam_end = Long.parseLong(exam_end_time_epoch); // exam end time
                // server_epoch is in seconds, so the next line multiplies by 1000 to compare it
                // with the millisecond exam times; for example, 3600 s becomes 3,600,000 ms.
                Long time_served = Long.parseLong(sreg.glbObj.server_epoch); // Server's epoch time

                Long time_app_epoch = time_served * 1000; // actual time at which the user clicked

                // view_qp and add_ans_sheet are never both true, so at most one of the two
                // branches below runs.
                if (view_qp) {
                    // Present time should be greater than exam start time

                    if (time_app_epoch < time_exam)
                    {
                        // student is early,
                        Toast.makeText(sreg, "Sorry, you can not view Question Paper before exam starts", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only strictly earlier times are rejected, so a server time equal to the
                        // start time counts as started.
                        sreg.log.dont_disconnect = true;
                        Intent in = new Intent(btn_view.getContext().getApplicationContext(), anthropic.trueguide.academic.student.Upload_qp_exam.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        btn_view.getContext().startActivity(in);
                    }
                }
                // Answer sheets use the same start-time gate as the question paper.
                if (add_ans_sheet) {
                    if (time_app_epoch < time_exam) {
                        Toast.makeText(sreg, "Sorry U cannot Upload Answer Paper before exam starts", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent in = new Intent(btn_view.getContext().getApplicationContext(), anthropic.trueguide.academic.student.Upload_ans_exam.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        btn_view.getContext().startActivity(in);
                    }
                }
            }
        }
    }// end of async
}
