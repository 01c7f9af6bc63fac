/*
 * Fetches the blog's category list and stores it in App. The blog-info-finished flag is set true
 * before the request and cleared on an error reply or a parse failure. A network failure returns
 * RESULT_FAILED with the flag still true. The whole reply is mapped to CategoryListData by a
 * default Gson.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.CategoryListData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class CategoryListLoader extends BaseLoader {

	private static final String TAG = CategoryListLoader.class.getSimpleName();
	
	private Context mContext;
	
	public CategoryListLoader(Context context) {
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

		JSONObject result = postAsJSONObject(api.getCategoryListApi(), null, mContext);

		if (result == null) {
			return resultCode;
		}

		try {
			if (result.has("error")) {
				String error = result.getString("error");
				Log.d(TAG, "カテゴリデータ取得失敗 error = " + error);
				App.setIsBlogInfoLoadFinish(false);
				resultCode = RESULT_FAILED;
			} else {
				CategoryListData categoryListData = null;
				Gson gson = new Gson();
				// The parsed data is saved without checking its contents, so any reply that has no
				// "error" key and parses counts as success.
				categoryListData = gson.fromJson(result.toString(), CategoryListData.class);
				// データを保存して終了
				App.saveCategoryListData(mContext, categoryListData);

				resultCode = RESULT_SUCCESS;
			}
		} catch (Exception e) {
			Log.d(TAG, "取得失敗(パース)", e);
			App.setIsBlogInfoLoadFinish(false);
		}

		return resultCode;
	}

	@Override
	public void abort() {
	}
}
