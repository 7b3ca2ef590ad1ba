/*
 * Shows study material entries as rows in the rrow_layout_study_material_text layout, each with
 * only its title set and no click handling. The caller's list is kept by reference, so insert and
 * remove edit that same list and notify RecyclerView of just the slot that changed.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Study_Material_Text extends RecyclerView.Adapter<View_Holder_Study_Material_Text> {

    List<Data_View_Study_Material_Text> list = Collections.emptyList();
    Context context;

    public Recycler_View_Study_Material_Text(List<Data_View_Study_Material_Text> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Study_Material_Text onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rrow_layout_study_material_text, parent, false);
        View_Holder_Study_Material_Text holder = new View_Holder_Study_Material_Text(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Study_Material_Text holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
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
     * The position must be between 0 and the list size; for example, on a list of 3 items,
     * position 3 appends at the end.
     */
    public void insert(int position, Data_View_Study_Material_Text data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_View_Study_Material_Text data) {
        // Looks the item up by equality. A missing item gives -1, and list.remove(-1) throws
        // IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
