package app.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import app.util3.NumberFormatUtils;

/** Chart values and axis labels in the app's number format. */
public class NumberValueFormatter implements IValueFormatter, IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return NumberFormatUtils.formatNumber(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return NumberFormatUtils.formatNumber(value);
    }
}
