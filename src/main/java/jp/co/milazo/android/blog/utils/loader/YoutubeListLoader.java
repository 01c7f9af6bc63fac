/*
 * Runs a video search through the blog API for a query and an optional page token. It converts the
 * JSON reply into YoutubeSearchResultData with snake_case key mapping and stores it via
 * App.saveYoutubeSearchResultData. It returns 1 on success and RESULT_FAILED otherwise. App's
 * blog-info-load flag is set true before the request and false on an error reply or a parse
 * failure.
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
import jp.co.milazo.android.blog.data.entity.YoutubeSearchResultData;
import jp.co.milazo.android.blog.network.api.BlogApi;
import jp.co.milazo.android.blog.utils.StringUtil;

import org.json.JSONObject;

public class YoutubeListLoader extends BaseLoader {

	private static final String TAG = "YoutubeListLoader";

	private Context context;

	private String query;
	/**
	 * When this is null or empty, no page_token is sent.
	 */
	private String pageToken;

	public YoutubeListLoader(final Context context, String query, String pageToken) {
		this.context = context;
		this.query = query;
		this.pageToken = pageToken;
	}

    @Override
    public int startLoad() {

        BlogApi api = new BlogApi(context);

        App.setIsBlogInfoLoadFinish(true);

		// 送信データをセット
		Map<String, String> params = new HashMap<String, String>();
		params.put("query", query);
		// page_token is added only when StringUtil.isEmpty reports the token non-empty, so a null
		// or empty token sends the query alone.
		if(!StringUtil.isEmpty(pageToken)){
			params.put("page_token", pageToken);
		}

		Log.d(TAG, "params = " + params );

		JSONObject json = postAsJSONObject(api.getSearchYoutubeApi(), params, context);

		if (json == null){
			return RESULT_FAILED;
		}

		try {
			if (json.has("error")){
				String error = json.getString("error");

				Log.d( TAG, "取得失敗"+ " error = " + error);

				App.setIsBlogInfoLoadFinish(false);

				return RESULT_FAILED;
			}else{

				// With this policy a field such as nextPageToken would read the key
				// next_page_token.
				FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
				Gson gson = new GsonBuilder()
					.setFieldNamingPolicy(policy)
					.create();

				YoutubeSearchResultData data = gson.fromJson(json.toString(), YoutubeSearchResultData.class);

				App.saveYoutubeSearchResultData(context, data);

			}
		}catch (Exception e){
			Log.d(TAG, "取得失敗(パース)",e);

			App.setIsBlogInfoLoadFinish(false);

			return RESULT_FAILED;
		}

		return 1;
    }

	@Override
	public void abort() {
	}

}
