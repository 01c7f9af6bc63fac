/*
 * Holds seven read-only nullable strings, one per external service; any left out of the
 * constructor stays null, and the whole value is Serializable.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class ExternalData(val flickr: String? = null,
                        val instagram: String? = null,
                        val facebook: String? = null,
                        val evernote: String? = null,
                        val mixi: String? = null,
                        val bitly: String? = null,
                        val twitter: String? = null) : Serializable
