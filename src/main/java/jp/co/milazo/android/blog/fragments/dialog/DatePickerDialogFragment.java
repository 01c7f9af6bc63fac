/*
 * Reuses the base dialog frame but hides its title and button area, and instead centres its own
 * layout with date and time drum pickers, a title, OK and cancel buttons, and an optional
 * current-time button. The pickers' change listeners copy year, month, day, hour and minute into
 * fields. OK sends the listener those fields as epoch seconds in the default time zone, written as
 * a decimal string. An initial Date from setDate, or from saved state, is pushed into the pickers
 * in onActivityCreated before the base class applies its own state.
 */
package jp.co.milazo.android.blog.fragments.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;

import jp.co.milazo.android.blog.R;
import jp.dip.sys1.android.drumpicker.lib.DateDrumPicker;
import jp.dip.sys1.android.drumpicker.lib.TimeDrumPicker;

public class DatePickerDialogFragment extends BaseDialogFragment {
    private static final String TAG = DatePickerDialogFragment.class.getSimpleName();
    /**
     * Argument key choosing whether the current-time button is visible.
     */
    private static final String KEY_IS_SHOW_CURRENT_TIME_BTN = "is show current time";
    private static final String KEY_DATE = "date";

    /**
     * Initial value for the pickers only; picking does not update it.
     */
    private Date mDate = null;

    private DateDrumPicker mDatePicker;
    private TimeDrumPicker mTimePicker;
    private TextView mTitleTextView;
    private TextView mPositiveTextView;
    private TextView mNegativeTextView;
    private TextView mCurrentTimeTextView;
    private LinearLayout mDatePikerBaseLayout;

    /**
     * These fields are written only by the picker change listeners; mMonth is treated as 1-based,
     * matching the +1 in setDate.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHourOfDay;
    private int mMinute;

    /**
     * The layout id is -1, so the base class adds no sub-layout. The caller receives the result
     * typed as Fragment.
     */
    public static Fragment newInstance(int menuId, boolean isCurrentTimeBtnShow) {
        Log.d(TAG, "CALL:newInstance");
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_MENU_ID, menuId);
        arguments.putInt(KEY_LAYOUT_ID, -1);
        arguments.putBoolean(KEY_IS_SHOW_CURRENT_TIME_BTN, isCurrentTimeBtnShow);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A missing key yields false, which hides the button.
     */
    private boolean getIsShowcurrentTimeBtn() {
        return getArguments().getBoolean(KEY_IS_SHOW_CURRENT_TIME_BTN);
    }

