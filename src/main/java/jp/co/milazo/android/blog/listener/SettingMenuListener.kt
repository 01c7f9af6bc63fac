/*
 * Declares one callback that receives the chosen SettingMenu.Item, which its type makes non-null.
 */
package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.utils.SettingMenu

interface SettingMenuListener {

    // メニュー選択
    fun onSelectMenu(
        item: SettingMenu.Item
    )
}
