/*
 * Serializable pairing of a CrosspostServiceData with a message; neither property is nullable, and
 * each has a default value.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class CrosspostData (
    var service: CrosspostServiceData = CrosspostServiceData(),
    var message: String = ""
) : Serializable
