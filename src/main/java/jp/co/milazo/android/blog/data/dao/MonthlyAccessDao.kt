/*
 * Caches monthly access figures as one serialized MonthlyAccessData object in a private file,
 * using FileAccessDao for the streams and for error handling.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.MonthlyAccessData
import jp.co.milazo.android.blog.data.enums.FileName

class MonthlyAccessDao(private val context : Context) : FileAccessDao(context) {

    /**
     * 月別アクセス数ファイルの読込
     * @return 月別アクセス数
     */
    fun readFile() : MonthlyAccessData? {
        val o: Any? = read(FileName.MONTHLY_ACCESS_DATA_FILE.fileName)
        return if (o != null) {
            // Assumes the stored object is a MonthlyAccessData written by writeFile.
            o as MonthlyAccessData
        } else null
    }

    /**
     * 月別アクセス数ファイルの書込
     * @param data 月別アクセス数
     * @return true:成功 false:失敗
     */
    fun writeFile(data : MonthlyAccessData?) : Boolean {
        return write(data, FileName.MONTHLY_ACCESS_DATA_FILE.fileName)
    }
}
