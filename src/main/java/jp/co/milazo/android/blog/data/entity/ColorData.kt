/*
 * Holds color channel values as a serializable record.
 */
package jp.co.milazo.android.blog.data.entity

import java.io.Serializable

/**
 * With no arguments, every channel, alpha included, is zero.
 */
data class ColorData(
    val r: Int = 0,
    val g: Int = 0,
    val b: Int = 0,
    val a: Float = 0F
):Serializable
