/*
 * Declares a single callback whose only input is an Int id chosen by the caller.
 */
package jp.co.milazo.android.blog.listener

interface AccessCountItemListener {

    // アクセス解析-アクセス数のアイテムタップ
    fun onClickItem(id: Int)
}
