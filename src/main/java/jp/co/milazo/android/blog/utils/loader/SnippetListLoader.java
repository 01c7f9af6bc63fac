/*
 * Fetches the snippet list, converts the JSON reply with Gson into SnippetListData and stores it
 * via App.saveSnippetListData. It returns 1 on success and RESULT_FAILED otherwise. App's
 * blog-info-load flag is set true before the request and false again on an error reply or a parse
 * failure.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.SnippetListData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * Snippetリスト取得
 */
public class SnippetListLoader extends BaseLoader {

	private static final String TAG = "SnippetListLoader";

	private Context context;

	public SnippetListLoader(final Context context) {
		this.context = context;
	}

    @Override
    public int startLoad() {

        BlogApi api = new BlogApi(context);

        App.setIsBlogInfoLoadFinish(true);

		JSONObject json = postAsJSONObject(api.getSnippetApi(), null, context);
		if (json == null){
			return RESULT_FAILED;
		}

		try {
            if (json.has("error")){
                String error = json.getString("error");

                Log.d( TAG, "データ取得失敗"+ " error = " + error);

                App.setIsBlogInfoLoadFinish(false);

                return RESULT_FAILED;
			}else{
				// LOWER_CASE_WITH_UNDERSCORES makes a field named fooBar read the JSON key
				// foo_bar, so the reply's snake_case keys fill the camelCase fields.
				FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
				Gson gson = new GsonBuilder()
					.setFieldNamingPolicy(policy)
					.create();

				// The JSONObject is turned back into a string because Gson parses text.
				SnippetListData data = gson.fromJson(json.toString(), SnippetListData.class);

				App.saveSnippetListData(context, data);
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
