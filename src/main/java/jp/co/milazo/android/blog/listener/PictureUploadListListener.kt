/*
 * Declares one callback that receives the ImageData to upload.
 */
package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.data.entity.ImageData

interface PictureUploadListListener {

    // アップロード開始
    fun onClickUpload(data: ImageData)
}
