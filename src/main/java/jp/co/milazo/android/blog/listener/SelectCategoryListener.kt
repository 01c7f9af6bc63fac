/*
 * Declares close and add callbacks, and neither takes arguments.
 */
package jp.co.milazo.android.blog.listener

interface SelectCategoryListener {

    // 閉じるボタンをタップ
    fun onClickClose()

    // 追加ボタンをタップ
    fun onClickAdd()
}
