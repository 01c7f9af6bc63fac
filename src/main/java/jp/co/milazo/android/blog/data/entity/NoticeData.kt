package jp.co.milazo.android.blog.data.entity

import java.io.Serializable
import java.util.Date

/**
 * お知らせデーター取得
 **/
data class NoticeData(
    /**
     * タイトル
     */
    var title: String? = null,
    /**
     * 日付
     */
    var date: Date? = null,
    /**
     * リンク先URL
     */
    var url: String? = null
) : Serializable
