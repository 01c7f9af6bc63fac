/*
 * Holds one image's attributes in an Android ContentValues map and exposes each one as a
 * getter/setter pair that reads and writes a fixed string key. Most values are stored as the
 * strings given, but the registration time is turned into a Long on write and back into a string
 * on read. All data lives in values, so each pair works only while its setter and getter use the
 * same key.
 */
package jp.co.milazo.android.blog.data.entity

import android.content.ContentValues

import java.io.Serializable

/**
 * 画像情報を内包するモデルクラスです。
 *
 */
class ImageData : Serializable {

    /**
     * Kept as a plain field outside values, so it is not one of the keyed entries.
     */
    var failureUpload = false
    /**
     * Every accessor below reads or writes this map, and a key that is absent makes the matching
     * getter return null.
     */
    var values: ContentValues = ContentValues()

    fun setFolderId(folderId: String?) {
        values.put("folder_id", folderId)
    }

    fun getFolderId(): String? {
        return values.getAsString("folder_id")
    }

    fun setImageId(imageId: String?) {
        // The key "imager_id" must stay identical to the one in getImageId, or stored IDs will not
        // be found.
        values.put("imager_id", imageId)
    }

    fun getImageId(): String? {
        return values.getAsString("imager_id")
    }

    fun setImageName(imageName: String?) {
        values.put("image_name", imageName)
    }

    fun getImageName(): String? {
        return values.getAsString("image_name")
    }

    fun setImageType(imageType: String?) {
        values.put("type", imageType)
    }

    fun getImageType(): String? {
        return values.getAsString("type")
    }

    fun setSize(size: String?) {
        values.put("size", size)
    }

    fun getSize(): String? {
        return values.getAsString("size")
    }

    fun setRegistDatetime(registDatetime: String?) {
        // Parses the text as a Long, so "1500000000" stores 1500000000L, null stores 0L, and text
        // that is not a whole number throws NumberFormatException.
        values.put("regist_datetime", (registDatetime?.toLong() ?: 0L))
    }

    fun getRegistDatetime(): String {
        // Reads back the Long written above, so after setRegistDatetime(null) this returns "0".
        return values.getAsLong("regist_datetime").toString()
    }

    fun setUrl(url: String?) {
        values.put("url", url)
    }

    fun getUrl(): String? {
        return values.getAsString("url")
    }

    fun setWidth(width: String?) {
        values.put("width", width)
    }

    fun getWidth(): String? {
        return values.getAsString("width")
    }

    fun setHeight(height: String?) {
        values.put("height", height)
    }

    fun getHeight(): String? {
        return values.getAsString("height")
    }

    fun setThumbUrl(thumbUrl: String?) {
        values.put("thumb_url", thumbUrl)
    }

    fun getThumbUrl(): String? {
        return values.getAsString("thumb_url")
    }

    fun setThumbWidth(thumbWidth: String?) {
        // The same rule applies to "thumb_widh", which getThumbWidth reads by this exact key.
        values.put("thumb_widh", thumbWidth)
    }

    fun getThumbWidth(): String? {
        return values.getAsString("thumb_widh")
    }

    fun setThumbHeight(thumbHeight: String?) {
        values.put("thumb_height", thumbHeight)
    }

    fun getThumbHeight(): String? {
        return values.getAsString("thumb_height")
    }

    fun setPreviewUrl(previewUrl: String?) {
        values.put("preview_url", previewUrl)
    }

    fun getPreviewUrl(): String? {
        return values.getAsString("preview_url")
    }

    fun setPreviewWidth(previewWidth: String?) {
        values.put("preview_width", previewWidth)
    }

    fun getPreviewWidth(): String? {
        return values.getAsString("preview_width")
    }

    fun setPreviewHeight(previewHeight: String?) {
        values.put("preview_height", previewHeight)
    }

    fun getPreviewHeight(): String? {
        return values.getAsString("preview_height")
    }

    fun isArticleUpload(): Int? {
        // Returns null if setArticleUpload was never called.
        return values.getAsInteger("is_article_upload")
    }

    fun setArticleUpload(isArticleUpload: Int?) {
        // Putting a null Int stores a null entry, so isArticleUpload then also returns null.
        values.put("is_article_upload", isArticleUpload)
    }
}
