/*
 * Declares a single no-argument close callback for implementers to override.
 */
package jp.co.milazo.android.blog.listener

interface YoutubeMainListener {

    // 完了ボタンをタップ
    fun onClickClose()
}
