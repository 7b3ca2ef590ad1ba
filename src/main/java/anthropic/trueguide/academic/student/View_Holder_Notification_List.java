/*
 * Keeps a row's three labels, found by the ids tx, tx2 and tx3; there is no tx1 lookup, so the
 * layout needs exactly these ids.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Notification_List extends RecyclerView.ViewHolder
{
    TextView tx,tx2,tx3;
    View_Holder_Notification_List(View itemView)
    {
        super(itemView);
        this.tx = (TextView) itemView.findViewById(R.id.tx);
        this.tx2 = (TextView) itemView.findViewById(R.id.tx2);
        this.tx3 = (TextView) itemView.findViewById(R.id.tx3);
    }

}
