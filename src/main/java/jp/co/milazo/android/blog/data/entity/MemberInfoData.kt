package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

//メンバー情報データ
data class MemberInfoData(
    var id: String? = null,
    var userId: String? = null,
    var nickname: String? = null,
    var provider: ProviderData? = null,
    var blog_id_list: List<String>? = null
) : Serializable
