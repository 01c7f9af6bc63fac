package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * YouTube検索結果のID (kind: youtube#video / youtube#channel)
 */
data class YoutubeIdData(val kind: String? = null,
                         val videoId: String? = null) : Serializable
