/*
 * Fetches one page of the article list, optionally filtered, and caches it. startLoad always sends
 * page, entries_per_page and keyword. It adds status and category_id only when they differ from
 * S.INVALID, and monthly only when it is not empty. On a JSON response without an "error" key it
 * parses ArticleListData with default Gson mapping and saves it through App, returning 1.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.consts.S;
import jp.co.milazo.android.blog.data.entity.ArticleListData;
import jp.co.milazo.android.blog.network.api.BlogApi;
import jp.co.milazo.android.blog.utils.StringUtil;

import org.json.JSONObject;

/**
 * 記事一覧を取得するクラス
 *
 */
public class ArticleListLoader extends BaseLoader {

	private final static String TAG = ArticleListLoader.class.getSimpleName();
	
	private Context mContext;
	private int page;
	private int entries_per_page;
	private String keyword;
	private int status;
	private int category_id;
	private String monthly;
	
	public ArticleListLoader(Context context, int page, int entries_per_page, String keyword, int status, int category_id, String monthly) {
		Log.d(TAG, "ArticleListLoader "
				+ " page:" + page 
				+ " entries_per_page: " + entries_per_page 
				+ " keyword: " + keyword
				+ " status: " + status 
				+ " category_id: " + category_id 
				+ " monthly: " + monthly);
		
		mContext = context;
		this.page = page;
		this.entries_per_page = entries_per_page;
		this.keyword = keyword;
		this.status = status;
		this.category_id = category_id;
		this.monthly = monthly;
	}
	
	@Override
	public int startLoad() {
		JSONObject json;
		BlogApi api = new BlogApi(mContext);
		Log.d(TAG, "startLoad  ");
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("entries_per_page", String.valueOf(entries_per_page));
		// keyword is put even when it is null; only the other three filters are optional.
		params.put("keyword", keyword);
		// S.INVALID works as a "no filter" marker; for example, status S.INVALID with category_id
		// 3 sends page, entries_per_page, keyword and category_id "3", with no status.
		if (status != S.INVALID) {
			params.put("status", String.valueOf(status));
		}
		if (category_id != S.INVALID) {
			params.put("category_id", String.valueOf(category_id));
		}
		// An empty or null monthly is left out, so the server receives no monthly filter.
		if (!StringUtil.isEmpty(monthly)) {
			params.put("monthly", monthly);
		}
		Log.d(TAG, "params = " + params);
		// データの取得
		json = postAsJSONObject(api.getArticleList(), params, mContext);

		if (json == null) {
			return RESULT_FAILED;
		}

		try {
			// エラーチェック
			if (json.has("error")) {
				Log.d(TAG, "記事一覧取得失敗 error = " + json.getString("error"));
				// Only an error response clears App's load-finished flag; a parse exception below
				// returns failure and leaves the flag as it was.
				App.setIsBlogInfoLoadFinish(false);
				return RESULT_FAILED;
			}
			Log.d(TAG, "json = " + json);
			// Plain Gson has no naming policy here, unlike the underscore policy in the other
			// loaders, so ArticleListData fields must match the JSON keys exactly.
			Gson gson = new Gson();
			ArticleListData data = gson.fromJson(json.toString(), ArticleListData.class);

			// The save result is not checked, so success is returned whatever App reports.
			App.saveArticleListData(mContext, data);

		} catch (Exception e) {
			Log.d(TAG, "取得失敗(パース)", e);
			return RESULT_FAILED;
		}

		return 1;
	}

	@Override
	public void abort() {

	}

}
