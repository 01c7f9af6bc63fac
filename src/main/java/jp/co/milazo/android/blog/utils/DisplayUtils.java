package jp.co.milazo.android.blog.utils;

import android.content.Context;

/**
 * <p>画面サイズユーティリティ
 */
public class DisplayUtils {

	/**
	 * インスタンス化をprivate化で防ぐ
	 */
	private DisplayUtils() {}

	/**
	 * <p>画面の横幅を取得する
	 * @param context コンテキスト
	 * @return 画面の横幅(px)
	 */
	public static int getDisplayWidthPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
