/*
 * Runs a BaseLoader's startLoad on the AsyncTaskLoader background thread and hands back its
 * Integer result. Starting the loader always forces a new load. Cancelling forwards to the
 * BaseLoader's abort before the framework's own cancel handling.
 */
package jp.co.milazo.android.blog.utils.task;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import jp.co.milazo.android.blog.utils.loader.BaseLoader;

/**
 * ローダー処理を行うLoaderの基底クラス
 */
public class BaseLoaderTask extends AsyncTaskLoader<Integer> {

    /** ログ用タグ */
    private static final String TAG = "BaseLoaderTask";

    /** コンテキスト */
    protected Context mContext;

    /** ローダークラス */
    protected BaseLoader mLoader;

    /**
     * コンストラクタ
     *
     * @param context
     * @param loader
     */
    public BaseLoaderTask(Context context, BaseLoader loader) {
        super(context);
        this.mContext = context;
        this.mLoader = loader;
    }

    /**
     * バックグラウンドスレッド
     */
    @Override
    public Integer loadInBackground() {
        // The Integer from startLoad is returned as-is as the loader result.
        Log.d(TAG, "START:loadInBackground");

        // 通信処理
        return mLoader.startLoad();
    }

    @Override
    protected void onStartLoading() {
        Log.d(TAG, "CALL:onStartLoading");
        // forceLoad on every start means no result is cached; each onStartLoading runs startLoad
        // again.
        forceLoad();
    }

    @Override
    public void onCanceled(Integer data) {
        Log.d(TAG, "CALL:onCanceled");
        super.onCanceled(data);
    }

    @Override
    protected boolean onCancelLoad() {
        Log.d(TAG, "CALL:onCancelLoad");
        // abort stops the BaseLoader's own work, since framework cancellation alone does not
        // interrupt it; super then reports whether a load was actually cancelled.
        if (mLoader != null) {
            // 通信をキャンセルする
            mLoader.abort();
        }
        return super.onCancelLoad();
    }
}
