/*
 * Builds an iframe that embeds a YouTube video from the video id in YoutubeData, or returns null
 * when there is no id. The iframe's id and class join the video id with the current time, and the
 * size is fixed at 640 by 360. A private helper turns the thumbnail sizes into width and height
 * attributes.
 */
package jp.co.milazo.android.blog.data.dto

import android.util.Log
import java.util.Date
import jp.co.milazo.android.blog.data.entity.YoutubeData
import jp.co.milazo.android.blog.utils.DateUtil

/**
 * youtube関係のdto
 */
object YoutubeDto {

    /**
     * HTMLを生成する
     *
     * @param data YoutubeData型
     * @return 埋め込むHtml
     */
    @JvmStatic
    fun generateEmbedHtml(data: YoutubeData): String? {
        val html = StringBuilder()
        // The timestamp has second precision, so two embeds of one video made within the same
        // second get the same id and class.
        val timeStamp = DateUtil.dateToString(Date(), "yyyy-MM-dd-HH:mm:ss")
        // The elvis return runs before anything is appended, so a missing id or videoId yields
        // null instead of a partial tag.
        val videoId = data.id?.videoId ?: return null
        // No separator is used: videoId abc gives an id of abc followed directly by the timestamp.
        html.append("<iframe id=\"")
                .append(data.id.videoId).append(timeStamp)
                .append("\" class=\"")
                .append(data.id.videoId).append(timeStamp)
                .append("\"")

        html.append(" frameborder=\"0\" src=")
                .append("\"")

        html.append("https://www.youtube.com/embed/")
        html.append(videoId)
        html.append("?rel=0\"")
        html.append(" style=\"vertical-align:top;\" allowfullscreen")
        html.append(" width=\"640\" height=\"360\"")
        html.append("></iframe>")
        return html.toString()
    }

    /**
     * 高さと幅のHTMLを追加する
     *
     * @param data データ
     * @return HTML
     */
    private fun setHtmlWidthHeigt(data: YoutubeData): String {
        // Both values stay 0 when none of the three thumbnail keys is present.
        var restartWidth = "0"
        var restartHeigt = "0"

        // The default, medium and high checks run in that order and each one overwrites the last,
        // so the last present key wins; with default and medium only, the medium size is used.
        if (data.snippet?.thumbnails?.get("default") != null) {
            restartWidth = data.snippet.thumbnails["default"]!!.width
            restartHeigt = data.snippet.thumbnails["default"]!!.height
            Log.d("youtube", "default width:" + restartWidth + " height:" + restartHeigt)
        }

        if (data.snippet?.thumbnails?.get("medium") != null) {
            restartWidth = data.snippet.thumbnails["medium"]!!.width
            restartHeigt = data.snippet.thumbnails["medium"]!!.height
            Log.d("youtube", "medium width:" + restartWidth + " height:" + restartHeigt)
        }

        val value = data.snippet?.thumbnails?.get("high")
        if (value != null) {
            restartWidth = data.snippet.thumbnails["high"]!!.width
            restartHeigt = data.snippet.thumbnails["high"]!!.height
            Log.d("youtube", "high width:" + restartWidth + " height:" + restartHeigt)
        }

        // Produces text such as width="480" height="360" with a leading space, so it can be
        // appended inside an open tag.
        return " width=\"$restartWidth\"" + " height=\"$restartHeigt\""
    }
}
