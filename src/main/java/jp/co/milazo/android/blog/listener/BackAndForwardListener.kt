/*
 * Declares a paired back and forward callback, and neither takes arguments.
 */
package jp.co.milazo.android.blog.listener

interface BackAndForwardListener {

    // 戻ボタンをタップ
    fun onClickBack()

    // 進ボタンをタップ
    fun onClickForward()
}
