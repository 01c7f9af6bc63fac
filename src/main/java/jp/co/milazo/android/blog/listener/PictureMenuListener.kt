/*
 * Declares three no-argument callbacks for the post, delete and move actions.
 */
package jp.co.milazo.android.blog.listener

interface PictureMenuListener {

    // 新規投稿ボタンをタップ
    fun onClickPicturePost()

    // 写真削除ボタンをタップ
    fun onClickPictureDelete()

    // 移動ボタンをタップ
    fun onClickPictureMove()
}
