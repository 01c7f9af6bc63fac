/*
 * Reads and writes one comment record in a private file and provides helpers for it: marking it
 * read, checking its read and published state, and building the author line. The read-state
 * helpers change only the object in memory, so writeFile must be called afterwards to keep the
 * change.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import jp.co.milazo.android.blog.App
import jp.co.milazo.android.blog.R
import jp.co.milazo.android.blog.data.entity.CommentData
import jp.co.milazo.android.blog.data.enums.FileName
import jp.co.milazo.android.blog.utils.StringUtil

class CommentDao(private val context : Context) : FileAccessDao(context) {

    /**
     * コメントファイルの読込
     * @return コメント
     */
    fun readFile() : CommentData? {
        // Calls the inherited read(String); the read(CommentData) overload below takes a record,
        // not a file name.
        val o: Any? = read(FileName.COMMENT_DATA_FILE.fileName)
        return if (o != null) {
            o as CommentData
        } else null
    }

    /**
     * コメントファイルの書込
     * @param data コメント
     * @return true:成功 false:失敗
     */
    fun writeFile(data : CommentData?) : Boolean {
        return write(data, FileName.COMMENT_DATA_FILE.fileName)
    }

    /**
     * 既読にする
     * @param data コメント
     */
    fun read(data : CommentData) {
        // Sets the flag on the given object only; nothing is written to disk.
        data.unread_flg = 0
    }

    /**
     * 既読ならtrueを返す
     * @param data コメント
     */
    fun isRead(data : CommentData) : Boolean {
        return (data.unread_flg == 0)
    }

    /**
     * status != 1 なら非表示扱いとする
     * @param data コメント
     */
    fun isOpen(data : CommentData) : Boolean {
        // The literal comes first, so a null status gives false instead of failing; "0" and null
        // both count as not open.
        return "1" == data.status
    }

    /**
     * 送信元とIPアドレスの表示文字列の取得
     * @param data コメント
     */
    fun getAuthorAndRemoteIp(data : CommentData) : SpannableStringBuilder {
        val text = SpannableStringBuilder()
        text.append(data.author)
        if (!StringUtil.isEmpty(data.remote_ip)) {
            // Only the formatted IP text gets the span, over its full length, so the author keeps
            // the default style.
            val ip = String.format(App.getInstance().applicationContext.getString(R.string.comment_remote_ip_format), data.remote_ip)
            val itip = SpannableString(ip)
            itip.setSpan(TextAppearanceSpan(App.getInstance().applicationContext, R.style.DetailItemTitle),
                0, ip.length, 0)
            text.append(itip)
        }
        return text
    }
}
