/*
 * Declares two no-argument callbacks, and an implementing class must override both.
 */
package jp.co.milazo.android.blog.listener

interface AccessAnalysisListener {

    // アクセス解析-アクセス数ボタンタップ
    fun onClickAccessCount()

    // アクセス解析-アクセスログボタンタップ
    fun onClickAccessLog()
}
