/*
 * Declares one callback that receives the chosen AmazonData item, which its type makes non-null.
 */
package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.data.entity.AmazonData

interface AmazonItemListener {

    // アイテムタップ
    fun onClickItem(item: AmazonData)
}
