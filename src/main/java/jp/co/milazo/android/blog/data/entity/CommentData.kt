/*
 * A Serializable value object for one comment; every property has a default, so it can be built
 * empty, with can_comment_delete starting at -1 and the other Int fields at 0.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class CommentData (
    val comment_id: String? = null,
    var author: String? = null,
    var status: String? = null,
    var unread_flg: Int = 0,
    var body: String? = null,
    var article_id: Int = 0,
    var article_name: String? = null,
    var permalink: String? = null,
    var remote_ip: String? = null,
    var url: String? = null,
    var email: String? = null,
    var no: Int = 0,
    var can_comment_delete: Int = -1,
    var regist_datetime: Int = 0

) : Serializable
