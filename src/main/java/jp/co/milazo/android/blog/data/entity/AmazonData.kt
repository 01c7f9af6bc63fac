/*
 * Holds one item's fields as a Java-serializable value. Every field is nullable and defaults to
 * null, and only generateHtmlKind can change after construction. The similarities field nests
 * further items of this same type.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

import jp.co.milazo.android.blog.data.enums.HtmlKind

/**
 * generateHtmlKind stores an HtmlKind ordinal, defaulting to DETAIL, so reordering that enum's
 * constants changes what stored values mean. Any object placed in customerreviews must itself be
 * Serializable, or serialization fails.
 */
data class AmazonData(
        val id: String? = null,
        val url: String? = null,
        val title: String? = null,
        val description: String? = null,
        val type: String? = null,
        val author: String? = null,
        val binding: String? = null,
        val publicationdate: String? = null,
        val amount: String? = null,
        val formattedprice: String? = null,
        val publisher: String? = null,
        val releasedate: String? = null,
        val brand: String? = null,
        val customerreviews: Any? = null,
        val averagerating: String? = null,
        val artist: String? = null,
        val actor: String? = null,
        val salerrank: String? = null,
        val similarities: List<AmazonData?>? = null,
        val imageUrl: String? = null,
        val largeImageUrl: String? = null,
        val smallImageUrl: String? = null,
        var generateHtmlKind: Int = HtmlKind.DETAIL.ordinal
) : Serializable
