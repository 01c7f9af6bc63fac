/*
 * Renames one image folder on the server. startLoad sends the folder id and the new name to the
 * rename endpoint and returns RESULT_FAILED for a null reply, an "error" key or an exception while
 * checking it, and 1 otherwise. Nothing from the reply is saved, and no local folder data is
 * changed.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class ImageFolderRenameUpdater extends BaseLoader {
	private static final String TAG = ImageFolderRenameUpdater.class.getSimpleName();




	private Context context;
	private String folderId;
	private String folderName;
	
	public ImageFolderRenameUpdater(Context context, String folderId, String folderName) {
		this.context = context;
		this.folderId = folderId;
		this.folderName = folderName;
	}
	
	@Override
	public int startLoad() {
        BlogApi mBlogApi = new BlogApi(context);
		Map<String, String> params = new HashMap<>();
		params.put("folder_id", folderId);
		// Both fields go in the same request: the id picks the folder, and "name" carries its new
		// name.
		params.put("name", folderName);
        JSONObject jsonObject = postAsJSONObject(mBlogApi.getRenameFolderApi(), params, context);
        if (jsonObject == null) {
            return RESULT_FAILED;
        }
		
		try {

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
