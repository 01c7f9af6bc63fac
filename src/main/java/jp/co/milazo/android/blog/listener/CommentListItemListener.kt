/*
 * Declares a per-item callback that takes CommentData and a no-argument read-all callback.
 */
package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.data.entity.CommentData

interface CommentListItemListener {

    // コメントリストのアイテム
    fun onClickItem(data: CommentData)

    // コメント一括既読ボタン
    fun onClickReadAll()
}
