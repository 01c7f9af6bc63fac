package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * YouTubeサムネイル
 */
data class YoutubeThumbnailData(val width: String = "0", val height: String = "0", val url: String? = null) : Serializable
