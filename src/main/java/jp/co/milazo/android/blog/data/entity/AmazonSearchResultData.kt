/*
 * Pairs one list of result items with the paging state that goes with it.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class AmazonSearchResultData(
    val list: List<AmazonData>? = null,
    val pager: AmazonPagerData? = null
) : Serializable
