/*
 * Shows Data1 items as row_layout1 rows whose title and description text views are filled from the
 * item's fields on each bind. The adapter keeps a reference to the caller's list, so insert and
 * remove change that list directly and then notify the RecyclerView of the one affected position.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycle_View_Adapter1 extends RecyclerView.Adapter<View_Holder1> {
    List<Data1> list = Collections.emptyList();
     Context context;

    public Recycle_View_Adapter1(List<Data1> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder1 onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout1, parent, false);
        View_Holder1 holder = new View_Holder1(v);
        return holder;

    }

    @Override
    public void onBindViewHolder(View_Holder1 holder, int position) {

        // Use the provided View Holder on the onCreateViewHolder method to populate the
        // current row on the RecyclerView

        holder.title.setText(list.get(position).title);
        holder.description.setText(list.get(position).description);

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
     * position must be within 0..size() and the list must accept additions; the notify call uses
     * the same index so the view inserts exactly one row there.
     */
    public void insert(int position, Data1 data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * The item is found by equals; if it is absent, indexOf returns -1 and the remove call throws
     * before any notification is sent.
     */
    public void remove(Data1 data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
