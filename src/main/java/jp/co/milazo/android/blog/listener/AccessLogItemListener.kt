/*
 * Declares one callback that receives the URL as a non-null String.
 */
package jp.co.milazo.android.blog.listener

interface AccessLogItemListener {

    // アクセス解析-アクセスログタブの記事URLタップ
    fun onClickLink(url: String)
}
