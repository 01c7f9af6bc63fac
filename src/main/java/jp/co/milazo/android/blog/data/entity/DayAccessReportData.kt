/*
 * Pairs a nullable date string with a nullable list of HourAccessCountData entries, both null by
 * default.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class DayAccessReportData(
        var date: String? = null,
        var hours: List<HourAccessCountData>? = null
) : Serializable
