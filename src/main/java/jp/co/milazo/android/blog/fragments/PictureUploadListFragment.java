/*
 * Shows a batch of images being uploaded to a folder, starts one asynchronous upload task per
 * image, and moves images into a separate failure list when their upload fails. The caller sets
 * the folder ID, clear button, image list and total before the view is created, because
 * onCreateView copies imageList into displayImageList for the progress list. Each finished task
 * removes the head of displayImageList and counts processed and successful uploads. Once the
 * display list is empty it shows a success or failure toast. The close and clear dialogs can pause
 * pending tasks, stop them, or drop the failure list, and leaving the screen goes through
 * MainActivity.loadPictureList.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.databinding.FragmentPictureUploadListBinding;
import jp.co.milazo.android.blog.listener.PictureUploadListListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.loader.ImageUploader;
import jp.co.milazo.android.blog.utils.task.JsonLoadTask;
import jp.co.milazo.android.blog.views.PictureUploadListAdapter;

/**
 * アップロードリストFragment
 */
public class PictureUploadListFragment extends Fragment implements PictureUploadListListener {
    private static final String TAG = "PictureUploadListFragment";
    /**
     * Set in onCreateView; the list, dialog and task code all reach views through it, so it must
     * be bound before any of them run.
     */
    FragmentPictureUploadListBinding binding;
    // アップロードリスト
    private List<ImageData> imageList = new ArrayList<>();
    // 表示用アップロードリスト
    private List<ImageData> displayImageList = new ArrayList<>();
    // 失敗リスト
    private List<ImageData> failureImageList = new ArrayList<>();
    // アダプタ
    private PictureUploadListAdapter uploadAdapter;
    /**
     * Second adapter over failureImageList, built with its progress bar turned off.
     */
    private PictureUploadListAdapter failureUploadAdapter;
    // フォルダID
    private String folderId;
    // 中断フラグ
    private volatile boolean isPaused = false;
    // 終了フラグ
    private volatile boolean isBreak = false;
    // Set once the batch in imageList has been started
    private boolean isUploadStarted = false;
    // タスク
    private JsonLoadTask ImageLoadTask = null;
    // 処理済みアップロード数
    private int imageTaskCount = 0;
    // 成功アップロード数
    private int imageTaskSucceededCount = 0;
    // すべてクリアボタン
    private View clearButton;
    // ダイアログ
    private AlertDialog dialog;
    // Total
    private int totalImageListSize;


    /**
     * フォルダID
     * @param folderId
     */
    public void setFolderId(String folderId) { this.folderId = folderId; }

    /**
     * すべてクリアボタン
     * @param clearButton
     */
    public void setClearButton(View clearButton) { this.clearButton = clearButton; }

    /**
     * アップロードリスト
     * @param list
     */
    public void setImageList(List<ImageData> list) { this.imageList = list; }

    /**
     * Total
     * @param size
     */
    public void setTotalImageListSize(int size) { this.totalImageListSize = size; }

