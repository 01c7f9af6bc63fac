/*
 * Pads every RecyclerView item by half of a dimension resource on all four sides. Two neighbouring
 * items therefore sit one full space apart, while the outer edges of the list get only half that
 * space.
 */
package jp.co.milazo.android.blog.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * グリッド表示のアイテム間に余白を入れるデコレーション
 * 上下左右に余白の半分ずつを取り、隣り合うアイテムの間が指定の余白になるようにする。
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    /** 余白の半分(px) */
    private final int halfSpace;

    /**
     * コンストラクタ
     *
     * @param context   コンテキスト
     * @param dimenResId 余白のdimenリソースID
     */
    public CustomItemDecoration(Context context, int dimenResId) {
        // Integer division rounds down; example: a 9px dimension gives 4px per side and an 8px gap
        // between items.
        this.halfSpace = context.getResources().getDimensionPixelSize(dimenResId) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets do not depend on position, so edge items get the same half space on their
        // outer side.
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
