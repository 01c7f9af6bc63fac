/*
 * Persists a paged comment list in a private file and decides whether another page can be fetched.
 * readAllComment marks every entry read in memory through CommentDao, and the list must then be
 * written back to keep the change.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.CommentListData
import jp.co.milazo.android.blog.data.enums.FileName

class CommentListDao(private val context : Context) : FileAccessDao(context) {

	val commentDao: CommentDao = CommentDao(context)

	/**
	 * コメントリストファイルの読込
	 * @return コメントリスト
	 */
	fun readFile() : CommentListData? {
		val o: Any? = read(FileName.COMMENT_LIST_DATA_FILE.fileName)
		return if (o != null) {
			o as CommentListData
		} else null
	}

	/**
	 * コメントリストファイルの書込
	 * @param data コメントリスト
	 * @return true:成功 false:失敗
	 */
	fun writeFile(data : CommentListData?) : Boolean {
		return write(data, FileName.COMMENT_LIST_DATA_FILE.fileName)
	}

	/**
	 * 次のページが取得できるかの判定
	 * @param data コメントリスト
	 * @return true:取得できる false:取得できない
	 */
	fun hasNextPage(data : CommentListData) : Boolean {
		if (data.list != null && data.pager != null) {
			// Example: current_page 3 with next_page 3 means there is no further page.
			if (data.pager!!.current_page >= data.pager!!.next_page) {
				return false
			}
			// A short page also ends paging: 15 entries with entries_per_page 20 gives false,
			// while 20 of 20 with a higher next_page gives true.
			if (data.list!!.size < data.pager!!.entries_per_page) {
				return false
			}
			return true
		}
		return false
	}

	/**
	 * コメントを既読にする
	 * @param data コメントリスト
	 */
	fun readAllComment(data : CommentListData) {
		if (data.list != null) {
			for (d in data.list!!) {
				commentDao.read(d)
			}
		}
	}
}
