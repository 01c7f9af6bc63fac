/*
 * Reads the three shared network error flags on App (offline, timeout, unexpected) and resets
 * them. getErrorString chooses a message and, as a side effect, sets App.isRetryEnabled. Because
 * clearErrors resets the flags that getErrorString reads, a message must be picked before the
 * flags are cleared, which is the order showCommonErrorToast uses.
 */
package jp.co.milazo.android.blog.utils;

import android.content.Context;
import android.widget.Toast;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;

/**
 * <p>通信エラー共通処理ユーティリティ
 * Appのエラーフラグ(オフライン、タイムアウト、想定外のエラー)を参照・クリアします。
 */
public class ErrorUtils {

	/**
	 * インスタンス化をprivate化で防ぐ
	 */
	private ErrorUtils() {}

	/**
	 * <p>共通エラーが発生しているか
	 * @return オフライン、タイムアウト、想定外のエラーのいずれかが発生している時はtrue
	 */
	public static boolean isCommonErrorOccured() {
		return App.isOffline() || App.isTimeout() || App.isUnexpectedError();
	}

	/**
	 * <p>リトライ可能なエラーか
	 * @return オフライン、タイムアウトの時はtrue
	 */
	public static boolean isRetryableError() {
		// An unexpected error is not retryable; only offline and timeout count.
		return App.isOffline() || App.isTimeout();
	}

	/**
	 * <p>エラーメッセージの取得
	 * エラーダイアログでリトライするかどうか(App.isRetryEnabled)もここで設定します。
	 * @param context コンテキスト
	 * @return エラーメッセージの文字列リソースID
	 */
	public static int getErrorString(Context context) {
		// Set on every call, so it reflects the flags as they are at this moment.
		App.isRetryEnabled = isRetryableError();
		if (isRetryableError()) {
			// ネットワークエラー
			return R.string.dialog_network_error;
		}
		// 共通エラー
		return R.string.toast_error_message;
	}

	/**
	 * <p>エラーフラグのクリア
	 */
	public static void clearErrors() {
		App.setOffline(false);
		App.setTimeout(false);
		App.setUnexpectedError(false);
	}

	/**
	 * <p>共通エラーが発生していればトーストで表示し、エラーフラグをクリアします。
	 * @param context コンテキスト
	 */
	public static void showCommonErrorToast(Context context) {
		if (isCommonErrorOccured()) {
			ToastMaster.showToast(context, getErrorString(context), Toast.LENGTH_SHORT);
			// Cleared after the message is chosen; reversing the order would always pick the
			// general error message.
			clearErrors();
		}
	}
}
