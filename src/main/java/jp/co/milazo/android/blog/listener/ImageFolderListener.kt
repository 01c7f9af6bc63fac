/*
 * Declares close, select and long-press callbacks; select also receives the tapped View, while
 * long-press receives only the FolderItemData.
 */
package jp.co.milazo.android.blog.listener

import android.view.View
import jp.co.milazo.android.blog.data.entity.FolderItemData

interface ImageFolderListener {

    // 閉じるボタンをタップ
    fun onClickImageFolderClose()

    // フォルダーのアイテムをタップ
    fun onClickSelect(view: View, item: FolderItemData)

    // フォルダーのアイテムを長押し
    fun onLongClickImageFolder(item: FolderItemData)
}
