/*
 * Wraps a list of blog items in a serializable container.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * A null list and an empty list are distinct states.
 */
data class BlogListData(
    var list: List<BlogListItemData>? = null
): Serializable
