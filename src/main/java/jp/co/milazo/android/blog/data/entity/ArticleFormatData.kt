/*
 * Article formatting options, each held as an optional string rather than a boolean, defaulting to
 * null.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class ArticleFormatData(
    var newline: String? = null,
    var autolink: String? = null,
    var escapehtml: String? = null,
    var wiki: String? = null,
    var decomail: String? = null
): Serializable {
}
