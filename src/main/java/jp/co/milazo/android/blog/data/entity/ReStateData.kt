/*
 * Wraps a nullable CommandData list; it does not implement Serializable.
 */
package jp.co.milazo.android.blog.data.entity

data class ReStateData(
    var commands: List<CommandData>? = null
)
