/*
 * Serializes any object to a named file in the app's private storage and reads it back, turning
 * every exception into false or null so that callers only need to check the result.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

open class FileAccessDao(private val context : Context) {

	/**
	 * ファイル書込
	 * @param data 書込データ
	 * @param fileName ファイル名
	 * @return true:成功 false:失敗
	 */
	fun write(data : Any?, fileName : String) : Boolean {
		try {
			// MODE_PRIVATE truncates an existing file, so a write replaces its earlier contents.
			val fos: FileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
			fos.use {
				val oos = ObjectOutputStream(fos)
				// The object graph must be Serializable; otherwise writeObject throws and write
				// returns false.
				oos.writeObject(data)
				oos.close()
			}
			return true
		} catch (e: Exception) {
            return false
        }
	}

	/**
	 * ファイル読込
	 * @param fileName ファイル名
	 * @return Data or null
	 */
	fun read(fileName : String) : Any? {
		var data : Any? = null
		try {
			val fis: FileInputStream = context.openFileInput(fileName)
			fis.use {
				val ois = ObjectInputStream(fis)
				data = ois.readObject()
				ois.close()
			}
		} catch (e: Exception) {
            data = null
        }
		return data
	}
}
