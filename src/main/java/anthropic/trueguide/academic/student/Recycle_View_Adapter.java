/*
 * Shows Data items in a RecyclerView, one row_layout row each, filling every row's image view from
 * the file path held in the item's imageId. The adapter keeps the list it is given, not a copy, so
 * insert and remove edit the caller's list and then report the single changed position.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class Recycle_View_Adapter extends RecyclerView.Adapter<View_Holder> {
    List<Data> list = Collections.emptyList();
    Context context;

    public Recycle_View_Adapter(List<Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
        View_Holder holder = new View_Holder(v);
        return holder;

    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
        // The image is decoded from disk at full size on every bind; if the path cannot be decoded
        // the bitmap is null and the image view is left blank.
        Bitmap myBitmap = BitmapFactory.decodeFile(list.get(position).imageId);
        holder.imageView.setImageBitmap(myBitmap);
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
     * position must lie between 0 and size() inclusive, and the list must be modifiable, or add
     * throws.
     */
    public void insert(int position, Data data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * data must be in the list as matched by equals; otherwise indexOf gives -1 and remove(-1)
     * throws.
     */
    public void remove(Data data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
