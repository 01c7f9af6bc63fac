/*
 * Holds six nullable String values, each defaulting to null and reassignable; Serializable for
 * Java serialization.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class AccessData(
    var thisMonthPv: String? = null,
    var todayPv: String? = null,
    var yesterdayPv: String? = null,
    var todayUu: String? = null,
    var yesterdayUu: String? = null,
    var totalUu: String? = null
) : Serializable
