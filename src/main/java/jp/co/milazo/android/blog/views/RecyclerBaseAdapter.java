/*
 * Base for RecyclerView adapters that keep a mutable list of Object entries and two view-type
 * codes: TYPE_ITEM for content and TYPE_PROG for a loading row. add, remove and clear change the
 * list under a private lock, then send the matching RecyclerView notification. setList swaps the
 * list without any notification.
 */
package jp.co.milazo.android.blog.views;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * アダプター基底クラス
 */
public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_PROG = 2;

    protected List<Object> list;

    private final Object lock = new Object();


    public RecyclerBaseAdapter(List<Object> list) {
        this.list = list;
    }

    /**
     * リストをセットする
     *
     * @param dataList データリスト
     */
    public void setList(List<Object> dataList) {
        this.list = dataList;
    }

    /**
     * リストを取得する
     *
     * @return データリスト
     */
    public List<Object> getList() {
        return list;
    }

    /**
     * データリストに新しいデータを追加する
     *
     * @param data 新しいデータ
     */
    public void add(Object data) {
        // The index is taken before the add, so the new entry's position is the old size, e.g. 5
        // when five entries already exist.
        final int index = list.size();
        synchronized (lock) {
            list.add(data);
        }
        this.notifyItemInserted(index);
    }

    /**
     * データリストから既存のデータを削除する
     *
     * @param data 削除するデータ
     */
    public void remove(Object data) {
        // The position is looked up before removal, so it points to where the entry was.
        int index = list.indexOf(data);
        synchronized (lock) {
            list.remove(data);
        }
        this.notifyItemRemoved(index);
    }

    /**
     * データリストをクリアする
     */
    public void clear() {
        synchronized (lock) {
            list.clear();
        }
        // Clearing reports a full data change, since no single range describes it.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
