/*
 * Shows recently used tag strings in a list view, one data-bound row per tag. The row listener is
 * attached when a row is first inflated, and the tag string is bound again on every getView call.
 * setTagList must run before the list asks for getCount, since tagList starts null.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.databinding.LayoutRecentrlyUsedTagItemBinding;
import jp.co.milazo.android.blog.listener.RecentlyUsedTagItemListener;

public class RecentlyUsedTagAdapter extends BaseAdapter {

    Context context;

    public RecentlyUsedTagAdapter(Context context){
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    LayoutInflater layoutInflater = null;

    List<String> tagList;

    RecentlyUsedTagItemListener listener;

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setListener(RecentlyUsedTagItemListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        String item = tagList.get(position);

        final LayoutRecentrlyUsedTagItemBinding binding;

        if(convertView == null){
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.layout_recentrly_used_tag_item,parent,false);
            convertView = binding.getRoot();
            // The listener is bound only on inflation, so setListener must be called before the
            // first rows are drawn for those rows to receive it.
            binding.setListener(listener);
            convertView.setTag(binding);
        }else{
            binding = (LayoutRecentrlyUsedTagItemBinding)convertView.getTag();
        }
        // Bound again each time because a recycled row still carries the previous tag.
        binding.setItem(item);
        return convertView;
    }
}
