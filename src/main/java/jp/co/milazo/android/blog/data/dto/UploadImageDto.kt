/*
 * Holds one upload record's fields in a single shared ContentValues keyed by column-style names,
 * with a getter and setter for each field. Because this is a singleton object, every caller reads
 * and writes the same values: a setter replaces that key for everyone, and keys not set again keep
 * earlier values.
 */
package jp.co.milazo.android.blog.data.dto

import android.content.ContentValues

object UploadImageDto {
    @JvmStatic
    val values = ContentValues()

    @JvmStatic
    fun getId(): String {
        // For a key never put, getAsString returns null, which the non-null String return type
        // does not accept.
        return values.getAsString("_id")
    }

    @JvmStatic
    fun setId(id: String) {
        values.put("_id", id)
    }

    @JvmStatic
    fun getBlogId(): String {
        return values.getAsString("blog_id")
    }

    @JvmStatic
    fun setBlogId(blogId: String) {
        values.put("blog_id", blogId)
    }

    @JvmStatic
    fun getImagePath(): String {
        return values.getAsString("image_path")
    }

    @JvmStatic
    fun setImagePath(imagePath: String) {
        values.put("image_path", imagePath)
    }

    @JvmStatic
    fun getImageFolder(): String {
        return values.getAsString("image_folder")
    }

    @JvmStatic
    fun setImageFolder(imageFolder: String) {
        values.put("image_folder", imageFolder)
    }

    @JvmStatic
    fun getImageName(): String {
        return values.getAsString("image_name")
    }

    @JvmStatic
    fun setImageName(imageName: String) {
        values.put("image_name", imageName)
    }

    @JvmStatic
    fun getRegisterTime(): Long {

            // !! throws NullPointerException when register_time has never been put.
            return values.getAsLong("register_time")!!

    }

    @JvmStatic
    fun setRegisterTime(registerTime: Long) {
        values.put("register_time", registerTime)
    }

    @JvmStatic
    fun getNotifyId(): Int {
        // !! throws NullPointerException when notify_id has never been put.
        return values.getAsInteger("notify_id")!!
    }

    @JvmStatic
    fun setNotifyId(notifyId: Int) {
        values.put("notify_id", notifyId)
    }

    @JvmStatic
    fun getUploadStatus(): Int {
        // !! throws NullPointerException when upload_status has never been put.
        return values.getAsInteger("upload_status")!!
    }

    @JvmStatic
    fun setUploadStatus(uploadStatus: Int) {
        values.put("upload_status", uploadStatus)
    }

    @JvmStatic
    fun getImageId(): String {
        return values.getAsString("image_id")
    }

    @JvmStatic
    fun setImageId(imageId: String) {
        values.put("image_id", imageId)
    }

}
