/*
 * Keeps the images queued for upload and the current upload image in process-wide memory only;
 * nothing is saved to a file.
 */
package jp.co.milazo.android.blog.data.dao

import java.util.ArrayList

import jp.co.milazo.android.blog.data.entity.ImageData

object ImageDataDao {

    private var imageDataList : MutableList<ImageData> = ArrayList()

    private var uploadImageData : ImageData = ImageData()

    @JvmStatic
    fun addUploadImageDataList(data : ImageData) {
        imageDataList.add(data)
    }

    @JvmStatic
    fun setUploadImageData(data : ImageData) {
        uploadImageData = data
    }

    @JvmStatic
    fun setUploadImageDataList(list : MutableList<ImageData>) {
        // Stores the caller's list itself, so later changes made through either reference are
        // shared.
        imageDataList = list
    }

    @JvmStatic
    fun getUploadImageDataList() : MutableList<ImageData> {
        // Returns the live list, not a copy.
        return imageDataList
    }

    @JvmStatic
    fun getUploadImageData() : ImageData {
        return uploadImageData
    }
}
