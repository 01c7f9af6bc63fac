/*
 * Serializable holder of optional HTML and a status code that defaults to 200 when omitted.
 */
package jp.co.milazo.android.blog.retrofit.data

import java.io.Serializable

data class RichLinkData(
    val html: String? = null,

    val status : Int? = 200
) : Serializable
