/*
 * Holds the views of one timetable card for the current day, looking each up once by id so an
 * adapter can fill them without searching again. Besides subject, start and end times and faculty
 * name, it binds a study-material button and a second button from confbtn.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import belnenix.trueguideacademiclib;

public class View_Holder_Today_TT extends RecyclerView.ViewHolder
{
    CardView cv;
    TextView subject,stime,etime,name;
    Button view_study_material,golive;
    View view;
    int position;
    ImageView imageView;
    /**
     * Static, so it takes the value of Login.sreg once, when this class loads; a later
     * reassignment of Login.sreg is not seen here.
     */
    public static trueguideacademiclib sreg= Login.sreg;
    View_Holder_Today_TT(View itemView)
    {
        super(itemView);
        cv = (CardView) itemView.findViewById(R.id.card_view);
        this.subject = (TextView) itemView.findViewById(R.id.textViewName);
        this.stime = (TextView) itemView.findViewById(R.id.stime);
        this.etime = (TextView) itemView.findViewById(R.id.etime);
        this.name = (TextView) itemView.findViewById(R.id.faculty_name);

        this.view_study_material=(Button)itemView.findViewById(R.id.viewmaterial);
        this.golive=(Button)itemView.findViewById(R.id.confbtn);


        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);

    }

}
