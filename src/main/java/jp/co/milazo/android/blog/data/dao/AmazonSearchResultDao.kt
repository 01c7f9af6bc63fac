/*
 * Loads and saves the AmazonSearchResultData object under its FileName entry through the inherited
 * read and write. writeFile passes on the Boolean that write returns, and readFile yields null
 * when read does.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.AmazonSearchResultData
import jp.co.milazo.android.blog.data.enums.FileName

class AmazonSearchResultDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): AmazonSearchResultData? {
        return read(FileName.AMAZON_SEARCH_RESULT_DATA_FILE.fileName) as AmazonSearchResultData?
    }

    fun writeFile(data: AmazonSearchResultData?): Boolean {
        return write(data, FileName.AMAZON_SEARCH_RESULT_DATA_FILE.fileName)
    }
}
