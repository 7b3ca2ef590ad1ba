/*
 * Holds the views of one card in the full timetable list: subject, start time, end time, faculty
 * name and an image, each looked up once by id so an adapter can set them for every row.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import belnenix.trueguideacademiclib;

public class View_Holder_View_Full_TT extends RecyclerView.ViewHolder
{
    CardView cv;
    TextView title,tx,tx1,name;
    View view;
    int position;
    ImageView imageView;
    Button btn,btn1;

    public static trueguideacademiclib sreg= Login.sreg;
    View_Holder_View_Full_TT(View itemView)
    {
        super(itemView);
        cv = (CardView) itemView.findViewById(R.id.card_view);

        this.title = (TextView) itemView.findViewById(R.id.fullsub);
        // tx and tx1 hold the start and end times, from fullstime and fulletime.
        this.tx = (TextView) itemView.findViewById(R.id.fullstime);
        this.tx1 = (TextView) itemView.findViewById(R.id.fulletime);
        this.name = (TextView) itemView.findViewById(R.id.faculty_name2);

        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);

    }

}
