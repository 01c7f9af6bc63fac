/*
 * Logs a member in by posting the trimmed id and password to the blog login endpoint, then stores
 * the returned access and refresh tokens and the blog list through App. startLoad does all the
 * work in one pass. A null response, an "error" key, a missing token field or a failed save ends
 * it with a failure code. Only when both saves succeed does it return 1. An unknown-member error
 * gets its own code, apart from other errors.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.BlogListData;
import jp.co.milazo.android.blog.data.entity.BlogListItemData;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.network.api.BlogApi;
import jp.co.milazo.android.blog.network.api.JSONApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginLoader extends BaseLoader {
    private static final String TAG = LoginLoader.class.getSimpleName();

    /**
     * Returned by startLoad only when the server's "error" value is exactly
     * "error.not_exist_member"; any other error string gives RESULT_FAILED instead.
     */
    public static final int NOT_EXIST_MEMBER_ERROR = -10;

    private Context mContext;
    private String mMilazo_id;
    private String mPassword;

    private JSONApiClient mApiClient=null;

    public LoginLoader(Context context, String milazo_id, String password) {
        mContext = context;
        // The id is trimmed once here, so the same trimmed value is both sent to the server and
        // stored in the token data; the password is kept exactly as given. A null id throws a
        // NullPointerException at this point.
        mMilazo_id = milazo_id.trim();
        mPassword = password;
    }

    @Override public int startLoad() {
        BlogApi blogApi = new BlogApi(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("milazo_id", mMilazo_id);
        params.put("password", mPassword);
        String url = blogApi.getBlogAuthLogin();

        // アクセストークン・リフレッシュトークン取得処理
        Log.d(TAG, "url = " + url);
        org.json.JSONObject json = postAsJSONObjectLogin(blogApi.getBlogAuthLogin(), params);

        if (json == null) {
            return RESULT_FAILED;
        }
        try {
            if (json.has("error")) {
                String errormsg = json.getString("error");
                if (errormsg.equals("error.not_exist_member")) {
                    return NOT_EXIST_MEMBER_ERROR;
                } else {
                    return RESULT_FAILED;
                }
            }

            // Tokens are saved before the blog list is parsed, so a later failure in the list loop
            // or the list save returns RESULT_FAILED after saveTokenData has already run.
            TokenData tokenData = new TokenData();
            tokenData.setAccessToken(json.getString("access_token"));
            tokenData.setRefreshToken(json.getString("refresh_token"));
            tokenData.setMilazoId(mMilazo_id);
            if (!App.saveTokenData(mContext, tokenData)) {
                return RESULT_FAILED;
            }

            // ブログリスト取得処理
            BlogListData blogListData = new BlogListData();
            JSONArray array = json.optJSONArray("list");
            List<BlogListItemData> list = new ArrayList<>();

            // A missing or non-array "list" leaves array null and skips the loop. Each element
            // must be an object with readable "id" and "title" values, or the cast or getString
            // throws and the whole load fails.
            for (int i = 0 ; array != null && i < array.length() ; i++) {
                JSONObject obj = (JSONObject) array.get(i);
                String id = obj.getString("id");
                String title = obj.getString("title");

                BlogListItemData dto = new BlogListItemData();
                dto.setId(id);
                dto.setTitle(title);
                list.add(dto);
            }

            // An empty list leaves blogListData without its list set, but that BlogListData is
            // still passed to saveBlogListData below.
            if (list.size() > 0) {
                blogListData.setList(list);
            }

            if (!App.saveBlogListData(mContext, blogListData)) {
                return RESULT_FAILED;
            }

        } catch (Exception e) {
            return RESULT_FAILED;
        }
        return 1;
    }

    @Override public void abort() {
        abortGet();

    }
}
