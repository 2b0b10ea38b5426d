// Local stand-in for the MPAndroidChart class, not the real MPAndroidChart library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Draws each data set as a plain polyline scaled to the view, with the x axis labels at the
 * bottom, the left axis' top and bottom values and a legend of the set labels. A tap is reported
 * to the gesture listener as a single tap.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private OnChartGestureListener gestureListener;
    private boolean touchEnabled = true;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; invalidate(); }
    public void setNoDataText(String text) { noDataText = text; }
    public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDrawGridBackground(boolean draw) { }
    public void moveViewToX(float x) { }
    public void highlightValues(Object[] highlights) { invalidate(); }
    public void animateX(int durationMillis, Easing.EasingOption easing) { invalidate(); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || gestureListener == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            gestureListener.onChartSingleTapped(event);
            gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), pad = 40f;
        paint.setTextSize(20f);
        paint.setColor(Color.DKGRAY);
        if (data == null || data.getDataSets().isEmpty()) {
            canvas.drawText(noDataText, pad, h / 2, paint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets())
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        if (minX > maxX) return;
        if (axisLeft.getAxisMinimum() != null) minY = Math.min(minY, axisLeft.getAxisMinimum());
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        float left = pad * 2, right = w - pad, top = pad, bottom = h - pad * 2;
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(maxY, axisLeft), 0, top, paint);
        canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(minY, axisLeft), 0, bottom, paint);
        int labels = xAxis.getLabelCount();
        for (int i = 0; i < labels; i++) {
            float x = minX + spanX * i / (labels - 1);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis),
                    left + (x - minX) / spanX * (right - left), bottom + pad, paint);
        }
        float legendX = left;
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * 2);
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = left + (e.getX() - minX) / spanX * (right - left);
                float y = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (i > 0) canvas.drawLine(px, py, x, y, paint);
                px = x; py = y;
            }
            canvas.drawText(String.valueOf(set.getLabel()), legendX, h - 5, paint);
            legendX += paint.measureText(String.valueOf(set.getLabel())) + pad;
        }
    }
}
