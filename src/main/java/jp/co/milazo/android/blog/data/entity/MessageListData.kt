package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

//メッセージ一覧データ
data class MessageListData(
    val list: List<MessageData>? = null,
    val pager: PagerData? = null
) : Serializable
