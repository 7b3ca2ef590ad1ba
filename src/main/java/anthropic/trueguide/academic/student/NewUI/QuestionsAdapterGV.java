/*
 * Shows a grid with one numbered cell for each question, from 1 to numOfQues. Each cell is tinted
 * from two status lists that are read by grid position, so both lists must hold at least numOfQues
 * entries. Tapping a cell asks the hosting NewAddQuestion activity to jump to that question's
 * zero-based position.
 */
package anthropic.trueguide.academic.student.NewUI;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import anthropic.trueguide.academic.student.NewAddQuestion;
import anthropic.trueguide.academic.student.R;

import java.util.List;

public class QuestionsAdapterGV extends BaseAdapter {

        private Context context;
        int numOfQues;
        /**
         * These are parallel lists indexed by grid position, holding 0 or 1 per question; getView
         * reads both to pick the cell tint.
         */
        List<Integer> answeredStatus,reviewStatus=null;


        public QuestionsAdapterGV(Context context, int numOfQues, List answeredStatus, List reviewStatus) {
            this.context = context;
            this.numOfQues = numOfQues;
            this.answeredStatus = answeredStatus;
            System.out.println("this.answeredStatus=="+this.answeredStatus);
            this.reviewStatus = reviewStatus;
            System.out.println("this.reviewStatus=="+this.reviewStatus);
        }

        @Override
        public int getCount() {
            return numOfQues;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        System.out.println("convertView=="+convertView);

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ques_grid_item, parent, false);
                System.out.println("Grid Layout set");
            }

            // The listener is set again on every bind because recycled views reach this method, so
            // each view must capture the position it is showing now.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing unless the adapter was built with a NewAddQuestion context.
                    if(context instanceof NewAddQuestion){
                       ((NewAddQuestion)context).goToQuestion(position);
                    }

                }
            });
            TextView tvNum = (TextView) convertView.findViewById(R.id.tv_ques_num);
            // Positions are zero-based but labels are one-based, so position 0 shows "1".
            tvNum.setText(String.valueOf(position+1));
            int answered=answeredStatus.get(position).intValue();
            int review_status=reviewStatus.get(position).intValue();

            // The review checks must come before the plain answered check. For example, answered=1
            // and review=1 stops at orange and never reaches green. A pair outside these four
            // cases sets no tint, so the cell keeps whatever tint the recycled view already had.
            if(answered==0&&review_status==1){
                tvNum.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(convertView.getContext(), R.color.violet)));
            }else
            if(answered==1&&review_status==1){
                tvNum.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(convertView.getContext(), R.color.orange)));
            }else
            if(answered==1){
                tvNum.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(convertView.getContext(), R.color.green)));
            }else
            if(answered==0){
                tvNum.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(convertView.getContext(), R.color.red)));
            }


        return convertView;
    }
}
