/*
 * Pairs a page of CommentData items with its PagerData; both default to null.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class CommentListData(
    val list:List<CommentData>? = null,
    val pager: PagerData? = null
):Serializable
