/*
 * Immutable paging state for a result list, with every field optional, so an instance can be built
 * from any subset of values.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class AmazonPagerData(
    val lastPage: String? = null,
    val firstUrl: String? = null,
    val firstPage: String? = null,
    val previousUrl: String? = null,
    val previousPage: String? = null,
    val nextUrl: String? = null,
    val indexes: List<String>?= null,
    val nextPage: Int = 0,
    val lastUrl: String? = null,
    val entriesPerPage: String? = null,
    val first: String? = null,
    val currentPage: String? = null,
    val totalEntries: String? = null
) : Serializable
