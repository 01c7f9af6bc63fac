/*
 * Declares left and right no-argument callbacks, one for each tab.
 */
package jp.co.milazo.android.blog.listener

interface PictureTabBarListener {

    // 写真一覧のタブをタップ
    fun onClickLeft()

    // フォルダーのタブをタップ
    fun onClickRight()
}
