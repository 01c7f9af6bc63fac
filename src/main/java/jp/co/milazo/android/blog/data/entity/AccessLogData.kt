/*
 * Describes one access-log entry as eleven read-only nullable strings, including page title, URL,
 * referer and remote IP; each defaults to null.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class AccessLogData(
    val pageTitle: String? = null,
    val pageUrl: String? = null,
    val ua: String? = null,
    val ua1: String? = null,
    val ua2: String? = null,
    val articleId: String? = null,
    val path: String? = null,
    val hostname: String? = null,
    val datetime: String? = null,
    val referer: String? = null,
    val remoteIp: String? = null
) : Serializable
