/*
 * Sends a form POST through the inherited HttpApiClient.httpPost and reports only the HTTP status
 * code; its own flag gates the timing log. A protocol error is retried up to twice more and is
 * then wrapped in RuntimeException. No JSON parsing or token refresh happens on this path.
 */
package jp.co.milazo.android.blog.network.api;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class ResponseApiClient extends JSONApiClient {

    private final static String TAG = ResponseApiClient.class.getSimpleName();
    private static final int MAX_RETRY = 2;

    private boolean mIsDebug = false;

    @Override
    public void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    /**
     * Returns the status without reading the body and without calling closePost, so abortPost
     * still targets this request afterwards.
     */
    private int httpPostResponseCode(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException,
            JSONException {
        int retryNum = 0;
        while (true) {
            try {
                HttpResponse httpResponse = httpPost(url, params, headers);
                return httpResponse.getStatusLine().getStatusCode();
            } catch (ClientProtocolException e) {
                retryNum++;
                if (retryNum <= MAX_RETRY) {
                    continue;
                } else {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public int getHttpPostResponseCode(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException,
            JSONException {
        long start = System.currentTimeMillis();
        int statusCode = httpPostResponseCode(url, params, headers);
        long end = System.currentTimeMillis();
        if (mIsDebug) {
            Log.d(TAG, "url =" + url + " params = " + params + " headers = " + headers + " " + (end - start) + "ms");
        }
        return statusCode;
    }

}
