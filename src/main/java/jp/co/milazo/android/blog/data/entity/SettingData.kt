package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

import jp.co.milazo.android.blog.data.enums.CrosspostStatus

/**
 * 記事設定情報Data
 */
data class SettingData(
    var newLine: String = "1",
    var autoLink: String = "0",
    var escapeHtml: String = "0",
    var wiki: String? = null,
    var status: String? = null,
    var allowComment: String = "0",
    var allowPing: String = "0",
    var emojiType: String? = null,
    var tmbWidth: String? = null,
    var tmbHeight: String? = null,
    var long: String? = null,
    var short: String? = null,
    var quality: String? = null,
    var metaStrip: String? = null,
    var alignment: String? = null,
    var crosspostMessage: String? = null,
    var wysiwyg: Int = 0,
    var crosspostFacebook: CrosspostStatus = CrosspostStatus.DO_NOT_POST,
    var crosspostTwitter: CrosspostStatus = CrosspostStatus.DO_NOT_POST,
    var crosspostMixi: CrosspostStatus = CrosspostStatus.DO_NOT_POST,
    var crosspostLineHome: CrosspostStatus = CrosspostStatus.DO_NOT_POST,
    var crosspostLineTalk: CrosspostStatus = CrosspostStatus.DO_NOT_POST
) : Serializable
