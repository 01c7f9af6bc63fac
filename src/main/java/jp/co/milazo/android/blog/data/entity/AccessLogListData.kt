/*
 * Bundles PagerData with AccessLogData entries; the list and each entry may be null.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class AccessLogListData(
    val pager: PagerData? = null,
    val list: List<AccessLogData?>? = null
) : Serializable
