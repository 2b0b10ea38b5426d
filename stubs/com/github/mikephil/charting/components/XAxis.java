// Local stand-in for the MPAndroidChart class, not the real MPAndroidChart library.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }
    private XAxisPosition position = XAxisPosition.TOP;
    public void setPosition(XAxisPosition pos) { position = pos; }
    public XAxisPosition getPosition() { return position; }
}
