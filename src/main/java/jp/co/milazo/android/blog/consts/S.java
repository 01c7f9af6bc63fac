/*
 * Shared constants for settings storage: an INVALID int value, the preference name and the
 * article-convert dialog key.
 */
package jp.co.milazo.android.blog.consts;

/**
 * 設定情報に関する設定値など
 */
public class S {

    public static final int INVALID = -12345;

    // 設定情報のプリファレンス
    public static final String common_pref = "common_pref";

    /** 記事変換確認ダイアログ用のキー */
    public static final String LOCAL_STORAGE_ARTICLE_CONVERT_CONFIRM_DIALOG = "article_convert_confirm_dialog";

}
