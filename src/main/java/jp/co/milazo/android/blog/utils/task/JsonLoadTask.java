/*
 * Runs a loader in the background only when saved token data exists and is not flagged invalid,
 * mapping each early exit to an App result code. The order is: lower the thread priority, check
 * the token, skip the load if the task is already cancelled, then drop the loader reference after
 * a load that returns normally.
 */
package jp.co.milazo.android.blog.utils.task;

import android.content.Context;
import android.util.Log;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;

/**
 * JSONで結果が返るアクセス処理を行うタスククラス
 */
public class JsonLoadTask extends BaseLoadTask {
    /** ログ用タグ */
    private static final String TAG = "JsonLoadTask";

    /**
     * コンストラクタ
     *
     * @param context
     * @param loader
     */
    public JsonLoadTask(Context context, BaseLoader loader) {
        super(context, loader);
    }

    /**
     * バックグラウンドスレッド
     */
    @Override
    protected Integer doInBackground(Void... params) {
        Log.d(TAG, "START:doInBackground");

        // バックグランドの処理はAndroidOSプロセスの順位を下げる
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        // This -1 is returned unchanged when the task was cancelled before the load started.
        int resultCode = -1;

        // アカウント画面で選択されたIDが保存されているかを確認する
        TokenData tokenData = App.getTokenData(mContext);
        if (tokenData == null) {
            // アカウント画面で選択されたIDが保存されていない場合
            Log.d(TAG, "RETURN:RESULT_NO_TOKEN");
            return App.RESULT_NO_TOKEN;
        } else if (tokenData != null && tokenData.getInvalidTokenFlg()) {
            // ユーザーIDが失効されている場合
            Log.d(TAG, "RETURN:RESULT_NO_TOKEN_ISSUE");
            return App.RESULT_NO_TOKEN_ISSUE;
        }

        // キャンセルされていない場合
        if (!isCancelled()) {
            try {
                resultCode = mLoader.startLoad();
            } catch (Exception e) {
                Log.d(TAG, "resultCode = mLoader.startLoad(); error", e);
                // Any exception from startLoad becomes RESULT_FAILED, and mLoader is left set on
                // this path.
                return App.RESULT_FAILED;
            }

            // With the reference cleared, a later setCancel finds no loader and skips abort.
            mLoader = null;
        }

        return resultCode;
    }

    /**
     * キャンセルを行う
     */
    @Override
    public void setCancel() {
        Log.d(TAG, "CALL:setCancel");

        super.setCancel();
    }
}
