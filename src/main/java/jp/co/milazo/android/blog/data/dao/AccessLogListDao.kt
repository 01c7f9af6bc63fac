/*
 * Loads and saves the AccessLogListData object under its FileName entry through the inherited read
 * and write. readFile's cast throws ClassCastException if the stored object has another type.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.AccessLogListData
import jp.co.milazo.android.blog.data.enums.FileName

class AccessLogListDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): AccessLogListData? {
        return read(FileName.ACCESS_LOG_LIST_DATA_FILE.fileName) as AccessLogListData?
    }

    fun writeFile(data: AccessLogListData?): Boolean {
        return write(data, FileName.ACCESS_LOG_LIST_DATA_FILE.fileName)
    }
}
