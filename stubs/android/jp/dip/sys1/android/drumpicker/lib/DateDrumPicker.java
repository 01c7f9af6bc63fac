/*
 * Stand-in for the drum picker library jp.dip.sys1.android.drumpicker.lib, which no registry
 * serves. It keeps only what DatePickerDialogFragment uses: a row of three NumberPicker drums
 * (year, month 1..12, day). Every change, by the user or by the setters, is reported through
 * DatePicker.OnDateChangedListener with the month as 1..12 and no DatePicker (null).
 */
package jp.dip.sys1.android.drumpicker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateDrumPicker extends LinearLayout {

    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2100;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePicker.OnDateChangedListener listener;

    public DateDrumPicker(Context context) {
        this(context, null);
    }

    public DateDrumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        yearPicker = addDrum(MIN_YEAR, MAX_YEAR, now.get(Calendar.YEAR));
        monthPicker = addDrum(1, 12, now.get(Calendar.MONTH) + 1);
        dayPicker = addDrum(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addDrum(int min, int max, int value) {
        NumberPicker drum = new NumberPicker(getContext());
        drum.setMinValue(min);
        drum.setMaxValue(max);
        drum.setValue(value);
        drum.setOnValueChangedListener((picker, oldVal, newVal) -> onDateChanged());
        addView(drum, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return drum;
    }

    public void setYear(int year) {
        yearPicker.setValue(year);
        onDateChanged();
    }

    /** @param month 1..12 */
    public void setMonth(int month) {
        monthPicker.setValue(month);
        onDateChanged();
    }

    public void setDay(int day) {
        dayPicker.setValue(day);
        onDateChanged();
    }

    public void setOnDateChangedListener(DatePicker.OnDateChangedListener listener) {
        this.listener = listener;
    }

    private void onDateChanged() {
        // The day drum ends at the last day of the chosen month; NumberPicker clamps the value.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (listener != null) {
            listener.onDateChanged(null, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        }
    }
}
