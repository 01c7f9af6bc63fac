/*
 * Fetches the logged-in member's profile from the member info endpoint and stores it with
 * App.saveMemberData. startLoad posts with null parameters and treats a null response or an
 * "error" key as failure. It then maps the "member" object, its nested "provider" object and its
 * "blog_id_list" array into MemberInfoData. Any missing field or wrong type throws inside the try
 * and becomes RESULT_FAILED, so the save runs only after every field has parsed.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.MemberInfoData;
import jp.co.milazo.android.blog.data.entity.ProviderData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberInfoLoader extends BaseLoader {
    private static final String TAG = MemberInfoLoader.class.getSimpleName();

    private Context mContext;

    public MemberInfoLoader(Context context) {
        mContext = context;
    }

    @Override public int startLoad() {
        BlogApi blogApi = new BlogApi(mContext);
        String url = blogApi.getBlogMemberInfoApi();

        // メンバー情報取得
        JSONObject json = postAsJSONObject(url, null, mContext);
        if (json == null) {
            return RESULT_FAILED;
        }
        try {
            if (json.has("error")) {
                String errormsg = json.getString("error");
                Log.d(TAG, "Accessデータ取得失敗 error = " + errormsg);
                return RESULT_FAILED;
            }

            MemberInfoData data = new MemberInfoData();
            JSONObject member = json.getJSONObject("member");
            ProviderData providerData = new ProviderData();
            JSONObject jsonProvider = member.getJSONObject("provider");
            // Numeric ids are read with getInt and turned into strings, so provider id 3 becomes
            // "3"; an id that is not a number makes getInt throw and fails the whole load.
            providerData.setId(String.valueOf(jsonProvider.getInt("id")));
            providerData.setName(jsonProvider.getString("name"));
            providerData.setDispName(jsonProvider.getString("disp_name"));

            data.setId(String.valueOf(member.getInt("id")));
            data.setUserId(member.getString("user_id"));
            data.setNickname(member.getString("nickname"));
            data.setProvider(providerData);

            JSONArray blogIdList = member.getJSONArray("blog_id_list");
            List<String> blog_id_list = new ArrayList<>();
            // Each blog id is converted the same way. An empty array gives an empty list rather
            // than null.
            for (int i = 0 ; i < blogIdList.length() ; i++) {
                blog_id_list.add(String.valueOf(blogIdList.getInt(i)));
            }

            data.setBlog_id_list(blog_id_list);
            data.setProvider(providerData);

            // A false return from the save is reported as failure, so 1 is returned only after
            // saveMemberData reports success.
            boolean transactionResult = App.saveMemberData(mContext, data);
            if (!transactionResult) {
                Log.d(TAG, "Save error return = " + "RESULT_FAILED");
                return RESULT_FAILED;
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
