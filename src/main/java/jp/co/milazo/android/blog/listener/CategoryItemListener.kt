/*
 * Declares one callback that receives the selected CategoryData item, which its type makes
 * non-null.
 */
package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.data.entity.CategoryData

interface CategoryItemListener {

    // カテゴリーリストのアイテムタップ
    fun onClickItem(item: CategoryData)
}
