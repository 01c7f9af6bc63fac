/*
 * Holds two mutable counts that start at zero and a nullable date string.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class DayAccessCountData(
        var uu: Int = 0, var pv: Int = 0, // ユニークユーザ数, ビュー数
        var date: String? = null
) : Serializable
