/*
 * Loads and saves ArticleResultData under its FileName entry through the inherited read and write.
 * readFile's cast throws ClassCastException if a different type is stored.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.ArticleResultData
import jp.co.milazo.android.blog.data.enums.FileName

class ArticleResultDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): ArticleResultData? {
        return read(FileName.ARTICLE_RESULT_FILE.fileName) as ArticleResultData?
    }

    fun writeFile(data: ArticleResultData?): Boolean {
        return write(data, FileName.ARTICLE_RESULT_FILE.fileName)
    }
}
