/*
 * Keeps a row's card (card_view), name label (textViewName) and the label tx1, found once by id so
 * binding needs no further lookups.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Subject_Perf extends RecyclerView.ViewHolder
{
    CardView cv;
    TextView title,tx1;
    View_Holder_Subject_Perf(View itemView)
    {
        super(itemView);
        cv = (CardView) itemView.findViewById(R.id.card_view);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.tx1 = (TextView) itemView.findViewById(R.id.tx1);
    }

}
