/*
 * Serializable holder of three mutable, nullable strings, all defaulting to null.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class AmazonIndexData(
        var value: String? = null,
        var label: String? = null,
        var shortLabel: String? = null
) : Serializable
