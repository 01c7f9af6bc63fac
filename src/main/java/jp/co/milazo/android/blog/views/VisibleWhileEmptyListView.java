/*
 * Turns a request for GONE into VISIBLE while the empty view is showing and passes every other
 * call on unchanged.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 空表示(setEmptyView)中も非表示にならないListView
 * ListViewは空になると自身をGONEにするが、SwipeRefreshLayoutの子がGONEだと引っ張って更新できないため、
 * 空表示を出している間も表示したままにする。
 */
public class VisibleWhileEmptyListView extends ListView {

    public VisibleWhileEmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // 空表示が出ている時のGONE(AdapterViewの空状態更新)は無視する
        View emptyView = getEmptyView();
        // With no empty view set, or with the empty view hidden, a GONE request goes through as it
        // is.
        if (visibility == View.GONE && emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            visibility = View.VISIBLE;
        }
        super.setVisibility(visibility);
    }
}
