/*
 * Uploads one image as a multipart POST and records the server's description of it in App.
 * startLoad first tries to write a resized copy to the cache directory, bounded by SettingData or
 * the MAX_LONG and MAX_SHORT fallbacks. It sends the original file instead when settings are
 * missing, the file is a GIF, or resizing or writing fails. It then adds the token fields, an
 * optional folder id and a preview size, posts the request, deletes the cache copy and builds an
 * ImageData from the reply's "file" object. Depending on isAddUploadList, that ImageData goes to
 * App's upload list or to its single upload slot; abort forwards to abortImageUpdatePost.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.SettingData;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.network.api.BlogApi;
import jp.co.milazo.android.blog.utils.BitmapUtil;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.StringUtil;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 画像ファイルアップロード用Uploader
 */
public class ImageUploader extends BaseLoader {
    private static final String TAG = ImageUploader.class.getSimpleName();

    // 設定値がない場合のリサイズサイズ
    private static final int MAX_SHORT = 1200;
    private static final int MAX_LONG = 1920;

    //---------------------------------------------------------------
    // 変数
    //---------------------------------------------------------------
    private Context mContext;
    private String mFilePath;
    private String mFolderId;
    private boolean mIsArticleUpload;
    /**
     * Defaults to true, so the four-argument constructor appends to App's upload list; only the
     * five-argument constructor can switch to the single-image slot.
     */
    private boolean isAddUploadList = true;
    /**
     * Kept as a field so startLoad can delete the cache copy after the post, before the reply is
     * checked.
     */
    private File mTmpFile = null;

    //---------------------------------------------------------------
    // コンストラクタ
    //---------------------------------------------------------------
    public ImageUploader(Context context, String filePath, String folderId,
                         boolean isArticleUpload) {
        this.mContext = context;
        this.mFilePath = filePath;
        this.mFolderId = folderId;
        this.mIsArticleUpload = isArticleUpload;
    }

    public ImageUploader(Context context, String filePath, String folderId,
                         boolean isArticleUpload, boolean isAddUploadList) {
        this(context, filePath, folderId, isArticleUpload);
        this.isAddUploadList = isAddUploadList;
    }

    @Override
    public int startLoad() {
        BlogApi mBlogApi = new BlogApi(mContext);
        FileBody fileBody = null;

        // A null boundary lets the multipart library generate one, and the UTF-8 charset covers
        // non-ASCII text in the parts.
        MultipartEntity mEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8);    // ブラウザと同じエンコードを設定
        SettingData settingData = App.getSettingData(mContext);
        String fileName = StringUtil.getFileName(mFilePath);
        // A path with no file-name part still gets a name, because the name decides the MIME type,
        // the compress format and the cache file name below.
        if (StringUtil.isEmpty(fileName)) {
            fileName = "image.jpg";
        }
        String mediaType = StringUtil.getMimeType(fileName);

