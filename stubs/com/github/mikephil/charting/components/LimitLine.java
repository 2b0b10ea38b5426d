// Local stand-in for the MPAndroidChart class, not the real MPAndroidChart library.
package com.github.mikephil.charting.components;

public class LimitLine {
    public enum LimitLabelPosition { LEFT_TOP, RIGHT_TOP }
    private final float limit;
    private final String label;
    public LimitLine(float limit, String label) { this.limit = limit; this.label = label; }
    public void setLineWidth(float width) { }
    public void setLabelPosition(LimitLabelPosition pos) { }
    public void setTextSize(float size) { }
}
