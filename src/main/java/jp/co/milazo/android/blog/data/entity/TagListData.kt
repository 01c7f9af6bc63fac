package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * タグListData
 */
data class TagListData(val list: List<String>? = null) : Serializable
