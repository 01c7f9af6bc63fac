/*
 * Persists the preview URL data as one PreviewData object in a private file through
 * FileAccessDao's serialize and deserialize calls.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.PreviewData
import jp.co.milazo.android.blog.data.enums.FileName

class PreviewDao(private val context : Context) : FileAccessDao(context) {

	/**
	 * プレビューURLファイルの読込
	 * @return プレビューURL
	 */
	fun readFile() : PreviewData? {
		val o: Any? = read(FileName.PREVIEW_URL_FILE.fileName)
		// A missing file or any read failure gives null.
		return if (o != null) {
			o as PreviewData
		} else null
	}

	/**
	 * プレビューURLファイルの書込
	 * @param data プレビューURL
	 * @return true:成功 false:失敗
	 */
	fun writeFile(data : PreviewData?) : Boolean {
		return write(data, FileName.PREVIEW_URL_FILE.fileName)
	}
}
