/*
 * Serializable holder for one cookie's parts and its string form; all six fields are nullable and
 * start null.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class CookieData(
    var sessionId: String? = null,
    var cookieName: String? = null,
    var cookieValue: String? = null,
    var cookiePath: String? = null,
    var cookieDomain: String? = null,
    var cookieString: String? = null
) : Serializable
