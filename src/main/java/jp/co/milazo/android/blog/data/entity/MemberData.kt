package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

//メンバーデータ
data class MemberData(
    var memberId: String? = null,
    var userId: String? = null,
    var nickName: String? = null,
    var providerId: String? = null,
    var providerName: String? = null,
    var probiderDispName: String? = null,
    var blogIdList: List<String>? = null
) : Serializable
