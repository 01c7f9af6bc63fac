/*
 * Launches an external camera app to take one photo into a newly created JPEG under the public
 * Pictures folder, uploads it to the folder the caller named, and reports the outcome back to the
 * caller. onCreate creates the file, exposes it through a FileProvider content Uri, grants each
 * matching camera activity read and write access, and starts the capture. onActivityResult asks
 * the media scanner to index the file and revokes those grants, then either starts the upload or
 * deletes the file and cancels. Only picturePath survives recreation, so a restored instance
 * reuses the same file instead of starting the camera again.
 */
package jp.co.milazo.android.blog.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.utils.loader.ImageUploader;
import jp.co.milazo.android.blog.utils.task.JsonLoadTask;

public class CameraActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Integer> {

    private static final String TAG = CameraActivity.class.getSimpleName();

    /** カメラ起動内部固定値. */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_IMAGE_CAPTURE = 0;
    /** フォルダID. */
    private int folderId = 0;
    /** 写真ファイル. */
    private File pictureFile;
    /** 写真ファイル保存パス. */
    private String picturePath;
    /** 写真ファイル保存Uri. */
    private Uri pictureUri;
    /** プログレスダイアログ. */
    private CustomProgressDialog progressDialog;
    /** 画像UPロードタスク. */
    private JsonLoadTask mImagUploadTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 親アクティビティからIntentを受け取る
        Intent intent = getIntent();
        folderId = intent.getIntExtra("folderId", 0);

        // プログレスダイアログ作成
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setText(R.string.dialog_image_upload_progress_text);

        // 再生成時は保存済みのファイルを引き継ぎ、カメラを再起動しない
        if (savedInstanceState != null && savedInstanceState.getString("picturePath") != null) {
            picturePath = savedInstanceState.getString("picturePath");
            pictureFile = new File(picturePath);
            // The authority is the package name plus ".provider" and must match the declared
            // FileProvider, otherwise getUriForFile throws.
            pictureUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", pictureFile);
            return;
        }

        // SDに保存ファイルのパスを取得
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.folder_name));
        // フォルダがなければ作成
        folder.mkdirs();

        // The name comes from the current time down to the second, so two captures in the same
        // second map to the same path.
        picturePath = folder.getPath() + File.separator + DateUtil.dateToString(new Date(), "'IMG'_yyyyMMdd_HHmmss") + ".jpg";
        pictureFile = new File(picturePath);
        try {
            // An IOException here is only printed, so the camera is still launched with this Uri.
            pictureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("debug", "filePath:" + picturePath);

        // FileProviderでContentUriを生成する
        pictureUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", pictureFile);
        Intent intentCamera = new Intent();
        intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        intentCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intentCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // EXTRA_OUTPUT makes the camera app write the full-size image to this Uri instead of
        // returning only a thumbnail in the result.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);

        // All activities that can handle the capture intent are looked up, because which camera
        // the user will pick is not known in advance; each one gets both grants below.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intentCamera, PackageManager.MATCH_DEFAULT_ONLY);

        // カメラアプリにUriの読み書きを許可する
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, pictureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            grantUriPermission(packageName, pictureUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivityForResult(intentCamera, ACTIVITY_RESULT_REQUEST_CODE_IMAGE_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picturePath", picturePath);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ACTIVITY_RESULT_REQUEST_CODE_IMAGE_CAPTURE :
                // A file Uri of the real path is broadcast so the media scanner adds the photo to
                // the gallery. This runs on both success and cancel, before a cancelled file is
                // deleted.
                Uri setData = Uri.fromFile(pictureFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, setData);
                sendBroadcast(mediaScanIntent);

                // Uri の読み書きの許可を取り消し
                revokeUriPermission(pictureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                revokeUriPermission(pictureUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (resultCode == Activity.RESULT_OK) {
                    // Replaces the list stored in App with an empty one before this upload starts.
                    App.setUploadImageDataList(new ArrayList<>());
                    // UPロード
                    ImageLoadTask(picturePath);

                } else {
                    // キャンセルしたとき
                    if (pictureFile.exists()) {
                        // On cancel the placeholder file is removed so no empty JPEG is left
                        // behind; a failed delete is only logged.
                        if (!pictureFile.delete()) {
                            Log.d(TAG, "CAMERA CANCEL:couldn't picture file delete");
                        }
                    }
                    // Any result other than RESULT_OK ends here with RESULT_CANCELED, including
                    // backing out of the camera app.
                    setResult(Activity.RESULT_CANCELED, new Intent());
                    finish();
                }
                break;

            default :
                break;
        }
    }

    /**
     * プログレスダイアログ表示.
     */
    private void showProgressDialog() {
        // The null check covers calls made before onCreate has built the dialog, and the isShowing
        // check avoids showing it twice.
        if ((progressDialog != null) && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * プログレスダイアログ非表示.
     */
    private void hideProgressDialog() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 画像アップロードタスク.
     * @param path 保存パス
     */
    private void ImageLoadTask(String path) {
        // JsonLoadTask wraps this ImageUploader and passes its Integer result code to the
        // callbacks below.
        ImageUploader loadTask = new ImageUploader(this, path,
                String.valueOf(folderId), true);
        mImagUploadTask = new JsonLoadTask(
                CameraActivity.this, loadTask) {
            @Override
            protected void onPreExecute() {
                // プログレスをON
                showProgressDialog();
            }
            @Override
            protected void onPostExecute(Integer result) {
                Log.d(TAG, "onPostExecute result = " + result);
                mImagUploadTask = null;
                // A missing-token result is handed to CommonUtils and returns early, without
                // calling finish or setResult from this method.
                if (result == App.RESULT_NO_TOKEN_ISSUE) {
                    // エラートークンエラーとして処理
                    CommonUtils.noTokenIsuue(CameraActivity.this);
                    hideProgressDialog();
                    return;
                }
                // エラー共通メッセージ
                ErrorUtils.showCommonErrorToast(CameraActivity.this);

                Intent intent = new Intent();
                // Only App.RESULT_OK sets RESULT_OK; any other code leaves the activity's default
                // result, which the caller receives as RESULT_CANCELED.
                if (result == App.RESULT_OK) {
                    Log.d(TAG, "画像アップロード成功");
                    ToastMaster.showToast(getApplicationContext(), R.string.dialog_image_upload_toast_upload_app_ok_text, Toast.LENGTH_SHORT);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    Log.d(TAG, " 画像リスト取得失敗");
                    ToastMaster.showToast(getApplicationContext(), R.string.dialog_image_upload_toast_upload_app_ng_text, Toast.LENGTH_SHORT);
                }

                // アクティビティ終了
                finish();

                // プログレスをOFF
                hideProgressDialog();
            }
            @Override
            protected void onCancelled() {
                Log.d(TAG, "START:onCancelled");
                super.onCancelled();
                // Cancellation clears the reference the same way onPostExecute does.
                mImagUploadTask = null;
                Log.d(TAG, "END:onCancelled mImagUploadTask = " + mImagUploadTask);
            }
        };
        // execute runs onPreExecute first, which shows the progress dialog before the upload work
        // starts.
        mImagUploadTask.execute();
    }

    @Override
    public Loader<Integer> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Integer> loader, Integer data) {
    }

    @Override
    public void onLoaderReset(Loader<Integer> loader) {
    }
}
