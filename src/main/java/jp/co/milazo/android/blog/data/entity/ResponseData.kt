/*
 * Wraps a nullable AmazonIndexData list as searchIndex, defaulting to null.
 */
package jp.co.milazo.android.blog.data.entity

data class ResponseData(
    var searchIndex: List<AmazonIndexData>? = null
)
