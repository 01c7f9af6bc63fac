package jp.co.milazo.android.blog.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import jp.co.milazo.android.blog.R;

/**
 * <p>ダイアログ表示ユーティリティ
 */
public class DialogUtil {

	/**
	 * インスタンス化をprivate化で防ぐ
	 */
	private DialogUtil() {}

	/**
	 * <p>OKボタンのみのアラートを表示する
	 * @param context コンテキスト (Activity)
	 * @param resId メッセージの文字列リソースID
	 */
	public static void showAlert(Context context, int resId) {
		showAlert(context, context.getString(resId));
	}

	/**
	 * <p>OKボタンのみのアラートを表示する
	 * @param context コンテキスト (Activity)
	 * @param message メッセージ
	 */
	public static void showAlert(Context context, String message) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(R.string.dialog_text_ok, null)
				.create()
				.show();
	}
}
