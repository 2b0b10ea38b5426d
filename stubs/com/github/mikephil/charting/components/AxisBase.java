// Local stand-in for the MPAndroidChart class, not the real MPAndroidChart library.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its label count, label formatter, minimum and whether it is drawn. */
public class AxisBase {
    protected boolean enabled = true;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected Float axisMinimum;
    protected IAxisValueFormatter valueFormatter = (value, axis) -> String.valueOf(value);

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setLabelCount(int count, boolean force) { labelCount = Math.max(count, 2); forceLabels = force; }
    public int getLabelCount() { return labelCount; }
    public void setValueFormatter(IAxisValueFormatter f) { if (f != null) valueFormatter = f; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setAxisMinValue(float min) { axisMinimum = min; }
    public Float getAxisMinimum() { return axisMinimum; }
    public void removeAllLimitLines() { }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setDrawLimitLinesBehindData(boolean behind) { }
}
