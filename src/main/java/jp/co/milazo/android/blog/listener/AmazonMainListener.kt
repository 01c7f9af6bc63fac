/*
 * Declares a single no-argument close callback for implementers to override.
 */
package jp.co.milazo.android.blog.listener

interface AmazonMainListener {

    // クローズボタンをタップ
    fun onClickClose()
}
