/*
 * Holds one blog's details as an immutable, serializable record whose properties all default to
 * null, so callers must handle missing values.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * Java serialization of an instance also serializes the nested category, provider, external and
 * auth objects, so each of those must be serializable too.
 */
data class BlogData (
        val id: String? = null,
        val name: String? = null,
        val title: String? = null,
        val url: String? = null,
        val smartphoneUrl: String? = null,
        val cmsUrl: String? = null,
        val cmsLiteUrl: String? = null,
        val cmsAppUrl: String? = null,
        val icon: String? = null,
        val category: BlogCategoryData? = null,
        val provider: ProviderData? = null,
        val external: ExternalData? = null,
        val isOaNotifierAvailable: String? = null,
        val privateAuthData: PrivateAuthData? = null
) : Serializable
