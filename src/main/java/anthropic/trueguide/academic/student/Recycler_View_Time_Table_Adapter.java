/*
 * Shows a fixed menu of timetable views as rows with a title, totalsub text and an image, and
 * opens a timetable screen chosen by the tapped row's position. Positions 0 and 1 open today's and
 * tomorrow's timetables only when sreg.check_server_date_and_system_date returns true; otherwise
 * they report an incorrect system date through sreg.error.handleError. Position 2 opens the full
 * week with no date check, and any other position does nothing. Each screen start first sets
 * sreg.log.dont_disconnect and then clears the current task.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Time_Table_Adapter extends RecyclerView.Adapter<View_Holder_Time_Table> {

    public static trueguideacademiclib sreg= Login.sreg;

    /**
     * This field has no default value, so the constructor must be given a non-null list for
     * getItemCount to work.
     */
    List<Data_Time_Table> list;
    Context context;
    public Recycler_View_Time_Table_Adapter(List<Data_Time_Table> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Time_Table onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_time_table, parent, false);
        View_Holder_Time_Table holder = new View_Holder_Time_Table(layout);
        return holder;
    }

    
    @Override
    public void onBindViewHolder(final View_Holder_Time_Table holder, final int position) {
        System.out.println("holder=========="+list);
        holder.title.setText(list.get(position).title);
        holder.tx1.setText(list.get(position).totalsub);
        // imageId is used as a drawable resource id.
        holder.imageView.setImageResource(list.get(position).imageId);
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
       	     @Override
            public void onClick(View v) 
             {
       	    	 // The screen depends on the row's position, not its title, so the list must be
       	    	 // built in the order today, tomorrow, full week.
       	    	 if(position==0){
       	    		if(sreg.check_server_date_and_system_date())
       	    		{
       	    		sreg.log.dont_disconnect=true;
       	    		Intent intent = new Intent(v.getContext().getApplicationContext(), New_Today_Time_Table.class);
    	            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	            	v.getContext().startActivity(intent);
	                   }
       	    		else
       	    		{
       	    			sreg.log.toastBox=true;
  					    sreg.log.toastMsg="Incorrect System Date , Please set the Correct Date";
  					    sreg.error.handleError(v.getContext());
       	    		
       	    		}
             }
       	   else if(position==1){
       		 if(sreg.check_server_date_and_system_date())
       		 {
   	    		sreg.log.dont_disconnect=true;
   	    		Intent intent = new Intent(v.getContext().getApplicationContext(), New_Tomoorw_TT.class);
	            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	            	v.getContext().startActivity(intent);
        		}
   	    		else
   	    		{
   	    			sreg.log.toastBox=true;
  					    sreg.log.toastMsg="Incorrect System Date , Please set the Correct Date";
  					    sreg.error.handleError(v.getContext());
   	    		
   	    		}
       	    	 }
       	   else if(position==2){
       	    	  // Unlike the first two rows, the full week opens without the server and system
       	    	  // date check.
       	    	  sreg.log.dont_disconnect=true;
       	    	  Intent intent = new Intent(v.getContext().getApplicationContext(), New_FullWeek_TT.class);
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

    public void insert(int position, Data_Time_Table data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Time_Table data) {
        // indexOf finds the first equal element, and the removal is reported at that same index.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }


}
