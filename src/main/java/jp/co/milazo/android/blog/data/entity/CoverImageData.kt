/*
 * Serializable record of a cover image's thumbnail, url and id, all nullable.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class CoverImageData (
    var thumbnail: String? = null,
    var url: String? = null,
    var id: String? = null
) : Serializable
