/*
 * Formats an MPAndroidChart axis value by treating it as epoch milliseconds and printing its
 * abbreviated month name in the default locale, for example Mar for a time in March.
 */
package ru.obneto.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateAxisValueFormatter implements IAxisValueFormatter {

    SimpleDateFormat sdf = new SimpleDateFormat("MMM");

    private String[] mValues;

    public DateAxisValueFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return sdf.format(new Date((long) value));
    }
}
