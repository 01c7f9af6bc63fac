/*
 * Deletes one image folder on the server, identified by its folder id string. startLoad sends
 * "folder_id" to the delete-folder endpoint. It returns RESULT_FAILED when the reply is null,
 * contains an "error" key or cannot be checked, and 1 otherwise; no local folder or image list is
 * updated.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * 画像フォルダ削除用Updaterクラス
 */
public class ImageFolderDeleteUpdater extends BaseLoader {
    private static final String TAG = ImageFolderDeleteUpdater.class.getSimpleName();

	//---------------------------------------------------------------
	// 変数
	//---------------------------------------------------------------
    private Context context;
    private String folderId;

    //---------------------------------------------------------------
    // コンストラクタ
    //---------------------------------------------------------------
    public ImageFolderDeleteUpdater(Context context, String folderId) {
    	Log.d(TAG, "コンストラクタ");
    	this.context = context;
    	this.folderId = folderId;
    }
    
	@Override
	public int startLoad() {
        BlogApi mBlogApi = new BlogApi(context);
		Map<String, String> params = new HashMap<>();
		params.put("folder_id", folderId);
        JSONObject jsonObject = postAsJSONObject(mBlogApi.getDeleteFolderApi(), params, context);
        if (jsonObject == null) {
            return RESULT_FAILED;
        }
		
		try {
            // Success means only that the reply lacked an "error" key; no other field of it is
            // checked.
            if (jsonObject.has("error")) {
                return RESULT_FAILED;                                // errorがあった場合処理失敗としてリターン
            }
		
		} catch (Exception e) {
			Log.d(TAG,"取得失敗(パース)",e);
			return RESULT_FAILED;
		}

		return 1;               // 処理成功としてリターン
	}

	@Override
	public void abort() {

	}
}
