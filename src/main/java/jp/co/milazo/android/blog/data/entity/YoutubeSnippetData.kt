package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * YouTube動画の概要 (thumbnails のキー: default, medium, high)
 */
data class YoutubeSnippetData(val title: String? = null,
                              val description: String? = null,
                              val thumbnails: Map<String, YoutubeThumbnailData>? = null) : Serializable
