/*
 * Fetches one page of messages from the message list endpoint, maps the whole JSON response into
 * MessageListData with Gson and hands it to App.saveMessageListData. The page number and page size
 * come from the constructor. An "error" key clears App's blog-info-finished flag and reports
 * failure. A null response or any parsing exception also reports failure.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.MessageListData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class MessageListLoader extends BaseLoader {
    private static final String TAG = MessageListLoader.class.getSimpleName();

    private int page;
    private int entries_per_page;

    private Context mContext;

    public MessageListLoader(Context context, int pageNum, int entries){
        Log.d("MessageListLoader","MessageListLoaderaaaaa");
        mContext = context;
        page = pageNum;
        entries_per_page = entries;
    }

    @Override
    public int startLoad() {
        BlogApi blogApi = new BlogApi(mContext);
        Map params = new HashMap();
        // Both values are sent as decimal strings; for example page 2 with 20 entries sends "2"
        // and "20".
        params.put("page", String.valueOf(page));
        params.put("entries_per_page", String.valueOf(entries_per_page));
        Log.d(TAG,"params = " + params);

        // コメント一覧取得API実行
        org.json.JSONObject json = postAsJSONObject(blogApi.getMessageList(), params, mContext);
        if (json == null) {
            return RESULT_FAILED;
        }
        try {
            if (json.has("error")) {
                String error = json.getString("error");
                Log.d(TAG, "コメント一覧取得失敗 error = " + error);

                // The flag is cleared only on a server error, not on a null response or a parse
                // exception.
                App.setIsBlogInfoLoadFinish(false);
                return RESULT_FAILED;

            } else {
                Log.d(TAG, "json = " + json);

                Gson gson = new Gson();
                // This mapping uses Gson's default field naming, unlike the underscore naming
                // policy used by the unread-count and preview loaders.
                MessageListData messageListData = gson.fromJson(json.toString(), MessageListData.class);

                App.saveMessageListData(mContext, messageListData);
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
