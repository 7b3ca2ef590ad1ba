/*
 * Lists faculty entries by title. Tapping a row's button copies the teacher id at that position
 * from task_teacherid_lst into teacherid_join_sub and opens the subject index screen, which reads
 * that global value. The displayed list and task_teacherid_lst must be in the same order.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Faculty_Name_Sub extends RecyclerView.Adapter<View_Holder_Faculty_Name_Sub> {

    public static trueguideacademiclib sreg = Login.sreg;

    /**
     * Replaced in the constructor; insert and remove change the caller's list directly.
     */
    List<Data_Faculty_Name_Sub> list = Collections.emptyList();
    Context context;

    public Recycler_View_Faculty_Name_Sub(List<Data_Faculty_Name_Sub> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Faculty_Name_Sub onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_faculty_name_sub, parent, false);
        View_Holder_Faculty_Name_Sub holder = new View_Holder_Faculty_Name_Sub(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder_Faculty_Name_Sub holder, final int position) {
        System.out.println("holder==========" + list);

        holder.title.setText(list.get(position).title);

        holder.view_handled_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so later inserts or removes don't point the tap
                // at the wrong teacher; NO_POSITION (-1) means the row is leaving, so the tap is
                // dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                sreg.log.dont_disconnect = true;
                sreg.glbObj.teacherid_join_sub = sreg.glbObj.task_teacherid_lst.get(pos).toString();
                Intent in = new Intent(v.getContext().getApplicationContext(), anthropic.trueguide.academic.student.New_Subject_Index.class);
                // NEW_TASK | CLEAR_TASK makes the subject index screen replace the current task.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                v.getContext().startActivity(in);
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

    public void insert(int position, Data_Faculty_Name_Sub data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removes by index, not by value, so position must be below size() or the list throws.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }
}
