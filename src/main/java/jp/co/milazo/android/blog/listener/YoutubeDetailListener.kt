/*
 * Declares insert and back callbacks, and neither takes arguments.
 */
package jp.co.milazo.android.blog.listener

interface YoutubeDetailListener {

    // 挿入ボタンをタップ
    fun onClickInsert()

    // 戻るボタンをタップ
    fun onClickBack()
}
