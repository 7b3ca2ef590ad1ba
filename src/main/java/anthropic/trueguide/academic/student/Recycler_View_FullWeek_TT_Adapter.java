/*
 * Shows one row per weekday, each with a title, an image and a button. Pressing a row's button
 * writes a day abbreviation into the shared sreg.glbObj state and opens New_View_Full_TT. The day
 * comes from the row's position, not from its data, so position 2 opens "Wed" whatever title that
 * row shows. The adapter keeps the list reference it was given, so insert and remove change the
 * caller's list too and tell the RecyclerView which single row changed.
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

public class Recycler_View_FullWeek_TT_Adapter extends RecyclerView.Adapter<View_Holder_FullWeek_TT> {
	/**
	 * Captures Login.sreg when this class is first initialised; if Login.sreg is later reassigned,
	 * this field still points at the earlier object.
	 */
	public static trueguideacademiclib sreg = Login.sreg;
	/**
	 * The constructor always replaces this default with the caller's list.
	 */
	List<Data_FullWeek_TT> list = Collections.emptyList();
Context context;

public Recycler_View_FullWeek_TT_Adapter(List<Data_FullWeek_TT> list, Context context)
{

this.list = list;
this.context = context;
}

@Override
public View_Holder_FullWeek_TT onCreateViewHolder(ViewGroup parent, int viewType)
{
// Inflate the layout, initialize the View Holder
View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_fullweek_tt, parent, false);
View_Holder_FullWeek_TT holder = new View_Holder_FullWeek_TT(v);
return holder;

}

@Override
public void onBindViewHolder(final View_Holder_FullWeek_TT holder, final int position)
{

// The title and image come from the row's data; only the click handler depends on the raw
// position.
holder.title.setText(list.get(position).title);
holder.imageView.setImageResource(list.get(position).imageId);
// The listener captures the position passed to this bind, so a click acts on that value, not on
// where the row sits at click time.
holder.btn.setOnClickListener(new View.OnClickListener()
                              {
								@Override
								public void onClick(View v)
								{
									
									// Positions 0 to 6 map to Mon to Sun, and both selected_day
									// and day get the same value; any position above 6 does
									// nothing on click. Example: tapping the fourth row (position
									// 3) sets both fields to "Thu" and then starts the timetable
									// screen.
									if(position==0)
									{
									sreg.glbObj.selected_day="Mon";
									sreg.glbObj.day="Mon";
									Intent intent =new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
									v.getContext().startActivity(intent);
									}
									else if(position==1)
									{
									sreg.glbObj.selected_day="Tue";
									sreg.glbObj.day="Tue";
									Intent intent =new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
									v.getContext().startActivity(intent);
									
										
									}
									else if(position==2)
									{
									sreg.glbObj.selected_day="Wed";
									sreg.glbObj.day="Wed";
									Intent intent =new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
									v.getContext().startActivity(intent);
									
									
									}
									else if(position==3)
									{
									sreg.glbObj.selected_day="Thu";
									sreg.glbObj.day="Thu";
									Intent intent =new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
									v.getContext().startActivity(intent);
									}
									else if(position==4)
									{
									sreg.glbObj.selected_day="Fri";
									sreg.glbObj.day="Fri";
									Intent intent =new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
									v.getContext().startActivity(intent);
									}
									else if(position==5)
									{
									sreg.glbObj.selected_day="Sat";
									sreg.glbObj.day="Sat";
									Intent intent =new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
									v.getContext().startActivity(intent);
									}
									else if(position==6)
									{
									sreg.glbObj.selected_day="Sun";
									sreg.glbObj.day="Sun";
									Intent intent =new Intent(v.getContext().getApplicationContext(), New_View_Full_TT.class);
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
public void onAttachedToRecyclerView(RecyclerView recyclerView)
{
super.onAttachedToRecyclerView(recyclerView);
}

public void insert(int position, Data_FullWeek_TT data) {
    list.add(position, data);
    // notifyItemInserted lets the RecyclerView add just this row; rows after it shift down by one
    // in the list.
    notifyItemInserted(position);
}

public void remove(Data_FullWeek_TT data) {
    // indexOf matches with equals and finds only the first equal entry; if data is absent it
    // returns -1, and list.remove(-1) throws IndexOutOfBoundsException before any notify.
    int position = list.indexOf(data);
    list.remove(position);
    notifyItemRemoved(position);
}
}
