/*
 * Loads the access counts for the most recent month and saves them with App.saveMonthlyAccessData.
 * startLoad posts with null parameters and fails on a null response or an "error" key. It maps the
 * full response into MonthlyAccessData with default Gson naming, and returns 1 only when the save
 * reports success. Errors thrown by Gson or org.json are caught and reported as RESULT_FAILED.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.MonthlyAccessData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class MonthlyAccessDataLoader extends BaseLoader {
    private static final String TAG = MonthlyAccessDataLoader.class.getSimpleName();

    private Context mContext;

    public MonthlyAccessDataLoader(Context context) {
        mContext = context;
    }

    @Override public int startLoad() {
        BlogApi blogApi = new BlogApi(mContext);
        String url = blogApi.getMonthlyAccessData();

        // 直近一ヶ月アクセス数データ取得
        JSONObject json = postAsJSONObject(url, null, mContext);
        if (json == null) {
            return RESULT_FAILED;
        }
        try {
            if (json.has("error")) {
                String errormsg = json.getString("error");
                Log.d(TAG, "Accessデータ取得失敗 error = " + errormsg);
                return RESULT_FAILED;
            } else {
                Log.d(TAG, "json = " + json);

                Gson gson = new Gson();
                MonthlyAccessData accessData = gson.fromJson(json.toString(), MonthlyAccessData.class);

                // The save result is logged before it is checked, so a false return shows up in
                // the log both as the value and as the failure message.
                boolean transactionResult = App.saveMonthlyAccessData(mContext, accessData);
                Log.d(TAG, "Save Data = " + transactionResult);
                if (!transactionResult) {
                    Log.d(TAG, "Save error return = " + "RESULT_FAILED");
                    return RESULT_FAILED;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "取得失敗(パース)", e);
            return RESULT_FAILED;
        }
        return 1;

    }

    @Override public void abort() {
        abortGet();

    }
}
