/*
 * Shows a borderless progress dialog that the user cannot dismiss, inflated from
 * ProgressDialogBinding. An optional caption under the spinner is switched on by setText and off
 * by removeText; callers show and dismiss the dialog through the usual Dialog calls.
 */
package jp.co.milazo.android.blog.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import jp.co.milazo.android.blog.databinding.ProgressDialogBinding;

/**
 * <p>通信中に表示するプログレスダイアログ (レイアウト progress_dialog)
 * 戻るボタンやダイアログ外のタップでは閉じない。
 */
public class CustomProgressDialog extends Dialog {

	private final ProgressDialogBinding binding;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public CustomProgressDialog(Context context) {
		super(context);
		// Window features must be requested before any content is set, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = ProgressDialogBinding.inflate(LayoutInflater.from(context));
		setContentView(binding.getRoot());
		// 背景を透過してプログレスのみを見せる
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// With cancel disabled, neither the back key nor a touch outside closes the dialog; only
		// code can dismiss it.
		setCancelable(false);
	}

	/**
	 * <p>プログレスの下に文言を表示する
	 * @param resId 文字列リソースID
	 */
	public void setText(int resId) {
		binding.progressText.setText(resId);
		binding.progressText.setVisibility(View.VISIBLE);
	}

	/**
	 * <p>文言を消してプログレスのみにする
	 */
	public void removeText() {
		binding.progressText.setText(null);
		// GONE rather than INVISIBLE, so the empty caption takes no layout space.
		binding.progressText.setVisibility(View.GONE);
	}
}
