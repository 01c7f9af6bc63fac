package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * スニペットListData
 */
data class SnippetListData(val list: List<SnippetData>? = null) : Serializable
