package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 画像リスト：画像リスト内のリストを内包したレスポンス情報を保持するデータクラスです。
 *
 * @property id リスト画像ID
 * @property name リスト画像名
 * @property type リスト画像タイプ
 * @property size リスト画像サイズ
 * @property regist_datetime リスト画像登録日
 * @property width リスト画像幅
 * @property height リスト画像の高さ
 * @property url リスト画像URL
 * @property thumbnail サムネイル画像情報
 * @property preview プレビュー画像情報
 */
data class ImageListItemData(
        val id: Int = 0,
        val name: String? = null,
        val type: String? = null,
        val size: Int = 0,
        val regist_datetime: String? = null,
        val width: Int = 0,
        val height: Int = 0,
        val url: String? = null,
        val thumbnail: ImageListItemThumbnailData? = null,
        val preview: ImageListItemPreviewData? = null
) : Serializable
