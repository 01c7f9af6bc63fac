/*
 * Persists a paged image list in a private file and uses its pager values to decide whether more
 * pages can be requested.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.ImageListData
import jp.co.milazo.android.blog.data.enums.FileName

class ImageListDao(private val context : Context) : FileAccessDao(context) {

	/**
	 * 画像リストファイルの読込
	 * @return 画像リスト
	 */
	fun readFile() : ImageListData? {
		val o: Any? = read(FileName.IMAGE_LIST_DATA_FILE.fileName)
		return if (o != null) {
			o as ImageListData
		} else null
	}

	/**
	 * 画像リストファイルの書込
	 * @param data 画像リスト
	 * @return true:成功 false:失敗
	 */
	fun writeFile(data : ImageListData?) : Boolean {
		return write(data, FileName.IMAGE_LIST_DATA_FILE.fileName)
	}

	/**
	 * 次のページが取得できるかの判定
	 * @param data 画像リスト
	 * @return true:取得できる false:取得できない
	 */
	fun hasNextPage(data : ImageListData) : Boolean {
		// A missing list or pager means false. Paging also stops when current_page has reached
		// next_page or when fewer than entries_per_page items came back; page 1, next page 2 and
		// 20 of 20 entries gives true.
		if (data.list != null && data.pager != null) {
			if (data.pager!!.current_page >= data.pager!!.next_page) {
				return false
			}
			if (data.list!!.size < data.pager!!.entries_per_page) {
				return false
			}
			return true
		}

		return false
	}
}
