// Stand-in for the MPAndroidChart library (a renderer): each data set as a line through its values, the x axis names below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float text = paint.getTextSize();
        RectF plot = new RectF(area.left, area.top + text * 1.5f, area.right, area.bottom - text * 1.5f);
        int count = positions();
        float max = maxValue();
        float slot = plot.width() / count;
        paint.setColor(Color.GRAY);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        for (int i = 0; i < count; i++) {
            canvas.drawText(label(i, slot), plot.left + slot * (i + 0.5f), area.bottom, paint);
        }
        paint.setStrokeWidth(2 * density);
        for (LineDataSet set : mData.getDataSets()) {
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                // Here each x is the index of an equal slot, and the point sits at that slot's
                // centre. MPAndroidChart instead places x on an axis scaled over the data's x
                // range.
                float x = plot.left + slot * (e.getX() + 0.5f);
                float y = plot.bottom - e.getY() / max * plot.height();
                paint.setColor(set.getColor(0));
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                canvas.drawCircle(x, y, 3 * density, paint);
                paint.setColor(mData.getValueTextColor());
                canvas.drawText(mData.getFormattedValue(e.getY()), x, y - text * 0.6f, paint);
                lastX = x;
                lastY = y;
            }
        }
        paint.setStrokeWidth(0);
    }
}
