package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 未読件数 (JSON: unread_count)
 */
data class UnreadCountData(var unreadCount: Int = 0) : Serializable
