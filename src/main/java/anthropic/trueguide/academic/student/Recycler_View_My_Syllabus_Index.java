/*
 * Lists syllabus index entries by title. A row shows its sub-topic button only when the matching
 * issubindx_lst entry is 1. Tapping that button stores the row's index_lst value as main_index and
 * opens New_My_Syllabus_Subindex in a fresh task. Both sreg.glbObj lists are read at the row's
 * position, so they must line up with the adapter's list. Binding any row also sets main_feature
 * to "Mysyllabus".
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

//view populating adapter....................................................
public class Recycler_View_My_Syllabus_Index extends RecyclerView.Adapter<View_Holder_My_Syllabus_Index> {
	public static trueguideacademiclib sreg = Login.sreg;
	List<Data_My_Syllabus_Index> list = Collections.emptyList();
View view;
Context context;

public Recycler_View_My_Syllabus_Index(List<Data_My_Syllabus_Index> list, Context context)
{

this.list = list;
this.context = context;
}

@Override
public View_Holder_My_Syllabus_Index onCreateViewHolder(ViewGroup parent, int viewType)
{
// Inflate the layout, initialize the View Holder
View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_my_syllabus_index, parent, false);
View_Holder_My_Syllabus_Index holder = new View_Holder_My_Syllabus_Index(v);

	
	
return holder;

}

@Override
public void onBindViewHolder(final View_Holder_My_Syllabus_Index holder, final int position)
{
System.out.println("holder=========="+list);
// Reassigned on every row bind, always to the same value.
sreg.glbObj.main_feature="Mysyllabus";

holder.title.setText(list.get(position).title);

	//issubindex configuration for each row
	int is_subindex_avail=Integer.parseInt(sreg.glbObj.issubindx_lst.get(position).toString());
						  // parseInt throws NumberFormatException if the entry is not an integer.
						  // A value other than 0 or 1 changes neither branch, so a recycled holder
						  // keeps the visibility from the row it showed before. INVISIBLE keeps
						  // the button's space in the layout.
						  if(is_subindex_avail==1)
	{holder.view_subtopic.setVisibility(View.VISIBLE);}
						  if(is_subindex_avail==0)
{holder.view_subtopic.setVisibility(View.INVISIBLE);}

// The listener is attached whatever the visibility, and it captures this bind's position.
holder.view_subtopic.setOnClickListener(new View.OnClickListener()
                              {
								@Override
								public void onClick(View v)
                                {

									// index_lst is read at click time, at the captured position.
									sreg.glbObj.main_index=sreg.glbObj.index_lst.get(position).toString();

										sreg.log.dont_disconnect=true;
                                        Intent intent =new Intent(v.getContext().getApplicationContext(), New_My_Syllabus_Subindex.class);
                                        // Clearing the task finishes this screen, so Back from the
                                        // sub-index cannot return here.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
										v.getContext().startActivity(intent);
							
                                        
                                    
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

public void insert(int position, Data_My_Syllabus_Index data) {
    list.add(position, data);
    notifyItemInserted(position);
}

public void remove(Data_My_Syllabus_Index data) {
    // If data is absent, indexOf gives -1 and list.remove throws IndexOutOfBoundsException.
    int position = list.indexOf(data);
    list.remove(position);
    notifyItemRemoved(position);
}
}
