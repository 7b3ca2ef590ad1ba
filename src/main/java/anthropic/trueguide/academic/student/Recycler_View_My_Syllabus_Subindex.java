/*
 * Shows a list of syllabus sub-index titles, one row each, and gives every row two buttons that
 * open web links for that entry. On a tap, the listener does three things in order. It stores the
 * row's sub-index in the shared sreg.glbObj.sub_index_cur, calls sreg.log.get_link with it, and
 * then splits sreg.log.link into the teacher and tg link fields of this adapter. The tg button
 * opens the second part and the inst button opens the first, each through an ACTION_VIEW intent.
 * Problems are reported either through sreg.error.handleError, after toastBox and toastMsg are
 * set, or through a plain Toast.
 */
package anthropic.trueguide.academic.student;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_My_Syllabus_Subindex extends RecyclerView.Adapter<View_Holder_My_Syllabus_Subindex> {

    List<Data_My_Syllabus_Subindex> list = Collections.emptyList();
    Context context;
    /**
     * Read once, when this class is first initialized, from Login.sreg; a later reassignment of
     * Login.sreg does not reach this field.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    View view;
    /**
     * Both link fields are shared by every row and both listeners. When a split does not give
     * exactly two parts, both are set to "None".
     */
    String teacher_link = null,tg_link = null;

    /**
     * The list is kept by reference, so insert and remove change the caller's list, and that list
     * must allow add and remove.
     */
    public Recycler_View_My_Syllabus_Subindex(List<Data_My_Syllabus_Subindex> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_My_Syllabus_Subindex onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_my_syllabus, parent, false);
        View_Holder_My_Syllabus_Subindex holder = new View_Holder_My_Syllabus_Subindex(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(View_Holder_My_Syllabus_Subindex holder, final int position) {

        System.out.println("holder==========" + list);
        // The row position is also the index into sreg.glbObj.sub_index_lst in both listeners, so
        // that list must line up entry for entry with this adapter's list.
        holder.title.setText(list.get(position).title);
        System.out.println("subid list=================" + sreg.glbObj.sub_index_lst);

        holder.tg_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Uses the position captured at bind time. The split below reads sreg.log.link
                // right after get_link is called with this sub-index.
                sreg.glbObj.sub_index_cur = sreg.glbObj.sub_index_lst.get(position).toString();

                sreg.log.get_link(sreg.glbObj.sub_index_cur);
                // the link field holds "<teacher link> <tg link>"
                String[] links_pair = sreg.log.link.split(" ");
                System.out.println("len=" + links_pair.length);
                System.out.println("links recieved===" + links_pair);
                // Only an exact two-part string updates the links. For example, "a b" gives
                // teacher "a" and tg "b". A string with an extra space splits into three parts and
                // marks both links as absent.
                if (links_pair.length == 2) {
                    teacher_link = links_pair[0];
                    tg_link = links_pair[1];
                    System.out.println("LL=" + teacher_link);
                    System.out.println("LL=" + tg_link);
                    System.out.println("link found======" + tg_link);
                } else {
                    teacher_link = "None";
                    tg_link = "None";
                }
                // Only tg_link is checked, since this button opens the tg link. It is "None" when
                // the split failed and also when the second part is literally "None".
                if (tg_link.equals("None")) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Link Not added";
                    sreg.error.handleError(view.getContext());
                    System.out.println("not found========");
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        System.out.println("sreg.log.link======" + sreg.log.link);
                        // Uri.parse does not check the text. A link that no app can open surfaces
                        // below as ActivityNotFoundException.
                        intent.setData(Uri.parse(tg_link));
                        System.out.println("parsedb uri=====" + intent);

                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "No Link Found";
                        sreg.error.handleError(view.getContext());
                    }
                }
            }
        });

        holder.inst_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.sub_index_cur = sreg.glbObj.sub_index_lst.get(position).toString();

                // Repeats the lookup and split of the tg button, so this button does not depend on
                // the other one having been tapped first.
                sreg.log.get_link(sreg.glbObj.sub_index_cur);
                String[] links_pair = sreg.log.link.split(" ");
                System.out.println("len=" + links_pair.length);
                if (links_pair.length == 2) {
                    teacher_link = links_pair[0];
                    tg_link = links_pair[1];
                    System.out.println("LL=" + teacher_link);
                    System.out.println("LL=" + tg_link);
                    System.out.println("link found=================");
                } else {
                    teacher_link = "None";
                    tg_link = "None";
                }
                // This button opens the teacher link, the first part of the pair. A missing link
                // shows a direct Toast instead of going through sreg.error.
                if (teacher_link.equals("None")) {
                    Toast.makeText(view.getContext(), "No link Found", Toast.LENGTH_SHORT).show();
                    System.out.println("link not found=======");
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        System.out.println("sreg.log.link======" + sreg.log.link);
                        intent.setData(Uri.parse(teacher_link));
                        System.out.println("parsedb uri=====" + intent);

                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "No page not Found";
                        sreg.error.handleError(view.getContext());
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
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Notifies RecyclerView of the single new slot, so only that row is added instead of the whole
     * list being rebound.
     */
    public void insert(int position, Data_My_Syllabus_Subindex data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removes by equality. If data is not in the list, indexOf gives -1 and list.remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(Data_My_Syllabus_Subindex data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
