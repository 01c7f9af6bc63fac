package jp.co.milazo.android.blog.data.dto

import jp.co.milazo.android.blog.data.entity.EmojiData

/**
 * 絵文字に関するDTO
 */

object EmojiDto {

    /**
     * pタグに加工しないバージョン
     * imgのsrcに絵文字画像パスを設定します。
     *
     * @param data, データモデル絵文字
     * @return 絵文字タグ
     */
    @JvmStatic
    fun generateImgTag(data: EmojiData): String {
        // The image path is inserted as given, and a zero-width non-joiner follows the image
        // inside the span.
        val builder = "<span><img src=\"" +
                data.imagePath +
                "\" width=\"15\" height=\"15\">\u200C</span>"
        return builder
    }

    /**
     * emoji:の絵文字をimgタグに変換する。
     * @param data, データモデル絵文字
     * @return 絵文字タグ
     */
    @JvmStatic
    fun replaceImgTag(data: EmojiData): String {
        // This is the same 15×15 image as generateImgTag, but without the span or the trailing
        // character.
        val builder = "<img src=\"" +
                data.imagePath +
                "\" width=\"15\" height=\"15\">"
        return builder
    }

    /**
     * pタグに加工しないときに、imgタグのみ生成する
     * @param data, データモデル絵文字
     * @return 絵文字タグ
     */
    @JvmStatic
    fun generateImgOnlyTag(data: EmojiData): String {
        // No width or height is set, so the image shows at its own size.
        val builder = "<img src=\"" +
                data.imagePath +
                "\" >"
        return builder
    }

    /**
     * 絵文字名だけを持つemojiタグを生成
     * @param data, データモデル絵文字
     * @return 絵文字名だけを持つemojiタグ
     */
    @JvmStatic
    fun generateEmojiTag(data: EmojiData): String {
        // Produces the "<emoji:name>" form that holds only the emoji name.
        val builder = "<emoji:" +
                data.name +
                ">"
        return builder
    }
}
