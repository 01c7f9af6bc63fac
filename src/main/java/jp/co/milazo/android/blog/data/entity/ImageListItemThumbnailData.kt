/*
 * Serializable value of nullable width, height and URL strings, all null unless given.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class ImageListItemThumbnailData(val width: String? = null, val height: String? = null, val url: String? = null) : Serializable
