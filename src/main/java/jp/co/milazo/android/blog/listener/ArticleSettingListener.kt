/*
 * Declares eight callbacks with no default bodies; only onClickAddCategory carries data, an Int
 * id, while the rest, including reloadSetting, take no arguments.
 */
package jp.co.milazo.android.blog.listener

interface ArticleSettingListener {

    // カテゴリ追加ボタンをタップ
    fun onClickAddCategory(id: Int)

    // タグ追加ボタンをタップ
    fun onClickAddTag()

    // 投稿日時をタップ
    fun onClickRegistDateTime()

    // イメージ選択ボタンをタップ
    fun onClickSelectImage()

    // 予約ボタンをタップ
    fun onClickReserve()

    // 投稿ボタンをタップ
    fun onClickPost()

    // 保存ボタンをタップ
    fun onClickSave()

    fun reloadSetting()
}
