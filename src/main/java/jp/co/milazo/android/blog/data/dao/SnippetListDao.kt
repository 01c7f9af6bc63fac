/*
 * Loads and saves the snippet list as one object under a fixed file name through the read and
 * write inherited from FileAccessDao, and takes no lock of its own around either call.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.SnippetListData
import jp.co.milazo.android.blog.data.enums.FileName

/**
 * スニペットリスト操作Dao
 */
class SnippetListDao(private val context: Context) : FileAccessDao(context) {

    /**
     * スニペットのリストを読み込む
     *
     * @return スニペットリスト
     */
    fun readFile(): SnippetListData? {
        val data = read(FileName.SNIPPET_LIST_DATA_FILE.fileName)
        // A null from read stays null; a non-null object that is not a SnippetListData makes the
        // cast throw ClassCastException.
        return if (data != null) data as SnippetListData else null
    }

    /**
     * スニペットのリストをファイルに書き込む
     *
     * @param data スニペットリストデータ
     * @return 書き込みが成功したかどうか
     */
    fun writeFile(data: SnippetListData): Boolean {
        // Returns the Boolean from write unchanged.
        return write(data, FileName.SNIPPET_LIST_DATA_FILE.fileName)
    }
}
