/*
 * Fetches blog access statistics and caches them. startLoad posts to the access-data endpoint with
 * no parameters, rejects a missing response or one carrying an "error" key, copies six integer
 * counters into an AccessData as strings and saves it through App. It returns 1 only when the save
 * succeeds and RESULT_FAILED on every other path, and abort cancels through BaseLoader's abortGet.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.AccessData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * アクセスデータを取得するLoader
 *
 */
public class AccessDataLoader extends BaseLoader {

	private final static String TAG = AccessDataLoader.class.getSimpleName();
	
	private Context mContext;
	
	public AccessDataLoader(Context context) {
		mContext = context;
	}

	@Override
	public int startLoad() {
		BlogApi api = new BlogApi(mContext);
		String url = api.getBlogAccessData();
		
		JSONObject json = postAsJSONObject(url, null, mContext);
		
		if (json == null) {
			return RESULT_FAILED;
		}
		
		try {
			// エラーチェック
			if (json.has("error")) {
				String error = json.getString("error");
				Log.d(TAG, "Accessデータ取得失敗 error = " + error);
				return RESULT_FAILED;
			}
			// データ設定
			AccessData data = new AccessData();
			// getInt throws when a key is missing or its value cannot be turned into an int; the
			// catch then returns RESULT_FAILED before anything is saved, so a partial response
			// never reaches App.
			data.setThisMonthPv(String.valueOf(json.getInt("this_month")));
			data.setTodayPv(String.valueOf(json.getInt("today_pv")));
			data.setYesterdayPv(String.valueOf(json.getInt("yesterday_pv")));
			data.setTodayUu(String.valueOf(json.getInt("today_uu")));
			data.setYesterdayUu(String.valueOf(json.getInt("yesterday_uu")));
			data.setTotalUu(String.valueOf(json.getInt("total_uu")));
			
			Log.d(TAG, "ThisMonthPv = " + data.getThisMonthPv()
						+ " TodayPv = " + data.getTodayPv()
						+ " YesterdayPv = " + data.getYesterdayPv()
						+ " setTodayUu = " + data.getTodayUu()
						+ " YesterdayUu = " + data.getYesterdayUu()
						+ " TotalUu = " + data.getTotalUu());
			
			// A false result from the save is treated as a failed load, even though the fetch and
			// parse worked.
			boolean saveResult = App.saveAccessData(mContext, data);
			Log.d(TAG, "Save Data = " + saveResult);
			if (!saveResult) {
				Log.d(TAG, "Save error return = RESULT_FAILED");
				return RESULT_FAILED;
			}
			
		} catch (Exception e) {
			Log.d(TAG, "取得失敗(パース)", e);
			return RESULT_FAILED;
		}
		
		// 1 is the success value that callers see, and RESULT_FAILED is the only other value.
		return 1;
	}

	@Override
	public void abort() {
		// Delegates to BaseLoader's abortGet to cancel the request.
		abortGet();
	}

}
