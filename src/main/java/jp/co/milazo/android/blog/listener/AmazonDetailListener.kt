/*
 * Declares two no-argument callbacks, back and insert, and implementers must override both.
 */
package jp.co.milazo.android.blog.listener

interface AmazonDetailListener {

    // 戻るボタンをタップ
    fun onClickBack()
    // 挿入ボタンをタップ
    fun onClickInsert()
}
