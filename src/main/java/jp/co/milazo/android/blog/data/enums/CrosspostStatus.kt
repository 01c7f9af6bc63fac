package jp.co.milazo.android.blog.data.enums

/**
 * Crosspost state: two account problems, then the choice to post or not.
 */
enum class CrosspostStatus {
    NO_ACCOUNT, // アカウントが存在しない
    HAS_AUTH_ERROR, // アカウントに認証エラーのフラグが立っている
    DO_NOT_POST, // 連携なし
    DO_POST // 連携する
}
