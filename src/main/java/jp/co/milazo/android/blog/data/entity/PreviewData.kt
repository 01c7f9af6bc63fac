package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * プレビューのデータ
 **/
data class PreviewData(val url: String? = null, val smartphoneUrl: String? = null) : Serializable
