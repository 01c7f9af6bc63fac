package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 認証トークン情報
 */
data class TokenData(var accessToken: String? = null,
                     var refreshToken: String? = null,
                     var milazoId: String? = null,
                     var blogId: String? = null,
                     var blogName: String? = null,
                     var invalidTokenFlg: Boolean = false) : Serializable
