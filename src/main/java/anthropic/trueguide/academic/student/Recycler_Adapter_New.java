/*
 * Shows DataNew items as row_layout_welcome rows, each with a title and an image taken from a
 * drawable resource. The adapter uses the caller's list directly, so insert and remove both change
 * that list and report one position.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycler_Adapter_New extends RecyclerView.Adapter<View_Holder_New> {
    List<DataNew> list= Collections.emptyList();
    Context context;

    public Recycler_Adapter_New(List<DataNew> list, Context context){
        this.list=list;
        this.context=context;
    }

    @Override
    public View_Holder_New onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_welcome,parent,false);
        View_Holder_New holder= new View_Holder_New(v);
        return  holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_New holder, int position) {
        holder.title.setText(list.get(position).title);
        // Here imageId is an int resource id, not a file path, so the image comes from the app's
        // packaged drawables.
        holder.imageView.setImageResource(list.get(position).imageId);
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
     * position must be in 0..size() and the list modifiable; the row appears at that index.
     */
    public void insert(int position, anthropic.trueguide.academic.student.DataNew data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removal depends on equals; a missing item gives index -1 and the remove call throws.
     */
    public void remove(anthropic.trueguide.academic.student.DataNew data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
