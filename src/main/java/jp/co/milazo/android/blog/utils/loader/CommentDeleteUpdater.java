/*
 * Deletes one comment by its id. The id is posted as "id" with the token fields, and the reply is
 * only checked for an "error" key: absent gives RESULT_SUCCESS, present gives RESULT_FAILED.
 * Nothing from the reply is stored.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * コメント削除API
 *
 */
public class CommentDeleteUpdater extends BaseLoader {

	private static final String TAG = CommentDeleteUpdater.class.getSimpleName();

	private Context mContext;
	private String commentId;

	public CommentDeleteUpdater(Context context, String commentId) {

		Log.d(TAG, "コンストラクタ");

		mContext = context;
		this.commentId = commentId;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(mContext);
		// パラメータの取得
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", commentId);
		// APIのリクエスト
		JSONObject result = postAsJSONObject(api.getDeleteComment(), params, mContext);

		// A null reply from a network failure also yields RESULT_FAILED, so the code alone does
		// not tell it apart from a server-side error.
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
