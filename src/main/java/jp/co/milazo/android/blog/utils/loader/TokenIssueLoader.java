/*
 * Exchanges the stored refresh token for a new access token. It posts refresh_token to the
 * token-issue API, writes the returned access_token into the stored TokenData and saves it with
 * App.saveTokenData. It returns 1 on success and RESULT_FAILED on a null reply, an error reply or
 * a parse failure.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class TokenIssueLoader extends BaseLoader {

    private static final String TAG = "TokenIssueLoader";

	private Context context;

	public TokenIssueLoader(final Context context){
		Log.d(TAG, "Constructor");
		this.context = context;
	}

	@Override
	public int startLoad() {

		BlogApi api = new BlogApi(context);

		// 送信パラメータを作成
		Map<String, String> params = new HashMap<String, String>();
		params.put("refresh_token", App.getTokenData(context).getRefreshToken() );

		// jsonobjectを取得
		JSONObject json = postAsJSONObject(api.getBlogTokenIssue(), params, context);

		if (json == null){
			return RESULT_FAILED;
		}

		try {

			// 戻り値を処理
			if (json.has("error")){
				String error = json.getString("error");

				Log.d(TAG,  "取得失敗" + " error = " + error);

				return RESULT_FAILED;
			}else{

				// トークン値はログに出さずキーのみ出力
				Log.d(TAG,  "json keys = " + json.names());

				// Tokenデータを保存
				TokenData tokenData = App.getTokenData(context);
				// Only the access token is replaced; the refresh token and the other stored fields
				// are kept. A reply without access_token throws here, so nothing is saved.
				tokenData.setAccessToken(json.getString("access_token") );

				App.saveTokenData(context, tokenData);
			}
		}catch (Exception e){
			Log.d(TAG,  "取得失敗(パース)",e);
			return RESULT_FAILED;
		}

		return 1;
	}

	@Override
	public void abort() {

	}
}
