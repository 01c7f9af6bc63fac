package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 画像リスト：画像リストを内包したレスポンス情報を保持するモデルクラスです。
 *
 * @property list 画像リスト
 * @property pager ページ情報
 */
data class ImageListData (
        val list: List<ImageListItemData>? = null,
        val pager: PagerData? = null
) : Serializable {
}
