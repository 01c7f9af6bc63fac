/*
 * Reads and writes the settings object under one fixed file name through the read and write
 * inherited from FileAccessDao. Both calls run inside a lock held by this instance, so a read and
 * a write made through the same SettingDao never overlap.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.SettingData
import jp.co.milazo.android.blog.data.enums.FileName

/**
 * 設定情報を操作するDao
 */
class SettingDao(private val context: Context) : FileAccessDao(context) {

    /** オブジェクトロック　設定ファイルの読み書き時に使用 */
    private val LOCK_BLOG_SETTING_DATA = Any()

    /**
     * 設定ファイルを読み込む
     *
     * @return 設定ファイル情報
     */
    fun readFile(): SettingData? {
        // The lock is an instance field, so it only serializes calls made through this SettingDao
        // object; a second instance takes its own lock.
        synchronized(LOCK_BLOG_SETTING_DATA) {
            val data = read(FileName.SETTING_FILE.fileName)
            // A null from read stays null; a non-null object of another type makes the cast throw
            // ClassCastException.
            return if (data != null) data as SettingData else null
        }
    }

    /**
     * 設定ファイルを書き込む
     *
     * @param data 作成する情報
     * @return 設定ファイルの設定が成功した場合はtrue, それ以外はfalse
     */
    fun writeFile(data: SettingData): Boolean {
        synchronized(LOCK_BLOG_SETTING_DATA) {
            return write(data, FileName.SETTING_FILE.fileName)
        }
    }
}
