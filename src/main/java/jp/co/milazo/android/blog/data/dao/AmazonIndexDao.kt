/*
 * Loads and saves a list of AmazonIndexData under its FileName entry. The cast to
 * MutableList<AmazonIndexData> is unchecked, so element types are only checked when the entries
 * are used.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.AmazonIndexData
import jp.co.milazo.android.blog.data.enums.FileName

class AmazonIndexDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): MutableList<AmazonIndexData>? {
        return read(FileName.AMAZON_INDEX_DATA_LIST_FILE.fileName) as MutableList<AmazonIndexData>?
    }

    fun writeFile(data: MutableList<AmazonIndexData>?): Boolean {
        return write(data, FileName.AMAZON_INDEX_DATA_LIST_FILE.fileName)
    }
}
