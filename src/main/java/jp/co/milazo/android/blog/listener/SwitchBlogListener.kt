/*
 * Declares select and close callbacks; both receive a View, and select also receives the
 * BlogListItemData.
 */
package jp.co.milazo.android.blog.listener

import android.view.View
import jp.co.milazo.android.blog.data.entity.BlogListItemData

interface SwitchBlogListener {

    // アイテムをタップ
    fun onClickSelect(view: View, item: BlogListItemData)

    // ブログ切り替えを閉じる
    fun onClickClose(view: View)
}
