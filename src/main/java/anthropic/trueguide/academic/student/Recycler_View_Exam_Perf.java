/*
 * Shows exam performance rows, each with a title, marks obtained and percentage from a
 * Data_Exam_Perf item; rows have no click handling.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Exam_Perf extends RecyclerView.Adapter<View_Holder_Exam_Perf> {
    List<Data_Exam_Perf> list = Collections.emptyList();
    Context context;

    public Recycler_View_Exam_Perf(List<Data_Exam_Perf> list, Context context)
    {
        // The list is stored as given, so insert and remove need it to be mutable.
        this.list=list;
        this.context=context;
    }

    @Override
    public View_Holder_Exam_Perf onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_exam_perf,parent,false);

        View_Holder_Exam_Perf holder=new View_Holder_Exam_Perf(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Exam_Perf holder, final int position) {

        System.out.println("holder=========="+list);


        // Every field is set on each bind, because recycled holders still show an earlier row's
        // text.
        holder.title.setText(list.get(position).title);
        holder.tx.setText(list.get(position).marksobtain);
        holder.tx1.setText(list.get(position).percent);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_Exam_Perf data)
    {
        list.add(position,data);
        notifyItemInserted(position);
    }

    public void remove(Data_Exam_Perf data)
    {
        // data must be present: indexOf returns -1 otherwise, and remove(-1) throws
        // IndexOutOfBoundsException. With duplicates, the first match is removed.
        int position=list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);

    }

}
