/*
 * Declares four callbacks; onClickSelect is overloaded, so the item's static type,
 * ImageListItemData or PhotoData, decides at compile time which overload a call binds to.
 */
package jp.co.milazo.android.blog.listener

import android.view.View
import jp.co.milazo.android.blog.data.entity.ImageListItemData
import jp.co.milazo.android.blog.data.entity.PhotoData

interface GalleryListener {

    // マルチ選択のアイテムのタップ
    fun onClickSelect(view: View, item: ImageListItemData)

    // ギャラリー終了ボタンをタップ
    fun onClickFinish()

    // 配置しないをタップ
    fun onClickViewList()

    // マルチ選択のアイテムのタップ
    fun onClickSelect(view: View, item: PhotoData)
}
