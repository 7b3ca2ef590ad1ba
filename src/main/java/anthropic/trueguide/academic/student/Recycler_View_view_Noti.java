/*
 * Binds a list of notification entries to RecyclerView rows, each showing a title and an image.
 * The list is shared by reference, and insert and remove edit it and then report the one affected
 * position, so only that row is redrawn.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_View_view_Noti extends RecyclerView.Adapter<View_Holder_View_Noti> {

    List<Data_View_Noti> list = Collections.emptyList();
    Context context;

    /**
     * The caller's list is stored directly, so later insert and remove calls change that same list
     * and it must accept additions and removals.
     */
    public Recycler_View_view_Noti(List<Data_View_Noti> list, Context context){
        this.list = list;

        this.context = context;
    }

    @Override
    public View_Holder_View_Noti onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_layout_notification, parent, false);
        View_Holder_View_Noti holder = new View_Holder_View_Noti(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(View_Holder_View_Noti holder,final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        // imageId is used as a drawable resource id, so it must name an existing resource or
        // setImageResource fails to load it.
        holder.imageView.setImageResource(list.get(position).imageId);


    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
    }
    public void insert(int position, Data_View_Noti data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_View_Noti data) {
        // indexOf gives -1 for an entry not in the list, and remove(-1) then throws, so only
        // present entries may be passed.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
