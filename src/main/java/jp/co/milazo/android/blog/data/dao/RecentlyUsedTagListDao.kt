/*
 * Saves and loads the recently used tag names as a serialized List of String in a private file.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.enums.FileName

class RecentlyUsedTagListDao(private val context : Context) : FileAccessDao(context) {

	/**
	 * 直近使用タグリストファイルの読込
	 * @return 直近使用タグリスト
	 */
	fun readFile() : List<String>? {
		val o: Any? = read(FileName.RECENTLY_USED_TAG_LIST_DATA_FILE.fileName)
		return if (o != null) {
			// This cast checks only the List type, not the String element type.
			o as List<String>
		} else null
	}

	/**
	 * 直近使用タグリストファイルの書込
	 * @param data 直近使用タグリスト
	 * @return true:成功 false:失敗
	 */
	fun writeFile(data : List<String>?) : Boolean {
		return write(data, FileName.RECENTLY_USED_TAG_LIST_DATA_FILE.fileName)
	}
}
