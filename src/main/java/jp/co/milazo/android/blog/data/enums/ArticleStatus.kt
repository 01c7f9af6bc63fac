package jp.co.milazo.android.blog.data.enums

/**
 * 記事状態
 * @property number Int
 */
enum class ArticleStatus(val number: Int) {

    // 下書き
    STATUS_DRAFT(0),
    // 公開
    STATUS_OPEN(1),
    // 予約投稿
    STATUS_RESERVE(-1),
    // その他の状態
    NONE(-9999)
}
