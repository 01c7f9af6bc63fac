/*
 * Persists a paged message list in a private file, decides whether another page can be fetched,
 * and marks every loaded message read through a shared MessageDao. The read marks stay in memory
 * until writeFile saves the list again.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.MessageListData
import jp.co.milazo.android.blog.data.enums.FileName

class MessageListDao(private val context : Context) : FileAccessDao(context) {

    val messageDao: MessageDao = MessageDao()

    /**
     * メッセージリストファイルの読込
     * @return メッセージリスト
     */
    fun readFile() : MessageListData? {
        val o: Any? = read(FileName.MESSAGE_LIST_DATA_FILE.fileName)
        return if (o != null) {
            o as MessageListData
        } else null
    }

    /**
     * メッセージリストファイルの書込
     * @param data メッセージリスト
     * @return true:成功 false:失敗
     */
    fun writeFile(data : MessageListData?) : Boolean {
        return write(data, FileName.MESSAGE_LIST_DATA_FILE.fileName)
    }

    /**
     * 次のページが取得できるかの判定
     * @param data メッセージリスト
     * @return true:取得できる false:取得できない
     */
    fun hasNextPage(data : MessageListData) : Boolean {
        // Both the list and the pager are needed; otherwise there is no next page.
        if (data.list != null && data.pager != null) {
            if (data.pager!!.current_page >= data.pager!!.next_page) {
                return false
            }
            // Example: with entries_per_page 20, a page holding 12 messages is treated as the
            // last, even if next_page is larger.
            if (data.list!!.size < data.pager!!.entries_per_page) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * メッセージを既読にする
     * @param data メッセージリスト
     */
    fun readAllMessage(data : MessageListData) {
        // A null list leaves nothing to mark.
        if (data.list != null) {
            for (d in data.list!!) {
                messageDao.read(d)
            }
        }
    }
}
