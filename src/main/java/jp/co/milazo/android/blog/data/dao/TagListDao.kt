/*
 * Loads and saves the tag list as one object under a fixed file name through the read and write
 * inherited from FileAccessDao, with no lock of its own.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.TagListData
import jp.co.milazo.android.blog.data.enums.FileName

/**
 * タグリスト操作Dao
 */
class TagListDao(private val context: Context) : FileAccessDao(context) {

    /**
     * タグのリストを読み込む
     *
     * @return タグリストデータ
     */
    fun readFile(): TagListData? {
        val data = read(FileName.TAG_LIST_DATA_FILE.fileName)
        // A null from read stays null; a non-null object of another type makes the cast throw
        // ClassCastException.
        return if (data != null) data as TagListData else null
    }

    /**
     * タグのリストをファイルに書き込む
     *
     * @param data タグリストデータ
     * @return 書き込みが成功したかどうか
     */
    fun writeFile(data: TagListData): Boolean {
        // The result of write is passed back unchanged.
        return write(data, FileName.TAG_LIST_DATA_FILE.fileName)
    }
}
