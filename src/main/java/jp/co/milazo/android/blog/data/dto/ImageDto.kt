/*
 * Builds the HTML that embeds an image. With no thumbnail URL it writes a plain img of the full
 * image. With a thumbnail URL it writes the thumbnail img inside a link to the full image. Both
 * cases end with two br tags. The img width and height come from the full image or the thumbnail,
 * according to the same thumbnail check.
 */
package jp.co.milazo.android.blog.data.dto

import android.text.TextUtils
import jp.co.milazo.android.blog.data.entity.ImageData
import jp.co.milazo.android.blog.utils.StringUtil

/**
 * 画像関連のDTO
 */
object ImageDto {

    /**
     * HTMLを生成する
     *
     * @param data ImageData型
     * @return 埋め込むHtml
     */
    @JvmStatic
    fun generateEmbedHtml(data: ImageData): String {
        val html = StringBuilder();
        // When the thumbnail URL is empty, the full URL becomes the img src; if that URL is also
        // null or empty, generateImgTag returns nothing and only the two br tags remain.
        if(StringUtil.isEmpty(data.getThumbUrl())) {
            html.append(generateImgTag(data, data.getUrl()));
        } else {
            // リンクがある場合はタグを作成
            html.append("<a ");
            // The link points at the full image URL and opens it in a new window through target
            // _blank.
            html.append("href=").append("\"").append(data.getUrl()).append("\"");
            html.append(" ");
            html.append("target=").append("\"").append("_blank").append("\"");
            html.append(">")
            html.append(generateImgTag(data, data.getThumbUrl()));
            html.append("</a>");
        }
        html.append("<br>");
        html.append("<br>");
        return html.toString();
    }

    /**
     * HTMLを生成する
     *
     * @param data    ImageData型
     * @param thumbUl サムネイルURL
     * @return 埋め込むHtml
     */
    private fun generateImgTag(data: ImageData, thumbUl: String?): String {
        // A null URL, or one StringUtil.isEmpty treats as empty, produces no tag at all.
        if (thumbUl == null || StringUtil.isEmpty(thumbUl)) {
            return ""
        }
        val builder = StringBuilder()
        builder.append("<img ")
        // id属性を設定       id="src と同じURL"
        builder.append("id=\"")
        // The id attribute repeats the same URL used for src.
        builder.append(thumbUl)
        builder.append("\" ")

        // src属性を設定      src="画像サムネイルのURL"
        builder.append("src=\"")
        builder.append(thumbUl)
        builder.append("\" ")
        // This checks the data's thumbnail URL, not thumbUl, so the size matches the image
        // generateEmbedHtml chose: full size without a thumbnail, thumbnail size with one.
        if (StringUtil.isEmpty(data.getThumbUrl())) {
            // サムネイルが無い場合は画像サイズを指定
            builder.append("width=\"")
            builder.append(data.getWidth())
            builder.append("\" ")
            builder.append("height=\"")
            builder.append(data.getHeight())
            builder.append("\" ")
        } else {
            // サムネイルが有る場合はサムネイルのサイズを指定
            builder.append("width=\"")
            builder.append(data.getThumbWidth())
            builder.append("\" ")
            builder.append("height=\"")
            builder.append(data.getThumbHeight())
            builder.append("\" ")
        }
        // alt属性を設定       alt="画像ファイル名"
        builder.append("alt=\"")
        // The image name is HTML-escaped before it is appended.
        builder.append(TextUtils.htmlEncode(data.getImageName().toString()))
        builder.append("\" ")
        // class属性を設定     class="pict"
        builder.append("class=\"")
        builder.append("pict")
        builder.append("\" ")
        builder.append("/>")
        return builder.toString()
    }

    /**
     * ファイル名を取得する
     *
     * @param data 画像データ
     * @return ファイル名
     */
    @JvmStatic
    fun getFileName(data: ImageData): String {
        // Derives the name from the full image URL, not the thumbnail URL.
        return StringUtil.getFileName(data.getUrl())
    }
}
