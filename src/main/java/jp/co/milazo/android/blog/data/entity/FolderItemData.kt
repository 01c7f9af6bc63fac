package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 画像フォルダ一覧：フォルダ一覧を内包したレスポンス情報を保持するデータクラスです。
 *
 * @property id フォルダID
 * @property name フォルダ名
 * @property file_count 想定登録画像数
 * @property latest_image 最新の画像、想定登録画像数が0の場合はnull
 * @property system フォルダが運用側で生成したものか、ユーザー自らが作成したもの：0はユーザー作成、1は運用側で作成
 */
data class FolderItemData(
        var id: Int = 0,
        var name: String? = null,
        var file_count: Int = 0,
        var latest_image: FolderItemLatestImageData? = null,
        var system: Int = 0
) : Serializable {
}
