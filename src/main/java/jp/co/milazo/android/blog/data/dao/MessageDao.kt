/*
 * Holds stateless helpers for a single message: marking it read, testing its read flag, and
 * building a sender line with the IP styled like an item title. It has no storage of its own.
 */
package jp.co.milazo.android.blog.data.dao

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import jp.co.milazo.android.blog.App
import jp.co.milazo.android.blog.R
import jp.co.milazo.android.blog.data.entity.MessageData
import jp.co.milazo.android.blog.utils.StringUtil

class MessageDao {

    /**
     * 既読にする
     * @param data メッセージ
     */
    fun read(data : MessageData) {
        // Changes only the object in memory; saving the change is left to the caller.
        data.unread_flg = 0
    }

    /**
     * 既読ならtrueを返す
     * @param data メッセージ
     */
    fun isRead(data : MessageData) : Boolean {
        return data.unread_flg == 0
    }

    /**
     * 送信元とIPの表示文字列の取得
     * @param data メッセージ
     */
    fun getSenderAndIp(data : MessageData) : SpannableStringBuilder {
        val text = SpannableStringBuilder()
        text.append(data.sender)
        if (!StringUtil.isEmpty(data.ip)) {
            // Only the IP text gets the span, over its full formatted length, so the sender keeps
            // the default style.
            val ip = String.format(App.getInstance().applicationContext.getString(R.string.comment_remote_ip_format), data.ip)
            val itip = SpannableString(ip)
            itip.setSpan(TextAppearanceSpan(App.getInstance().applicationContext, R.style.DetailItemTitle),
                0, ip.length, 0)
            text.append(itip)
        }
        return text
    }
}
