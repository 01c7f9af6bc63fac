package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * スニペットData
 */
data class SnippetData(
    var label: String? = null,
    var snippet: String? = null
): Serializable
