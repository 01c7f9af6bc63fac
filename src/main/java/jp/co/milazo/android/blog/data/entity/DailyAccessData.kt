/*
 * Wraps one optional report, null by default, as a Serializable value.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class DailyAccessData(
        val report: DayAccessReportData? = null
) : Serializable
