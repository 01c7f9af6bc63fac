/*
 * Shared base for the loaders: each subclass runs one blocking HTTP call in startLoad and returns
 * an int result code, using these helpers to send the request and get back a parsed JSONObject or
 * null. Each helper creates a fresh client and keeps it in a volatile field, so the abort methods
 * act on the request in progress. Transport failures are not thrown but recorded as flags on App.
 * The GET helper and the context-taking POST helper first merge milazo_id, blog_id and
 * access_token from App's stored token into the parameters.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.network.api.ImageUploadApiClient;
import jp.co.milazo.android.blog.network.api.JSONApiClient;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

public abstract class BaseLoader {

	private static final String TAG = BaseLoader.class.getSimpleName();
	
	/****************************
	* リザルトコード
	*****************************/	
	// 成功
	public static final int RESULT_SUCCESS = 1;
	
	// 失敗
	public static final int RESULT_FAILED = -1;
	
	/**
	 * Client of the latest JSON request. It is volatile so a thread calling abortGet or abortPost
	 * reads the client written by the thread running the request.
	 */
	private volatile JSONApiClient mApiClient = null;
	/**
	 * Multipart upload client, kept apart from mApiClient; abortPost does not touch it, and
	 * abortImageUpdatePost must be used to stop an upload.
	 */
	private volatile ImageUploadApiClient mImagUploadApiClient = null;

	/**
	 * GETメソッドの実行
	 * 
	 * @param apiUrl
	 * @param params
	 * @param context
	 * @return
	 */
	protected JSONObject getAsJSONObject(String apiUrl, Map<String, String> params, Context context) {

		// Replacing the client on every call means the abort methods only reach this loader's most
		// recent request.
		mApiClient = new JSONApiClient();
		mApiClient.setDebug(App.isDebug());
		
		// 共通パラメータの設定
		params = setCommonParam(params, context);

		// Only parameter names are logged, not their values, so the access token is not written to
		// the log.
		Log.d(TAG, "getAsJSONObject: api url = " + apiUrl + " params = " + params.keySet());

		JSONObject json = null;

		// Each failure kind sets its own App flag and the method returns null; since the return is
		// just null, the flags are the only record of whether it was a timeout, no host or
		// something else.
		try {
			json = mApiClient.getAsJSONObject(apiUrl, params);
		} catch (ConnectTimeoutException e) {
			App.setTimeout(true);
			Log.d(TAG, "error", e);
		} catch(UnknownHostException e) {
			App.setOffline(true);
			Log.d(TAG, "error", e);
		} catch (Exception e) {		// 想定外のエラー
			App.setUnexpectedError(true);
			Log.d(TAG, "error", e);
		}

		Log.d(TAG, "Json = " + json);

		return json;
	}

	/**
	 * POSTメソッドの実行
	 * 
	 * @param apiUrl
	 * @param params
	 * @return
	 */
	protected JSONObject postAsJSONObjectLogin(String apiUrl, Map<String, String> params) {

		// Unlike the context-taking variant, this one adds no token parameters and passes params
		// through as given, null included.
		mApiClient = new JSONApiClient();
		mApiClient.setDebug(App.isDebug());

		Log.d(TAG, "getAsJSONObject: api url = " + apiUrl + " params = " + (params == null ? null : params.keySet()));

		JSONObject json = null;

		try {
			json = mApiClient.postAsJSONObject(apiUrl, params);
			// This line runs only when the call did not throw, so a successful request clears an
			// earlier unexpected-error flag; the timeout and offline flags keep their values.
			App.setUnexpectedError(false);
		} catch (ConnectTimeoutException e) {
			App.setTimeout(true);
			Log.d(TAG, "error", e);
		} catch(UnknownHostException e) {
			App.setOffline(true);
			Log.d(TAG, "error", e);
		} catch (Exception e) {		// 想定外のエラー
			App.setUnexpectedError(true);
			Log.d(TAG, "error", e);
		}

		Log.d(TAG, "Json = " + json);

		return json;
	}

	/**
	 * POSTメソッドの実行
	 * 
	 * @param apiUrl
	 * @param params
	 * @param context
	 * @return
	 */
	protected JSONObject postAsJSONObject(String apiUrl, Map<String, String> params, Context context) {

		mApiClient = new JSONApiClient();
		mApiClient.setDebug(App.isDebug());
		
		// 共通パラメータの設定
		params = setCommonParam(params, context);

		JSONObject json = null;

		try {
			json = mApiClient.postAsJSONObject(apiUrl, params);
		} catch (ConnectTimeoutException e) {
			App.setTimeout(true);
			Log.d(TAG, "error", e);
		} catch(UnknownHostException e) {
			App.setOffline(true);
			Log.d(TAG, "error", e);
		} catch (Exception e) {		// 想定外のエラー
			App.setUnexpectedError(true);
			Log.d(TAG, "error", e);
		}

		Log.d(TAG, "Json = " + json);
		
		return json;
	}

	/**
	 * Multipart variant: the entity carries the body, and headerparams is handed to the upload
	 * client unchanged, with no token merging.
	 */
	protected JSONObject postAsJSONObject(String apiUrl, Map<String, String> headerparams, MultipartEntity reqEntity) {

		mImagUploadApiClient = new ImageUploadApiClient();
		mImagUploadApiClient.setDebug(App.isDebug());

		Log.d(TAG, "postAsJSONObject: api url = " + apiUrl
				+ " header = " + headerparams
				+ " reqEntity = " + reqEntity);

		JSONObject json = null;

		try {
			json = mImagUploadApiClient.postAsJSONObject(apiUrl, headerparams, reqEntity);
		} catch (ConnectTimeoutException e) {
			App.setTimeout(true);
			Log.d(TAG, "error", e);
		} catch(UnknownHostException e) {
			App.setOffline(true);
			Log.d(TAG, "error", e);
		} catch (Exception e) {		// 想定外のエラー
			App.setUnexpectedError(true);
			Log.d(TAG, "error", e);
		}

		Log.d(TAG, "Json = " + json);

		return json;
	}

	/**
	 * GET通信を強制的に終了する
	 */
	protected void abortGet() {
		// The null check covers an abort before any request has started.
		if (mApiClient != null) {
			mApiClient.abortGet();
			Log.d(TAG, "Abort Get");
		}
	}

	/**
	 * POST通信を強制的に終了する
	 */
	protected void abortPost() {
		// Acts on mApiClient, the client of the latest getAsJSONObject or postAsJSONObject call.
		if (mApiClient != null) {
			mApiClient.abortPost();
			Log.d(TAG, "Abort Post");
		}
	}

	protected void abortImageUpdatePost() {
		if (mImagUploadApiClient != null) {
			mImagUploadApiClient.abortPost();
			Log.d(TAG, "Abort abortImageUpdatePost");
		}
	}

	/**
	 * 共通パラメータの設定
	 * 各APIを叩く際に必要となるパラメータをセットする
	 *
	 * @param params
	 * @return
	 */
	private Map<String, String> setCommonParam(Map<String, String> params, Context context) {

		// Subclasses pass null when the API needs only the common fields, and a fresh map is
		// created here; a non-null map is modified in place.
		if (params == null) {
			params = new HashMap<String, String>();
		}

		// The puts below overwrite any milazo_id, blog_id or access_token already in the map.
		TokenData tokenData = App.getTokenData(context);

		// アクセストークン関係のデータ保存
		params.put("milazo_id", tokenData.getMilazoId());
		params.put("blog_id", tokenData.getBlogId());
		params.put("access_token", tokenData.getAccessToken());

		return params;
	}

	/**
	 * 取得処理開始
	 */
	public abstract int startLoad();
	
	/**
	 * 取得処理を中止する
	 */
	public abstract void abort();
}
