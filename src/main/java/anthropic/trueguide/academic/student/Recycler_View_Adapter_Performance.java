/*
 * Shows a fixed menu of performance options, one row_layout_performance card per Data_Performnce
 * item, and sends each tap to a screen chosen by the row's index. Before each launch it sets a
 * feature tag and the dont_disconnect flag on the shared sreg object, then starts the target with
 * a cleared task so it replaces the current stack. The nested AsyncTask fetches completed exams
 * and, for each exam, a chain of concept, index and subindex lookups, then opens the concept
 * analysis screen or hands errors to sreg.error. Server results come back through
 * sreg.log.error_code, not as return values.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Adapter_Performance extends RecyclerView.Adapter<View_Holder_Performance> {
      List<Data_Performnce> list = Collections.emptyList();
      Context context;
      View button_view;
      /**
       * The shared object from Login; both the menu clicks and the background task read and write
       * its glbObj and log fields.
       */
      public trueguideacademiclib sreg = Login.sreg;

    public Recycler_View_Adapter_Performance(List<Data_Performnce> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Performance onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_performance, parent, false);
        View_Holder_Performance holder = new View_Holder_Performance(v);
        return holder;

    }

    @Override
    public void onBindViewHolder(View_Holder_Performance holder, final int position) {
         System.out.println("holder=========="+list);
         // Every bind resets main_feature to "perf"; options 0 and 1 overwrite it again when
         // tapped.
         sreg.glbObj.main_feature="perf";
        holder.title.setText(list.get(position).title);
        // The index used is the final position captured at bind time, so meaning is fixed by row
        // order: 0 attendance by subject, 1 exam results, 2 marks card, 3 a notice only, 4
        // attendance performance, and any later row does nothing.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(position==0) {
                        // Both attend_type values are checked separately; "0" opens the subject
                        // list and "1" opens the attendance performance screen, while any other
                        // value leaves the tap with no effect.
                        if (sreg.glbObj.attend_type.equals("0")){
                            sreg.glbObj.main_feature="attd_perf";
                            sreg.log.dont_disconnect = true;
                            Intent intent = new Intent(v.getContext().getApplicationContext(), New_Main_Subject_List.class);
                            // NEW_TASK with CLEAR_TASK removes the current activities, so Back
                            // does not return to this menu.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            v.getContext().startActivity(intent);

                        }
                        if (sreg.glbObj.attend_type.equals("1")){
                            sreg.glbObj.main_feature="attd_perf";
                            sreg.log.dont_disconnect = true;
                            Intent intent = new Intent(v.getContext().getApplicationContext(), New_Attendence_Perf.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            v.getContext().startActivity(intent);
                        }


                    }
                    else if(position==1) {
                        sreg.glbObj.main_feature="exam_perf";
                        sreg.log.dont_disconnect = true;
                        Intent intent = new Intent(v.getContext().getApplicationContext(), New_Main_Subject_List.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(intent);
                    }
                   else if(position==2) {
                        sreg.log.dont_disconnect = true;
                        Intent intent = new Intent(v.getContext().getApplicationContext(), New_View_Marks_Card.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(intent);
                    }
                    else if(position==3) {
                        // Only raises the shared toast flag and message; no screen is started for
                        // this row.
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "In Progress";
                    }
                   else if(position==4) {
                        sreg.log.dont_disconnect = true;
                        Intent intent = new Intent(v.getContext().getApplicationContext(), New_Attendance_Performance.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        v.getContext().startActivity(intent);
                    }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    public void insert(int position, Data_Performnce data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Performnce data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Runs the exam analysis fetch off the main thread; button_view must be set before execute,
     * since the progress dialog and the result handling both take their context from it.
     */
    class get_all_material_stats extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(button_view.getContext(), "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            String Status = "None";

            // lower the thread priority
            android.os.Process.setThreadPriority(9);

            try {
                // Failures are reported in sreg.log.error_code; an IOException is only printed,
                // and the code is then read as if the call had returned.
                sreg.select_all_student_completed_exams();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // For the exam list, 101 means the server was unreachable, 2 means no data, and any
            // other nonzero code is a generic failure; each sets a toast and ends the task with
            // "Error".
            if(sreg.log.error_code==101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg="Unable To Reach Server";
                Status = "Error";
                return Status;
            }
            else if(sreg.log.error_code==2){
                sreg.log.toastBox = true;
                sreg.log.toastMsg="No Data Found";
                Status = "Error";
                return Status;
            }
            else if(sreg.log.error_code!=0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Wrong";
                Status = "Error";
                return Status;
            }
            // examid_cur is set on the shared object before each exam's lookups, so every call in
            // this pass runs with that exam as the current one.
            for(int inx=0;inx<sreg.glbObj.examid_lst.size();inx++){
                sreg.glbObj.examid_cur=sreg.glbObj.examid_lst.get(inx).toString();
                System.out.println("current Exam id="+sreg.glbObj.examid_cur);
                System.out.println("studid_search==="+sreg.glbObj.studid_ctrlpnl);
                try {
                    sreg.get_student_concept_analyses();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A per-exam failure does not stop the loop: 101 or another nonzero code sets a
                // toast and skips this exam's later steps, while code 2 is reset to 0 so an exam
                // with no analysis data counts as empty.
                if(sreg.log.error_code==101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg="Unable To Reach Server";
                }
                else if(sreg.log.error_code==2){
                    sreg.log.error_code = 0;
                }
                else if(sreg.log.error_code!=0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Something Wrong";
                }
                else {
                    // Each later lookup runs only when the one before it left error_code at 0, in
                    // the order concept analyses, concept descriptions, index, subindex. If exam
                    // A's index call returns 2, its subindex call is skipped and exam B starts the
                    // chain afresh.
                    try {
                        sreg.select_description_from_tconcepttbl();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(sreg.log.error_code==101) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg="Unable To Reach Server";
                    }
                    else if(sreg.log.error_code==2){
                        sreg.log.error_code = 0;
                    }
                    else if(sreg.log.error_code!=0) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Something Wrong";
                    }
                    else {
                        try {
                            sreg.select_index_from_pindextbl();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if(sreg.log.error_code==101) {
                            sreg.log.toastBox = true;
                            sreg.log.toastMsg="Unable To Reach Server";
                        }
                        else if(sreg.log.error_code==2){
                            // no index data for this exam
                        }
                        else if(sreg.log.error_code!=0) {
                            // other errors are ignored here
                        }
                        else {
                            try {
                                sreg.select_subndex_from_psubindextbl();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Reached after every exam has been tried, even when some of them set error toasts;
            // only a failure in the first exam-list call returns "Error".
            Status="Success";
            return Status;
        }

        /**
         * The dialog is closed and async_on is cleared for both outcomes before branching, so
         * neither path leaves a stale flag or an open dialog.
         */
        @Override
        protected void onPostExecute(String status) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            if (status.equalsIgnoreCase("Error")) {
                sreg.error.handleError(button_view.getContext().getApplicationContext());
                return;
            }else if (status.equalsIgnoreCase("Success")) {
                sreg.log.dont_disconnect = true;
                Intent intent = new Intent(button_view.getContext().getApplicationContext(), Generate_Student_Concept_Analysis.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                button_view.getContext().startActivity(intent);

            }
        }
    }
}
