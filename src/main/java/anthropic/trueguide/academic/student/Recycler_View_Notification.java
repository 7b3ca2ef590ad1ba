/*
 * Lists notification categories, with each row showing a title and an image resource from its
 * Data_Notification entry. Tapping a row at position 0 through 6 sets sreg.log.dont_disconnect and
 * then starts New_View_Noti in a fresh task, clearing the current one. A row at position 7 or
 * later does nothing on click. Every handled position opens the same activity with no extras and
 * no shared field set, so which row was tapped is not passed on.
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

public class Recycler_View_Notification extends RecyclerView.Adapter<View_Holder_Notification> {

    List<Data_Notification> list = Collections.emptyList();
    Context context;
    /**
     * Taken from Login.sreg once, when this class is initialized; a later reassignment of
     * Login.sreg is not seen here.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    /**
     * The list is kept by reference, so insert and remove change the caller's list, and that list
     * must allow add and remove.
     */
    public Recycler_View_Notification(List<Data_Notification> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Notification onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_notification, parent, false);
        View_Holder_Notification holder = new View_Holder_Notification(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_Notification holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        // imageId is handed straight to setImageResource, so it must be a drawable resource id of
        // this app.
        holder.imageView.setImageResource(list.get(position).imageId);

        // The listener covers the whole card, and position is the value captured when this row was
        // bound.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All seven branches run the same three steps. Matching stops at 6, so for example
                // a tap on position 7 falls through every branch and starts nothing.
                if (position == 0) {
                    // Set before startActivity, so the flag is already true when New_View_Noti
                    // starts.
                    sreg.log.dont_disconnect = true;
                    Intent intent = new Intent(view.getContext().getApplicationContext(), New_View_Noti.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK. The pair wipes the
                    // existing task, so Back from New_View_Noti does not return to this list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                } else if (position == 1) {
                    sreg.log.dont_disconnect = true;
                    Intent intent = new Intent(view.getContext().getApplicationContext(), New_View_Noti.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                } else if (position == 2) {
                    sreg.log.dont_disconnect = true;
                    Intent intent = new Intent(view.getContext().getApplicationContext(), New_View_Noti.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                } else if (position == 3) {
                    sreg.log.dont_disconnect = true;
                    Intent intent = new Intent(view.getContext().getApplicationContext(), New_View_Noti.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                } else if (position == 4) {
                    sreg.log.dont_disconnect = true;
                    Intent intent = new Intent(view.getContext().getApplicationContext(), New_View_Noti.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                } else if (position == 5) {
                    sreg.log.dont_disconnect = true;
                    Intent intent = new Intent(view.getContext().getApplicationContext(), New_View_Noti.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                } else if (position == 6) {
                    sreg.log.dont_disconnect = true;
                    Intent intent = new Intent(view.getContext().getApplicationContext(), New_View_Noti.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    view.getContext().startActivity(intent);
                }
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

    /**
     * Notifies RecyclerView of the single new slot rather than rebinding every row.
     */
    public void insert(int position, Data_Notification data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removes by equality. Data that is not in the list gives index -1, and list.remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(Data_Notification data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
