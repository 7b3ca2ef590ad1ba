/*
 * Caches the single name label of a covered-topic row, found once by the id textViewName.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Sub_Cover_Topics extends RecyclerView.ViewHolder
{
    TextView title;
    View_Holder_Sub_Cover_Topics(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
    }

}
