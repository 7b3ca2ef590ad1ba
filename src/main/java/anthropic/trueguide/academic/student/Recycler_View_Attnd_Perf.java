/*
 * Shows a fixed list of attendance-range choices, each row a title and an icon from a
 * Data_Attnd_Perf item, and turns a tap into navigation. The row position picks the range: 0 is
 * Week, 1 is Month and 2 is Beginning. That value is written into the shared
 * sreg.glbObj.selected_att_since before StudentAttendPerformance starts, so the list order must
 * match this mapping. The first two rows then compare server and system dates and leave a message
 * in sreg.log when the server can't be reached or the dates differ.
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

public class Recycler_View_Attnd_Perf extends RecyclerView.Adapter<View_Holder_Attnd_Perf> {

    List<Data_Attnd_Perf> list = Collections.emptyList();
    Context context;
    /**
     * Static, so Login.sreg is read once, when this class is first loaded; a later reassignment of
     * Login.sreg is not seen here.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    public Recycler_View_Attnd_Perf(List<Data_Attnd_Perf> list, Context context)
    {
        // The caller's list is stored as given, not copied, so insert and remove change that list
        // and need it to be mutable.
        this.list=list;
        this.context=context;
    }

    @Override
    public View_Holder_Attnd_Perf onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_attnd_perfm,parent,false);

        View_Holder_Attnd_Perf holder=new View_Holder_Attnd_Perf(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(View_Holder_Attnd_Perf holder, final int position) {

        System.out.println("holder=========="+list);


        holder.title.setText(list.get(position).title);
        holder.imageView.setImageResource(list.get(position).imageId);



        // The listener captures the final bind-time position. Positions above 2 match no branch,
        // so a tap on them does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position==0){
                    sreg.log.dont_disconnect = true;
                    sreg.glbObj.selected_att_since = "Week";
                    Intent intent;
                    intent = new Intent(v.getContext().getApplicationContext(), StudentAttendPerformance.class);
                    // NEW_TASK with CLEAR_TASK empties the current task, so the performance screen
                    // starts as its only activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                    boolean date_sync = sreg.check_server_date_and_system_date();
                    // Error code 101 is checked before the date result, so an unreachable server
                    // reports the connection message rather than a date mismatch. Only the
                    // mismatch branch calls handleError.
                    if (sreg.log.error_code == 101) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                        return;
                    } else if (date_sync != true) {

                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                        sreg.error.handleError(v.getContext());
                        return;
                    }

                }
                else if(position==1){
                    sreg.log.dont_disconnect = true;
                    sreg.glbObj.selected_att_since = "Month";
                    Intent intent;
                    intent = new Intent(v.getContext().getApplicationContext(), StudentAttendPerformance.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);

                    boolean date_sync = sreg.check_server_date_and_system_date();
                    if (sreg.log.error_code == 101) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                        return;
                    } else if (date_sync != true) {

                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                        sreg.error.handleError(v.getContext());
                        return;
                    }

                }
                else if(position==2){
                    // The Beginning row launches with no date check.
                    sreg.log.dont_disconnect = true;
                    sreg.glbObj.selected_att_since = "Beginning";
                    Intent intent;
                    intent = new Intent(v.getContext().getApplicationContext(), StudentAttendPerformance.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    v.getContext().startActivity(intent);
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

    public void insert(int position, Data_Attnd_Perf data)
    {
        list.add(position,data);
        notifyItemInserted(position);
    }

    public void remove(Data_Attnd_Perf data)
    {
        // data must be in the list: indexOf gives -1 when it is absent, and remove(-1) throws
        // IndexOutOfBoundsException. With duplicates, the first equal element is removed.
        int position=list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);

    }


}
