/*
 * Holds a required item list, a file count defaulting to zero, and an optional latest image.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class FolderData(var list: List<FolderItemData>, var total_file_count: Int = 0, var latest_image: FolderItemLatestImageData? = null) : Serializable
