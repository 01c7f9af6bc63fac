package jp.co.milazo.android.blog.data.dto

import jp.co.milazo.android.blog.data.entity.ColorData
import java.util.Locale

/**
 * 色操作DTO
 */
object ColorDto {

    /**
     * インスタンスを生成する
     * @param r 赤色成分
     * @param g 緑色成分
     * @param b 青色成分
     * @param a 透明度
     */
    @JvmStatic
    fun newInstance(
            r: Int,
            g: Int,
            b: Int,
            a: Float
    ): ColorData {
        return ColorData(r, g, b, a)
    }

    /**
     * Argb形式から　Rgba形式に変換する
     * @param argb argb形の値
     * @return color rgba形式の色
     */
    @JvmStatic
    fun fromArgb(argb: Int?): ColorData {
        // A null argb returns a default ColorData.
        val color = ColorData()
        if (argb == null) {
            return color
        }
        // Alpha is scaled from 0–255 to 0–1. For example, 0x80FF0000 gives r=255, g=0, b=0 and
        // a=128/255≈0.502.
        return ColorData(
                argb and 0x00FF0000 ushr 16,
                argb and 0x0000FF00 ushr 8,
                argb and 0x000000FF,
                (argb and -0x1000000 ushr 24) / 255f
        )
    }

    /**
     * Argb形式の値を取得する
     *
     * @return argb形式の値
     */
    @JvmStatic
    fun getArgb(data: ColorData): Int {
        // Alpha is scaled back by 255 and truncated: 0.502 gives 128, but 127.99 would drop to
        // 127.
        var argb = (data.a * 0xff).toInt() shl 24
        argb = argb or (data.r shl 16)
        argb = argb or (data.g shl 8)
        return argb or data.b
    }

    /**
     * Rgba形式の値を取得する
     *
     * @param data 色
     * @return rgba形式の値
     */
    @JvmStatic
    fun getRgba(data: ColorData): Int {
        // The same channels are packed as RRGGBBAA, so r=255, g=0, b=0, a=1 gives 0xFF0000FF.
        var argb = data.r shl 24
        argb = argb or (data.g shl 16)
        argb = argb or (data.b shl 8)
        return (data.a * 0xff).toInt() or (argb)
    }

    /**
     * RGBA形式の文字列を取得 (rgba(255,255,255,0.8)) の形
     *
     * @param data 色
     * @return RGBA形式の文字列
     */
    @JvmStatic
    fun getRgbaString(data: ColorData): String {
        // %f prints six decimals, such as 0.800000, and always uses a dot as the decimal
        // separator.
        return String.format(Locale.ROOT, "rgba(%d,%d,%d,%f)" , data.r, data.g, data.b, data.a)
    }
}
