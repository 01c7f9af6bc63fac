/*
 * Fetches the list of blogs for the stored token and saves it in App. The reply is parsed by a
 * default Gson, so JSON keys must match the BlogListData field names exactly as written. A missing
 * or empty list counts as failure and marks the blog as not found. A non-empty list is saved and
 * sets the blog-info-finished flag.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.BlogListData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class BlogListLoader extends BaseLoader {

	private static final String TAG = BlogListLoader.class.getSimpleName();

	private Context context;

	public BlogListLoader(Context context) {

		Log.d(TAG, "Constructor");

		this.context = context;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(context);

		// APIのリクエスト
		JSONObject result = postAsJSONObject(api.getBlogListApi(), null, context);

		if (result == null) {
			return resultCode;
		}

		try {
			if (result.has("error")) {
				String error = null;
				error = result.getString("error");
				Log.d(TAG, "取得失敗 error = " + error);
				// An error reply clears the finished flag but leaves the not-found flag unchanged.
				App.setIsBlogInfoLoadFinish(false);
				resultCode = RESULT_FAILED;
			} else {
				Log.d(TAG, "json = " + result);

				BlogListData data = null;
				data = new Gson().fromJson(result.toString(), BlogListData.class);
				// For example, a reply whose list is an empty array gives size 0, sets not-found
				// and returns RESULT_FAILED without saving.
				if (data == null || data.getList() == null || data.getList().size() == 0) {
					// ブログ情報無効のフラグを立てる
					App.setBlogNotFound(true);

					resultCode = RESULT_FAILED;
				} else {
					// ブログ情報をストアする
					App.saveBlogListData(context, data);

					// データ取得終了フラグをTrueにする
					App.setIsBlogInfoLoadFinish(true);
					resultCode = RESULT_SUCCESS;
				}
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
