/*
 * Stores the AppConfigData object under its FileName entry by calling the inherited read and
 * write, and casts whatever read returns to AppConfigData or null.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.AppConfigData
import jp.co.milazo.android.blog.data.enums.FileName

class AppConfigDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): AppConfigData? {
        return read(FileName.APP_CONFIG_DATA_FILE.fileName) as AppConfigData?
    }

    fun writeFile(data: AppConfigData?): Boolean {
        return write(data, FileName.APP_CONFIG_DATA_FILE.fileName)
    }
}
