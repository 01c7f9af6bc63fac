/*
 * Serializable value holding nullable width, height and URL strings, each defaulting to null.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class ImageListItemPreviewData(val width: String? = null, val height: String? = null, val url: String? = null) : Serializable
