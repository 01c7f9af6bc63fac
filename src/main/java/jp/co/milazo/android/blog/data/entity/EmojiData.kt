package jp.co.milazo.android.blog.data.entity

import java.io.Serializable
import jp.co.milazo.android.blog.utils.Emoji

/**
 * 絵文字データ
 */
data class EmojiData(var category: Emoji.Category? = null,
                     var name: String? = null,
                     var imagePath: String? = null) : Serializable
