/*
 * Declares close, previous and reload callbacks, and none of them takes arguments.
 */
package jp.co.milazo.android.blog.listener

interface SettingWebViewListener {

    // 閉じるボタンをタップ
    fun onClickClose()

    // 戻るボタンをタップ
    fun onClickPrev()

    // 更新ボタンをタップ
    fun onClickReload()
}
