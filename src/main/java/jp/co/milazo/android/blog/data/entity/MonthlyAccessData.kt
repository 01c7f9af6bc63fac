package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 月間アクセス数データー
 **/
data class MonthlyAccessData(
    /**
     * 月別リスト
     */
    var reports: MutableList<MonthAccessReportData>? = null
) : Serializable
