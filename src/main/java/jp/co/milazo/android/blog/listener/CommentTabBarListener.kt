/*
 * Declares two no-argument callbacks, one for each tab the interface names.
 */
package jp.co.milazo.android.blog.listener

interface CommentTabBarListener {
    // コメントのタブをタップ
    fun onClickComment()

    // メッセージのタブをタップ
    fun onClickMessage()
}
