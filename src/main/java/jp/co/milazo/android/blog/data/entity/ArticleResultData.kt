package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 記事結果データ
 */
data class ArticleResultData(
        /** 記事ID */
        var articleId: String? = null,
        /** 記事インデックスID */
        var articleIndexId: String? = null,
        /** URL */
        var url: String? = null,
        /** spURL */
        var spUrl: String? = null
) : Serializable
