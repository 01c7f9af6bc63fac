package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 記事データ
 */
data class ArticleData(
    var id: String = "",
    var editable: Int = 0,
    var permalink: String = "",
    var title: String = "",
    var body: String = "",
    var bodyMore: String? = "",
    var bodyPrivate: String? = "",
    var excerpt: String = "",
    var category: MutableList<CategoryData>? = null,
    var registDatetime: Long = 0L,
    var rating: String = "",
    var ratingIcon: String = "",
    var trackbackUrl: String = "",
    var trackbackPingUrl: String = "",
    var allowComment: Int = 0,
    var allowPing: Int = 0,
    var commentCount: Int = 0,
    var trackbackCount: Int = 0,
    var status: Int = 0,
    var tag: String = "",
    var format: ArticleFormatData? = ArticleFormatData(),
    var coverImage: CoverImageData? = null,
    var reserveChecked: Boolean = false,
    var crosspost: CrosspostData = CrosspostData(),
    var dbId: String? = null,
    var saveTime: Long = 0L,
    var uploadStatus: Int = 0,
    var notifyId: Int = 0,
    var updateState: Int = 0,
    var copySrcId: String = "", // コピーした場合のもとになった記事のID
    var allowBlogreaderNotify: String = "",  // ブログリーダー通知設定
    var privateConfig: String = "",  // プライベート記事設定
    var privateAuthData: PrivateAuthData? = null // プライベート記事認証情報
) : Serializable
