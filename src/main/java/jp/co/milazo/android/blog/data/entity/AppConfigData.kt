/*
 * Mutable, serializable app settings; every field has a default, so a no-argument instance works.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable
import java.util.Date

data class AppConfigData(
        var commentReplyName: String? = null,
        var isArticleOptionOpen: Boolean = false,
        var noticeLastViewedDate: Date? = null
): Serializable {
}
