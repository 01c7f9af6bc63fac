/*
 * Makes a ListView as tall as its rows when the parent does not force an exact height. In that
 * case onMeasure builds and measures up to the first MAX_SIZE rows through the adapter. It adds
 * one divider height per measured row and uses the total, bounded by the limit under AT_MOST. An
 * exact height from the parent is kept as ListView measured it.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FixedListView extends ListView {

    /**
     * Rows past this count are left out of the height sum, which bounds the work of measuring a
     * long adapter.
     */
    private static final int MAX_SIZE = 100;

    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 高さのモードを取得する
        int baseSpec = MeasureSpec.getMode(heightMeasureSpec);

        // listの高さを設定する
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY keeps ListView's own measured height; AT_MOST and UNSPECIFIED are
        // recomputed from the rows.
        if (baseSpec != MeasureSpec.EXACTLY) {

            ListAdapter listAdapter = getAdapter();
            if (listAdapter == null || listAdapter.isEmpty()) {

                // 親ビューの高さを設定する
                height = 0;

            } else {

                // 対象ListViewの高さを取る（最大 MAX_SIZE 件まで）
                int childViewHeight = 0;
                int itemCount = 0;
                for (int i = 0; i < listAdapter.getCount(); i++) {

                    if (i >= MAX_SIZE) {
                        break;
                    }

                    // Passing null makes the adapter build a fresh view for each row, so measuring
                    // never reuses a row the list is showing.
                    View listItem = listAdapter.getView(i, null, this);

                    if ((listItem instanceof ViewGroup)) {
                        listItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
                    }

                    // 高さを取得する
                    listItem.measure(widthMeasureSpec, heightMeasureSpec);

                    childViewHeight += listItem.getMeasuredHeight();
                    itemCount++;
                }

                // Example: three rows of 50px with a 2px divider give 150 + 6 = 156.
                childViewHeight += (getDividerHeight() * itemCount);

                // AT_MOST の場合は上限を超えない時のみ採用する
                if (baseSpec != MeasureSpec.AT_MOST || childViewHeight <= height) {
                    // UNSPECIFIED always takes the sum. Under AT_MOST 120, the 156 from the
                    // example is too tall, so the height stays at the 120 limit.
                    height = childViewHeight;
                }
            }
        } else {

            // MeasureSpec.EXACTLY は getMeasuredHeight() 正しい
            height = getMeasuredHeight();
        }

        // 結果を格納する
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
