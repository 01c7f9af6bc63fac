/*
 * Creates an image folder on the server with the given name. startLoad posts the name as the
 * "name" field to the create-folder endpoint and maps the reply to a result code: RESULT_FAILED
 * for a null reply, a reply with an "error" key or an exception, and 1 otherwise. Nothing from the
 * reply is kept, so the locally saved folder list is not changed here.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class ImageFolderCreateUpdater extends BaseLoader {
    private static final String TAG = ImageFolderCreateUpdater.class.getSimpleName();

    //---------------------------------------------------------------
    // 変数
    //---------------------------------------------------------------
    private Context context;
    private String folderName;

    //---------------------------------------------------------------
    // コンストラクタ
    //---------------------------------------------------------------
    public ImageFolderCreateUpdater(Context context, String folderName) {
        Log.d(TAG, "コンストラクタ");
        this.context = context;
        this.folderName = folderName;
    }

    @Override
    public int startLoad() {
        BlogApi mBlogApi = new BlogApi(context);      // 設定されたUrlを元にApiを生成する
        Map<String, String> params = new HashMap<>();                                               // パラメーターを取得する為のリクエストを生成
        // folderName goes into the request unchanged; an empty or null name is not checked here.
        params.put("name", folderName);                                                       // フォルダ名を設定
        JSONObject jsonObject = postAsJSONObject(mBlogApi.getCreateFolderApi(), params, context);
        if (jsonObject == null) {
            return RESULT_FAILED;
        }

        try {

            // Success is decided only by the absence of this key; no other reply field is checked.
            if (jsonObject.has("error")) {
                return RESULT_FAILED;                                // errorがあった場合処理失敗としてリターン
            }
        } catch (Exception e) {
            Log.d(TAG, "取得失敗(パース)", e);
            return RESULT_FAILED;
        }

        return 1;               // 処理成功としてリターン

    }

    @Override
    public void abort() {

    }
}
