// Stand-in for the MPAndroidChart library (a renderer): the common part of line and bar charts: entries stand at x = 0, 1, 2, ... and are named by the x axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** the number of x positions */
    protected int positions() {
        int count = 0;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                count = Math.max(count, (int) e.getX() + 1);
            }
        }
        return count;
    }

    /** the largest value, at least 1, so that values scale against it */
    protected float maxValue() {
        float max = 1;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.getY());
            }
        }
        return max;
    }

    /** the name of an x position, cut to the given width */
    protected String label(int position, float width) {
        return TextUtils.ellipsize(xAxis.getFormattedLabel(position), new TextPaint(paint), width,
                TextUtils.TruncateAt.END).toString();
    }
}
