/*
 * Caches the eight labels of a fee-summary row, tx through tx7, each found once by id in the item
 * view.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Fees_Summary extends RecyclerView.ViewHolder
{
    /**
     * The field names follow the layout ids one for one, so a new label needs both a field and a
     * matching lookup; a missing id leaves its field null.
     */
    TextView tx,tx1,tx2,tx3,tx4,tx5,tx6,tx7;
    View_Holder_Fees_Summary(View itemView)
    {
        super(itemView);
        this.tx = (TextView) itemView.findViewById(R.id.tx);
        this.tx1 = (TextView) itemView.findViewById(R.id.tx1);
        this.tx2 = (TextView) itemView.findViewById(R.id.tx2);
        this.tx3 = (TextView) itemView.findViewById(R.id.tx3);
        this.tx4 = (TextView) itemView.findViewById(R.id.tx4);
        this.tx5 = (TextView) itemView.findViewById(R.id.tx5);
        this.tx6 = (TextView) itemView.findViewById(R.id.tx6);
        this.tx7 = (TextView) itemView.findViewById(R.id.tx7);
    }

}
