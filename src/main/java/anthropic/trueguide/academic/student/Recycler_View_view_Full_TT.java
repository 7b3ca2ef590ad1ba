/*
 * Binds a list of entries to RecyclerView rows, putting each entry's subject, stime, etime and
 * name into four text views. The list is held by reference, so insert and remove change it in
 * place and then report the single changed position, letting only that row be redrawn.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_view_Full_TT extends RecyclerView.Adapter<View_Holder_View_Full_TT> {
    List<Data_View_Full_TT> list = Collections.emptyList();
    Context context;
    /**
     * Keeps the caller's list itself rather than a copy, so it must be mutable for insert and
     * remove to work; the empty-list default would reject both.
     */
    public Recycler_View_view_Full_TT(List<Data_View_Full_TT> list, Context context){
        this.list = list;

        this.context = context;
    }
    @Override
    public View_Holder_View_Full_TT onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while the RecyclerView still does the attaching.
        View view = layoutInflater.inflate(R.layout.row_layout_view_full_tt, parent, false);
        View_Holder_View_Full_TT holder = new View_Holder_View_Full_TT(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(View_Holder_View_Full_TT holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).subject);
        holder.tx.setText(list.get(position).stime);
        holder.tx1.setText(list.get(position).etime);
        holder.name.setText(list.get(position).name);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
    }
    public void insert(int position, Data_View_Full_TT data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_View_Full_TT data) {
        // The entry must be present: indexOf returns -1 otherwise, and remove(-1) throws.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
