/*
 * Loads and saves the token data as one object under a fixed file name through the read and write
 * inherited from FileAccessDao, without any locking of its own.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import jp.co.milazo.android.blog.data.entity.TokenData
import jp.co.milazo.android.blog.data.enums.FileName

class TokenDao(private val context: Context) : FileAccessDao(context) {

    /**
     * ファイルからトークンデータを読み込む
     *
     * @return 取得したトークン情報
     */
    fun readFile(): TokenData? {
        val data = read(FileName.TOKEN_DATA_FILE.fileName)
        return if (data != null) {
            // data is already non-null in this branch, so the nullable cast still yields a
            // TokenData or throws ClassCastException for any other type.
            data as TokenData?
        } else null
    }

    /**
     * トークンデータをファイルに保存する
     *
     * @param data トークンデータ
     * @return ファイルに保存できた場合は　true それ以外は　false
     */
    fun writeFile(data: TokenData): Boolean {
        // Returns the Boolean from write unchanged.
        return write(data, FileName.TOKEN_DATA_FILE.fileName)
    }
}
