package jp.co.milazo.android.blog.utils;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.consts.S;

/**
 * ローカルストレージ操作を抽象化したユーティリティクラス.
 */
public class LocalStorageUtil {

    /**
     * ローカルストレージのEditorを取得します.
     * @return editor
     */
    public static SharedPreferences.Editor getEditor() {
        // Every call creates a new editor. Separate put calls are written separately.
        return getLocalStorage().edit();
    }

    /**
     * ローカルストレージを取得します.
     * @return localStorage
     */
    public static SharedPreferences getLocalStorage() {
        // Every value lives in the single private file "common_pref".
        return App.getInstance().getSharedPreferences(S.common_pref, Context.MODE_PRIVATE);
    }

    /**
     * データを全消去します.
     */
    public static void clear() {
        // commit writes synchronously, unlike the apply used by the put methods.
        getEditor().clear().commit();
    }

    /**
     * 引数のkeyデータを返す.
     *
     * @param key 検索キー
     * @return 該当する値なければ""
     */
    public static String getString(String key) {
        // A missing key gives "". A key stored with another type throws ClassCastException.
        return getLocalStorage().getString(key, "");
    }

    /**
     * 引数のkeyデータを返す.
     *
     * @param key 検索キー
     * @return 該当する値なければ0
     */
    public static int getInt(String key) {
        return getLocalStorage().getInt(key, 0);
    }

    /**
     * 引数のkeyデータ(int)を返す.
     *
     * @param key 検索キー
     * @param defaultValue deaultValue
     * @return 該当する値なければdefaultValue
     */
    public static int getInt(String key, int defaultValue) {
        return getLocalStorage().getInt(key, defaultValue);
    }

    /**
     * 引数のkeyデータ(boolean)を返す.
     *
     * @param key 検索キー
     * @param defaultValue defaultValue
     * @return 該当する値なければdefaultValue
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getLocalStorage().getBoolean(key, defaultValue);
    }

    /**
     * 引数のkeyデータに指定のvalueを保存する.
     *
     * @param key   保存キー
     * @param value 値
     */
    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        getEditor().putBoolean(key, value).apply();
    }

    /**
     * 引数のKeyデータに指定のvalueを保存する.
     *
     * @param key 保存キー
     * @param value 値
     */
    public static void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    /**
     * 指定キーのデータを削除する.
     *
     * @param key 保存キー
     */
    public static void remove(String key) {
        getEditor().remove(key).apply();
    }

}
