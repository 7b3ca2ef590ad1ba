// Stand-in for the MPAndroidChart library (a renderer): the data sets as bars side by side at each x position, the x axis names below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float text = paint.getTextSize();
        RectF plot = new RectF(area.left, area.top + text * 1.5f, area.right, area.bottom - text * 1.5f);
        int count = positions();
        float max = maxValue();
        float slot = plot.width() / count;
        // Each data set always gets its own bar beside the others in every slot. The library draws
        // sets at the same x over one another unless grouped.
        float bar = slot * 0.8f / mData.getDataSets().size();
        paint.setColor(Color.GRAY);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        for (int i = 0; i < count; i++) {
            canvas.drawText(label(i, slot), plot.left + slot * (i + 0.5f), area.bottom, paint);
        }
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            BarDataSet set = mData.getDataSets().get(s);
            for (Entry e : set.getEntries()) {
                float left = plot.left + slot * (e.getX() + 0.1f) + bar * s;
                float top = plot.bottom - e.getY() / max * plot.height();
                paint.setColor(set.getColor(0));
                canvas.drawRect(left, top, left + bar, plot.bottom, paint);
                paint.setColor(mData.getValueTextColor());
                canvas.drawText(mData.getFormattedValue(e.getY()), left + bar / 2, top - text * 0.3f, paint);
            }
        }
    }
}
