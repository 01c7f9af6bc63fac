/*
 * Declares ten no-argument callbacks with no default bodies, so every implementer must override
 * all ten, including the three uncommented ones.
 */
package jp.co.milazo.android.blog.listener

interface ArticleMainListener {

    // HTMLボタンをタップ
    fun onClickHtml()

    // 本文（>）ボタンをタップ
    fun onClickBodyButton()

    // 本文（＞＞）ボタンをタップ
    fun onClickBodyMoreButton()

    // 右上メニューボタンをタップ
    fun onClickOpenMenu()

    // 背景をタップ
    fun onClickBg()

    fun onClickPreview()

    fun onClickBrowser()

    fun onClickClose()

    // 記事保存ボタンをタップ
    fun onClickSave()

    // 記事設定ボタンをタップ
    fun onClickNext()
}
