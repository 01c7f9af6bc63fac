/*
 * Reads the unread message count from its endpoint and saves it through
 * App.saveMessageUnreadCountData. The request posts an empty parameter map, and a null response
 * fails at once. An "error" key also clears App's blog-info-finished flag before failing. On
 * success Gson maps the whole response into UnreadCountData.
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
import jp.co.milazo.android.blog.data.entity.UnreadCountData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class MessageUnreadCountLoader extends BaseLoader {

    private static final String TAG = MessageUnreadCountLoader.class.getSimpleName();
    private Context context;

    public MessageUnreadCountLoader(Context con) {
        Log.d(TAG, "MessageUnreadCountLoader");
        context = con;
    }

    @Override
    public int startLoad() {
        BlogApi blogApi = new BlogApi(context);
        Map<String, String> params = new HashMap<>();
        org.json.JSONObject json = postAsJSONObject(blogApi.getUnreadMessageCountApi(), params, context);
        if (json == null) {
            return RESULT_FAILED;
        }
        try {
            if (json.has("error")) {
                String errormsg = json.getString("error");
                Log.d(TAG, "データ取得失敗 error = " + errormsg);

                App.setIsBlogInfoLoadFinish(false);

                return RESULT_FAILED;
            } else {
                Log.d(TAG, "json = " + json);

                GsonBuilder gsonBuilder = new GsonBuilder();
                // LOWER_CASE_WITH_UNDERSCORES maps snake-case JSON keys onto camel-case fields;
                // for example a field named unreadCount is read from the key unread_count.
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                Gson gson = gsonBuilder.create();
                UnreadCountData messageUnreadCountData = gson.fromJson(json.toString(), UnreadCountData.class);

                // Once parsing succeeds, the method returns 1 whatever this save returns.
                App.saveMessageUnreadCountData(context, messageUnreadCountData);
            }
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
