/*
 * Declares finish and close callbacks, and neither takes arguments.
 */
package jp.co.milazo.android.blog.listener

interface SelectTagListener {

    // 完了ボタンをタップ
    fun onClickFinish()

    // タグリストを閉じる
    fun onClickClose()
}
