/*
 * Wraps an immutable, nullable list of categories for serialization.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class CategoryListData(
    val list: List<CategoryData>? = null
):Serializable
