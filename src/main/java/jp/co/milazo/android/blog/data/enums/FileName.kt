package jp.co.milazo.android.blog.data.enums

/**
 * アプリ内で保存するファイルの名前
 *  @property fileName String
 */
enum class FileName(val fileName: String) {

    // アクセストークン
    TOKEN_DATA_FILE("token_data"),
    // ブログデータ
    BLOG_DATA_FILE("blog_data"),
    // 会員情報
    MEMBER_DATA("member_data"),
    // 記事情報
    ARTICLE_DATA_FILE("article_data_file"),
    // 記事の未完データ情報
    UNFINISHED_ARTICLE_DATA_FILE("unfinished_article_data_file"),
    // 投稿記事一覧
    ARTICLE_LIST_DATA_FILE("article_list_data_file"),
    // ブログ一覧
    BLOG_LIST_DATA_FILE("blog_list_data_file"),
    // コメント情報
    COMMENT_LIST_DATA_FILE("comment_list_data_file"),
    // コメント
    COMMENT_DATA_FILE("comment_data_file"),
    // コメント未読件数
    COMMENT_UNREAD_COUNT_DATA_FILE("comment_unread_count_data_file"),
    // メッセージ情報
    MESSAGE_LIST_DATA_FILE("message_list_data_file"),
    // メッセージ未読件数
    MESSAGE_UNREAD_COUNT_DATA_FILE("message_unread_count_data_file"),
    // アクセス解析　月毎
    MONTHLY_ACCESS_DATA_FILE("monthly_access_data_file"),
    // アクセス解析　日毎
    DAILY_ACCESS_DATA_FILE("daily_access_data_file"),
    // アクセス解析　アクセスログ
    ACCESS_LOG_LIST_DATA_FILE("access_log_list_data_file"),
    // お知らせ
    NOTICE_LIST_DATA_FILE("notice_list_data_file"),
    // タグ一覧
    TAG_LIST_DATA_FILE("tag_list_data_file"),
    // 最近使ったタグ一覧
    RECENTLY_USED_TAG_LIST_DATA_FILE("recently_used_tag_list_data_file"),
    // カテゴリー一覧
    CATEGORY_LIST_DATA_FILE("category_list_data_file"),
    // カテゴリー選択データ
    CATEGORY_RESULT_DATA_FILE("category_result_data_file"),
    // 写真フォルダー一覧
    IMAGE_FOLDER_DATA_FILE("image_folder_data_file"),
    // 写真一覧
    IMAGE_LIST_DATA_FILE("image_list_data_file"),
    // アクセスデータ
    ACCESS_DATA_FILE("access_data"),
    // クッキーデータ
    COOKIE_DATA_FILE("cookie_data"),
    // 記事結果データ
    ARTICLE_RESULT_FILE("article_result_data"),
    // プレビューURLファイル
    PREVIEW_URL_FILE("preview_url_data"),
    // 設定ファイル
    SETTING_FILE("setting_file"),
    // スニペット一覧
    SNIPPET_LIST_DATA_FILE("snippet_list_data_file"),
    // アマゾンインデックス情報一覧
    AMAZON_INDEX_DATA_LIST_FILE("amazon_index_data_list_file"),
    // アマゾン商品情報検索結果
    AMAZON_SEARCH_RESULT_DATA_FILE("amazon_search_result_data_file"),
    // youtube検索結果
    YOUTUBE_SEARCH_RESULT_DATA_FILE("youtube_search_result_data_file"),
    // アプリ設定情報
    APP_CONFIG_DATA_FILE("app_config_data_file"),
}
