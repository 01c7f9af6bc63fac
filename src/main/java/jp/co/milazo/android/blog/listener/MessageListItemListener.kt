/*
 * Declares a per-item callback that takes MessageData and a no-argument read-all callback.
 */
package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.data.entity.MessageData

interface MessageListItemListener {

    // メッセージリストのアイテムタップ
    fun onClickItem(data: MessageData)

    // メッセージ一括既読ボタンをタップ
    fun onClickReadAll()
}
