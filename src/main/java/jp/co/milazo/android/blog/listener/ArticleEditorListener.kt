package jp.co.milazo.android.blog.listener

import jp.co.milazo.android.blog.data.entity.ColorData

/**
 * Editor toolbar callbacks. Only onClickColor carries a value, the chosen ColorData; the
 * background and font color buttons take no argument.
 */
interface ArticleEditorListener {

    // 太字ボタンをタップ
    fun onClickBold()

    // 斜体ボタンをタップ
    fun onClickItalic()

    // 取り消し線ボタンをタップ
    fun onClickStrikeThrough()

    // 下線ボタンをタップ
    fun onClickUnderline()

    // 見出しボタンをタップ
    fun onClickHeading()

    // 引用ボタンをタップ
    fun onClickBlockQuote()

    // 色ボタンをタップ
    fun onClickColor(color: ColorData)

    // 背景色ボタンをタップ
    fun onClickBgColor()

    // 文字色ボタンをタップ
    fun onClickFontColor()

    // フォントサイズボタンをタップ
    fun onClickFontSize()

    // 入力済み全選択ボタンをタップ
    fun onClickClear()

    // カメラボタンをタップ
    fun onClickCamera()

    // リンクボタンをタップ
    fun onClickLink()

    // リッチリンクボタンをタップ
    fun onClickRichLink()

    // アマゾンボタンをタップ
    fun onClickAmazon()

    // YouTubeボタンをタップ
    fun onClickYoutube()

    // 閉じるボタンをタップ
    fun onClickCloseKeyboard()

    /**
     * Align and list taps also carry no argument.
     */
    fun onClickAlign()
    fun onClickList()
    // 戻るボタンをタップ
    fun onClickUndo()
    // 進むボタンをタップ
    fun onClickRedo()
    // 絵文字ボタンをタップ
    fun onClickEmoji()
    // スニペットボタンをタップ
    fun onClickSnippet()
}
