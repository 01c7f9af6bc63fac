/*
 * Stores and loads the BlogData object under its FileName entry by calling the inherited read and
 * write, and casts the loaded value to BlogData or null.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.BlogData
import jp.co.milazo.android.blog.data.enums.FileName

class BlogDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): BlogData? {
        return read(FileName.BLOG_DATA_FILE.fileName) as BlogData?
    }

    fun writeFile(data: BlogData?): Boolean {
        return write(data, FileName.BLOG_DATA_FILE.fileName)
    }
}
