/*
 * Pairs an optional id with an optional list of name strings.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class BlogCategoryData(
        val id: String? = null,
        val name: List<String>? = null
) : Serializable
