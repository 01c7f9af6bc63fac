/*
 * Mutable category record; id defaults to 0 and name to null.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class ArticleCategoryData(
        var id: Int = 0,
        var name: String? = null
): Serializable {
}
