/*
 * Marks every message as read by posting an empty parameter map to the read-all endpoint.
 * startLoad returns 1 when a response arrives without an "error" key and RESULT_FAILED otherwise.
 * Nothing from the response is stored.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class MessageReadAllUpdater extends BaseLoader {
    private static final String TAG = MessageReadAllUpdater.class.getSimpleName();

    private Context mContext;

    public MessageReadAllUpdater(Context context){
        Log.d(TAG, "コンストラクタ");
        mContext = context;
    }

    @Override
    public int startLoad() {
        BlogApi blogApi = new BlogApi(mContext);
        String url = blogApi.getMessageReadAllApi();
        // The map is passed empty, not null, so the request carries no parameters of its own.
        Map<String, String> params = new HashMap<>();

        // 「すべて既読にする」API実行
        org.json.JSONObject json = postAsJSONObject(url, params, mContext);
        if (json == null) {
            return RESULT_FAILED;
        }
        try {
            if (json.has("error")) {
                return RESULT_FAILED;
            }
        } catch (Exception e) {
            Log.d(TAG, "取得失敗(パース)", e);
            return RESULT_FAILED;
        }
        return 1;
    }

    @Override public void abort() {
    }
}
