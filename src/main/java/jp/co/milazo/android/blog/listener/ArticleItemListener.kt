/*
 * Declares tap and long-press callbacks, and both receive the affected article as
 * ArticleListItemData.
 */
package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.data.entity.ArticleListItemData

interface ArticleItemListener {

    // 記事をタップ
    fun onClickArticle(item: ArticleListItemData)

    // 記事を長押しする
    fun onLongClickArticle(item: ArticleListItemData)
}
