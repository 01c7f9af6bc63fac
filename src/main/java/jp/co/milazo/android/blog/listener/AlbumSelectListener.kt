/*
 * Declares a close callback and a select callback; the select callback receives both the tapped
 * View and its AlbumSelectData.
 */
package jp.co.milazo.android.blog.listener

import android.view.View
import jp.co.milazo.android.blog.data.entity.AlbumSelectData

interface AlbumSelectListener {

    // アルバム戻るをタップ
    fun onClickAlbumSelectClose()

    // アルバムのアイテムをタップ
    fun onClickSelect(view: View, item: AlbumSelectData)
}
