/*
 * Declares a single no-argument delete callback for implementers to override.
 */
package jp.co.milazo.android.blog.listener

interface MessageDetailListener {

    // 削除ボタンをタップ
    fun onClickDelete()
}
