package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * 1時間毎のアクセス数を内包するモデルクラスです。
 *
 * @property hour 時間
 * @property uu UU数
 * @property pv PV数
 */
data class HourAccessCountData(
        var hour: String? = null,
        var uu: Int = 0,
        var pv: Int = 0
) : Serializable {
}
