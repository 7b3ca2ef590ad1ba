/*
 * Caches a row's image and link label, found once by id in the inflated item view, so binding can
 * fill them without repeated findViewById calls.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_DocumentData extends RecyclerView.ViewHolder
{
    ImageView materialimg;
    TextView viewlink;
    View_Holder_DocumentData(View itemView)
    {
        super(itemView);
        this.materialimg = (ImageView) itemView.findViewById(R.id.materialimg);
        this.viewlink = (TextView) itemView.findViewById(R.id.viewlink);
    }

}
