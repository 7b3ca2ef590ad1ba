/*
 * Holds the views of one syllabus card, resolving the title, the tlscls text and two link text
 * views once by id so an adapter can fill them for each row.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import belnenix.trueguideacademiclib;

public class View_Holder_View_Syllabus_Binding extends RecyclerView.ViewHolder
{
    CardView cv;
    TextView title,tx1,tg_link,inst_link;
    View view;
    int position;
    ImageView imageView;
    TextView tx;
    public static trueguideacademiclib sreg= Login.sreg;
    View_Holder_View_Syllabus_Binding(View itemView)
    {
        super(itemView);
        cv = (CardView) itemView.findViewById(R.id.card_view);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.tx1 = (TextView) itemView.findViewById(R.id.tlscls);
        // Both links are held as TextViews, so any tap handling must be attached to these views.
        this.tg_link = (TextView) itemView.findViewById(R.id.tg_link);
        this.inst_link = (TextView) itemView.findViewById(R.id.inst_link);
    }

}
