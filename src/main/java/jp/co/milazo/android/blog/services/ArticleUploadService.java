/*
 * Started Android service that uploads queued articles one at a time. Each start intent with an
 * "id" extra loads that article from the database, adds it to an insertion-ordered map keyed by DB
 * id, and starts an upload task unless one is already running. When a task ends, onPostExecute or
 * onCancelled updates or deletes the stored row, removes the map entry, clears the task field and
 * calls checkAndLoad, which starts the oldest remaining entry or stops the service. An intent with
 * "cancel_flag" true either asks the running task to cancel or marks a waiting article as failed
 * and drops it. Finished uploads are reported by a local broadcast.
 */
package jp.co.milazo.android.blog.services;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.utils.database.ArticleDBOpenHelper;
import jp.co.milazo.android.blog.utils.loader.ArticleUploader;
import jp.co.milazo.android.blog.utils.task.JsonLoadTask;

/**
 * 記事アップロード用のAndroidService
 */
public class ArticleUploadService extends Service {

    private static final String TAG = "ArticleUploadService";

    /** アップロード用の非同期処理*/
    private JsonLoadTask mArticleUploadTask = null;
    /**
     * idをキーにその記事情報を持ったMap
     **/
    private Map<String, ArticleData> mUploadArticleData;

    /** 記事アップロード中のDBID */
    private String mCurrentUploadId;

