/*
 * Runs a loader at minimum thread priority with no token check, returning its result code, or -1
 * if startLoad throws.
 */
package jp.co.milazo.android.blog.utils.task;

import android.content.Context;
import android.util.Log;

import jp.co.milazo.android.blog.utils.loader.BaseLoader;

/**
 * ログイン処理を行うLoadTask
 */
public class LoginLoadTask extends BaseLoadTask {
    /** ログ用タグ */
    private static final String TAG = "LoginLoadTask";

    /**
     * コンストラクタ
     *
     * @param context
     * @param loader
     */
    public LoginLoadTask(Context context, BaseLoader loader) {
        super(context, loader);
    }

    /**
     * バックグラウンドスレッド
     */
    @Override
    protected Integer doInBackground(Void... params) {
        Log.d(TAG, "START:doInBackground LoginLoadTask");

        // バックグランドの処理はAndroidOSプロセスの順位を下げる
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        int resultCode = -1;
        try {
            resultCode = mLoader.startLoad();
        } catch (Exception e) {
            Log.d(TAG, "resultCode = mLoader.startLoad(); error", e);
            return -1;
        }
        // Dropping the loader after a normal return makes a later setCancel skip abort; after an
        // exception the reference stays.
        mLoader = null;

        return resultCode;
    }
}
