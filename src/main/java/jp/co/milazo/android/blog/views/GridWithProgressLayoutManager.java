/*
 * Grid layout manager in which items of view type 2 from the given adapter stretch across all
 * columns, while every other item takes one column.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridWithProgressLayoutManager extends GridLayoutManager {

    public GridWithProgressLayoutManager(Context context, int spanCount, RecyclerBaseAdapter adapter) {
        super(context, spanCount);

        final int adapterSpanCount = spanCount;
        final RecyclerBaseAdapter recyclerItemAdapter = adapter;
        SpanSizeLookup spanSizeLookup = new SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // ビュータイプ 2 の行は全列を占有する
                if (recyclerItemAdapter != null
                        && recyclerItemAdapter.getItemViewType(position) == 2) {
                    // With spanCount 3, a type-2 item gets span 3 and fills its own row; a null
                    // adapter makes every item span 1.
                    return adapterSpanCount;
                }
                return 1;
            }
        };

        // Span indices are cached across layouts, so invalidateSpanIndexCache is needed if item
        // types change.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        setSpanSizeLookup(spanSizeLookup);
    }

}
