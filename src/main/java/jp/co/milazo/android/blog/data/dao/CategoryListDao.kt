/*
 * Stores the category list as a single serialized object in a private file; readFile and writeFile
 * are thin typed wrappers over FileAccessDao's read and write.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import jp.co.milazo.android.blog.data.entity.CategoryListData
import jp.co.milazo.android.blog.data.enums.FileName

class CategoryListDao(private val context : Context) : FileAccessDao(context) {

	/**
	 * カテゴリリストファイルの読込
	 * @return カテゴリリスト
	 */
	fun readFile() : CategoryListData? {
		val o: Any? = read(FileName.CATEGORY_LIST_DATA_FILE.fileName)
		return if (o != null) {
			o as CategoryListData
		} else null
	}

	/**
	 * カテゴリリストファイルの書込
	 * @param data カテゴリリスト
	 * @return true:成功 false:失敗
	 */
	fun writeFile(data : CategoryListData?) : Boolean {
		// Passing null stores a null object, which a later readFile returns as null.
		return write(data, FileName.CATEGORY_LIST_DATA_FILE.fileName)
	}
}
