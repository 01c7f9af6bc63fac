/*
 * Mutable Serializable record with nullable id, name and path, plus a count defaulting to 0.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class AlbumSelectData(var id: String? = null, var name: String? = null, var count: Int = 0, var path: String? = null
) : Serializable
