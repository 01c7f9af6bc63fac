/*
 * Carries nullable id, name and display name; Serializable for Java serialization.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class ProviderData(
    var id: String? = null,
    var name: String? = null,
    var dispName: String? = null
) : Serializable