    @Override
    public void onCreate() {
        Log.d(TAG, "START:onCreate");
        // A LinkedHashMap keeps insertion order, so getNewItem always hands back the earliest
        // queued article still present, giving first-in first-out uploads.
        mUploadArticleData = new LinkedHashMap<String, ArticleData>();
        mCurrentUploadId = null;
        Log.d(TAG, "END:onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; work arrives only through start intents
        // handled in onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "START:onStartCommand intent = " + intent + " flags = " + flags + " startId = " + startId);

        // The intent can be null when the system recreates this START_STICKY service after killing
        // it, so both a null intent and missing extras end here without queuing anything.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if(extras == null) {
            Log.d(TAG, "extra = null");
            // Stops the service only if nothing is queued; an upload in progress keeps it alive.
            checkAndStopself();
            return START_NOT_STICKY;
        }

        String id = extras.getString("id");
        boolean cancelFlag = extras.getBoolean("cancel_flag", false);

        Log.d(TAG, "extras != null id = " + id + " cancelFlag = " + cancelFlag);

        if(id == null) {
            checkAndStopself();
            return START_NOT_STICKY;
        }

        if(cancelFlag == true) {
            Log.d(TAG, "START:cancel");

            String cancelId = id;

            // Ids not in the map, such as articles already finished or never queued, are ignored,
            // and only the stop check runs.
            if(mUploadArticleData.containsKey(cancelId)) {
                //アップロード中の場合
                if(cancelId.equals(mCurrentUploadId)) {
                    //アップロードタスクがまだnullじゃない場合
                    if(mArticleUploadTask != null) {
                        // Captured in a final local so the runnable keeps this task object even if
                        // the field is reset before the thread runs; the entry stays in the map
                        // until the task's own callback removes it.
                        final JsonLoadTask task = mArticleUploadTask;
                        //BGスレッドでタスクのキャンセルをリクエスト
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                task.setCancel();
                                Log.d(TAG, "CANCEL:mArticleUploadTask in Thrad");
                            }
                        }).start();
                    }
                //待ち状態の場合
                } else {
                    Log.d(TAG, "CANCEL:upload cancel(remove)");
                    //記事アップロードのステータスをエラーに変更
                    ArticleData data = mUploadArticleData.get(cancelId);
                    // Status -1 is the error value also used for every failed upload below, while
                    // -2 is reserved for a cancelled running upload in onCancelled.
                    data.setUploadStatus(-1);
                    ArticleDBOpenHelper.update(this, data);

                    //アップロード対象から外す
                    mUploadArticleData.remove(cancelId);
                }
            }
            // Stops only when the map became empty, e.g. the cancelled article was the single
            // waiting one and no upload is running.
            checkAndStopself();
            Log.d(TAG, "END:cancel");
            return START_STICKY;
        }

        Log.d(TAG, "START:query");
        // fromCursor reads whatever row moveToFirst selects, so the id is expected to name an
        // existing article row.
        Cursor cursor = ArticleDBOpenHelper.queryById(this, id);
        cursor.moveToFirst();
        ArticleData data = ArticleDBOpenHelper.fromCursor(cursor);
        cursor.close();
        Log.d(TAG, "END:query");

        // The notify id comes from the object's hashCode, so it varies per loaded instance rather
        // than being derived from the DB id.
        data.setNotifyId(data.hashCode());
        // Putting an id that is already queued replaces its data but keeps its original position,
        // because LinkedHashMap order is not changed by re-inserting a key.
        mUploadArticleData.put(data.getDbId(), data);
        // If another upload is running this call returns early and the article just waits in the
        // map until checkAndLoad reaches it.
        startArticleUploadTask(data);
        Log.d(TAG, "START:article upload task id = " + data.getDbId());
        Log.d(TAG, "START:onStartCommand");
        return START_STICKY;
    }

    private void checkAndStopself() {
        // アップロード対象がなくなった場合はサービスを終了する
        if (mUploadArticleData.size() == 0) {
            // The service stops itself only when the queue is empty.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "START:onDestroy");
        // Only the running task is asked to cancel; queued entries live in memory and are not kept
        // after destruction.
        if(mArticleUploadTask != null) {
            Log.d(TAG, "CANCEL: mArticleUploadTask");
            final JsonLoadTask task = mArticleUploadTask;
            //BGスレッドでタスクのキャンセルをリクエスト
            new Thread(new Runnable() {
                @Override
                public void run() {
                    task.setCancel();
                    Log.d(TAG, "CANCEL:mArticleUploadTask in Thrad");
                }
            }).start();
        }
        Log.d(TAG, "END:onDestroy");
    }

    /**
     * 記事アップロードを開始する
     * @param data アップロードする記事のデータ
     */
    private void startArticleUploadTask(ArticleData data) {
        Log.d(TAG, "START:startArticleUploadTask");
        //非同期処理が動いている場合
        if(mArticleUploadTask != null) {
            //現在nullじゃない場合は、すでにアップロードが実行中
            //のため実行しない
            Log.d(TAG, "RETURN:startArticleUploadTask");
            // Only one upload runs at a time; the article stays queued and is started later by
            // checkAndLoad.
            return;
        }
        //現在、指定の記事がアップロード中であることを記録として残す
        mCurrentUploadId= data.getDbId();
        Log.d(TAG, "BEFORE:start load mCurrentUploadId = " + mCurrentUploadId);
        ArticleUploader uploader = new ArticleUploader(this, data);
        // The anonymous subclass runs its callbacks against this service's fields, which is how
        // the map, current id and task slot are kept in step.
        mArticleUploadTask = new JsonLoadTask(this, uploader) {

            @Override
            protected void onPreExecute() {
                //ここでは何もしない
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Result codes, as named by the logs: 1 success, -2 and -3 token problems, -10
                // title too long, -20 and -30 body too long, -50 tag error, anything else a
                // general failure.
                Log.d(TAG, "onPostExecute result = " + result);
                Log.d(TAG, "AFTER:load mCurrentUploadId = " + mCurrentUploadId);

                //記事のアップロードが成功した場合
                if(result == 1) {
                    // On success the row is deleted rather than marked, and the task field is
                    // cleared before checkAndLoad, since startArticleUploadTask returns at once
                    // while it is non-null.
                    Log.d(TAG, "記事アップロード成功");
                    //アップロード完了を通知する
                    sendFinishUploadBroadcast(true);
                    //DBから削除
                    ArticleDBOpenHelper.deleteItemById(ArticleUploadService.this, mCurrentUploadId);
                    //次回呼び出し時は対象外にする。
                    mUploadArticleData.remove(mCurrentUploadId);
                    //前の非同期処理を破棄
                    mArticleUploadTask = null;
                    //次のアップロード対象がないかチェック
                    checkAndLoad();
                //アクセストークンが無い or アクセストークンをリフレッシュしたが失敗した
                } else if(result == -3 ||
                        result == -2){
                    // Unlike the other failures, this branch sends no broadcast and stops the
                    // service outright instead of checking for the next queued article.
                    Log.d(TAG, "RESULT_NO_TOKEN or REFRESH_TOKEN_EXPIRED");

                    //記事アップロードのステータスをエラーに変更
                    ArticleData data = mUploadArticleData.get(mCurrentUploadId);
                    data.setUploadStatus(-1);
                    ArticleDBOpenHelper.update(ArticleUploadService.this, data);
                    //アップロード対象から外す
                    mUploadArticleData.remove(mCurrentUploadId);
                    mArticleUploadTask = null;

                    stopSelf();
                } else if(result == -20) {
                    // Each validation failure below repeats the same steps: mark -1, save, remove
                    // from the map, free the task slot, broadcast failure, then move on.
                    Log.d(TAG, "OVER_MAX_BODY_ERROR");
                    //記事アップロードのステータスをエラーに変更
                    //データベースのステータスを変更
                    ArticleData data = mUploadArticleData.get(mCurrentUploadId);
                    data.setUploadStatus(-1);
                    ArticleDBOpenHelper.update(ArticleUploadService.this, data);
                    //アップロード対象から外す
                    mUploadArticleData.remove(mCurrentUploadId);
                    mArticleUploadTask = null;

                    sendFinishUploadBroadcast(false);
                    //次のアップロード対象がないかチェック
                    checkAndLoad();
                } else if(result == -30) {
                    Log.d(TAG, "OVER_MAX_BODY_MORE_ERROR");
                    //記事アップロードのステータスをエラーに変更
                    //データベースのステータスを変更
                    ArticleData data = mUploadArticleData.get(mCurrentUploadId);
                    data.setUploadStatus(-1);
                    ArticleDBOpenHelper.update(ArticleUploadService.this, data);
                    //アップロード対象から外す
                    mUploadArticleData.remove(mCurrentUploadId);
                    mArticleUploadTask = null;

                    sendFinishUploadBroadcast(false);
                    //次のアップロード対象がないかチェック
                    checkAndLoad();
                } else if(result == -10) {
                    Log.d(TAG, "OVER_MAX_TITLE_ERROR");
                    //記事アップロードのステータスをエラーに変更
                    //データベースのステータスを変更
                    ArticleData data = mUploadArticleData.get(mCurrentUploadId);
                    data.setUploadStatus(-1);
                    ArticleDBOpenHelper.update(ArticleUploadService.this, data);
                    //アップロード対象から外す
                    mUploadArticleData.remove(mCurrentUploadId);
                    mArticleUploadTask = null;

                    sendFinishUploadBroadcast(false);
                    //次のアップロード対象がないかチェック
                    checkAndLoad();
                } else if(result == -50) {
                    Log.d(TAG, "OVER_MAX_TAG_ERROR");
                    //記事アップロードのステータスをエラーに変更
                    //データベースのステータスを変更
                    ArticleData data = mUploadArticleData.get(mCurrentUploadId);
                    data.setUploadStatus(-1);
                    ArticleDBOpenHelper.update(ArticleUploadService.this, data);
                    //アップロード対象から外す
                    mUploadArticleData.remove(mCurrentUploadId);
                    mArticleUploadTask = null;

                    sendFinishUploadBroadcast(false);
                    //次のアップロード対象がないかチェック
                    checkAndLoad();
                //上記以外の問題で失敗した場合
                } else {
                    // Covers every result code not matched above.
                    Log.d(TAG, " 記事アップロード失敗");
                    //記事アップロードのステータスをエラーに変更
                    //データベースのステータスを変更
                    ArticleData data = mUploadArticleData.get(mCurrentUploadId);
                    data.setUploadStatus(-1);
                    ArticleDBOpenHelper.update(ArticleUploadService.this, data);
                    //アップロード対象から外す
                    mUploadArticleData.remove(mCurrentUploadId);
                    mArticleUploadTask = null;

                    sendFinishUploadBroadcast(false);
                    //次のアップロード対象がないかチェック
                    checkAndLoad();
                }
            }

            @Override
            protected void onCancelled() {
                Log.d(TAG, "START:onCancelled");
                // Cancellation marks the article -2 so it can be told apart from a failed upload,
                // then moves to the next item without a broadcast.
                super.onCancelled();
                // ステータスをキャンセル状態にする(中断)
                ArticleData data = mUploadArticleData.get(mCurrentUploadId);
                data.setUploadStatus(-2);

                ArticleDBOpenHelper.update(ArticleUploadService.this, data);
                //アップロード対象から外す
                mUploadArticleData.remove(mCurrentUploadId);
                mArticleUploadTask = null;
                // Runs after the task field is cleared, so the next queued article can actually
                // start.
                checkAndLoad();
                Log.d(TAG, "END:onCancelled mArticleUploadTask = " + mArticleUploadTask);
            }
        };
        //アップロード実行
        if(mCurrentUploadId != null) mArticleUploadTask.execute();
    }

    /**
     * 次にアップすべきものがあればアップロードを開始し、なければサービスを終了する
     */
    private void checkAndLoad() {
        // getNewItem is called twice, but both calls return the same head entry because nothing
        // changes the map between them.
        Log.d(TAG, "CALL:checkAndLoad");
        //次のアップロードアイテムがあるかチェック
        if(getNewItem() != null) {
            //次にアップするデータを取得
            ArticleData data = getNewItem();
            //次のアップを開始する
            startArticleUploadTask(data);
        } else {
            // An empty queue ends the service.
            stopSelf();
        }
    }

    /**
     * 次にアップする予定のものを取得する
     * @return 次にアップするArticleData
     */
    public ArticleData getNewItem() {
        // Returns the first value in insertion order, or null when the map is empty; nothing is
        // removed here.
        Log.d(TAG, "CALL:getNewItem");
        //mUploadArticleData.values()をイテレータにして次にアップするデータを確認
        Iterator<ArticleData> iterator = mUploadArticleData.values().iterator();
        if(iterator.hasNext()) {
            ArticleData nextData = iterator.next();
            return nextData;
        }
        return null;
    }

    /**
     * アップロードの結果を通知するブロードキャストを出す
     * @param isUploadSuccess アップロードの成否
     */
    private void sendFinishUploadBroadcast(boolean isUploadSuccess) {
        Log.d(TAG, "CALL:sendFinishUploadBroadcast");
        // Receivers must register for this exact action string to be notified.
        Intent intent = new Intent("jp.co.milazo.android.blog.finish.upload");
        // The "finish_upload" extra is 1 for success and 0 for any reported failure.
        if(isUploadSuccess) intent.putExtra("finish_upload", 1);
        else intent.putExtra("finish_upload", 0);
        // LocalBroadcastManager delivers the intent only to receivers in this app's own process.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.sendBroadcast(intent);
    }
}
