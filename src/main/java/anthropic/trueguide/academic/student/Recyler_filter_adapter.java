/*
 * Shows filter items as a checkbox list whose checked state lives in sreg.glbObj.checked_ids, kept
 * index-for-index with the adapter list. The flags study_concept, study_index and study_sub_index
 * choose which id list (concept, index or sub-index) matches the rows. Checking a box adds that
 * row's id to filter_id_lst and unchecking removes it. insert and remove keep the list,
 * checked_ids and the chosen id list aligned by position.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recyler_filter_adapter extends RecyclerView.Adapter<Recycler_filter_holder> {
    /**
     * Read once when this class is initialized, so a later reassignment of Login.sreg is not seen
     * here.
     */
    public static trueguideacademiclib sreg= Login.sreg;
    List<Data_filter> list = Collections.emptyList();
    Context context;
    TextView txt;
    boolean isLogin;
    int count;
    DialogInterface d;


    View view;
    int login=0;
    public Recyler_filter_adapter(List<Data_filter> list, Context context){
        System.out.println("In here-========= constructor"+list.size());
        this.list = list;
        System.out.println("this.list==" + this.list);
        this.context = context;

    }

    @Override
    public Recycler_filter_holder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_scholar_filter_layout, parent, false);
        Recycler_filter_holder holder = new Recycler_filter_holder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(final Recycler_filter_holder holder,final int position) {
        System.out.println("list==" + list);
         holder.txt.setText(list.get(position).concept);
         System.out.println("list.get(position).concept"+ list.get(position).concept);
        // Every bind sets the checkbox from the stored state, because a recycled row would
        // otherwise keep its previous item's tick. checked_ids therefore needs an entry for each
        // position.
        if(sreg.glbObj.checked_ids.get(position)==false)
        {
            holder.chk.setChecked(false);
        }
       else if(sreg.glbObj.checked_ids.get(position)==true)
        {
            holder.chk.setChecked(true);

        }
        // A new listener replaces the old one on each bind; it reads the holder's current adapter
        // position when clicked.
        holder.chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer bound to an item, for example while it
                // is being removed, so there is no row whose state could be updated.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Boolean b=true;
                if (holder.chk.isChecked()) {
                    // The flags are tested in the order concept, index, sub-index, and the first
                    // one that is set picks the id list.
                    if(sreg.glbObj.study_concept) {
                        if (sreg.glbObj.filter_id_lst == null)
                        {
                            sreg.glbObj.filter_id_lst = new ArrayList<String>();
                        }

                        sreg.glbObj.filter_id_lst.add(sreg.glbObj.filter_conceptid_lst.get(position).toString());
                        // Removing and then adding at the same index replaces the entry in place,
                        // keeping every later position where it was.
                        sreg.glbObj.checked_ids.remove(position);
                        sreg.glbObj.checked_ids.add(position, b);
                    }
                    else if(sreg.glbObj.study_index)
                    {
                        if (sreg.glbObj.filter_id_lst == null)
                        {
                            sreg.glbObj.filter_id_lst = new ArrayList<String>();
                        }

                        sreg.glbObj.filter_id_lst.add(sreg.glbObj.filter_indexid_lst.get(position).toString());
                      sreg.glbObj.checked_ids.remove(position);
                      sreg.glbObj.checked_ids.add(position, b);
                    }
                    else if(sreg.glbObj.study_sub_index)
                    {
                        if (sreg.glbObj.filter_id_lst == null)
                        {
                            sreg.glbObj.filter_id_lst = new ArrayList<String>();
                        }

                        sreg.glbObj.filter_id_lst.add(sreg.glbObj.filter_subindexid_lst.get(position).toString());
                        sreg.glbObj.checked_ids.remove(position);
                        sreg.glbObj.checked_ids.add(position, b);
                    }

                }

                // A separate test rather than an else. The checked state does not change inside
                // the first block, so only one of the two blocks runs.
                if (!holder.chk.isChecked())
                {
                    String id;
                    if(sreg.glbObj.study_concept) {

                        id = sreg.glbObj.filter_conceptid_lst.get(position).toString();
                        // Removes by value, so only the first matching id goes. filter_id_lst must
                        // already exist, because unlike the checking path this one does not create
                        // it.
                        sreg.glbObj.filter_id_lst.remove(id);
                        sreg.glbObj.checked_ids.remove(position);
                        sreg.glbObj.checked_ids.add(position,false);
                    }
                 else if(sreg.glbObj.study_index){
                      id = sreg.glbObj.filter_indexid_lst.get(position).toString();
                    sreg.glbObj.filter_id_lst.remove(id);
                    sreg.glbObj.checked_ids.remove(position);
                    sreg.glbObj.checked_ids.add(position,false);
                    }
                 else if(sreg.glbObj.study_sub_index){
                     id = sreg.glbObj.filter_subindexid_lst.get(position).toString();
                    sreg.glbObj.filter_id_lst.remove(id);
                     sreg.glbObj.checked_ids.remove(position);
                     sreg.glbObj.checked_ids.add(position,false);
                    }

                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
    }
    /**
     * Adds the row, a false entry in checked_ids and its id at the same index, so all three stay
     * aligned. For example, inserting at 2 into five rows moves old rows 2 to 4 to positions 3 to
     * 5 in every list. The ternary uses the sub-index list whenever neither of the first two flags
     * is set.
     */
    public void insert(int position, Data_filter data, String id) {
        list.add(position, data);
        sreg.glbObj.checked_ids.add(position, false);
        (sreg.glbObj.study_concept ? sreg.glbObj.filter_conceptid_lst : sreg.glbObj.study_index ? sreg.glbObj.filter_indexid_lst : sreg.glbObj.filter_subindexid_lst).add(position, id);
        notifyItemInserted(position);
    }

    public void remove(Data_filter data) {
        // The entry must be present, since a -1 from indexOf would make each remove throw. All
        // three lists are then cut at the same position.
        int position = list.indexOf(data);
        list.remove(position);
        sreg.glbObj.checked_ids.remove(position);
        (sreg.glbObj.study_concept ? sreg.glbObj.filter_conceptid_lst : sreg.glbObj.study_index ? sreg.glbObj.filter_indexid_lst : sreg.glbObj.filter_subindexid_lst).remove(position);
        notifyItemRemoved(position);
    }
}
