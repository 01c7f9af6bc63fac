/*
 * Holds a summary of one blog entry as a serializable record.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * Every field is mutable and nullable, and defaults to null.
 */
data class BlogListItemData(
    var id: String? = null,
    var title: String? = null,
    var url: String? = null,
    var icon: String? = null
): Serializable
