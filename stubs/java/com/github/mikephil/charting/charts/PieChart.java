// Stand-in for the MPAndroidChart library (a renderer): a pie of filled slices, each labelled with its name and value, with an optional hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private CharSequence centerText;
    private Typeface centerTextTypeface;
    private float rotationAngle = 270f;
    private float maxAngle = 360f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** in percent of the pie's radius */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /**
     * The transparent-circle setters are ignored here. MPAndroidChart draws a translucent ring
     * around the hole from this colour, alpha and radius.
     */
    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    /** where the first slice starts, in degrees clockwise from three o'clock */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** the angle the whole pie spans: 360 for a full pie, 180 for a half */
    public void setMaxAngle(float angle) {
        maxAngle = angle;
    }

    /**
     * Ignored, so this pie never turns. In MPAndroidChart, dragging rotates the pie while rotation
     * is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * Ignored here. In MPAndroidChart this decides whether tapping a slice highlights it.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntries().size(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntries().get(i).getLabel());
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (PieEntry e : set.getEntries()) {
            total += e.getY();
        }
        float radius = Math.min(area.width(), area.height()) / 2f * 0.9f;
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2f : radius * 0.6f;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = total == 0 ? 0 : e.getY() / total * maxAngle;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float x = cx + (float) Math.cos(mid) * labelRadius;
                float y = cy + (float) Math.sin(mid) * labelRadius;
                String value = mData.getFormattedValue(usePercentValues ? e.getY() / total * 100f : e.getY());
                paint.setColor(mData.getValueTextColor());
                canvas.drawText(e.getLabel(), x, y, paint);
                canvas.drawText(value, x, y + paint.getTextSize() * 1.2f, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            TextPaint textPaint = new TextPaint(paint);
            textPaint.setColor(0xFF333333);
            textPaint.setTypeface(centerTextTypeface);
            textPaint.setTextAlign(Paint.Align.LEFT);
            int width = Math.max((int) (radius * holeRadius / 100f * 1.6f), 1);
            StaticLayout layout = new StaticLayout(centerText, textPaint, width,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
