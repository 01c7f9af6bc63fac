/*
 * Saves and restores the unread comment count as an UnreadCountData object in its own private
 * file, separate from the message count file that uses the same type.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.UnreadCountData
import jp.co.milazo.android.blog.data.enums.FileName

class CommentUnreadCountDao(private val context : Context) : FileAccessDao(context) {

    /**
     * コメント未読数ファイルの読込
     * @return コメント未読数
     */
    fun readFile() : UnreadCountData? {
        val o: Any? = read(FileName.COMMENT_UNREAD_COUNT_DATA_FILE.fileName)
        return if (o != null) {
            // Null covers both an absent file and any read failure.
            o as UnreadCountData
        } else null
    }

    /**
     * コメント未読数ファイルの書込
     * @param data コメント未読数
     * @return true:成功 false:失敗
     */
    fun writeFile(data : UnreadCountData?) : Boolean {
        return write(data, FileName.COMMENT_UNREAD_COUNT_DATA_FILE.fileName)
    }
}
