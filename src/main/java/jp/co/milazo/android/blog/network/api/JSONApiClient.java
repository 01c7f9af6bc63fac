/*
 * Adds JSON parsing and access-token recovery on top of HttpApiClient's GET and form POST. Public
 * getAsJSONObject and postAsJSONObject time a call and pass it to a private wrapper, which holds a
 * lock shared by all instances. The wrapper runs the Base method, which retries protocol errors.
 * If the reply has message "invalid_token", it calls loadTokenIssue to get and store a new access
 * token, writes it into the caller's params and sends the request once more. A failed refresh
 * marks the stored token data invalid, and the wrapper then returns null.
 */
package jp.co.milazo.android.blog.network.api;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.TokenData;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONApiClient extends HttpApiClient {

    private final static String TAG = JSONApiClient.class.getSimpleName();
    /**
     * Each Base call sends a request at most three times.
     */
    private static final int MAX_RETRY = 2;

    private boolean mIsDebug = false;
    /**
     * Static, so GET and POST calls from every instance run one at a time, and two threads never
     * refresh the token at once.
     */
    private static final Object lockObject = new Object();

    /**
     * Sets only this class's flag, which gates the timing logs; the private HttpApiClient flag
     * that turns on the debug proxy is left unchanged.
     */
    @Override
    public void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    private JSONObject httpGetAsJSONObject(String url, Map<String, String> params) throws ClientProtocolException, IOException, JSONException {
        return httpGetAsJSONObject(url, params, null);
    }

    /**
     * Returns null when the token cannot be refreshed. A second invalid_token reply after a
     * refresh is returned as it is, with no further refresh.
     */
    private JSONObject httpGetAsJSONObject(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException,
            JSONException {
        synchronized (lockObject) {
            JSONObject jsonObj = httpGetAsJSONObjectBase(url, params, headers);
            // On "invalid_token", refresh the access token and retry once.
            if (jsonObj.has("message")) {
                if (jsonObj.get("message").equals("invalid_token")) {
                    boolean result = loadTokenIssue();
                    if (!result) {
                        return null;
                    }

                    // Writes into the caller's map, so params must be a non-null mutable map on
                    // this path; the new token replaces the one sent before.
                    params.put("access_token", App.getTokenData(App.getInstance()).getAccessToken());
                    jsonObj = httpGetAsJSONObjectBase(url, params, headers);
                }
            }
            return jsonObj;
        }
    }

    /**
     * Retries only ClientProtocolException, up to MAX_RETRY extra times, then wraps it in
     * RuntimeException; other IOExceptions propagate.
     */
    private JSONObject httpGetAsJSONObjectBase(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException,
            IOException, JSONException {
        String json = null;
        int retryNum = 0;
        while (true) {
            try {
                HttpResponse httpResponse = httpGet(url, params, headers);
                json = readStream(httpResponse.getEntity().getContent());
                break;
            } catch (ClientProtocolException e) {
                retryNum++;
                if (retryNum <= MAX_RETRY) {
                    continue;
                } else {
                    throw new RuntimeException(e);
                }
            }
        }
        closeGet();
        // Logs the full body on every call, whatever mIsDebug is.
        Log.d(TAG, "json = " + json);
        return new JSONObject(json);
    }

    /**
     * The timing covers any token refresh and repeated request, and the log line uses buildUrl so
     * it shows the full query.
     */
    public JSONObject getAsJSONObject(String url, Map<String, String> params) throws ClientProtocolException, IOException, JSONException {
        long start = System.currentTimeMillis();
        JSONObject json = httpGetAsJSONObject(url, params);
        long end = System.currentTimeMillis();
        if (mIsDebug) {
            Log.d(TAG, buildUrl(url, params) + " " + (end - start) + "ms");
        }
        return json;
    }

    private JSONObject httpPostAsJSONObject(String url) throws ClientProtocolException, IOException, JSONException {
        return httpPostAsJSONObject(url, null, null);
    }

    private JSONObject httpPostAsJSONObject(String url, Map<String, String> params) throws ClientProtocolException, IOException, JSONException {
        return httpPostAsJSONObject(url, params, null);
    }

    private JSONObject httpPostAsJSONObject(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException,
            JSONException {
        synchronized (lockObject) {
            // 1回目実施
            JSONObject jsonObj = httpPostAsJSONObjectBase(url, params, headers);
            // The message value is compared with equals, so only that exact string starts a
            // refresh.
            if (jsonObj.has("message")) {
                if (jsonObj.get("message").equals("invalid_token")) {
                    boolean result = loadTokenIssue();
                    if (!result) {
                        return null;
                    }

                    // The caller's map gets the new token in place, so it must be mutable; a null
                    // map is replaced by a new one.
                    if (params == null) {
                        params = new HashMap<String, String>();
                    }
                    params.put("access_token", App.getTokenData(App.getInstance()).getAccessToken());
                    jsonObj = httpPostAsJSONObjectBase(url, params, headers);
                }
            }
            return jsonObj;
        }
    }

    /**
     * POST twin of httpGetAsJSONObjectBase, without the body log. loadTokenIssue calls it
     * directly, so a reply from the token endpoint is never itself checked for invalid_token and
     * the refresh cannot recurse.
     */
    private JSONObject httpPostAsJSONObjectBase(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException,
            IOException, JSONException {
        String json = null;
        int retryNum = 0;
        while (true) {
            try {
                HttpResponse httpResponse = httpPost(url, params, headers);
                json = readStream(httpResponse.getEntity().getContent());
                break;
            } catch (ClientProtocolException e) {
                retryNum++;
                if (retryNum <= MAX_RETRY) {
                    continue;
                } else {
                    throw new RuntimeException(e);
                }
            }
        }
        closePost();
        return new JSONObject(json);
    }

    public JSONObject postAsJSONObject(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException,
            JSONException {
        long start = System.currentTimeMillis();
        JSONObject json = httpPostAsJSONObject(url, params, headers);
        long end = System.currentTimeMillis();
        if (mIsDebug) {
            Log.d(TAG, "url =" + url + " params = " + params + " headers = " + headers + " " + (end - start) + "ms");
        }
        return json;
    }

    public JSONObject postAsJSONObject(String url, Map<String, String> params) throws ClientProtocolException, IOException, JSONException {
        long start = System.currentTimeMillis();
        JSONObject json = httpPostAsJSONObject(url, params);
        long end = System.currentTimeMillis();
        if (mIsDebug) {
            Log.d(TAG, "url =" + url + " params = " + params + " " + (end - start) + "ms");
        }
        return json;
    }

    public JSONObject postAsJSONObject(String url) throws ClientProtocolException, IOException, JSONException {
        long start = System.currentTimeMillis();
        JSONObject json = httpPostAsJSONObject(url);
        long end = System.currentTimeMillis();
        if (mIsDebug) {
            Log.d(TAG, url + " " + (end - start) + "ms");
        }
        return json;
    }

    /**
     * Runs under lockObject, since only the wrappers call it. It posts the stored identifiers,
     * access token and refresh token to the token endpoint. On a reply with access_token, it saves
     * the new access token, keeps the other fields and returns true. Any other reply, or any
     * exception including the RuntimeException after retries run out, sets the invalid-token flag,
     * saves the data and returns false.
     */
    private boolean loadTokenIssue() {
        Log.d(TAG, "loadTokenIssue");

        Map<String, String> params = new HashMap<String, String>();
        TokenData tokenData = App.getTokenData(App.getInstance());
        params.put("milazo_id", tokenData.getMilazoId());
        params.put("blog_id", tokenData.getBlogId());
        params.put("access_token", tokenData.getAccessToken());
        params.put("refresh_token", tokenData.getRefreshToken());

        try {
            // BlogApi is used here only for the token-issue URL.
            BlogApi blogApi = new BlogApi(App.getInstance());
            JSONObject json = httpPostAsJSONObjectBase(blogApi.getBlogTokenIssue(), params, null);
            Log.d(TAG, "loadTo！！！kenIssue has access_token=" + json.has("access_token"));
            if (json.has("access_token")) {
                tokenData.setAccessToken(json.getString("access_token"));
                App.saveTokenData(App.getInstance(), tokenData);
                return true;
            } else {
                Log.d(TAG, "トークン再取得失敗");
            }
        } catch (Exception e) {
            Log.d(TAG, "トークン再取得失敗 error = " + e);
        }
        tokenData.setInvalidTokenFlg(true);
        App.saveTokenData(App.getInstance(), tokenData);
        return false;
    }

}
