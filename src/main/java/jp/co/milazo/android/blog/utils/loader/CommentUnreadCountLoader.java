/*
 * Fetches the number of unread comments and saves it in App as UnreadCountData. Only the token
 * fields are sent. An error reply clears App's blog-info-finished flag and yields RESULT_FAILED,
 * as do a network failure and a parse error.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.UnreadCountData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class CommentUnreadCountLoader extends BaseLoader {

	private final static String TAG = CommentUnreadCountLoader.class.getSimpleName();

	private Context context = null;

	public CommentUnreadCountLoader(Context context) {
		Log.d(TAG, "CommentUnreadCountLoader");
		this.context = context;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(context);

		Map<String, String> params = new HashMap<String, String>();

		// APIのリクエスト
		JSONObject result = postAsJSONObject(api.getUnreadCommentCountApi(), params, context);

		if (result == null) {
			return resultCode;
		}

		try {
			if (result.has("error")) {
				String error = result.getString("error");
				Log.d(TAG, "データ取得失敗 error = " + error);
				App.setIsBlogInfoLoadFinish(false);
				resultCode = RESULT_FAILED;
			} else {
				Log.d(TAG, "json = " + result);
				UnreadCountData data = null;
				// Snake_case JSON keys are matched to camelCase fields. Gson ignores keys that
				// have no matching field and leaves unmatched fields at their defaults, so a reply
				// missing the count still parses and is saved.
				data = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
						.fromJson(result.toString(), UnreadCountData.class);
				// データを保存して終了
				App.saveCommentUnreadCountData(context, data);
				// Success depends only on parsing; App.saveCommentUnreadCountData's outcome is not
				// checked here.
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
