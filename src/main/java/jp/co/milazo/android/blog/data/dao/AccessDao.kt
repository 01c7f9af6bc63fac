/*
 * Reads and writes one AccessData object under its FileName entry through the inherited read and
 * write. readFile returns null when read returns null.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.AccessData
import jp.co.milazo.android.blog.data.enums.FileName

class AccessDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): AccessData? {
        return read(FileName.ACCESS_DATA_FILE.fileName) as AccessData?
    }

    fun writeFile(data: AccessData?): Boolean {
        return write(data, FileName.ACCESS_DATA_FILE.fileName)
    }
}
