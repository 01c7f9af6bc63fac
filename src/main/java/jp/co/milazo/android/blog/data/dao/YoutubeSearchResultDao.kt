/*
 * Loads and saves the YouTube search result as one object under a fixed file name through the read
 * and write inherited from FileAccessDao, with no locking of its own.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.YoutubeSearchResultData
import jp.co.milazo.android.blog.data.enums.FileName

/**
 * youtube検索結果操作Dao
 */
class YoutubeSearchResultDao(private val context: Context) : FileAccessDao(context) {

    /***
     * youtube検索結果を読み込む
     *
     * @return 取得したyoutube検索結果
     */
    fun readFile(): YoutubeSearchResultData? {
        val data = read(FileName.YOUTUBE_SEARCH_RESULT_DATA_FILE.fileName)
        // Inside this branch data is non-null, so the cast gives a YoutubeSearchResultData or
        // throws ClassCastException for another type.
        return if (data != null) data as YoutubeSearchResultData? else null

    }

    /**
     * youtube検索結果をファイルに保存する
     *
     * @param data youtube検索結果
     * @return 呼び出し結果
     */
    fun writeFile(data: YoutubeSearchResultData): Boolean {
        // The result of write is passed back unchanged.
        return write(data, FileName.YOUTUBE_SEARCH_RESULT_DATA_FILE.fileName)
    }
}
