/*
 * Caches one exam-timetable row: labels for name, date, start and end time and invigilator, plus
 * three buttons, all found once by id so a recycled row reuses them.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Exam_TT extends RecyclerView.ViewHolder
{
    TextView exaname,examdate,examstime,exametime,invigilator;
    Button viewqp,uploadans,add_exam_syllabus;
    View_Holder_Exam_TT(View itemView)
    {
        super(itemView);
        this.exaname = (TextView) itemView.findViewById(R.id.exaname);
        this.examdate = (TextView) itemView.findViewById(R.id.examdate);
        this.examstime = (TextView) itemView.findViewById(R.id.examstime);
        this.exametime = (TextView) itemView.findViewById(R.id.exametime);
        this.invigilator = (TextView) itemView.findViewById(R.id.invigilator);
        // Only the lookups happen here; no click listener is set in this constructor, so whoever
        // binds the holder attaches them.
        this.viewqp = (Button) itemView.findViewById(R.id.viewqp);
        this.uploadans = (Button) itemView.findViewById(R.id.uploadans);
        this.add_exam_syllabus = (Button) itemView.findViewById(R.id.add_exam_syllabus);
    }

}
