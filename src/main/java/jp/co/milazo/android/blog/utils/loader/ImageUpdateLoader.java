/*
 * Moves one uploaded image into another folder. startLoad posts the file id and the target folder
 * id to the image-move endpoint. It returns RESULT_FAILED for a null reply, an "error" key or an
 * exception while checking it, and 1 otherwise; no local image list is updated here.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class ImageUpdateLoader extends BaseLoader {
	private static final String TAG = ImageUpdateLoader.class.getSimpleName();




	private Context context;
	private String fileId;
	private int folderId;
	
	public ImageUpdateLoader(Context context, String fileId, int folderId) {
		Log.d(TAG, "コンストラクタ");
		this.context = context;
		this.fileId = fileId;
		this.folderId = folderId;
	}
	
	@Override
	public int startLoad() {
        BlogApi mBlogApi = new BlogApi(context);
		Map<String, String> params = new HashMap<>();
		params.put("file_id", fileId);
		// Unlike ImageListLoader, folderId is always sent, so Integer.MIN_VALUE would go out as
		// "-2147483648".
		params.put("folder_id", String.valueOf(folderId));
        JSONObject jsonObject = postAsJSONObject(mBlogApi.getImageMoveApi(), params, context);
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
