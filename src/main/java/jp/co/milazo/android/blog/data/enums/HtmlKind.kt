package jp.co.milazo.android.blog.data.enums

/**
 * How article HTML is handled: an editing mode or an image size to extract.
 */
enum class HtmlKind {

    // 詳細モード
    DETAIL,

    // テキストモード
    TEXT,

    // 画像Lサイズ抽出
    IMAGE_L,

    // 画像Mサイズ抽出
    IMAGE_M,

    // 画像Sサイズ抽出
    IMAGE_S,
}
