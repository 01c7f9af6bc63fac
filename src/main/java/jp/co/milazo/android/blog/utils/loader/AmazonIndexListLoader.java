/*
 * Fetches the list of search indexes and caches it. startLoad sets App's blog-info load-finished
 * flag to true first, posts with no parameters and treats a null response or an "error" key as
 * failure. Otherwise it parses the JSON into ResponseData and saves only its search-index list
 * through App.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.ResponseData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/** Amazon取得のIndex一覧を取得する */
public class AmazonIndexListLoader extends BaseLoader {
	@SuppressWarnings("unused")
	private final static String TAG = AmazonIndexListLoader.class.getSimpleName();

	private Context context;

	public AmazonIndexListLoader(Context context) {
		this.context = context;
	}

	@Override
	public int startLoad() {
		JSONObject json;
		BlogApi api = new BlogApi(context);
		String url = api.getAmazonIndexListApi();
		// The flag is set before the request and is reset to false only when parsing or saving
		// throws; a null response or an error response leaves it true.
		App.setIsBlogInfoLoadFinish(true);
		// データの取得
		json = postAsJSONObject(url, null, context);

		if (json == null) {
			return RESULT_FAILED;
		}

		try {
			// エラーチェック
			if (json.has("error")) {
				json.getString("error");
				return RESULT_FAILED;
			}

			// Snake_case keys such as search_index map onto camelCase fields, which getSearchIndex
			// then reads.
			ResponseData data = new GsonBuilder()
					.setFieldNamingPolicy(
							FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
					.create()
					.fromJson(json.toString(), ResponseData.class);

			App.saveAmazonIndexDataList(context, data.getSearchIndex());

		} catch (Exception e) {
			// This is the only path in this loader that clears the flag again.
			App.setIsBlogInfoLoadFinish(false);
			return RESULT_FAILED;
		}

		return 1;
	}

	@Override
	public void abort() {

	}

}
