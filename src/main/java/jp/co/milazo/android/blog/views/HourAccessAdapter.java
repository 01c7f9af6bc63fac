/*
 * Fills rows of hourly access counts. Each row shows the hour as HH:mm, page-view and unique-user
 * counts, and a progress bar per count scaled against maxPv. setHours and setMaxPv supply the
 * data, getView reuses the binding kept in a recycled row's tag, and calcPercent maps a count to a
 * bar value. An exception while filling a row replaces the title and both counts with an error
 * message.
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
import java.util.Date;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.HourAccessCountData;
import jp.co.milazo.android.blog.databinding.LayoutAccessCountItemBinding;
import jp.co.milazo.android.blog.listener.AccessCountItemListener;

public class HourAccessAdapter extends BaseAdapter {
    /**
     * Hours come in as bare hour text, so "9" parses to nine o'clock and is printed by
     * OUTPUT_DATE_PATTERN as "09:00".
     */
    public static final String INPUT_DATE_PATTERN = "H";
    public static final String OUTPUT_DATE_PATTERN = "HH:mm";
    public static final int PROGRESS_ANIMATION_MS = 500;

    Context context;
    /**
     * getCount reads this directly, so setHours has to be called before the list asks for rows.
     */
    List<HourAccessCountData> hours;
    AccessCountItemListener listener;
    long maxPv;

    public void setHours(List<HourAccessCountData> hours) {
        this.hours = hours;
    }

    public void setMaxPv(long maxPv) {
        this.maxPv = maxPv;
    }

    public void setListener(AccessCountItemListener listener) {
        this.listener = listener;
    }

    public HourAccessAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return hours.size();
    }

    @Override
    public Object getItem(int position) {
        return hours.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 表示するデータの取得
        final HourAccessCountData item = hours.get(position);
        View view = null;
        LayoutAccessCountItemBinding binding = null;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_access_count_item, parent, false);
            view = binding.getRoot();
            view.setTag(binding);

            // The listener is attached only on inflation, so a recycled row keeps the listener it
            // was created with.
            binding.setListener(listener);

        } else {
            view = convertView;
            binding = (LayoutAccessCountItemBinding) view.getTag();
        }

        // Only the hour survives the parse, because the pattern has no date fields, and the HH:mm
        // output drops everything else; a parse or any other failure goes to the catch.
        try {
            // id設定
            binding.setId(position);
            // タイトルの設定
            final Date date = (new SimpleDateFormat(INPUT_DATE_PATTERN)).parse(item.getHour());
            final String dateText = getDateText(date);
            binding.title.setText(dateText);
            // PVの設定
            binding.pvCount.setText(NumberFormat.getNumberInstance().format(item.getPv()));
            // Both bars divide by maxPv, so the UU bar uses the page-view scale.
            setProgressBarPercent(binding.pvBar, calcPercent(item.getPv()));

            // Zero counts are dark gray and other counts are black. Both colours are set
            // explicitly because a recycled row keeps its previous colour.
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

        float f = ((float) pv / (float) maxPv) * 100.0f;
        // The value is rounded up: with maxPv 40, a count of 3 gives 7.5 and shows 8, while a
        // count of 0 stays 0.
        return (int) Math.ceil(f);
    }
}
