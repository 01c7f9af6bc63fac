package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

//月ごとのアクセス数レポートデータ
data class MonthAccessReportData(
    var month: String? = null,
    var days: List<DayAccessCountData>? = null
) : Serializable
