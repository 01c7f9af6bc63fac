/*
 * Parses dotted major.minor.patch version strings, compares them numerically and runs the startup
 * check against the server's latest version. check shows a progress dialog and fetches VersionData
 * on an IO thread. Back on the main thread, it shows an update prompt when the installed version
 * is older, a retry prompt on failure, or calls the listener when the request completes. Both
 * prompts are kept in static fields shared by all activities, so cancel, reset, isDialogShowing
 * and reShowDialog act on whichever dialog was shown last.
 */
package jp.co.milazo.android.blog.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.retrofit.Api;
import jp.co.milazo.android.blog.retrofit.data.VersionData;
import jp.co.milazo.android.blog.retrofit.service.VersionService;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class AppVersion implements Comparable<AppVersion> {
	private final static String TAG = "AppVersion";

	public interface AppVersionListener {
		void onComplete();
	}

	private final int major;
	private final int minor;
	private final int patch;

	/**
	 * Static, so the reference outlives the activity that created it; reShowDialog uses it to
	 * rebuild the prompt on another activity.
	 */
	private static AlertDialog alertDialog;
	private static AlertDialog retryAlertDialog;

	/**
	 * Requires exactly three dot-separated integers: "1.2.3" parses, "1.2" throws
	 * IllegalArgumentException and "1.2.x" throws NumberFormatException.
	 */
	public AppVersion(String version) {
		String[] temp = version.split("\\.");
		if (temp.length != 3) {
			throw new IllegalArgumentException("Invalid version format");
		}
		major = Integer.parseInt(temp[0]);
		minor = Integer.parseInt(temp[1]);
		patch = Integer.parseInt(temp[2]);
	}

	@Override
	public int compareTo(AppVersion another) {
		if (major != another.major) {
			return Integer.compare(major, another.major);
		}
		if (minor != another.minor) {
			return Integer.compare(minor, another.minor);
		}
		return Integer.compare(patch, another.patch);
	}

	/**
	 * A parse failure in either string yields false, so a malformed version counts as out of date
	 * and check then shows the update prompt.
	 */
	public static boolean isLatest(String currentVer, String latestVer) {
		boolean result = false;
		try {
			AppVersion current = new AppVersion(currentVer);
			AppVersion latest = new AppVersion(latestVer);
			result = current.compareTo(latest) >= 0;
		} catch (Exception e) {}
		return result;
	}

	public static void check(Activity activity, AppVersionListener listener) {
		// Dismisses prompts left by an earlier check before starting a new one.
		cancel();

		final CustomProgressDialog progressDialog = new CustomProgressDialog(activity);
		progressDialog.show();

		Api api = new Api(activity);

		api.base().create(VersionService.class).post()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Subscriber<VersionData>() {
							@Override
							public void onSubscribe(Subscription s) {
								Log.d(TAG, "onSubscribe");
								Log.d(TAG, s.toString());
								s.request(1);
							}

							@Override
							public void onNext(VersionData data) {
								Log.d(TAG, String.valueOf(data.getVersion()));

								String latestVersion = data.getVersion();
								String currentVersion = App.getAppVersion();
								// When StringUtil.isEmpty reports the server version empty, no
								// comparison is made and no prompt appears.
								if (!StringUtil.isEmpty(latestVersion)) {
									if (!isLatest(currentVersion, latestVersion)) {
										showAppVersionAlertDialog(activity);
									}
								}
							}

							@Override
							public void onError(Throwable e) {
								// On failure the listener is not called; only a later successful
								// check started from the retry prompt reaches onComplete.
								progressDialog.dismiss();
								showrRetryAlertDialog(activity, listener);
							}

							@Override
							public void onComplete() {
								progressDialog.dismiss();
								// Runs even when onNext has just shown the update prompt, because
								// showing it does not end the stream.
								listener.onComplete();
							}
						}
				);
	}

	public static void cancel() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		if (retryAlertDialog != null && retryAlertDialog.isShowing()) {
			retryAlertDialog.dismiss();
		}
		alertDialog = null;
		retryAlertDialog = null;
	}

	public static void reset() {
		alertDialog = null;
		retryAlertDialog = null;
	}

	public static boolean isDialogShowing() {
		return alertDialog != null && alertDialog.isShowing();
	}

	/**
	 * Acts only while the update prompt is showing, for example to move it onto a recreated
	 * activity.
	 */
	public static void reShowDialog(Activity activity) {
		if (isDialogShowing()) {
			alertDialog.dismiss();
			showAppVersionAlertDialog(activity);
		}
	}

	static void showrRetryAlertDialog(Activity activity, AppVersionListener listener) {
		// Shows nothing on an activity that is finishing, so no dialog is attached to a window
		// that is going away.
		if (activity.isFinishing()) {
			return;
		}
		retryAlertDialog = new AlertDialog.Builder(activity)
				.setMessage(R.string.dialog_network_error)
				.setOnKeyListener((dialog, keyCode, event) -> {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
							activity.onBackPressed();
						}
					}
					return false;
				})
				.setCancelable(false)
				.setPositiveButton(R.string.dialog_text_retry, (dialog, which) -> {
					// The new check begins with cancel, which already clears both dialog fields
					// before this line nulls the retry reference again.
					check(activity, listener);
					retryAlertDialog = null;
				})
				.show();
	}

	static void showAppVersionAlertDialog(Activity activity) {
		if (activity.isFinishing()) {
			return;
		}
		Button updateButton = (alertDialog = new AlertDialog
				.Builder(activity)
				.setTitle(R.string.dialog_appversionup_title)
				.setMessage(R.string.dialog_appversionup_message)
				.setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
							activity.onBackPressed();
						}
					}
					return false;
				})
				.setCancelable(false)
				.setPositiveButton(R.string.dialog_appversionup_btn_update, null)
				.show())
				.getButton(DialogInterface.BUTTON_POSITIVE);

		updateButton.setOnClickListener(v -> {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(activity.getString(R.string.url_google_play)));
			// Limits the intent to the Google Play Store app; if that app is absent, startActivity
			// throws and only a log line is written.
			intent.setPackage("com.android.vending");
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// Googleplayが存在しない場合の処理
				Log.e(TAG, "not found google play app");
			}
		});
	}
}
