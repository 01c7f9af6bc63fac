/*
 * Holds access-restriction settings as nullable strings that all default to null. Implementing
 * Serializable lets an instance be written with Java object serialization.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

data class PrivateAuthData(
    var allowUsersStatus: String? = null,
    var allowPasswordStatus: String? = null,
    var allowPassword: String? = null,
    var allowUsers: String? = null,
    var allowOpenidStatus: String? = null,
    var allowCmsidStatus: String? = null,
    var allowMixiCommunityStatus: String? = null,
    var allowMymixi: String? = null,
    var allowMixiCommunity: String? = null,
    var allowMymixiStatus: String? = null
) : Serializable
