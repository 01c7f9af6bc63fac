/*
 * Holds one page of article list items with their categories, paging data and post_term strings.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class ArticleListData(
        val list: List<ArticleListItemData>? = null,
        val categories: List<ArticleCategoryData>? = null,
        val pager: PagerData? = null,
        val post_term: List<String>? = null
) : Serializable