    /**
     * インスタンス作成
     * @return PictureUploadListFragment
     */
    public static PictureUploadListFragment newInstance() {
        PictureUploadListFragment fragment = new PictureUploadListFragment();
        // The bundle stays empty; every input arrives through the setters instead.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PictureUploadListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_upload_list, container, false);
        binding = FragmentPictureUploadListBinding.bind(view);
        // Layout click bindings call back into this fragment through PictureUploadListListener,
        // for example onClickUpload on a failed row.
        binding.setListener(this);

        // アップロード一覧を作成
        setUploadList();
        // 失敗マークリストを作成
        setFailureUploadList();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // GA
        AnalyticsUtil.trackEvent(App.getInstance(), "image-uploading", "view", null);

        // The tally starts and the entries in imageList are uploaded only on the first onStart.
        if (isUploadStarted) return;
        isUploadStarted = true;
        // Counters are zeroed so the end check in onPostExecute compares only this batch.
        imageTaskCount = 0;
        imageTaskSucceededCount = 0;
        // The app-wide upload list is reset to an empty list before the first task starts.
        App.setUploadImageDataList(new ArrayList<ImageData>());
        runImageUpload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 失敗した画像を再アップロードする
     * @param data
     */
    @Override
    public void onClickUpload(ImageData data) {
        // 失敗マークがついていなければリターン
        if(!data.getFailureUpload()) return;

        // The counters keep their values, so the retry's result is added to whatever tally is
        // current when it finishes.
        imageList.add(data);
        totalImageListSize++;
        // 再アップロード
        ImageUploadTask(data.getUrl());
        // アップロードしたデータを失敗マークリストから削除
        failureImageList.remove(data);
        // 失敗マークを外す
        data.setFailureUpload(false);
        // 表示用アップロードリストに追加
        displayImageList.add(data);

        // Both lists changed, so both adapters are refreshed.
        uploadAdapter.notifyDataSetChanged();
        failureUploadAdapter.notifyDataSetChanged();
        // The failure area and the clear button stay visible only while at least one failed image remains.
        if (failureImageList.size() != 0) {
            binding.failureUploadListArea.setVisibility(View.VISIBLE);
        } else {
            binding.failureUploadListArea.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * アップロードリストの各画像についてアップロードを開始する
     */
    private void runImageUpload() {
        // 画像アップロード
        for(ImageData data : imageList) {
            // Every image in the list gets its own task, started in list order without waiting for
            // the previous one; results later pop displayImageList from the front.
            ImageUploadTask(data.getUrl());
        }
    }

    // 中断
    public void showCloseConfirmDialog() {
        // While uploads are pending, the background threads are held in their wait loop until the
        // user answers. With nothing pending only failures remain, so a different message is shown
        // and no pause is needed.
        if (displayImageList.size() != 0) {
            isPaused = true;
            dialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.picture_upload_cancel_message)
                    .setNegativeButton(R.string.dialog_text_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Answering no releases the waiting tasks, and they go on to upload.
                            isPaused = false;
                        }
                    })
                    .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            isPaused  = false;
                            // isBreak is never cleared, so each task that has not yet passed its
                            // wait check cancels itself instead of uploading; tasks already
                            // uploading are not stopped.
                            isBreak = true;
                            movePictureList();
                        }
                    })
                    .create();
            dialog.show();
        } else {
            dialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.picture_upload_cancel_failure_message)
                    .setNegativeButton(R.string.dialog_text_no, null)
                    .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            movePictureList();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    // すべてクリア
    public void showClearConfirmDialog() {
        dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.picture_upload_clear_message)
                .setNegativeButton(R.string.dialog_text_no, null)
                .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the failure list is dropped; uploads still in displayImageList keep
                        // running.
                        failureImageList.clear();
                        failureUploadAdapter.notifyDataSetChanged();
                        binding.failureUploadListArea.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * プログレスバーで表示するアップロード一覧を作成する
     * 完了するとメインリストからはなくなる
     */
    public void setUploadList() {
        // 表示用リストを作成
        uploadAdapter = new PictureUploadListAdapter(getContext(), this);
        // A copy of imageList, so retries added to imageList later must also be added to
        // displayImageList by hand, as onClickUpload does. If imageList is not set before the view
        // is created, the progress list starts empty.
        displayImageList = new ArrayList<>(imageList);
        uploadAdapter.setList(displayImageList);

        binding.uploadList.setAdapter(uploadAdapter);
        binding.uploadList.setVisibility(View.VISIBLE);
        binding.uploadList.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * プログレスバーをつけないアップロード失敗リストを作成する
     */
    public void setFailureUploadList() {
        failureUploadAdapter = new PictureUploadListAdapter(getContext(), this);
        failureUploadAdapter.setList(failureImageList);
        failureUploadAdapter.setShowProgressBar(false);
        binding.failureUploadList.setAdapter(failureUploadAdapter);
        // Hidden until the first failure arrives in onPostExecute.
        binding.failureUploadListArea.setVisibility(View.GONE);
        binding.failureUploadList.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 画像アップロード
     * @param url
     */
    private void ImageUploadTask(String url) {
        // Uses whatever folderId holds when the upload starts, so setFolderId must come first.
        BaseLoader loader = new ImageUploader(getActivity(), url, folderId, false);
        ImageTask(loader);
    }

    /**
     * タスク
     * @param loader
     */
    private void ImageTask(BaseLoader loader) {
        // The field holds only the most recently started task; earlier tasks keep running without
        // a reference.
        ImageLoadTask = new JsonLoadTask(getActivity(), loader) {
            @Override
            protected void onPreExecute() {
                Log.d(TAG, "onPreExecute");
            }

            @Override
            protected Integer doInBackground(Void... voids) {
                // 中断
                while (isPaused) {
                    // Polls every 200 ms on the background thread; isPaused is volatile, so the
                    // dialog's change on the UI thread is seen here.
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // 中断が確定した場合は終了
                if (isBreak) cancel(true);

                // A cancelled task returns 0 without calling the loader.
                if (!isCancelled()) {
                    return super.doInBackground(voids);
                }

                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                Log.d(TAG, "onPostExecute result = " + result);

                // Cleared first so the field does not keep a finished task.
                ImageLoadTask = null;

                // セッション切れ
                if (result == App.RESULT_NO_TOKEN_ISSUE) {
                    // An expired session returns before any list bookkeeping, so this image stays
                    // in displayImageList and is not counted.
                    CommonUtils.noTokenIsuue(getActivity());
                    return;
                }

                // tokenを使ってAPIを使用した場合の共通エラーメッセージ出力
                ErrorUtils.showCommonErrorToast(getActivity());

                // Each finished task, success or failure, is applied to the head of
                // displayImageList, since the task does not carry the image it uploaded.
                if (result == App.RESULT_OK) {
                    // 完了
                    imageTaskSucceededCount++;
                    Log.d(TAG, "ImageTask 成功");
                } else {
                    // 失敗
                    // 処理済みのデータをFailureリストに移す
                    displayImageList.get(0).setFailureUpload(true);
                    failureImageList.add(displayImageList.get(0));
                    Log.d(TAG, "ImageTask 失敗");
                }

                try {
                    // Removing the head shrinks the progress list by one per finished task; at
                    // zero the batch is treated as complete.
                    displayImageList.remove(0);
                    // 失敗がある場合は失敗リストとクリアボタンを表示する
                    if(failureImageList.size() != 0) {
                        binding.failureUploadListArea.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }

                    // Adapter refreshes are posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadAdapter.notifyDataSetChanged();
                            if(failureUploadAdapter.getCount() != 0) failureUploadAdapter.notifyDataSetChanged();
                        }
                    });

                    // Counted only after the lists are updated, so the end check below includes
                    // this task.
                    imageTaskCount++;

                    // 終了処理（displayImageListの中身がないとき）
                    if (!isUploading()) {
                        // Example: three uploads with one failure end with imageTaskCount 3 and
                        // imageTaskSucceededCount 2, so the failure toast shows and the screen
                        // stays on the failure list.
                        if (imageTaskSucceededCount == imageTaskCount) {
                            // 全てのファイルのアップロードが成功
                            // テキスト表示
                            ToastMaster.showToast(getContext(), R.string.picture_upload_finish_success, Toast.LENGTH_SHORT);
                            // バックグラウンドで含めてすべてのアップロードが完了している場合、一覧画面に戻る
                            if(displayImageList.size() == 0 && failureImageList.size() == 0) movePictureList();
                        } else {
                            // 全てのファイルのアップロードが成功したわけではない
                            // テキスト表示
                            ToastMaster.showToast(getContext(), R.string.picture_upload_finish_failure, Toast.LENGTH_SHORT);
                            // After a partial failure the total and counters go back to zero, so
                            // retries start a new tally. A single retry that succeeds gives 1 of 1
                            // and the success toast.
                            totalImageListSize = 0;
                            imageTaskCount = 0;
                            imageTaskSucceededCount = 0;

                            // The app-wide upload list is reset as well.
                            App.setUploadImageDataList(new ArrayList<ImageData>());
                        }

                        // アップロードリストを削除
                        imageList.clear();
                    }
                } catch (Exception e) { }
            }

            @Override
            protected void onCancelled() {
                Log.d(TAG, "START:onCancelled");
                super.onCancelled();

                // The cancel path clears the field the same way onPostExecute does.
                ImageLoadTask = null;
                Log.d(TAG, "END:onCancelled ImageTask = " + ImageLoadTask);
            }
        };
        // Starts the task; the pause and break flags are checked only once it runs in the
        // background.
        ImageLoadTask.execute();
    }

    /**
     * アップロードリストを見ていく
     * @return 状態
     */
    private boolean isUploading() {
        // True while any started image has not reported back.
        return (displayImageList.size() != 0);
    }

    /**
     * 記事一覧へ遷移
     */
    private void movePictureList() {
        // dialogが残っている場合もある
        if(dialog != null && dialog.isShowing()) dialog.dismiss();

        // A detached fragment skips navigation; otherwise the host is cast to MainActivity.
        if(getActivity() != null) {
            ((MainActivity) getActivity()).loadPictureList();
        }
    }
}
