/*
 * Shows notices in a list view, one data-bound row per NoticeData. The title is set directly and
 * the date is formatted as year, month and day. Rows are reused through the binding kept in the
 * view tag. setList must run before the list view asks for getCount, since noticeList starts null.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.NoticeData;
import jp.co.milazo.android.blog.databinding.LayoutNoticeItemBinding;
import jp.co.milazo.android.blog.listener.NoticeListener;

public class NoticeAdapter extends BaseAdapter {

    /**
     * SimpleDateFormat pattern: a four-digit year, two-digit month and two-digit day joined by
     * slashes.
     */
    private static final String OUTPUT_DATE_PATTERN = "yyyy/MM/dd";

    Context context;

    NoticeListener listener;

    List<NoticeData> noticeList;

    public NoticeAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    LayoutInflater layoutInflater = null;

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    public void setList(List<NoticeData> notices) {
        this.noticeList = notices;
    }

    @Override
    public int getCount() {
        return noticeList.size();
    }

    @Override
    public NoticeData getItem(int position) {
        return noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LayoutNoticeItemBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.layout_notice_item, parent, false);
            convertView = binding.getRoot();
            // The listener is bound only when a row is first inflated, so a listener set later
            // reaches only rows inflated after that.
            binding.setListener(listener);
            convertView.setTag(binding);

        } else {
            binding = (LayoutNoticeItemBinding) convertView.getTag();
        }

        NoticeData item = getItem(position);

        binding.setItem(item);

        // The title is written to its view directly, in addition to the item binding.
        binding.noticeTitle.setText(item.getTitle());

        String date = "";
        // Any exception from reading or formatting the date replaces the date text with a fixed
        // failure message instead of ending the call.
        try {
            date = this.getDateText(item.getDate());
            binding.noticeDate.setText(date);
        } catch (Exception e) {
            binding.noticeDate.setText("取得に失敗しました");
        }
        return convertView;
    }

    public String getDateText(Date date) {
        // A missing date yields an empty string, which leaves the date view blank.
        if (date == null) {
            return "";
        }
        // A new formatter is built on each call and uses the device's default locale and time
        // zone.
        return new SimpleDateFormat(OUTPUT_DATE_PATTERN).format(date);
    }

}
