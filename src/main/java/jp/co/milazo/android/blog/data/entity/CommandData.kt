/*
 * Pairs a command string with an optional value, mutably.
 */
package jp.co.milazo.android.blog.data.entity

/**
 * Unlike the other records here, this one is not Serializable.
 */
data class CommandData(
        var command: String? = null,
        var value: String?    = null
)
