package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * YouTube検索結果の1件
 */
data class YoutubeData(val id: YoutubeIdData? = null,
                       val snippet: YoutubeSnippetData? = null) : Serializable
