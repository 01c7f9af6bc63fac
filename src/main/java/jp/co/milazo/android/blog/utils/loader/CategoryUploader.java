/*
 * Creates a category with the given name and stores the server's copy of it in App. The name is
 * sent as "name" along with the token fields. The reply's "category" object is mapped to
 * CategoryData with snake_case keys matched to camelCase fields. An error reply or a parse failure
 * leaves RESULT_FAILED.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class CategoryUploader extends BaseLoader {

	private static final String TAG = CategoryUploader.class.getSimpleName();

	private String name;
	private Context context;

	public CategoryUploader(Context context, String name) {

		Log.d(TAG, "コンストラクタ");

		this.context = context;
		this.name = name;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(context);
		// パラメータの取得
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		// APIのリクエスト
		JSONObject result = postAsJSONObject(api.getCategoryCreateApi(), params, context);

		if (result == null) {
			return resultCode;
		}

		try {
			// An error reply leaves resultCode at RESULT_FAILED and nothing is logged or saved.
			if (result.has("error")) {
			} else {
				CategoryData data = null;
				Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
				// result.get throws JSONException when "category" is absent, and the catch then
				// returns RESULT_FAILED before anything is saved.
				data = gson.fromJson(result.get("category").toString(), CategoryData.class);
				// カテゴリ保存
				App.saveCategoryResultData(context, data);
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
