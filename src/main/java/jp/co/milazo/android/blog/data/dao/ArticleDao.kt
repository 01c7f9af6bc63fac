/*
 * Stores one ArticleData record, plus a map of unfinished drafts keyed by article id, and turns an
 * ArticleData into the string maps sent when posting or previewing an entry. Every draft save or
 * removal reads the whole map, changes it and writes it all back, so each call rewrites the full
 * stored map. Tags and category ids are flattened into space-separated strings. createCopyData
 * builds a fresh article from an existing one and reads blog and setting data through App to set
 * its crosspost flags.
 */
package jp.co.milazo.android.blog.data.dao

import android.content.Context
import java.util.Date
import jp.co.milazo.android.blog.App
import jp.co.milazo.android.blog.data.entity.ArticleData
import jp.co.milazo.android.blog.data.enums.CrosspostStatus
import jp.co.milazo.android.blog.data.enums.FileName
import jp.co.milazo.android.blog.utils.DateUtil
import jp.co.milazo.android.blog.utils.StringUtil

class ArticleDao(private val context: Context) : FileAccessDao(context) {

    fun readFile(): ArticleData? {
        return read(FileName.ARTICLE_DATA_FILE.fileName) as ArticleData?
    }

    fun writeFile(data: ArticleData?): Boolean {
        return write(data, FileName.ARTICLE_DATA_FILE.fileName)
    }

    /**
     * 編集途中の記事を保存
     */
    fun saveUnfinishedArticleData(articleData: ArticleData): Boolean {

        // A null result means no draft map is stored yet, so an empty one is started and the first
        // save still writes.
        var unfinishedArticleData: MutableMap<String, ArticleData>? = this.getUnfinishedArticleData()
        if (unfinishedArticleData == null) {
            unfinishedArticleData = HashMap()
        }

        // The map is keyed by id, so saving the same article again replaces its earlier draft.
        unfinishedArticleData[articleData.id] = articleData

        // Drafts are stored under this literal name, not a FileName entry, so every draft method
        // here must use the same string.
        return write(unfinishedArticleData, "UNFINISHED_ARTICLE_DATA_FILE")
    }

    /**
     * 指定したIDの編集途中の記事の情報を編集途中の記事の情報格納ファイルから抹消
     */
    fun removeUnfinishedArticleData(articleId: String): Boolean {

        // With no stored map there is nothing to remove, so this reports success without writing
        // anything.
        val unfinishedArticleData = this.getUnfinishedArticleData() ?: return true

        unfinishedArticleData.remove(articleId)

        return write(unfinishedArticleData, "UNFINISHED_ARTICLE_DATA_FILE")
    }

    /**
     * 編集途中の記事の情報格納ファイルの内容をすべて抹消
     */
    fun removeUnfinishedArticleData(): Boolean {

        val unfinishedArticleData = this.getUnfinishedArticleData() ?: return true

        unfinishedArticleData.clear()

        // An empty map is written back instead of deleting the stored data, so later reads get an
        // empty map rather than null.
        return write(unfinishedArticleData, "UNFINISHED_ARTICLE_DATA_FILE")
    }

    /**
     * 指定したIDの編集途中の記事のデータを返す
     */
    fun getUnfinishedArticleData(articleId: String): ArticleData? {
        // Returns null both when no map is stored and when the id has no draft.
        return this.getUnfinishedArticleData()?.get(articleId)
    }

    private fun getUnfinishedArticleData(): MutableMap<String, ArticleData>? {
        // This cast is unchecked, so key and value types are not verified here, only when entries
        // are used.
        return this.read("UNFINISHED_ARTICLE_DATA_FILE") as MutableMap<String, ArticleData>?
    }

    /**
     * カテゴリーID一覧をスペース区切りで返す
     */
    private fun getCategoryIds(data: ArticleData): String {
        // Ids are joined with single spaces; for example, categories with ids 3 and 7 give "3 7".
        // A null list and an empty list both give "".
        if (data.category == null) {
            return ""
        }
        val categoryList = StringBuilder()
        for (categoryData in data.category!!) {
            if (categoryList.isNotEmpty()) {
                categoryList.append(" ")
            }
            categoryList.append(categoryData.id)
        }
        return categoryList.toString()
    }

    /**
     * タグ一覧セット
     */
    fun setTagList(data: ArticleData, tagList: List<String>) {

        // Tags are joined with single spaces, so a tag that contains a space comes back from
        // getTagList as two tags.
        val tagStr = StringBuilder()
        for (tag in tagList) {
            if (tagStr.isNotEmpty()) {
                tagStr.append(" ")
            }
            tagStr.append(tag)
        }
        data.tag = tagStr.toString()
    }

    /**
     * タグ一覧返す
     */
    fun getTagList(data: ArticleData): List<String> {
        val result = mutableListOf<String>()

        if (StringUtil.isEmpty(data.tag)) {
            return result
        }

        // dropLastWhile removes only trailing empty pieces: "a b " gives [a, b], while "a  b"
        // keeps the empty middle piece and gives [a, , b].
        for (tag in data.tag!!.split(" ").dropLastWhile { it.isEmpty() }) {
            result.add(tag)
        }

        return result
    }

