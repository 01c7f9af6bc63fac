package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

// これはデータクラスで、設定したプロパティのtoStringを自動で作成します。
data class PhotoData(
    var id: String? = null,
    var name: String? = null,
    var path: String? = null,
    var isLoad: Boolean = true
) : Serializable
