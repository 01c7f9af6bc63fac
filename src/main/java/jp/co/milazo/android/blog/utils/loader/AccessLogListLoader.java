/*
 * Fetches one page of the access log and caches it. startLoad sends page and entries_per_page as
 * decimal strings, treats a null response or an "error" key as failure, maps the JSON onto
 * AccessLogListData and saves it through App, then returns 1. An error response also clears App's
 * blog-info load-finished flag.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.AccessLogListData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * アクセスログ一覧を取得するクラス
 *
 */
public class AccessLogListLoader extends BaseLoader {

	private final static String TAG = AccessLogListLoader.class.getSimpleName();
	
	private Context mContext;
	private int page;
	private int entries_per_page;
	
	public AccessLogListLoader(Context context, int page, int entries_per_page) {
		mContext = context;
		this.page = page;
		this.entries_per_page = entries_per_page;
	}
	
	@Override
	public int startLoad() {
		JSONObject json;
		BlogApi api = new BlogApi(mContext);
		String url = api.getAccessLogListData();		
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(this.page));
		params.put("entries_per_page", String.valueOf(this.entries_per_page));

		// データの取得
		json = postAsJSONObject(url, params, mContext);
		
		if (json == null) {
			return RESULT_FAILED;
		}
		
		try {
			// エラーチェック
			if (json.has("error")) {
				// The error text is read but discarded; only the flag update and the failure
				// return follow from it.
				json.getString("error");
				App.setIsBlogInfoLoadFinish(false);
				return RESULT_FAILED;
			}
			
			// The underscore naming policy maps snake_case JSON keys onto camelCase fields, for
			// example entries_per_page onto entriesPerPage.
			AccessLogListData data = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(json.toString(), AccessLogListData.class);
			App.saveAccessLogListData(mContext, data);
			
		} catch (Exception e) {
			// Any parse or save exception is swallowed without logging and reported only as
			// RESULT_FAILED.
			return RESULT_FAILED;
		}
		
		return 1;
	}

	/**
	 * Left empty, so a running request cannot be cancelled through this loader.
	 */
	@Override
	public void abort() {
		
	}

}
