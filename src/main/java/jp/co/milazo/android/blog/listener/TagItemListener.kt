/*
 * Declares one delete callback that receives the tag to remove as a String.
 */
package jp.co.milazo.android.blog.listener

interface TagItemListener {

    // タグの削除ボタンをタップ
    fun onClickDelete(item: String)
}
