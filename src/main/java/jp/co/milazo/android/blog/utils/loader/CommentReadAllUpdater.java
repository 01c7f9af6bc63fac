/*
 * Marks all comments as read in one request. Only the token fields are sent: the empty map is
 * filled by setCommonParam. The result is RESULT_SUCCESS when the reply has no "error" key and
 * RESULT_FAILED otherwise, including on a network failure.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * コメント一括既読化
 *
 */
public class CommentReadAllUpdater extends BaseLoader {

	private static final String TAG = CommentReadAllUpdater.class.getSimpleName();

	private Context mContext;

	public CommentReadAllUpdater(Context context) {
		Log.d(TAG, "コンストラクタ");
		mContext = context;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(mContext);
		// パラメータの取得
		Map<String, String> params = new HashMap<String, String>();
		// APIのリクエスト
		JSONObject result = postAsJSONObject(api.getCommentReadAllApi(), params, mContext);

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
