/*
 * Declares one callback that receives the chosen YoutubeData item, which its type makes non-null.
 */
package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.data.entity.YoutubeData

interface YoutubeItemListener {

    // アイテムをタップ
    fun onClickItem(item: YoutubeData)
}
