package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * YouTube検索結果
 */
data class YoutubeSearchResultData(val items: List<YoutubeData>? = null,
                                   val nextPageToken: String? = null) : Serializable
