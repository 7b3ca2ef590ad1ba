/*
 * Holds the views of one digital-library row: the image, description, two pairs of count labels
 * and two buttons. They are found once by id when the holder is built, so a recycled row is filled
 * through these references without searching the view tree again.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_DigiLib extends RecyclerView.ViewHolder
{
    ImageView materialimg;
    TextView materialdesc,topic_cnt,lnk_cnt,i_topic_cnt,i_lnk_cnt;
    Button Load_subtopic,Load_link;
    View_Holder_DigiLib(View itemView)
    {
        super(itemView);
        // Each cast assumes the element with that id is of the matching widget type; a different
        // type throws ClassCastException here.
        this.materialimg = (ImageView) itemView.findViewById(R.id.materialimg);
        this.materialdesc = (TextView) itemView.findViewById(R.id.materialdesc);
        this.topic_cnt = (TextView) itemView.findViewById(R.id.topic_cnt);
        this.lnk_cnt = (TextView) itemView.findViewById(R.id.lnk_cnt);
        this.i_topic_cnt = (TextView) itemView.findViewById(R.id.i_topic_cnt);
        this.i_lnk_cnt = (TextView) itemView.findViewById(R.id.i_lnk_cnt);
        this.Load_subtopic = (Button) itemView.findViewById(R.id.Load_subtopic);
        this.Load_link = (Button) itemView.findViewById(R.id.Load_link);
    }

}
