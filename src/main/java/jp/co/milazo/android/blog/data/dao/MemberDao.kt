/*
 * Reads and writes the member record as one serialized MemberData object in a private file through
 * FileAccessDao.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.MemberData
import jp.co.milazo.android.blog.data.enums.FileName

class MemberDao(private val context : Context) : FileAccessDao(context) {

	/**
	 * メンバーファイルの読込
	 * @return メンバー
	 */
	fun readFile() : MemberData? {
		// Null means no file, a read error or a stored null.
		val o: Any? = read(FileName.MEMBER_DATA.fileName)
		return if (o != null) {
			o as MemberData
		} else null
	}

	/**
	 * メンバーファイルの書込
	 * @param data メンバー
	 * @return true:成功 false:失敗
	 */
	fun writeFile(data : MemberData?) : Boolean {
		return write(data, FileName.MEMBER_DATA.fileName)
	}
}
