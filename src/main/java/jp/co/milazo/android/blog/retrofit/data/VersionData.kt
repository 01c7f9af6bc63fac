/*
 * Serializable holder of one optional version string, null unless supplied.
 */
package jp.co.milazo.android.blog.retrofit.data

import java.io.Serializable

data class VersionData(
    val version: String? = null
) : Serializable
