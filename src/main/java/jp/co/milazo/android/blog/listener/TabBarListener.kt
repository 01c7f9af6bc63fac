/*
 * Declares six no-argument callbacks with no default bodies, so implementers must override every
 * one of them.
 */
package jp.co.milazo.android.blog.listener

interface TabBarListener {

    // 記事作成ボタンをタップ
    fun clickArticle()

    // 記事一覧タブをタップ
    fun clickArticleList()

    // 画像タブをタップ
    fun clickPicture()

    // コメントタブをタップ
    fun clickComment()

    // マイページタブをタップ
    fun clickMyPage()

    // アクセス解析ボタンをタップ
    fun clickAccessAnalysis()
}
