/*
 * Runs a loader's startLoad on an AsyncTask background thread and returns its integer result code;
 * subclasses override doInBackground to add checks around the same call. setCancel calls abort on
 * the loader first and then cancels the task without interrupting the thread, so stopping a
 * running load depends on abort.
 */
package jp.co.milazo.android.blog.utils.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import jp.co.milazo.android.blog.utils.loader.BaseLoader;

/**
 * ローダー処理を行うタスクの基底クラス 
 */
public class BaseLoadTask extends AsyncTask<Void, Integer, Integer> {
    
    /** ログ用タグ */
    private static final String TAG = "BaseLoadTask";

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
    public BaseLoadTask(Context context, BaseLoader loader) {
        this.mContext = context;
        this.mLoader = loader;
    }

    /**
     * バックグラウンドスレッド
     */
    @Override
    protected Integer doInBackground(Void... params) {
        Log.d(TAG, "START:doInBackground");

        // 通信処理
        return mLoader.startLoad();
    }
    
    @Override
    protected void onCancelled() {
        Log.d(TAG, "START:onCancelled");
        super.onCancelled();
        Log.d(TAG, "END:onCancelled");
    }

    /**
     * キャンセルを行う
     */
    public void setCancel() {
        Log.d(TAG, "CALL:setCancel");

        // Copying the field to a local keeps the null check and the abort call on the same
        // reference, even if a subclass clears mLoader on the background thread in between.
        BaseLoader loader = mLoader;
        if (loader != null) {
            // 通信をキャンセルする
            loader.abort();
            Log.d(TAG, "CALL:mLoader.abort()");
        }
        // キャンセルを行う
        cancel(false);
    }
}
