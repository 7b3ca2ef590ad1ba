/*
 * Shows notification entries by writing each entry's ntype, nsec and ninfo into the holder's text
 * views tx, tx2 and tx3, in that order. The rows have no click handling. The caller's list is kept
 * by reference, so insert and remove change that list and tell RecyclerView about only the
 * affected slot.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_Notification_List_Adapter extends RecyclerView.Adapter<View_Holder_Notification_List> {

    List<Data_Notification_List> list = Collections.emptyList();
    Context context;

    public Recycler_View_Notification_List_Adapter(List<Data_Notification_List> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Notification_List onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_noti_list, parent, false);
        View_Holder_Notification_List holder = new View_Holder_Notification_List(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Notification_List holder, final int position) {
        System.out.println("holder==========" + list);
        // Each field of the entry at this position fills one text view. The three views always
        // come from the same entry.
        holder.tx.setText(list.get(position).ntype);
        holder.tx2.setText(list.get(position).nsec);
        holder.tx3.setText(list.get(position).ninfo);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_Notification_List data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Notification_List data) {
        // Removes by equality. If data is absent, indexOf returns -1 and list.remove(-1) throws
        // IndexOutOfBoundsException before any notify happens.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
