/*
 * Caches a card, its title and image for one row; the card is found under the id cv, while several
 * other holders here use card_view, so the layout must match this id.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Inst_Name extends RecyclerView.ViewHolder
{
    CardView cv;
    TextView title;
    ImageView imageView;
    View_Holder_Inst_Name(View itemView)
    {
        super(itemView);
        cv = (CardView) itemView.findViewById(R.id.cv);
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

}
