/*
 * Persists the image folder list in a private file and filters out system folders from it.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import java.util.ArrayList

import jp.co.milazo.android.blog.data.entity.FolderData
import jp.co.milazo.android.blog.data.entity.FolderItemData
import jp.co.milazo.android.blog.data.enums.FileName

class FolderDao(private val context : Context) : FileAccessDao(context) {

	/**
	 * フォルダリストファイルの読込
	 * @return フォルダ
	 */
	fun readFile() : FolderData? {
		val o: Any? = read(FileName.IMAGE_FOLDER_DATA_FILE.fileName)
		return if (o != null) {
			o as FolderData
		} else null
	}

	/**
	 * フォルダリストファイルの書込
	 * @param data フォルダ
	 * @return true:成功 false:失敗
	 */
	fun writeFile(data : FolderData?) : Boolean {
		return write(data, FileName.IMAGE_FOLDER_DATA_FILE.fileName)
	}

	/**
	 * フォルダリストの取得 (システムフォルダ除く)
	 * @param data フォルダリスト
	 * @return フォルダリスト
	 */
	fun getWithoutSystemFolderList(data : FolderData) : List<FolderItemData> {
		val list : MutableList<FolderItemData> = ArrayList()
		// Builds a new list in the original order and keeps only entries whose system value is
		// exactly 0; any other value, such as 1, is dropped, and data itself is left unchanged.
		for (d in data.list) {
			if (d.system == 0) {
				list.add(d)
			}
		}

		return list
	}
}
