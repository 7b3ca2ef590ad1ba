package anthropic.trueguide.academic.student;

import android.os.Bundle;

/** The pie of PieChartActivity drawn as its upper half. */
public class HalfPieChartActivity extends PieChartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chart.setMaxAngle(180f);
        chart.setRotationAngle(180f);
    }
}
