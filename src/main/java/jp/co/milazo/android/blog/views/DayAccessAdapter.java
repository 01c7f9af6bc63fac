/*
 * Builds rows of daily access counts. Each row shows a date title, page-view and unique-user
 * counts, and a progress bar per count scaled against a shared maximum. getView parses each
 * entry's yyyy-MM-dd date, prints it as MM/dd, colours Sundays and Saturdays apart from other
 * days, and greys out zero counts. setDays and setMaxPv supply the data and the scale, and
 * calcPercent turns a count into a bar value. A failure while filling a row replaces the title and
 * both counts with an error message instead of throwing.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.DayAccessCountData;
import jp.co.milazo.android.blog.databinding.LayoutAccessCountItemBinding;
import jp.co.milazo.android.blog.listener.AccessCountItemListener;

public class DayAccessAdapter extends BaseAdapter {
    public static final String INPUT_DATE_PATTERN = "yyyy-MM-dd";
    public static final String OUTPUT_DATE_PATTERN = "MM/dd";
    public static final int PROGRESS_ANIMATION_MS = 500;

    Context context;
    /**
     * getCount and getView read this directly, so setDays has to be called before the list asks
     * for rows.
     */
    List<DayAccessCountData> days;
    AccessCountItemListener listener;
    /**
     * Counts are divided by this to size the bars, so a count equal to it maps to a full bar of
     * 100.
     */
    long maxPv;

    public void setDays(List<DayAccessCountData> days) {
        this.days = days;
    }

    public void setMaxPv(long maxPv) {
        this.maxPv = maxPv;
    }

    public void setListener(AccessCountItemListener listener) {
        this.listener = listener;
    }

    public DayAccessAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 表示するデータの取得
        final DayAccessCountData item = days.get(position);

        View view = null;
        LayoutAccessCountItemBinding binding = null;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_access_count_item, parent, false);
            view = binding.getRoot();
            view.setTag(binding);

            // The listener goes in only when a row is first inflated, so a recycled row keeps the
            // listener it was created with.
            binding.setListener(listener);

        } else {
            view = convertView;
            binding = (LayoutAccessCountItemBinding) view.getTag();
        }

        // Everything from setting the id to colouring the title sits in one try block. The date is
        // parsed with a fresh yyyy-MM-dd formatter, and a ParseException or any other failure
        // sends the row to the catch.
        try {
            // id設定
            binding.setId(position);
            // タイトルの設定
            final Date date = (new SimpleDateFormat(INPUT_DATE_PATTERN)).parse(item.getDate());
            final String dateText = getDateText(date);
            binding.title.setText(dateText);
            // PVの設定
            binding.pvCount.setText(NumberFormat.getNumberInstance().format(item.getPv()));
            // Both bars divide by the same maxPv, so the UU bar is drawn on the page-view scale.
            setProgressBarPercent(binding.pvBar, calcPercent(item.getPv()));

            if (item.getPv() == 0) {
                binding.pvCount.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            } else {
                binding.pvCount.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            // UUの設定
            binding.uuCount.setText(NumberFormat.getNumberInstance().format(item.getUu()));
            setProgressBarPercent(binding.uuBar, calcPercent(item.getUu()));

            if (item.getUu() == 0) {
                binding.uuCount.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            } else {
                binding.uuCount.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7, so case 1 is Sunday in
            // crimson, case 7 is Saturday in light blue, and the other days are dark gray.
            final int dw = cal.get(Calendar.DAY_OF_WEEK);
            switch (dw) {
                case 1:
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.crimson));
                    break;
                case 7:
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
                    break;
                default:
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
                    break;
            }
        } catch (Exception e) {
            binding.title.setText("取得に失敗しました");
            binding.pvCount.setText("取得に失敗しました");
            binding.uuCount.setText("取得に失敗しました");
        }

        return view;
    }

    private String getDateText(Date date) {
        try {
            final SimpleDateFormat mFormat = new SimpleDateFormat(OUTPUT_DATE_PATTERN);
            return mFormat.format(date);
        } catch (Exception e) {
            return "取得に失敗しました";
        }
    }

    private void setProgressBarPercent(ProgressBar bar, int percent) {
        bar.setProgress(percent);
    }

    private int calcPercent(int pv) {
        // A maxPv of 0, which is also the value when setMaxPv was never called, leaves every bar
        // empty instead of dividing by zero.
        if (maxPv == 0) {
            return 0;
        }

        // The value is rounded up, so a non-zero count shows at least 1. With maxPv 300, a count
        // of 1 gives 0.33, which becomes 1, and a count of 300 gives 100. A count above maxPv
        // gives more than 100.
        float f = ((float) pv / (float) maxPv) * 100.0f;
        return (int) Math.ceil(f);
    }
}
