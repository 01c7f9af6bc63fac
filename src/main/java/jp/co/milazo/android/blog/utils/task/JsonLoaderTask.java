/*
 * Performs the same token checks as JsonLoadTask, but as a loadInBackground override: missing
 * token data yields RESULT_NO_TOKEN, an invalid-token flag yields RESULT_NO_TOKEN_ISSUE, an
 * exception from the loader yields RESULT_FAILED, and otherwise the loader's own result code is
 * returned.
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
public class JsonLoaderTask extends BaseLoaderTask {
    /** ログ用タグ */
    private static final String TAG = "JsonLoaderTask";

    /**
     * コンストラクタ
     *
     * @param context
     * @param loader
     */
    public JsonLoaderTask(Context context, BaseLoader loader) {
        super(context, loader);
    }

    /**
     * バックグランド処理に実装します。
     *
     * @return 結果コード
     */
    @Override
    public Integer loadInBackground() {
        Log.d(TAG, "START:doInBackground");

        // バックグランドの処理はAndroidOSプロセスの順位を下げる
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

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

        // Unlike JsonLoadTask there is no isCancelled check before loading, and mLoader stays set
        // after each call.
        int resultCode = -1;
        try {
            resultCode = mLoader.startLoad();
        } catch (Exception e) {
            Log.d(TAG, "resultCode = mLoader.startLoad(); error", e);
            return App.RESULT_FAILED;
        }

        return resultCode;
    }
}
