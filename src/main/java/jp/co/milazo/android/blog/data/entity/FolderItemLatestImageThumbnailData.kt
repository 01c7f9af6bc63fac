package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 画像フォルダ一覧：フォルダ一覧内の最新画像内のサムネイルを内包したレスポンス情報を保持するデータクラスです。
 *
 * @property width 画像幅
 * @property height 画像の高さ
 * @property url 画像URL
 */
data class FolderItemLatestImageThumbnailData(
        val width: String? = null,
        val height: String? = null,
        val url: String? = null
) : Serializable
