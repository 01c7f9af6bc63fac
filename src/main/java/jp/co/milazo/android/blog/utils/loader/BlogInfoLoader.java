/*
 * Fetches the current blog's details, stores them in App, and keeps App's blog-info-finished and
 * blog-not-found flags in step with the outcome. startLoad sets finished to true and not-found to
 * false before posting. It clears finished on an error reply, a parse failure or a failed save,
 * and sets not-found only on an error reply. The "blog" object is mapped to BlogData with
 * snake_case JSON names matched to camelCase fields.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class BlogInfoLoader extends BaseLoader {

	private static final String TAG = BlogInfoLoader.class.getSimpleName();

	private Context mContext;

	public BlogInfoLoader(Context context) {
		mContext = context;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(mContext);

		// APIのリクエスト
		App.setIsBlogInfoLoadFinish(true);
		// Resetting before the request keeps a not-found mark from an earlier run from outliving a
		// successful load.
		App.setBlogNotFound(false);
		JSONObject result = postAsJSONObject(api.getBlogInfoApi(), null, mContext);

		// On a network failure the flags keep the values set just above: finished true, not-found
		// false.
		if (result == null) {
			return resultCode;
		}

		try {
			if (result.has("error")) {
				String error = null;
				error = result.getString("error");
				Log.d(TAG, "ブログデータ取得失敗 error = " + error);
				// データ終了フラグをFalseにする
				App.setIsBlogInfoLoadFinish(false);
				// ブログ情報無効のフラグを立てる
				App.setBlogNotFound(true);
				resultCode = RESULT_FAILED;
			} else {
				// データ取得成功時にはデータを保存して処理を終了する
				JSONObject blogJson = result.getJSONObject("blog");
				BlogData blogData = null;
				// LOWER_CASE_WITH_UNDERSCORES lets a JSON key such as created_at fill a field
				// named createdAt.
				Gson gson = new GsonBuilder().setFieldNamingPolicy(
						FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
				blogData = gson.fromJson(blogJson.toString(), BlogData.class);
				Log.d(TAG, blogData.toString());

				// A failed save clears the finished flag and returns RESULT_FAILED even though the
				// reply itself was valid.
				boolean isSave = App.saveBlogData(mContext, blogData);
				Log.d(TAG, "Save Token Data = " + isSave);

				if (isSave) {
					// データ取得終了フラグをTrueにする
					App.setIsBlogInfoLoadFinish(true);
					resultCode = RESULT_SUCCESS;
				} else {
					Log.d(TAG, "Save Token error return = " + RESULT_FAILED);
					// データ取得終了フラグをFalseにする
					App.setIsBlogInfoLoadFinish(false);
				}
			}
		} catch (Exception e) {
			Log.d(TAG, "取得失敗(パース)", e);
			App.setIsBlogInfoLoadFinish(false);
		}

		return resultCode;
	}

	@Override
	public void abort() {
		abortGet();
	}
}
