/*
 * Stand-in for the drum picker library jp.dip.sys1.android.drumpicker.lib, which no registry
 * serves. It keeps only what DatePickerDialogFragment uses: two NumberPicker drums (hour 0..23,
 * minute 0..59). Every change, by the user or by the setters, is reported through
 * TimePicker.OnTimeChangedListener with no TimePicker (null). setMinitue keeps the library's
 * spelling, which the caller uses.
 */
package jp.dip.sys1.android.drumpicker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

public class TimeDrumPicker extends LinearLayout {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    private TimePicker.OnTimeChangedListener listener;

    public TimeDrumPicker(Context context) {
        this(context, null);
    }

    public TimeDrumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        hourPicker = addDrum(23, now.get(Calendar.HOUR_OF_DAY));
        minutePicker = addDrum(59, now.get(Calendar.MINUTE));
    }

    private NumberPicker addDrum(int max, int value) {
        NumberPicker drum = new NumberPicker(getContext());
        drum.setMinValue(0);
        drum.setMaxValue(max);
        drum.setValue(value);
        drum.setFormatter(v -> String.format(Locale.US, "%02d", v));
        drum.setOnValueChangedListener((picker, oldVal, newVal) -> onTimeChanged());
        addView(drum, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return drum;
    }

    public void setHour(int hour) {
        hourPicker.setValue(hour);
        onTimeChanged();
    }

    public void setMinitue(int minute) {
        minutePicker.setValue(minute);
        onTimeChanged();
    }

    public void setOnTimeChangedListener(TimePicker.OnTimeChangedListener listener) {
        this.listener = listener;
    }

    private void onTimeChanged() {
        if (listener != null) {
            listener.onTimeChanged(null, hourPicker.getValue(), minutePicker.getValue());
        }
    }
}
