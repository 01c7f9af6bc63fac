/*
 * Persists CategoryData in its own private file through FileAccessDao, so each write replaces the
 * previous contents and readFile returns whatever was last written.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.CategoryData
import jp.co.milazo.android.blog.data.enums.FileName

class CategoryDao(private val context : Context) : FileAccessDao(context) {
    /**
     * カテゴリファイルの読込
     * @return カテゴリリスト
     */
    fun readFile() : CategoryData? {
        val o: Any? = read(FileName.CATEGORY_RESULT_DATA_FILE.fileName)
        return if (o != null) {
            // The cast relies on the file having been written by writeFile with this same type.
            o as CategoryData
        } else null
    }

    /**
     * カテゴリファイルの書込
     * @param data カテゴリリスト
     * @return true:成功 false:失敗
     */
    fun writeFile(data : CategoryData?) : Boolean {
        return write(data, FileName.CATEGORY_RESULT_DATA_FILE.fileName)
    }
}
