/*
 * Holds the views of one uploaded study-material card: a thumbnail, a description, a material
 * type, the concepts covered and a link button, each looked up once by id for an adapter to fill.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import belnenix.trueguideacademiclib;

public class  View_Holder_UploadSyllabusData extends RecyclerView.ViewHolder
{
    CardView cv;
    TextView materialdesc,materialtype,concepts_coverd;
    View view;
    ImageView materialimg;
    Button viewlink;
    /**
     * Unlike the other holders, this copy of Login.sreg is an instance field, so it is read from
     * Login each time a holder is created.
     */
    public trueguideacademiclib sreg= Login.sreg;
    View_Holder_UploadSyllabusData(View itemView)
    {
        super(itemView);
        cv = (CardView) itemView.findViewById(R.id.card_view);

        this.materialimg=(ImageView) itemView.findViewById(R.id.thumbnail);
        this.materialdesc=(TextView)itemView.findViewById(R.id.title);
        this.materialtype=(TextView)itemView.findViewById(R.id.newsTitle);
        this.concepts_coverd=(TextView)itemView.findViewById(R.id.newsInfo);
        this.viewlink=(Button)itemView.findViewById(R.id.viewlink);
    }

}
