package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 画像フォルダ一覧：フォルダ一覧内の最新画像を内包したレスポンス情報を保持するデータクラスです。
 *
 * @property id 画像ID
 * @property url 画像URL
 * @property thumbnail サムネイル情報
 */
data class FolderItemLatestImageData(
        val id: String? = null,
        val url: String? = null,
        val thumbnail: FolderItemLatestImageThumbnailData? = null
) : Serializable
