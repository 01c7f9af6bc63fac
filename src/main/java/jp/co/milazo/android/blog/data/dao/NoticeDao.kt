/*
 * Stores the notice list as a serialized List of NoticeData in a private file and reads it back.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.NoticeData
import jp.co.milazo.android.blog.data.enums.FileName

class NoticeDao(private val context : Context) : FileAccessDao(context) {

    /**
     * お知らせファイルの読込
     * @return お知らせ
     */
    fun readFile() : List<NoticeData>? {
        val o: Any? = read(FileName.NOTICE_LIST_DATA_FILE.fileName)
        return if (o != null) {
            // The generic cast checks only that the object is a List; element types are checked
            // only when the elements are used.
            o as List<NoticeData>
        } else null
    }

    /**
     * お知らせファイルの書込
     * @param data お知らせ
     * @return true:成功 false:失敗
     */
    fun writeFile(data : List<NoticeData>?) : Boolean {
        return write(data, FileName.NOTICE_LIST_DATA_FILE.fileName)
    }
}
