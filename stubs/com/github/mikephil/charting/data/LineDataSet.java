// Local stand-in for the MPAndroidChart class, not the real MPAndroidChart library.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** One line: its points, label, colour, width and value formatter; the look options are kept. */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private IValueFormatter valueFormatter = (value, entry, dataSetIndex) -> String.valueOf(value);

    public LineDataSet(List<Entry> entries, String label) { this.entries = entries; this.label = label; }
    public List<Entry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public int getColor() { return color; }
    public float getLineWidth() { return lineWidth; }
    public IValueFormatter getValueFormatter() { return valueFormatter; }
    public void setColor(int color) { this.color = color; }
    public void setLineWidth(float width) { lineWidth = width; }
    public void setValueFormatter(IValueFormatter f) { if (f != null) valueFormatter = f; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setCircleColorHole(int color) { }
    public void setCircleColor(int color) { }
    public void setCircleRadius(float radius) { }
    public void setDrawCircleHole(boolean draw) { }
    public void setValueTextSize(float size) { }
    public void setDrawVerticalHighlightIndicator(boolean draw) { }
    public void setFillDrawable(Drawable drawable) { }
    public void setDrawFilled(boolean filled) { }
}
