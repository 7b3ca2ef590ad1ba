/*
 * Shows the covered topics of a subject, one row per entry, and sets only each row's title with no
 * click handling. The caller's list is kept by reference, so insert and remove edit that list
 * directly and notify RecyclerView of the single changed position.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Sub_Cover_Topics extends RecyclerView.Adapter<View_Holder_Sub_Cover_Topics> {

    List<Data_Sub_Cover_Topics> list = Collections.emptyList();
    public static trueguideacademiclib sreg = Login.sreg;
    Context context;

    public Recycler_View_Sub_Cover_Topics(List<Data_Sub_Cover_Topics> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Sub_Cover_Topics onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sub_cover_topic, parent, false);
        View_Holder_Sub_Cover_Topics holder = new View_Holder_Sub_Cover_Topics(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Sub_Cover_Topics holder, final int position) {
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
     * The position must lie between 0 and the list size inclusive. The list passed in must allow
     * add.
     */
    public void insert(int position, Data_Sub_Cover_Topics data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Sub_Cover_Topics data) {
        // Uses equality to find the item. An item that is not present gives -1, and
        // list.remove(-1) throws IndexOutOfBoundsException.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
