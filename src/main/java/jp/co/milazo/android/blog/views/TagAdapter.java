/*
 * Lists the tag strings in tagList, one LayoutTagItemBinding per row, and hands each newly
 * inflated row the adapter's TagItemListener. Rows are reused through the view's tag, so on reuse
 * only the bound item changes. getCount reads tagList directly and the listener is bound only at
 * inflation, so setTagList and setListener have to come before the list is drawn.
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
import jp.co.milazo.android.blog.databinding.LayoutTagItemBinding;
import jp.co.milazo.android.blog.listener.TagItemListener;

/**
 * 設定済みタグ一覧のアダプタ。各行の削除ボタンで TagItemListener.onClickDelete を呼ぶ。
 */
public class TagAdapter extends BaseAdapter {

    Context context;

    public TagAdapter(Context context){
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    LayoutInflater layoutInflater = null;

    /**
     * setTagList を呼ぶまでは null
     */
    List<String> tagList;

    TagItemListener listener;

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setListener(TagItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // tagList is used without a check, so setTagList must be called before the adapter is
        // attached.
        return tagList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not follow a tag when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        String item = tagList.get(position);

        final LayoutTagItemBinding binding;

        if(convertView == null){
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.layout_tag_item,parent,false);
            convertView = binding.getRoot();
            // リスナは初回インフレート時のみ設定する
            binding.setListener(listener);
            convertView.setTag(binding);
        }else{
            // A reused row keeps the listener bound when it was inflated, so a later setListener
            // reaches new rows only.
            binding = (LayoutTagItemBinding)convertView.getTag();
        }
        // The item is rebound on every call, because a reused row still shows its previous tag.
        binding.setItem(item);
        return convertView;
    }
}
