package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * ページャー
 **/
data class PagerData(
    /**
     * 現在ページ
     */
    var current_page: Int = 0,
    /**
     * 1ページ表示件数
     */
    var entries_per_page: Int = 0,

    /**
     * 全件数
     */
    var total_entries: Int = 0,

    /**
     * 前のページ
     */
    var previous_page: Int = 0,

    /**
     * 次のページ
     */
    var next_page: Int = 0,

    /**
     * 開始時の件数
     */
    var first: Int = 0,

    /**
     * 終了時の件数
     */
    var last: Int = 0
) : Serializable
