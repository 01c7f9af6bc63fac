/*
 * Fetches the tag list, converts the reply with Gson into TagListData and stores it via
 * App.saveTagListData. It returns 1 on success and RESULT_FAILED otherwise. App's blog-info-load
 * flag is set true first and false on an error reply or a parse failure.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.TagListData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class TagListLoader extends BaseLoader {

	private static final String TAG = "TagListLoader";

	private Context mContext;

	public TagListLoader(final Context context) {
		mContext = context;
	}

    @Override
    public int startLoad() {

        BlogApi api = new BlogApi(mContext);

        App.setIsBlogInfoLoadFinish(true);

		JSONObject json = postAsJSONObject(api.getTagListApi(), null, mContext);
		if (json == null){
			return RESULT_FAILED;
		}

		try {

			if (json.has("error")){
				String error = json.getString("error");

				Log.d( TAG, "タグデータ取得失敗"+ " error = " + error);

				App.setIsBlogInfoLoadFinish(false);

				return RESULT_FAILED;
			}else{
				// A default Gson needs the JSON keys to match TagListData's field names exactly,
				// with no snake_case mapping.
				Gson gson = new Gson();

				TagListData data = gson.fromJson(json.toString(), TagListData.class);

				App.saveTagListData(mContext, data);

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
