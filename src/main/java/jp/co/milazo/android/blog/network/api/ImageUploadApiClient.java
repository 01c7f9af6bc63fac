/*
 * Sends multipart POST requests, such as image uploads, and parses the reply as JSON. Client setup
 * mirrors HttpApiClient, with the same timeouts, user agent and optional API-server credentials,
 * but there is no gzip handling or debug proxy; here the debug flag only turns on timing logs.
 * postAsJSONObject times httpPostAsJSONObject, which retries protocol errors, reads the body and
 * clears the tracked POST that abortPost can cancel.
 */
package jp.co.milazo.android.blog.network.api;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadApiClient {

    private static final String TAG = ImageUploadApiClient.class.getSimpleName();
    /**
     * Extra attempts after the first on a ClientProtocolException, so a request is sent at most
     * three times.
     */
    private static final int MAX_RETRY = 2;

    private boolean mIsDebug = false;

    private static final int BUFFER_SIZE = 8192; // default[8192]
    private static final int CONNECTION_TIMEOUT_MILLIS = 30000; // default[0:infinity]
    private static final int SOCKET_TIMEOUT_MILLIS = 0; // default[0:infinity]

    private String mUserAgent = App.getUserAgent();
    private AuthScope mAuthScope = null;
    private UsernamePasswordCredentials mUsernamePasswordCredentials = null;

    /**
     * Protected and volatile, so subclasses and other threads see the POST in flight for
     * abortPost.
     */
    protected volatile HttpPost mCurrentHttpPost = null;

    public void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    /**
     * Call this before posting, because the credentials are copied into each client that
     * getHttpClient builds.
     */
    public void setUsernamePasswordCredentials(String username, String password) {
        // The credentials are offered only to the API server (the host and port of api_base_url).
        Uri api = Uri.parse(App.getInstance().getString(R.string.api_base_url));
        mAuthScope = new AuthScope(api.getHost(), api.getPort());
        mUsernamePasswordCredentials = new UsernamePasswordCredentials(username, password);
    }

    /**
     * Builds a fresh client for each request. It sends no Accept-Encoding and installs no
     * inflating wrapper.
     */
    public HttpClient getHttpClient() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpParams httpParams = httpClient.getParams();
        httpClient.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIMEOUT_MILLIS);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT_MILLIS);
        if (mUserAgent != null) {
            httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, mUserAgent);
        }
        if (mAuthScope != null) {
            httpClient.getCredentialsProvider().setCredentials(mAuthScope, mUsernamePasswordCredentials);
        }
        return httpClient;
    }

    /**
     * Unlike HttpApiClient.httpPost, the body is a caller-built MultipartEntity, set only when
     * non-null; each header replaces any header of the same name.
     */
    public HttpResponse httpPost(String url, Map<String, String> headers, MultipartEntity entity) throws ClientProtocolException, IOException {
        HttpPost httpPost = new HttpPost(url);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpPost.setHeader(entry.getKey(), entry.getValue());
            }
        }

        if (entity != null) {
            httpPost.setEntity(entity);
        }

        mCurrentHttpPost = httpPost;

        return getHttpClient().execute(httpPost);
    }

    /**
     * Same as HttpApiClient.readStream: default charset, with line terminators dropped.
     */
    public String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), BUFFER_SIZE);

        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    /**
     * Retry trace: the first ClientProtocolException sets retryNum to 1 and resends, the second
     * sets it to 2 and resends, and the third sets it to 3 and throws a RuntimeException wrapping
     * it. The same entity object is posted on each attempt. Other IOExceptions, and a
     * JSONException from a non-JSON body, propagate at once.
     */
    private JSONObject httpPostAsJSONObject(String url, Map<String, String> headers, MultipartEntity entity) throws ClientProtocolException,
            IOException, JSONException {
        String json = null;
        int retryNum = 0;
        while (true) {
            try {
                HttpResponse httpResponse = httpPost(url, headers, entity);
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
        // Reached only after a body was read; an exception skips it and leaves the request
        // tracked.
        closePost();
        return new JSONObject(json);
    }

    public JSONObject postAsJSONObject(String url, Map<String, String> headers, MultipartEntity entity) throws ClientProtocolException, IOException,
            JSONException {
        // The elapsed time includes every retry.
        long start = System.currentTimeMillis();
        JSONObject json = httpPostAsJSONObject(url, headers, entity);
        long end = System.currentTimeMillis();
        if (mIsDebug) {
            Log.d(TAG, "url =" + url + " headers = " + headers + " " + (end - start) + "ms");
        }
        return json;
    }

    /**
     * The local copy keeps the null check and the abort on the same request if closePost runs at
     * the same time.
     */
    public void abortPost() {
        HttpPost currentHttpPost = mCurrentHttpPost;
        if (currentHttpPost != null) {
            currentHttpPost.abort();
        }
    }

    public void closePost() {
        mCurrentHttpPost = null;
    }

    public boolean isTheStatusSuccess(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return false;
        }
        StatusLine statusLine = httpResponse.getStatusLine();
        if (statusLine == null) {
            return false;
        }
        int statusCode = statusLine.getStatusCode();
        // Uses HttpApiClient's 200–299 bounds.
        if (statusCode < HttpApiClient.STATUS_CODE_SUCCESS_START || statusCode > HttpApiClient.STATUS_CODE_SUCCESS_END) {
            return false;
        }
        return true;
    }

}
