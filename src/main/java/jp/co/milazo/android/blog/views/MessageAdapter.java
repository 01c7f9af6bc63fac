/*
 * Fills a list view with MessageData rows through data binding, reusing each recycled row's
 * binding stored in its tag. Every getView call hands the listener and MessageDao from the setters
 * to the row, so changes to them appear the next time a row is drawn. setList replaces the backing
 * list without calling notifyDataSetChanged.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.MessageDao;
import jp.co.milazo.android.blog.data.entity.MessageData;
import jp.co.milazo.android.blog.databinding.MessageItemBinding;
import jp.co.milazo.android.blog.listener.MessageListItemListener;

public class MessageAdapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;

    Context context;

    /**
     * Starts empty so getCount returns 0 before setList is called.
     */
    List<MessageData> messageListData = new ArrayList<>();

    MessageListItemListener listener = null;

    MessageDao messageDao = null;

    public MessageAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(MessageListItemListener listener) {
        this.listener = listener;
    }

    public void setDao(MessageDao messageDao) {
        this.messageDao = messageDao;
    }

    public void setList(List<MessageData> messageListData) {
        this.messageListData = messageListData;
    }

    @Override
    public int getCount() {
        return messageListData.size();
    }

    @Override
    public Object getItem(int position) {
        return messageListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageItemBinding binding = null;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.message_item, parent, false);
            convertView = binding.getRoot();
            // The binding is kept in the tag so a recycled row can skip inflation below.
            convertView.setTag(binding);
        } else {
            binding = (MessageItemBinding) convertView.getTag();
        }
        // Listener, data and DAO are set on every call because a recycled row still holds the
        // previous item's values.
        binding.setListener(listener);
        binding.setData(messageListData.get(position));
        binding.setDao(messageDao);

        return convertView;
    }
}
