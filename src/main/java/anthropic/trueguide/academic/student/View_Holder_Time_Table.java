/*
 * Keeps a timetable row's name label, second label tx1 and image, found once by id when the holder
 * is created.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Time_Table extends RecyclerView.ViewHolder
{
    TextView title,tx1;
    ImageView imageView;
    View_Holder_Time_Table(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.tx1 = (TextView) itemView.findViewById(R.id.tx1);
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

}
