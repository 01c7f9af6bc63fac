/*
 * Runs a paged search against the Amazon search endpoint and caches the results. startLoad sets
 * App's blog-info load-finished flag to true and posts query, page and search_index. It fails on a
 * null response, on an "error" key and on any exception while parsing or saving. On success it
 * parses the whole response into AmazonSearchResultData, saves it through App and returns 1.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.AmazonSearchResultData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/** Amazon情報を取得するLoader */
public class AmazonListLoader extends BaseLoader {

	private final static String TAG = AmazonListLoader.class.getSimpleName();

	private Context context;
	private String query;
	private int page;
	private String searchIndex;

	public AmazonListLoader(Context context, String query, int page,
			String searchIndex) {
		this.context = context;
		this.query = query;
		this.page = page;
		this.searchIndex = searchIndex;
	}

	@Override
	public int startLoad() {
		JSONObject json;
		BlogApi api = new BlogApi(context);
		String url = api.getSearchAmazonApi();
		// Set before the request; it is reset to false on an error response or an exception, but a
		// null response returns with it still true.
		App.setIsBlogInfoLoadFinish(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("query", query);
		// The page number goes over the wire as a decimal string, for example 2 becomes "2".
		params.put("page", String.valueOf(page));
		params.put("search_index", searchIndex);
		Log.d(TAG, "params = " + params);
		// データの取得
		json = postAsJSONObject(url, params, context);

		if (json == null) {
			return RESULT_FAILED;
		}

		try {
			// エラーチェック
			if (json.has("error")) {
				// The error value is only logged; no further detail of it reaches the caller
				// beyond RESULT_FAILED.
				Log.d(TAG, "取得失敗 error = " + json.getString("error"));
				App.setIsBlogInfoLoadFinish(false);
				return RESULT_FAILED;
			}

			AmazonSearchResultData data = new GsonBuilder()
					.setFieldNamingPolicy(
							FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
					.create()
					.fromJson(json.toString(), AmazonSearchResultData.class);

			// Whether this save succeeded is not checked, so the method reaches the success return
			// either way.
			App.saveAmazonSearchResultData(context, data);

		} catch (Exception e) {
			Log.d(TAG, "取得失敗(パース)", e);
			App.setIsBlogInfoLoadFinish(false);
			return RESULT_FAILED;
		}

		return 1;
	}

	/**
	 * Left empty, so this search cannot be cancelled once startLoad is running.
	 */
	@Override
	public void abort() {

	}

}