    /**
     * This takes effect only if it is called before onActivityCreated; a saved Date overrides it
     * on recreation.
     */
    public void setDate(Date date) {
        mDate = date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This check is repeated here because the base returns null for a null container, and the
        // lookups below would then fail.
        if (container == null) {
            return null;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base title and button area is hidden; this layout supplies its own title and
        // buttons.
        mTitleAndButtonBaseLayout.setVisibility(View.GONE);
        RelativeLayout mainRelativeLayout = view.findViewById(R.id.base_layout);
        View mDatePickerDialogView = inflater.inflate(R.layout.dialog_datepicker, container, false);
        // The params from inflation are reused so the picker panel can be centred within
        // base_layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDatePickerDialogView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mDatePickerDialogView.setLayoutParams(params);
        mainRelativeLayout.addView(mDatePickerDialogView);
        mDatePicker = (DateDrumPicker) mDatePickerDialogView
                .findViewById(R.id.datepicker);
        mTimePicker = (TimeDrumPicker) mDatePickerDialogView
                .findViewById(R.id.timepicker);
        mTitleTextView = (TextView) mDatePickerDialogView
                .findViewById(R.id.datepicker_dialog_title);
        mPositiveTextView = (TextView) mDatePickerDialogView
                .findViewById(R.id.datepicker_dialog_positive);
        mNegativeTextView = (TextView) mDatePickerDialogView
                .findViewById(R.id.datepicker_dialog_negative);
        mCurrentTimeTextView = (TextView) mDatePickerDialogView
                .findViewById(R.id.datepicker_current_time);
        mDatePikerBaseLayout = mDatePickerDialogView.findViewById(R.id.datepickerdialog_base);

        mPositiveTextView.setOnClickListener(onClickButtonListener);
        mNegativeTextView.setOnClickListener(onClickButtonListener);
        mCurrentTimeTextView.setOnClickListener(onClickButtonListener);
        // Taps on the panel are swallowed so they do not reach the backdrop and trigger a cancel.
        mDatePikerBaseLayout.setOnClickListener(onClickProtect);

        // These listeners keep the fields in step with the pickers; getDateTime reads only these
        // fields.
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                Log.d(TAG, "hourOfDay = " + hourOfDay + " minute = " + minute);
                mHourOfDay = hourOfDay;
                mMinute = minute;
            }
        });
        mDatePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                Log.d(TAG, "year = " + year + " monthOfYear = " + monthOfYear
                        + " dayOfMonth = " + dayOfMonth);
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
            }


        });
        return view;
    }

    /**
     * The Date is restored and the pickers are set before super runs. Super then restores the base
     * fields and applies them to the base views, which stay hidden.
     */
    @Override
    public void onActivityCreated(Bundle savedInstaceState) {
        if (savedInstaceState != null) {
            mDate = (Date) savedInstaceState.getSerializable(KEY_DATE);
            Log.d(TAG, "onActivityCreated: mDate = " + mDate);
        }
        mTitleTextView.setText(R.string.dialog_date_picker_text_title);
        mCurrentTimeTextView.setText(R.string.dialog_date_picker_text_set_current_time);
        mPositiveTextView.setText(R.string.dialog_text_ok);
        mNegativeTextView.setText(R.string.dialog_text_cancel);
        if (getIsShowcurrentTimeBtn()) {
            mCurrentTimeTextView.setVisibility(View.VISIBLE);
        } else {
            mCurrentTimeTextView.setVisibility(View.GONE);
        }
        setDate();
        super.onActivityCreated(savedInstaceState);
    }

    /**
     * The current-time button only resets the pickers and notifies no listener. OK and cancel go
     * through the base hooks.
     */
    private View.OnClickListener onClickButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.d(TAG, "CLICK: onClickButtonListener");
            int id = v.getId();
            if (id == R.id.datepicker_current_time) {
                Log.d(TAG, "CLICK:datepicker_current_time");
                setCurrentTime();
            } else if (id == R.id.datepicker_dialog_positive) {
                Log.d(TAG, "CLICK:datepicker_dialog_positive");
                onClikePositiveButton();
            } else if (id == R.id.datepicker_dialog_negative) {
                Log.d(TAG, "CLICK:datepicker_dialog_negative");
                onClickNegativeButton();
            }
        };
    };

    /**
     * Sends the picked moment as a string of epoch seconds instead of the base null text.
     */
    @Override
    protected void onClikePositiveButton() {
        Log.d(TAG, "CALL:onClikePositiveButton");
        mListener.onDialogSelected(getShownMenuId(), POSITIVE, getDateTime());
        Log.d(TAG, "getShownMenuId(), POSITIVE, text = " + getDateTime());
    }

    /**
     * Calendar.MONTH is 0-based, while the picker takes 1-based months, so a Calendar month of 2
     * becomes setMonth(3).
     */
    private void setDate() {
        if (mDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(mDate);
            mDatePicker.setYear(cal.get(Calendar.YEAR));
            mDatePicker.setMonth(cal.get(Calendar.MONTH) + 1);
            mDatePicker.setDay(cal.get(Calendar.DAY_OF_MONTH));
            mTimePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setMinitue(cal.get(Calendar.MINUTE));
            Log.d(TAG, "Year = " + cal.get(Calendar.YEAR) + "Month = "
                    + cal.get(Calendar.MONTH) + " Day = "
                    + cal.get(Calendar.DAY_OF_MONTH) + " Huur = "
                    + cal.get(Calendar.HOUR_OF_DAY) + " Minitue = "
                    + cal.get(Calendar.MINUTE));
        }
    }

    /**
     * cal.set leaves the millisecond field taken from getInstance, and the integer division by
     * 1000 drops it. For example, 1234567 ms gives "1234". Seconds are forced to 0, the month is
     * shifted back to 0-based (mMonth 3 becomes 2), and the default time zone is used.
     */
    private String getDateTime() {
        Log.d(TAG, "CALL:getDateTime");
        Calendar cal = Calendar.getInstance();
        cal.set(mYear, mMonth - 1, mDay, mHourOfDay, mMinute, 0);
        Log.d(TAG, "year = " + mYear + " month = " + mMonth + " day = " + mDay
                + " hour = " + mHourOfDay + " minute = " + mMinute);
        long milliSecond = cal.getTimeInMillis();
        Log.d(TAG, "cal.getTimeInMillis = " + cal.getTimeInMillis() +
                "  System.currentTimeMillis = " + System.currentTimeMillis());
        String str = String.valueOf(milliSecond / 1000);
        Log.d(TAG, "RETURN: string = " + str);
        return str;
    }

    /**
     * Uses the same 1-based month conversion as setDate, but reads the current time.
     */
    private void setCurrentTime() {
        Log.d(TAG, "CALL:setCurrentTime");
        Calendar cal = Calendar.getInstance();
        mDatePicker.setYear(cal.get(Calendar.YEAR));
        mDatePicker.setMonth(cal.get(Calendar.MONTH) + 1);
        mDatePicker.setDay(cal.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinitue(cal.get(Calendar.MINUTE));
        Log.d(TAG, "Year = " + cal.get(Calendar.YEAR) + "Month = "
                + cal.get(Calendar.MONTH) + " Day = "
                + cal.get(Calendar.DAY_OF_MONTH) + " Huur = "
                + cal.get(Calendar.HOUR_OF_DAY) + " Minitue = "
                + cal.get(Calendar.MINUTE));
    }

    /**
     * Only the initial Date is saved; values picked but not confirmed are not stored here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "CALL:onSaveInstanceStat");
        outState.putSerializable(KEY_DATE, mDate);
        Log.d(TAG, "SAVE:onSaveInstanceState: mDate = "
                + mDate);
    }
}