    /**
     * エントリーポストに使用するパラメータ作成
     */
    fun getParams(data: ArticleData): Map<String, String> {

        // Builds the form fields for posting an article. Every value is a string, and null bodies
        // are sent as empty strings.
        val result: MutableMap<String, String> = HashMap()
        result["article_id"] = data.id
        result["title"] = data.title
        result["body"] = data.body
        result["body_more"] = data.bodyMore ?: ""
        result["body_private"] = data.bodyPrivate ?: ""
        result["replace_image"] = "1"
        result["excerpt"] = data.excerpt
        result["category_id"] = getCategoryIds(data)
        // A positive stored registDatetime is sent as is. A value of 0 or below counts as unset,
        // so the current time from DateUtil.dateToEpochSec is sent instead.
        result["regist_datetime"] =
                "" + if (data.registDatetime > 0) data.registDatetime else DateUtil.dateToEpochSec(Date())
        result["rating"] = data.rating
        result["rating_icon"] = data.ratingIcon
        result["trackback_ping_url"] = data.trackbackPingUrl
        result["allow_comment"] = "${data.allowComment}"
        result["allow_blogreader_notify"] = data.allowBlogreaderNotify
        result["allow_ping"] = "${data.allowPing}"
        result["private_config"] = data.privateConfig
        result["status"] = "${data.updateState}"
        result["tag"] = data.tag
        // The cover image id is added only when the image is set and its id is non-empty;
        // otherwise the key is left out.
        if (data.coverImage != null && !StringUtil.isEmpty(data.coverImage?.id)) {
            result["cover_image_attachment_id"] = data.coverImage?.id!!
        }
        result["crosspost_twitter"] = "${data.crosspost.service.twitter}"
        result["crosspost_facebook"] = "${data.crosspost.service.facebook}"
        result["crosspost_message"] = data.crosspost.message

        // Each optional format and private-auth value is added only when non-null, because the
        // string template would otherwise send the text "null".
        if (data.format?.newline != null) {
            result["format_newline"] = "${data.format?.newline}"
        }
        if (data.format?.escapehtml != null) {
            result["format_escapehtml"] = "${data.format?.escapehtml}"
        }
        if (data.format?.autolink != null) {
            result["format_autolink"] = "${data.format?.autolink}"
        }
        if (data.format?.wiki != null) {
            result["format_wiki"] = "${data.format?.wiki}"
        }
        if (data.format?.decomail != null) {
            result["format_decomail"] = "${data.format?.decomail}"
        }
        if (data.privateAuthData?.allowUsersStatus != null) {
            result["allow_users_status"] = "${data.privateAuthData?.allowUsersStatus}"
        }
        if (data.privateAuthData?.allowPasswordStatus != null) {
            result["allow_password_status"] = "${data.privateAuthData?.allowPasswordStatus}"
        }
        if (data.privateAuthData?.allowPassword != null) {
            result["allow_password"] = "${data.privateAuthData?.allowPassword}"
        }
        if (data.privateAuthData?.allowUsers != null) {
            result["allow_users"] = "${data.privateAuthData?.allowUsers}"
        }
        if (data.privateAuthData?.allowOpenidStatus != null) {
            result["allow_openid_status"] = "${data.privateAuthData?.allowOpenidStatus}"
        }
        if (data.privateAuthData?.allowCmsidStatus != null) {
            result["allow_cmsid_status"] = "${data.privateAuthData?.allowCmsidStatus}"
        }

        return result
    }

    /**
     * プレビュー表示に使用するパラメータ作成
     */
    fun getPreviewParams(data: ArticleData): Map<String, String> {
        // Builds a subset of getParams. It has no article id, status, comment or ping settings,
        // crosspost, cover image or private-auth fields.
        val result: MutableMap<String, String> = HashMap()
        result["title"] = data.title
        result["body"] = data.body
        result["body_more"] = data.bodyMore ?: ""
        result["body_private"] = data.bodyPrivate ?: ""
        result["excerpt"] = data.excerpt
        result["category_id"] = getCategoryIds(data)
        result["regist_datetime"] =
                "" + if (data.registDatetime > 0) data.registDatetime else DateUtil.dateToEpochSec(Date())
        result["rating"] = data.rating
        result["rating_icon"] = data.ratingIcon
        result["tag"] = data.tag

        if (data.format?.newline != null) {
            result["format_newline"] = "${data.format?.newline}"
        }
        if (data.format?.escapehtml != null) {
            result["format_escapehtml"] = "${data.format?.escapehtml}"
        }
        if (data.format?.autolink != null) {
            result["format_autolink"] = "${data.format?.autolink}"
        }
        if (data.format?.wiki != null) {
            result["format_wiki"] = "${data.format?.wiki}"
        }
        if (data.format?.decomail != null) {
            result["format_decomail"] = "${data.format?.decomail}"
        }

        return result
    }

    /**
     * 既存の記事から新規作成時の元データを作成
     */
    fun createCopyData(srcData: ArticleData): ArticleData {

        // Only the bodies, category, tag and format come from the source. The id, title and all
        // other fields keep ArticleData's defaults.
        val data = ArticleData()

        data.body = srcData.body
        data.bodyMore = srcData.bodyMore ?: ""
        data.bodyPrivate = srcData.bodyPrivate ?: ""
        data.category = srcData.category
        data.tag = srcData.tag
        data.format = srcData.format

        // クロスポスト
        val blogData = App.getBlogData(context)
        val to = blogData.external

        val settingData = App.getSettingData(context)
        // A service is set to 1 only when the blog's external value for it is "1" and the matching
        // setting is DO_POST. A null external gives 0 for both services.
        val isTwitterActive = "1" == to?.twitter && settingData.crosspostTwitter == CrosspostStatus.DO_POST
        val isFacebookActive = "1" == to?.facebook && settingData.crosspostFacebook == CrosspostStatus.DO_POST
        data.crosspost.service.twitter = if (isTwitterActive) 1 else 0
        data.crosspost.service.facebook = if (isFacebookActive) 1 else 0
        data.crosspost.message = settingData.crosspostMessage ?: ""

        // コピー元記事ID
        data.copySrcId = srcData.id

        return data
    }
}
