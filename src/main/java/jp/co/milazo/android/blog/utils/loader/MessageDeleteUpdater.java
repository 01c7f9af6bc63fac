/*
 * Deletes one message by posting its id to the delete-message endpoint. startLoad returns
 * RESULT_FAILED when no response comes back or the response carries an "error" key, and 1
 * otherwise. Nothing else in the response is read and nothing is stored.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class MessageDeleteUpdater extends BaseLoader {
    private static final String TAG = MessageDeleteUpdater.class.getSimpleName();

    private Context mContext;
    private String commentId;

    public MessageDeleteUpdater(Context context, String id){
        Log.d(TAG, "コンストラクタ");
        mContext = context;
        commentId = id;
    }

    @Override
    public int startLoad() {
        BlogApi blogApi = new BlogApi(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("id", commentId);

        // メッセージ削除API実行
        org.json.JSONObject json = postAsJSONObject(blogApi.getDeleteMessage(), params, mContext);
        if (json == null) {
            return RESULT_FAILED;
        }
        try {
            // Only the presence of the key is checked, not its value, so any error string counts
            // as failure.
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
