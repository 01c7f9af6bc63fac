/*
 * Caches daily access figures as one serialized DailyAccessData in a private file; each writeFile
 * overwrites the whole file, and readFile returns null when nothing usable was stored.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.DailyAccessData
import jp.co.milazo.android.blog.data.enums.FileName

class DailyAccessDao(private val context : Context) : FileAccessDao(context) {

    /**
     * 日別アクセス数ファイルの読込
     * @return 日別アクセス数
     */
    fun readFile() : DailyAccessData? {
        val o: Any? = read(FileName.DAILY_ACCESS_DATA_FILE.fileName)
        return if (o != null) {
            o as DailyAccessData
        } else null
    }

    /**
     * 日別アクセス数ファイルの書込
     * @param data 日別アクセス数
     * @return true:成功 false:失敗
     */
    fun writeFile(data : DailyAccessData?) : Boolean {
        // Returns false instead of throwing when the file cannot be written.
        return write(data, FileName.DAILY_ACCESS_DATA_FILE.fileName)
    }
}
