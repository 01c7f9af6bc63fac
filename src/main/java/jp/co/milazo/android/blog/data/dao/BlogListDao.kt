/*
 * Loads and saves the blog list as one serialized object in a private app file, leaving stream
 * handling and error handling to FileAccessDao.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.BlogListData
import jp.co.milazo.android.blog.data.enums.FileName

class BlogListDao(private val context : Context) : FileAccessDao(context) {

	/**
	 * ブログリストファイルの読込
	 * @return ブログリスト
	 */
	fun readFile() : BlogListData? {
		val o: Any? = read(FileName.BLOG_LIST_DATA_FILE.fileName)
		// A missing file, an unreadable file and a stored null all come back as null here.
		return if (o != null) {
			o as BlogListData
		} else null
	}

	/**
	 * ブログリストファイルの書込
	 * @param data ブログリスト
	 * @return true:成功 false:失敗
	 */
	fun writeFile(data : BlogListData?) : Boolean {
		return write(data, FileName.BLOG_LIST_DATA_FILE.fileName)
	}
}
