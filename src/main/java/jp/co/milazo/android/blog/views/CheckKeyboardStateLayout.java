/*
 * Watches its own measured height to infer whether the soft keyboard is up and reports changes to
 * a registered listener. On each measure pass it estimates the keyboard height as the screen
 * height minus the top of the window's visible frame minus the height offered to this layout. It
 * then posts a check to the view's handler that compares the estimate with a fixed threshold. The
 * isShown flag is the only state carried between passes, so shown and hidden are each reported
 * once per change.
 */
package jp.co.milazo.android.blog.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class CheckKeyboardStateLayout extends LinearLayout {
    // キーボード表示時の定数
    private static final int MIN_KEYBOARD_HEIGHT = 100; // キーボードの最小高さ
    // キーボードが表示されているかどうかのフラグ
    private boolean isShown = false;

    // キーボードの表示状態変更用リスナー
    private OnChangeKeyboardStateListener onChangeKeyboardStateListener;

    public interface OnChangeKeyboardStateListener {
        void onChangeKeyboardShown(boolean isShown, boolean animated);
    }

    public CheckKeyboardStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * キーボード表示状態が変わった時のリスナーを設定する
     */
    public void setOnChangeKeyboardStateListener(OnChangeKeyboardStateListener onChangeKeyboardStateListener) {
        this.onChangeKeyboardStateListener = onChangeKeyboardStateListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // リスナーが指定されていなかったら何もしない
        if (onChangeKeyboardStateListener == null) {
            return;
        }

        // The estimate below counts any screen height that is neither above the visible frame nor
        // given to this layout as keyboard.
        final int h = MeasureSpec.getSize(heightMeasureSpec);

        // 現在のActivityを取得
        final Activity activity = (Activity) getContext();

        // Activity全体の表示領域の大きさを取得
        final Rect r = new Rect();

        // getContext() has to be an Activity, because the window and the window manager are both
        // read from it.
        final Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        // r.top is where the visible frame begins, so space above it, such as a status bar, is not
        // counted as keyboard.
        int topOfView = r.top;

        // 画面サイズを取得
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager manager = activity.getWindowManager();
        final Display defaultDisplay = manager.getDefaultDisplay();
        // Example for the estimate below: a 1920px screen with the frame starting at 72 and 1848px
        // offered gives 0; if only 1048px is offered, it gives 800.
        defaultDisplay.getMetrics(dm);

        // 画面高さとActivity全体の表示領域の差から、キーボードの高さを推測
        final int diff = dm.heightPixels - topOfView - h;

        // 非同期処理でキーボードの表示状態を更新
        getHandler().post(new Runnable() {
            // This runs later on the view's handler, after the measure pass has returned, and it
            // reads isShown at that moment, so queued checks act in the order they were posted.
            @Override
            public void run() {
                // An estimate of 100 or less means hidden and 101 or more means shown, so the 800
                // from the example above flips a hidden layout to shown.
                if (!isShown && diff > MIN_KEYBOARD_HEIGHT) {
                    isShown = true;
                    onChangeKeyboardStateListener.onChangeKeyboardShown(true, true);

                } else if (isShown && diff <= MIN_KEYBOARD_HEIGHT) {
                    isShown = false;
                    onChangeKeyboardStateListener.onChangeKeyboardShown(false, true);
                } else if (!isShown && diff == 0) {
                    // While hidden with a difference of exactly 0, this reports hidden without
                    // animation and leaves isShown false.
                    onChangeKeyboardStateListener.onChangeKeyboardShown(false, false);
                }
            }
        });
    }
}
