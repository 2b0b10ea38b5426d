// Local stand-in for the MPAndroidChart class, not the real MPAndroidChart library.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { SQUARE, CIRCLE, LINE }
    private LegendForm form = LegendForm.SQUARE;
    public void setForm(LegendForm form) { this.form = form; }
    public LegendForm getForm() { return form; }
}
