/*
 * Builds an HTML snippet for an Amazon item, choosing one of five layouts by comparing the item's
 * generateHtmlKind number with HtmlKind ordinals. Each data value goes through encode, which
 * HTML-escapes its string form, while all markup is literal text. A kind that matches none of the
 * five layouts yields an empty string.
 */
package jp.co.milazo.android.blog.data.dto

import android.text.TextUtils
import jp.co.milazo.android.blog.data.entity.AmazonData
import jp.co.milazo.android.blog.data.enums.HtmlKind
import jp.co.milazo.android.blog.utils.StringUtil

object AmazonDto {
    private const val TAG: String = "AmazonData"

    /**
     * HTMLを生成する
     * @param data Amazon情報
     * @return 生成したHTML
     */
    @JvmStatic
    fun generateEmbedHtml(data: AmazonData): String {
        val html = StringBuilder()

        // StringUtil.coalesce combines author, artist, brand and actor into one value that may be
        // null; only the detail layout uses it.
        val name = StringUtil.coalesce(data.author, data.artist, data.brand, data.actor)
        val generateHtmlKind = data.generateHtmlKind
        // The stored number is compared with ordinals, so reordering the HtmlKind constants
        // changes which layout a saved value selects; for example, if DETAIL is declared first, a
        // value of 0 selects this detail layout.
        if (generateHtmlKind == HtmlKind.DETAIL.ordinal) {
            html.append("<div  class=\"amazon Default\"><div  align=\"left\" class=\"pictBox\">")
            html.append("<a  target=\"_blank\" href=\"")
            // encode calls toString on a possibly null value, so a null url is written as the text
            // null in the href.
            html.append(encode(data.url))
            html.append("\">")
            html.append("<img  class=\"pict\" style=\"margin-right:10px\" align=\"left\" hspace=\"5\" border=\"0\" ")
            html.append("alt=\"")
            html.append(encode(data.title))
            html.append("\" src=\"")
            html.append(encode(data.imageUrl))
            html.append("\">")
            html.append("</a></div><div  class=\"itemTitle\"><a  target=\"_blank\" ")
            html.append("href=\"")
            html.append(encode(data.url))
            html.append("\">")
            html.append(encode(data.title))
            html.append("</a></div>")
            // Name and release date each add an itemSubTxt div only when non-null, whereas url,
            // title and imageUrl are always written.
            if (name != null) {
                html.append("<div  class=\"itemSubTxt\">")
                html.append(encode(name))
                html.append("</div>")
            }
            if (data.releasedate != null) {
                html.append("<div  class=\"itemSubTxt\">")
                html.append(encode(data.releasedate))
                html.append("</div>")
            }
            html.append("</div>")
            // The left-aligned image floats, and this clear:left break makes the following content
            // start below it.
            html.append("<br style=\"clear:left\" clear=\"left\"><br />")
        } else if (generateHtmlKind == HtmlKind.TEXT.ordinal) {
            html.append("<a href=\"")
            html.append(encode(data.url))
            html.append("\" target=\"_blank\">")
            html.append(encode(data.title))
            html.append("</a>")
        } else if (generateHtmlKind == HtmlKind.IMAGE_S.ordinal) {
            html.append("<div  class=\"amazon SmallImage\"><div class=\"pictBox\" ><a href=\"")
            html.append(encode(data.url))
            html.append("\" target=\"_blank\"><img src=\"")
            html.append(encode(data.smallImageUrl))
            html.append("\" alt=\"")
            html.append(encode(data.title))
            html.append("\" border=\"0\" hspace=\"5\" class=\"pict\" /></a><br /></div><div class=\"itemTitle\"><a href=\"")
            html.append(encode(data.url))
            html.append("\" target=\"_blank\" >")
            html.append(encode(data.title))
            html.append("</a></div></div>")
        } else if (generateHtmlKind == HtmlKind.IMAGE_M.ordinal) {
            html.append("<div  class=\"amazon MediumImage\"><div class=\"pictBox\" ><a href=\"")
            html.append(encode(data.url))
            html.append("\" target=\"_blank\"><img src=\"")
            html.append(encode(data.imageUrl))
            html.append("\" alt=\"")
            html.append(encode(data.title))
            html.append("\" border=\"0\" hspace=\"5\" class=\"pict\" /></a><br /></div><div class=\"itemTitle\"><a href=\"")
            html.append(encode(data.url))
            html.append("\" target=\"_blank\" >")
            html.append(encode(data.title))
            html.append("</a></div></div>")
        } else if (generateHtmlKind == HtmlKind.IMAGE_L.ordinal) {
            html.append("<div  class=\"amazon LargeImage\"><div class=\"pictBox\" ><a href=\"")
            html.append(encode(data.url))
            html.append("\" target=\"_blank\"><img src=\"")
            html.append(encode(data.largeImageUrl))
            html.append("\" alt=\"")
            html.append(encode(data.title))
            html.append("\" border=\"0\" hspace=\"5\" class=\"pict\" /></a><br /></div><div class=\"itemTitle\"><a href=\"")
            html.append(encode(data.url))
            html.append("\" target=\"_blank\" >")
            html.append(encode(data.title))
            html.append("</a></div></div>")
        }
        // When no branch matched, the builder is still empty and an empty string is returned.
        return html.toString()
    }

    /**
     * HTMLの特殊文字を実体参照に変換する
     * @param value 変換する値
     * @return 変換後の文字列
     */
    private fun encode(value: Any?): String {
        // Kotlin's toString on null gives the text null, which is escaped like any other string;
        // htmlEncode turns characters such as <, >, & and quotes into entities.
        return TextUtils.htmlEncode(value.toString())
    }
}
