/*
 * Holds one category's identifiers and name as a serializable record.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * Every field is mutable and nullable, so nothing is guaranteed present.
 */
data class CategoryData(
    var id:       String? = null,
    var name:     String? = null,
    var parentId: String? = null
): Serializable
