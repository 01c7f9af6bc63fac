/*
 * Fetches one page of comments and saves the parsed CommentListData in App. An error reply clears
 * App's blog-info-finished flag and returns RESULT_FAILED. A reply without an error is parsed with
 * a default Gson, whose JSON keys must match the field names as written, and is then saved.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.CommentListData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class CommentListLoader extends BaseLoader {

	private static final String TAG = CommentListLoader.class.getSimpleName();

	private Context mContext;
	private int page;
	private int entries_per_page;

	public CommentListLoader(Context context, int page, int entries_per_page) {
		mContext = context;
		this.page = page;
		this.entries_per_page = entries_per_page;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(mContext);
		// パラメータの取得
		Map<String, String> params = new HashMap<String, String>();
		// Numbers are sent as decimal strings: page 2 with 20 per page posts page="2" and
		// entries_per_page="20", alongside the token fields.
		params.put("page", String.valueOf(page));
		params.put("entries_per_page", String.valueOf(entries_per_page));
		Log.d(TAG, "params = " + params);
		// APIのリクエスト
		JSONObject result = postAsJSONObject(api.getCommentList(), params, mContext);

		if (result == null) {
			return resultCode;
		}

		try {
			if (result.has("error")) {
				String error = result.getString("error");
				Log.d(TAG, "コメント一覧取得失敗 error = " + error);
				App.setIsBlogInfoLoadFinish(false);
				resultCode = RESULT_FAILED;
			} else {
				Log.d(TAG, "json = " + result);
				CommentListData data = null;
				// Gson leaves fields that have no matching key at their defaults, so a reply with
				// no comments still parses and is saved as success.
				data = new Gson().fromJson(result.toString(), CommentListData.class);
				// データを保存して終了
				App.saveCommentListData(mContext, data);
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
