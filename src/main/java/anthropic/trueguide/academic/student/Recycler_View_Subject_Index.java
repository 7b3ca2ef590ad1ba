/*
 * Shows syllabus index entries with their title and hours. For each row,
 * sreg.glbObj.issubindex_lst decides whether the row shows an assign button or the taken-hours
 * view. For entries marked "-1", the bind also sets sreg.glbObj.syl_coverage_indx and calls sreg
 * to get the number of classes taken, and a nonzero sreg.log.error_code ends the bind early. The
 * assign button copies this row's values from four parallel glbObj lists into shared fields and
 * then opens New_Sub_Covered_Topics in a fresh task.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Subject_Index extends RecyclerView.Adapter<View_Holder_Subject_Index> {

    List<Data_Subject_Index> list = Collections.emptyList();
    Context context;
    public static trueguideacademiclib sreg = Login.sreg;

    public Recycler_View_Subject_Index(List<Data_Subject_Index> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Subject_Index onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_subject_index, parent, false);
        View_Holder_Subject_Index holder = new View_Holder_Subject_Index(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Subject_Index holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.tx.setText(list.get(position).hours);

        // issubindex_lst and the other glbObj lists read here are indexed by the same position as
        // this adapter's list, so each must have at least as many entries.
        if(sreg.glbObj.issubindex_lst.get(position).toString().equals("-1")){
            holder.assign_task_btn.setVisibility(View.INVISIBLE);
            holder.taken_hrs.setVisibility(View.VISIBLE);
            // Must be set before the call below, which runs right after with this shared value in
            // place.
            sreg.glbObj.syl_coverage_indx = sreg.glbObj.covered_syllabus_indx_lst.get(position).toString();
            try {
                sreg.get_number_of_classes_taken_to_cover_index();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Code 101 stores a connection message and sets toastBox, but this method does not
            // show it. Both 101 and any other nonzero code return before the click listener is
            // attached.
            if (sreg.log.error_code==101) {
                sreg.log.toastBox=true;
                sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return;
            }
            if (sreg.log.error_code!=0){
                return;
            }
        } else {
            // Any value other than "-1" shows the assign button and hides the taken-hours view.
            holder.assign_task_btn.setVisibility(View.VISIBLE);
            holder.taken_hrs.setVisibility(View.INVISIBLE);
        }

        holder.assign_task_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.log.dont_disconnect = true;
                // Values are read from the lists at click time, using the position captured at
                // bind time. syllabus_index_cur receives the same value as syl_coverage_indx.
                sreg.glbObj.syl_coverage_indx = sreg.glbObj.covered_syllabus_indx_lst.get(position).toString();
                sreg.glbObj.syllabus_index_cur = sreg.glbObj.syl_coverage_indx;
                sreg.glbObj.syl_coverage_indx_text = sreg.glbObj.covered_syllabus_index_text_lst.get(position).toString();
                sreg.glbObj.index_duration = sreg.glbObj.covered_syllanus_index_duration.get(position).toString();
                Intent intent = new Intent(view.getContext().getApplicationContext(), New_Sub_Covered_Topics.class);
                // CLEAR_TASK needs NEW_TASK to take effect. Together they replace the current
                // task, so Back does not return to this list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                view.getContext().startActivity(intent);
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

    public void insert(int position, Data_Subject_Index data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Unlike the other adapters, this removes by position. A position outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }
}
