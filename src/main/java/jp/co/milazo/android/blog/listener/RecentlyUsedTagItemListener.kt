/*
 * Declares one callback that receives the tapped tag as a plain String.
 */
package jp.co.milazo.android.blog.listener

interface RecentlyUsedTagItemListener {

    // 最近使ったタグ-アイテムタップ
    fun onClickItem(item: String)
}
