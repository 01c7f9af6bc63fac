/*
 * Feeds access-log entries to a list view, reusing each row's data binding through the view tag
 * and filling the row with the entry's date, title or path, referrer, browser strings and remote
 * IP. The list comes only from setLogs and must be set before the adapter is drawn, because
 * getCount reads its size directly. The listener is attached to a binding only when its row is
 * first inflated, so setListener must come before the first draw.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;
import java.util.TimeZone;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AccessLogData;
import jp.co.milazo.android.blog.databinding.LayoutAccessLogItemBinding;
import jp.co.milazo.android.blog.listener.AccessLogItemListener;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.StringUtil;

public class AccessLogAdapter extends BaseAdapter {

    Context context;
    List<AccessLogData> logs;
    AccessLogItemListener listener;

    public void setLogs(List<AccessLogData> logs) {
        this.logs = logs;
    }
    
    public void setListener(AccessLogItemListener listener) {
        this.listener = listener;
    }

    public AccessLogAdapter(Context context) {
        super();
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AccessLogData data = logs.get(position);
        
        LayoutAccessLogItemBinding binding;
        // A new row is inflated only when there is none to reuse; storing the binding in the tag
        // lets a reused row skip inflation and the child lookups.
        if(view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_access_log_item, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
            binding.setListener(listener);
        } else {
            binding = (LayoutAccessLogItemBinding)view.getTag();
        }
        
        binding.setData(data);
        
        // 日付
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // The epoch-second timestamp is formatted three times in UTC rather than the device zone,
        // split into year, month/day and time fields.
        binding.dateY.setText(DateUtil.epochSecToString(data.getDatetime(), "yyyy", tz));
        binding.dateMd.setText(DateUtil.epochSecToString(data.getDatetime(), "MM/dd", tz));
        binding.time.setText(DateUtil.epochSecToString(data.getDatetime(), "HH:mm:ss", tz));
        
        // 記事名 pageURLがないときはパスを出す
        if(StringUtil.isEmpty(data.getPageUrl())) {
            // The test is on the page URL, not the title, so an entry with a URL but no title
            // shows an empty name.
            binding.articleName.setText(data.getPath());
        } else {
            binding.articleName.setText(data.getPageTitle());
        }
        
        // referrer
        binding.refererUrl.setText(data.getReferer());
        
        // ブラウザ情報
        binding.browser.setText(String.format("[%s]%s", data.getUa1(), data.getUa2()));
        
        // リモートＩＰ
        binding.remoteIp.setText(data.getRemoteIp());

        return view;
    }
}
