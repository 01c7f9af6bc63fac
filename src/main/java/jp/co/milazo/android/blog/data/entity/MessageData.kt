package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

//メッセージデータ
data class MessageData(
    var message_id: String? = null,
    var sender: String? = null,
    var address: String? = null,
    var content: String? = null,
    var ip: String? = null,
    var unread_flg: Int = 0,
    var created_at: Int = 0
) : Serializable
