/*
 * Keeps a row's card (card_view) and name label (textViewName), found once by id so binding a
 * recycled row reuses these references.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Performance extends RecyclerView.ViewHolder
{
    CardView cv;
    TextView title;
    View_Holder_Performance(View itemView)
    {
        super(itemView);
        cv = (CardView) itemView.findViewById(R.id.card_view);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
    }

}
