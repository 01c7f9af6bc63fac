package jp.co.milazo.android.blog.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * <p>Toast管理クラス
 */
public class ToastMaster extends Toast {
	/**
	 * Shared across calls so that a new message replaces the visible one rather than queuing
	 * behind it.
	 */
	private static Toast sToast;
	
	/**
	 * @param context
	 */
	public ToastMaster(Context context) {
		super(context);
	}

	/**
	 * <p>showToast
	 * @param context
	 * @param resId
	 * @param duration
	 */
	public static void showToast(Context context, int resId, int duration) {
		if (sToast == null) {
			// Context is used only when the toast is first created; later calls keep
			// it.
			sToast = Toast.makeText(context, resId, duration);
		} else {
			sToast.setText(resId);
			sToast.setDuration(duration);
		}
		// 表示
		sToast.show();
	}
	
	/**
	 * <p>showToast
	 * @param context
	 * @param text
	 * @param duration
	 */
	public static void showToast(Context context, CharSequence text, int duration) {
		if (sToast == null) {
			sToast = Toast.makeText(context, text, duration);
		} else {
			sToast.setText(text);
			sToast.setDuration(duration);
		}
		// 表示
		sToast.show();
	}
}
