/*
 * Lists the student's joined subjects by title, one button per row. Tapping a button records that
 * subject's id and name from parallel lists in sreg.glbObj and opens the syllabus coverage screen.
 * Rows and the global lists are matched by adapter position, so they must stay in the same order.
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

public class Recycler_View_Faculty_Join_Sub_Adapter extends RecyclerView.Adapter<View_Holder_Faculty_Join_Sub> {

    public static trueguideacademiclib sreg = Login.sreg;

    /**
     * Replaced in the constructor; insert and remove change the list that was passed in.
     */
    List<Data_Faculty_Join_Sub> list = Collections.emptyList();
    Context context;

    public Recycler_View_Faculty_Join_Sub_Adapter(List<Data_Faculty_Join_Sub> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Faculty_Join_Sub onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_faculty_subject, parent, false);
        View_Holder_Faculty_Join_Sub holder = new View_Holder_Faculty_Join_Sub(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder_Faculty_Join_Sub holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from bind time, so rows
                // inserted or removed after binding still map to the right index.
                int pos = holder.getAdapterPosition();
                // NO_POSITION (-1) is returned while the row is being removed or before the layout
                // catches up with a data change, so the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                sreg.log.dont_disconnect = true;
                // CheckJoinedSub and sub_name are indexed with the same pos as the displayed list.
                sreg.glbObj.syl_coverage_subid_cur = sreg.glbObj.CheckJoinedSub.get(pos).toString();
                sreg.glbObj.sub_name_cur = sreg.glbObj.sub_name.get(pos).toString();
                Intent in = new Intent(v.getContext().getApplicationContext(), anthropic.trueguide.academic.student.Syllabus_Coverage_Screen.class);
                // NEW_TASK | CLEAR_TASK replaces the current task with the coverage screen.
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

    public void insert(int position, Data_Faculty_Join_Sub data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Faculty_Join_Sub subject) {
        // A subject not in the list gives -1, and remove(-1) then throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(subject);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
