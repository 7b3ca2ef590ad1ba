/*
 * An axis label formatter for the chart library, using one DecimalFormat built in the constructor
 * for every value.
 */
package anthropic.trueguide.academic.student;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/** formats the axis labels with one decimal and a trailing " $" */

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // The pattern groups thousands and always keeps one decimal, so 1234.56 becomes "1,234.6"
        // before " $" is appended; separators follow the default locale.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " $";
    }
}
