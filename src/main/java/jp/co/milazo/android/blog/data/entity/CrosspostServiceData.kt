/*
 * Holds a mutable Int for each crosspost target; every one defaults to zero, and the value is
 * Serializable.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class CrosspostServiceData(
        var mixi: Int = 0,
        var twitter: Int = 0,
        var facebook: Int = 0,
        var lineTalk: Int = 0,
        var lineHome: Int = 0) : Serializable {
}
