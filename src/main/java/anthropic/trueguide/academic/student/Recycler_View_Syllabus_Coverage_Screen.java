/*
 * Lists syllabus coverage rows showing index, subindex, date, subject, and start and end times
 * converted to 12-hour form, each with a button that opens UploadSyallbusData. Before opening it,
 * the button sets sreg.glbObj.doc to "syllabus". It also copies that row's subject, sub-index,
 * index, timetable and date entries from five shared lists in sreg.glbObj into the matching
 * current fields. All five lists are read at the adapter position, so they must follow the same
 * order as the adapter's list.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Syllabus_Coverage_Screen extends RecyclerView.Adapter<View_Holder_Syllabus_Coverage_Screen> 
{
    public static trueguideacademiclib sreg = Login.sreg;
    List<Data_Syllabus_Coverage_Screen> list = Collections.emptyList();
    /**
     * button_view is overwritten by every tap and holds the last tapped button.
     */
    View button_view,view;
    Context context;
    public Recycler_View_Syllabus_Coverage_Screen(List<Data_Syllabus_Coverage_Screen> list, Context context)
    {
        this.list = list;
        // Keeps the given list itself rather than a copy, so insert and remove change the caller's
        // list.
        this.context = context;
    }

	@Override
    public View_Holder_Syllabus_Coverage_Screen onCreateViewHolder(ViewGroup parent, int viewType)
	{
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_syllabus_coverage_screen, parent, false);
        View_Holder_Syllabus_Coverage_Screen holder = new View_Holder_Syllabus_Coverage_Screen(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder_Syllabus_Coverage_Screen holder, final int position)
    {
    	
        holder.index.setText(list.get(position).title);
    	holder.subindex.setText(list.get(position).totalsub);
    	holder.syl_date.setText(list.get(position).syl_date);
    	holder.subject.setText(list.get(position).subject);
    	
    	// Both formats use the device's default locale, so the am/pm marker of "hh:mm a" follows
    	// it; for example "14:05:00" is shown as "02:05 PM" in an English locale.
    	DateFormat df = new SimpleDateFormat("HH:mm:ss");
    	DateFormat dfTime = new SimpleDateFormat("hh:mm a");
    	
    	Date date_s,date_e;
   	    // convert the 24-hour start and end times to 12-hour display form
   	    if(list.get(position).stime!=null) {
   	    	date_s = null;
		   	    try {
		   	        // stime must be in HH:mm:ss form. On a ParseException date_s stays null and "-"
		   	        // is shown.
		   	        date_s = df.parse(list.get(position).stime);
			     } catch (ParseException e) {
		   	        e.printStackTrace();
			     }
		   	    String start_time = date_s != null ? dfTime.format(date_s) : "-";
		   	   
		   	    // etime is parsed only on this branch, so when stime is null both cells show "-"
		   	    // whatever etime holds.
		   	    date_e = null;
		 	    try {
		 	        date_e = df.parse(list.get(position).etime);
		 	   	    } catch (ParseException e) {
		 	        e.printStackTrace();
		 	   	    }
		 	    String end_time = date_e != null ? dfTime.format(date_e) : "-";
		 	    holder.stime.setText(start_time);
		 	    holder.etime.setText(end_time);
   	    }
   	   else {
   		    holder.stime.setText("-");
	 	    holder.etime.setText("-");
   	   }
   	    
    	holder.btn.setOnClickListener(new View.OnClickListener() {
           	
            @Override
            public void onClick(View v) {
            	button_view=v;
            	sreg.glbObj.doc="syllabus";
            	// The chained assignment gives sub_id_cur and syl_coverage_subid_cur the same
            	// subject id from CheckJoinedSub.
            	sreg.glbObj.sub_id_cur= sreg.glbObj.syl_coverage_subid_cur=sreg.glbObj.CheckJoinedSub.get(position).toString();
        		sreg.glbObj.sub_index_id_cur=sreg.glbObj.false_subindexid_lst_new.get(position).toString();
        		sreg.glbObj.index_id_cur=sreg.glbObj.false_indexid_lst_new.get(position).toString();
        		sreg.glbObj.false_ttid_cur=sreg.glbObj.false_ttid_lst.get(position).toString();
        		sreg.glbObj.false_dt=sreg.glbObj.false_date_lst_new.get(position).toString();
        		Intent intent = new Intent(button_view.getContext().getApplicationContext(), UploadSyallbusData.class);
		  	    button_view.getContext().startActivity(intent);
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
    

    
    
    public void insert(int position, Data_Syllabus_Coverage_Screen data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Syllabus_Coverage_Screen data) {
        // indexOf finds the first equal element, and the removal is reported at that same index.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
