/*
 * Describes one listed article: its counts, cover image URL and registration time.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * Every property has a default, so any of them can be omitted.
 */
data class ArticleListItemData(
        val article_id: Int = 0,
        val title: String? = null,
        val status: Int = 0,
        val comment_count: Int = 0,
        val allow_comment: Int = 0,
        val trackback_count: Int = 0,
        val cover_image_url: String? = null,
        val regist_datetime: Long = 0L
) : Serializable
