/*
 * Declares one no-argument upload callback for implementers to override.
 */
package jp.co.milazo.android.blog.listener

interface PictureListListener {

    // 新規投稿ボタンをタップ
    fun onClickUpload()
}
