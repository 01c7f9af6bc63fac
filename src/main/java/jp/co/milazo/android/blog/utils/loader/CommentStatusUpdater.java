/*
 * Changes the status of one comment by posting its id and the status string with the token fields.
 * The status value is sent exactly as given. The reply is only checked for an "error" key, with
 * success when it is absent, and nothing from it is stored.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class CommentStatusUpdater extends BaseLoader {

	private static final String TAG = CommentStatusUpdater.class.getSimpleName();

	private Context mContext;
	private String commentId;
	private String status;

	public CommentStatusUpdater(Context context, String commentId, String status) {

		Log.d(TAG, "コンストラクタ");

		mContext = context;
		this.commentId = commentId;
		this.status = status;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(mContext);
		// パラメータの取得
		Map<String, String> params = new HashMap<String, String>();
		// A null commentId or status is put into the map as is.
		params.put("id", commentId);
		params.put("status", status);
		// APIのリクエスト
		JSONObject result = postAsJSONObject(api.getUpdateCommentStatus(), params, mContext);

		if (result == null) {
			return resultCode;
		}

		try {
			if (result.has("error")) {
				resultCode = RESULT_FAILED;
			} else {
				resultCode = RESULT_SUCCESS;
			}
		} catch (Exception e) {
			Log.d(TAG, "取得失敗(パース)", e);
		}

		return resultCode;
	}

	@Override
	public void abort() {
	}
}
