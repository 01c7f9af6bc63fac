/*
 * Fetches the access statistics for one date, maps the JSON reply onto DailyAccessData with Gson
 * and stores it through App.saveDailyAccessData. startLoad posts the date and treats a null reply
 * or an "error" key as failure. It fills in an empty report date, then saves; a failed save also
 * gives RESULT_FAILED. Any exception while parsing or saving is logged and becomes RESULT_FAILED,
 * and abort forwards to the inherited abortGet.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.DailyAccessData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class DailyAccessDataLoader extends BaseLoader {
	private static final String TAG = DailyAccessDataLoader.class.getSimpleName();


	//---------------------------------------------------------------
	// 変数
	//---------------------------------------------------------------
	private Context mContext;
	/**
	 * Sent unchanged as the "date" field and reused below as the fallback report date.
	 */
	private String date;

	//---------------------------------------------------------------
	// コンストラクタ
	//---------------------------------------------------------------
	public DailyAccessDataLoader(Context context,String date){
		this.mContext = context;
		this.date = date;
	}

	@Override
	public int startLoad() {
		BlogApi mBlogApi = new BlogApi(mContext);
		Map<String, String> params = new HashMap<>();                                 // パラメーターを取得する為のリクエストを生成
		params.put("date", date);                                                    // 日付を設定
		JSONObject jsonObject = postAsJSONObject(mBlogApi.getDailyAccessData(),params,mContext);  // リクエストを元にJSONを取得する

		if(jsonObject == null){
			return RESULT_FAILED;
		}

		try {

			if(jsonObject.has("error")){                                                  // アクセスデータ取得失敗
				String error = jsonObject.getString("error");
				Log.d(TAG,"Accessデータ取得失敗 error = " + error);
				return RESULT_FAILED;
			}

			Log.d(TAG,"json = " + jsonObject);
			Gson gson = new Gson();
			DailyAccessData dailyAccessData = gson.fromJson(jsonObject.toString(), DailyAccessData.class);

			// Only an empty string triggers the fallback; if getReport() or getDate() returns
			// null, the NullPointerException is caught below and the load fails.
			if(dailyAccessData.getReport().getDate().isEmpty()){//Reportの日付に値がない場合指定した日付を入れる。
				dailyAccessData.getReport().setDate(date);
			}

			boolean isSuccess = App.saveDailyAccessData(mContext,dailyAccessData);                  // アクセスデータを保存する

			Log.d(TAG,"Save Data = " + isSuccess);

			// A reply that parsed correctly still counts as a failed load when it could not be
			// persisted.
			if(!isSuccess){                                                               // 保存失敗
				Log.d(TAG,"Save error return = RESULT_FAILED");
				return RESULT_FAILED;
			}

		} catch (Exception e) {
			Log.d(TAG,"取得失敗(パース)",e);
			return RESULT_FAILED;
		}

		return 1;               // 処理成功としてリターン
	}

	@Override
	public void abort() {
		abortGet();
	}
}