        // 画像リサイズ
        Bitmap bitmap = null;
        // The suffix is lower-cased and searched for "gif" anywhere, so "photo.GIF" skips
        // resizing; missing settings also skip it, and with bitmap left null the original file is
        // uploaded.
        if (settingData == null || StringUtil.getSuffix(fileName).toLowerCase().contains("gif")) {           // 画像リサイズ実施しない場合は元画像を元に画像アップロードFileを作る
            Log.d(TAG, "No Setting Data");
        } else {
            Log.d(TAG, "lomg = " + settingData.getLong() + " short = " + settingData.getShort() + " quality = " + settingData.getQuality());
            try {
                // The long-side setting becomes the width and the short-side setting the height;
                // when both are missing the bounds are 1920 and 1200.
                int width = MAX_LONG;
                if (settingData.getLong() != null) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric setting; the
                    // catch below logs it, bitmap stays null and the original file is sent.
                    width = Integer.valueOf(settingData.getLong());
                }

                int height = MAX_SHORT;
                if (settingData.getShort() != null) {
                    height = Integer.valueOf(settingData.getShort());
                }

                Log.d(TAG, "scaleLong = " + width + " scaleShort = " + height);

                bitmap = BitmapUtil.createBitmap(mFilePath, width, height);
            } catch (Exception e) {
                Log.d(TAG, "Bitmap Create error", e);
            }
        }

        if (bitmap != null) {
            try {
                // The cache copy reuses the source file name, so two uploads with the same name
                // use the same cache path.
                mTmpFile = new File(mContext.getCacheDir(), fileName);
                // Quality is fixed at 100 here; the quality setting is only logged above.
                int quality = 100;
                Log.d(TAG, "quality = " + quality);
                FileOutputStream fOutputStream = new FileOutputStream(mTmpFile);

                // When getCompressFormat returns null, nothing is written: the empty cache file is
                // not attached and is deleted after the post.
                if (StringUtil.getCompressFormat(fileName) != null) {
                    bitmap.compress(StringUtil.getCompressFormat(fileName), quality, fOutputStream);
                }
                fOutputStream.flush();
                fOutputStream.close();
                if (StringUtil.getCompressFormat(fileName) != null) {
                    fileBody = new FileBody(mTmpFile, mediaType);         // 画像アップロードFileを生成
                }
                // Frees the bitmap's pixel memory once the copy is on disk.
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                Log.d(TAG, "error ", e);
            } catch (IOException e) {
                Log.d(TAG, "error ", e);
            } catch (Exception e) {
                Log.d(TAG, "error", e);
            }

        }

        // Reached when settings are missing, the file is a GIF, resizing failed, the format has no
        // compressor or writing threw.
        if (fileBody == null) {                                                                            // リサイズした画像の作成に失敗した場合元画像をアップロードする
            Log.d(TAG, "original image");
            File file = new File(mFilePath);
            fileBody = new FileBody(file, mediaType);
        }

        TokenData tokenData = App.getTokenData(mContext);

        try {
            mEntity.addPart("milazo_id", new StringBody(tokenData.getMilazoId(), Charset.forName("UTF-8")));       // パラメーター(milazo_id)を生成
            mEntity.addPart("blog_id", new StringBody(tokenData.getBlogId(), Charset.forName("UTF-8")));               // パラメーター(blog_id)を生成
            mEntity.addPart("access_token", new StringBody(tokenData.getAccessToken(), Charset.forName("UTF-8")));     // パラメーター(access_token)を生成
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The file part is always added, holding either the resized cache copy or the original
        // path.
        mEntity.addPart("file", fileBody);                                                                  // パラメーター(画像アップロードFileを生成)

        // folder_id is sent only when a folder was given; with a null id no folder part is added.
        if (mFolderId != null) {
            try {
                mEntity.addPart("folder_id", new StringBody(mFolderId, Charset.forName("UTF-8")));               // パラメーター(folder_id)を生成
            } catch (UnsupportedEncodingException e1) {
                Log.d(TAG, "error", e1);
            }
        }

        // getDimensionPixelSize converts the grid thumbnail dimension to whole device pixels; for
        // example, a 100dp value on a density-2 screen is sent as "200".
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.image_gridview_thumbnail_size);
        String previewSize = String.valueOf(size);
        try {
            mEntity.addPart("preview_size", new StringBody(previewSize, Charset.forName("UTF-8"))); // プレビューサイズを設定
        } catch (UnsupportedEncodingException e1) {
            Log.d(TAG, "error", e1);
        }

        // The parameter map is null because every field travels in the multipart entity.
        JSONObject jsonObject = postAsJSONObject(mBlogApi.getImageUploadApi(), null, mEntity);
        // Deletion happens before the reply is checked, so the cache copy is removed on both
        // success and failure.
        if (mTmpFile != null && mTmpFile.exists()) {
            boolean isDelete = mTmpFile.delete();            // 一時ファイルを削除
            if (!isDelete) {
                Log.d(TAG, "couldn't delete tmpFile");
            }
        }

        if (jsonObject == null) {
            return RESULT_FAILED;
        }

        try {

            if (jsonObject.has("error")) {

                String error = jsonObject.getString("error");
                Log.d(TAG, "画像ファイルの取得失敗 error = " + error);
                return RESULT_FAILED;
            }

            // getJSONObject and the getString calls below throw when a key is missing, and the
            // catch turns that into RESULT_FAILED. So id, name, type, size, regist_datetime, url,
            // width and height are all required.
            JSONObject file = jsonObject.getJSONObject("file");

            ImageData imageData = new ImageData();
            imageData.setImageId(file.getString("id"));
            imageData.setImageName(file.getString("name"));
            imageData.setImageType(file.getString("type"));
            imageData.setSize(file.getString("size"));
            // The date text is turned into a long by DateUtil.stringToLong and stored as that
            // number's decimal string.
            imageData.setRegistDatetime(String.valueOf(DateUtil.stringToLong(file.getString("regist_datetime"))));
            imageData.setUrl(file.getString("url"));
            imageData.setWidth(file.getString("width"));
            imageData.setHeight(file.getString("height"));

            Log.d(TAG, "FolderId = " + imageData.getFolderId() + " ImageId = " + imageData.getImageId() + " ImageName = " + imageData.getImageName()
                    + "Type = " + imageData.getImageType() + " Size" + imageData.getSize() + " RegistDatetime = " + imageData.getRegistDatetime()
                    + " Url = " + imageData.getUrl() + " Width" + imageData.getWidth() + " Height = " + imageData.getHeight());

            // optJSONObject returns null when the key is missing or not an object, so thumbnail,
            // preview and folder are optional; optString with a null default leaves missing fields
            // null.
            JSONObject thumbnail = file.optJSONObject("thumbnail");    // サムネイル等は有る場合のみデータを受け取る
            if (thumbnail != null) {
                imageData.setThumbUrl(thumbnail.optString("url", null));
                imageData.setThumbWidth(thumbnail.optString("width", null));
                imageData.setThumbHeight(thumbnail.optString("height", null));
            }

            Log.d(TAG, "ThumbUrl = " + imageData.getThumbUrl() + " ThumbWidth( = " + imageData.getThumbWidth() + " ThumbHeight = " + imageData.getThumbHeight());

            JSONObject preview = file.optJSONObject("preview");
            if (preview != null) {
                imageData.setPreviewUrl(preview.optString("url", null));
                imageData.setPreviewWidth(preview.optString("width", null));
                imageData.setPreviewHeight(preview.optString("height", null));
            }

            Log.d(TAG, "PreviewUrl = " + imageData.getPreviewUrl() + " PreviewWidth( = " + imageData.getPreviewWidth() + " PreviewHeight = " + imageData.getPreviewHeight());

            JSONObject folder = file.optJSONObject("folder");
            // isNull is true for a missing id or a JSON null, so a reply without a folder id
            // leaves the folder id unset.
            if (folder != null && !folder.isNull("id")) {
                imageData.setFolderId(folder.optString("id", null));
            }

            Log.d(TAG, "FolderId = " + imageData.getFolderId());

            // The constructor's choice decides the target: true appends to App's upload list,
            // false hands the image to setUploadImageData instead.
            if (this.isAddUploadList) {
                App.addUploadImageDataList(imageData);                                                    // アップロードデータを保持
            } else {
                App.setUploadImageData(imageData);
            }

        } catch (Exception e) {
            Log.d(TAG, "取得失敗(パース)", e);
            return RESULT_FAILED;
        }

        return 1;               // 処理成功としてリターン
    }

    @Override
    public void abort() {
        abortImageUpdatePost();
    }
}
