/*
 * Declares select and close callbacks; both receive a View, and select also receives the
 * NoticeData.
 */
package jp.co.milazo.android.blog.listener

import android.view.View
import jp.co.milazo.android.blog.data.entity.NoticeData

interface NoticeListener {

    // アイテムをタップ
    fun onClickSelect(view: View, item: NoticeData)

    // 全てのお知らせを見るボタンをタップ
    fun onClickClose(view: View)
}
