/*
 * Supplies one data-bound row per comment to a list view. setList swaps in the backing list.
 * getView inflates a comment_item binding only when no recycled view is offered, and keeps that
 * binding in the view's tag so reused rows skip inflation. Each bind pushes the current listener,
 * comment and DAO into the binding, so values passed to setListener or setDao reach a row on its
 * next bind.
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
import jp.co.milazo.android.blog.data.dao.CommentDao;
import jp.co.milazo.android.blog.data.entity.CommentData;
import jp.co.milazo.android.blog.databinding.CommentItemBinding;
import jp.co.milazo.android.blog.listener.CommentListItemListener;

public class CommentAdapter extends BaseAdapter {
    /** インフレーター */
    LayoutInflater layoutInflater = null;
    /**
     * This starts as an empty list, so getCount returns 0 until setList is called.
     */
    List<CommentData> commentListData = new ArrayList<>();
    CommentListItemListener listener = null;
    CommentDao commentDao = null;
    Context context;

    public CommentAdapter(Context context) {
        this.context = context;
        // インフレーターの取得
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(CommentListItemListener listener) {
        this.listener = listener;
    }

    public void setDao(CommentDao commentDao) {
        this.commentDao = commentDao;
    }

    /**
     * 一覧で表示するデータの配列を受け取ります。
     *
     * @param datas 一覧で表示する配列
     */
    public void setList(List<CommentData> datas) {
        // The adapter keeps the caller's list itself and reads it on every call, so the list view
        // has to be told to refresh after the contents change.
        commentListData = datas;
    }

    @Override
    public int getCount() {
        return commentListData.size();
    }

    @Override
    public Object getItem(int position) {
        return commentListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow its comment when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItemBinding binding;
        View view = null;
        // 特定の行(position)のデータを得る
        if (convertView == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.comment_item, parent, false);
            view = binding.getRoot();
            // The binding is kept in the tag so that the else branch can get it back from a
            // recycled view.
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (CommentItemBinding) view.getTag();
        }
        CommentData item = commentListData.get(position);
        // All three values are set on every bind, not only at inflation, because a recycled row
        // still carries the previous comment's values.
        binding.setListener(listener);
        binding.setData(item);
        binding.setDao(commentDao);

        return view;
    }


}
