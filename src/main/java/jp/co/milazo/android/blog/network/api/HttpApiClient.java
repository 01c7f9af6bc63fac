/*
 * Builds configured Apache HttpClient instances and sends GET and form-encoded POST requests,
 * returning raw responses or bodies read as strings. Each request gets a new DefaultHttpClient
 * from getHttpClient, set up with timeouts, the user agent, optional API-server credentials, gzip
 * handling and, in debug mode, a proxy read from files. The GET or POST in flight is stored in a
 * volatile field before it runs, so abortGet or abortPost on another thread can cancel it. The
 * string helpers clear that field after reading the body. Credentials and the debug flag must be
 * set before a request, because they are applied when the client is built.
 */
package jp.co.milazo.android.blog.network.api;

import android.net.Uri;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class HttpApiClient {
    /**
     * Size in chars of the BufferedReader buffers used by readStream and by the debug proxy file
     * reads.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Connection setup gives up after 30000 ms; the socket timeout of 0 means reads wait without
     * limit.
     */
    private static final int CONNECTION_TIMEOUT_MILLIS = 30000;
    private static final int SOCKET_TIMEOUT_MILLIS = 0;
    /**
     * Inclusive bounds of the 2xx range checked by isTheStatusSuccess here and in
     * ImageUploadApiClient.
     */
    public static final int STATUS_CODE_SUCCESS_START = 200;
    public static final int STATUS_CODE_SUCCESS_END = 299;

    /**
     * Read only in getHttpClient, where true adds the file-configured proxy.
     */
    private boolean mIsDebug = false;

    /**
     * Fetched once per instance at construction; a null value leaves HttpClient's own default user
     * agent in place.
     */
    private String mUserAgent = App.getUserAgent();
    /**
     * Both stay null until setUsernamePasswordCredentials is called; getHttpClient installs the
     * credentials only when the scope is set.
     */
    private AuthScope mAuthScope = null;
    private UsernamePasswordCredentials mUsernamePasswordCredentials = null;

    /**
     * Volatile so abortGet and abortPost on another thread see the request most recently started.
     * Only the latest GET and the latest POST are tracked, and each new request overwrites the one
     * before.
     */
    private volatile HttpGet mCurrentHttpGet = null;
    private volatile HttpPost mCurrentHttpPost = null;

    public void setDebug(boolean isDebug) {
        mIsDebug = isDebug;
    }

    /**
     * Must be called before a request, since getHttpClient copies these into each new client. A
     * URL without an explicit port gives -1, which AuthScope treats as any port.
     */
    public void setUsernamePasswordCredentials(String username, String password) {
        // The credentials are offered only to the API server (the host and port of api_base_url).
        Uri api = Uri.parse(App.getInstance().getString(R.string.api_base_url));
        mAuthScope = new AuthScope(api.getHost(), api.getPort());
        mUsernamePasswordCredentials = new UsernamePasswordCredentials(username, password);
    }

    /**
     * Builds a new DefaultHttpClient on every call, so each httpGet or httpPost gets its own
     * client, and settings changed later affect only later requests.
     */
    public HttpClient getHttpClient() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpParams httpParams = httpClient.getParams();
        // Turns off the Expect: 100-continue handshake, so POST bodies go out with the headers
        // instead of waiting for an interim response.
        httpClient.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIMEOUT_MILLIS);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT_MILLIS);
        if (mUserAgent != null) {
            httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, mUserAgent);
        }

        if (mAuthScope != null) {
            httpClient.getCredentialsProvider().setCredentials(mAuthScope, mUsernamePasswordCredentials);
        }

        // Adds interceptors that ask for gzip and inflate gzip replies, so readStream and callers
        // see uncompressed bytes.
        setGZIPSupport(httpClient);

        if (mIsDebug) {
            setHttpProxy(httpClient);
        }

        return httpClient;
    }

    private void setGZIPSupport(DefaultHttpClient httpClient) {
        httpClient.addRequestInterceptor(new HttpRequestInterceptor() {

            public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
                // A caller can choose another encoding by passing its own Accept-Encoding in the
                // headers map; that header is then kept as it is.
                if (!request.containsHeader("Accept-Encoding")) {
                    request.addHeader("Accept-Encoding", "gzip");
                }
            }
        });

        httpClient.addResponseInterceptor(new HttpResponseInterceptor() {

            public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
                final HttpEntity entity = response.getEntity();
                // Responses without a body, or without Content-Encoding, pass through untouched.
                final Header encoding = entity == null ? null : entity.getContentEncoding();
                if (encoding != null) {
                    // Content-Encoding may list several codings. A case-insensitive match on any
                    // element named gzip, for example "GZIP", triggers wrapping, and the return
                    // after the first match makes sure the entity is wrapped only once.
                    for (HeaderElement element : encoding.getElements()) {
                        if (element.getName().equalsIgnoreCase("gzip")) {
                            response.setEntity(new GzipDecompressingEntity(response.getEntity()));
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps an entity so that reads return inflated bytes; every other call goes to the wrapped
     * entity.
     */
    private static class GzipDecompressingEntity extends HttpEntityWrapper {

        public GzipDecompressingEntity(final HttpEntity entity) {
            super(entity);
        }

        @Override
        public InputStream getContent() throws IOException, IllegalStateException {
            // Decompression happens as the caller reads. The GZIPInputStream constructor reads the
            // gzip header at once, so a body that is not gzip throws IOException here.
            InputStream wrappedin = wrappedEntity.getContent();
            return new GZIPInputStream(wrappedin);
        }

        // The decompressed length is not known in advance.
        @Override
        public long getContentLength() {
            return -1;
        }
    }

    // Debug only: proxy settings are read from files under "lddebug" on external storage.
    private void setHttpProxy(DefaultHttpClient httpClient) {
        // Every value starts as null, so any step that fails inside the outer try leaves the
        // client without a proxy.
        String proxyEnabledString = null;
        String proxyHostString = null;
        String proxyPortString = null;
        String proxyUserString = null;
        String proxyPasswordString = null;
        Integer proxyPort = null;
        HttpHost httpHost = null;
        AuthScope authScope = null;
        UsernamePasswordCredentials usernamePasswordCredentials = null;

        try {
            String extStoragePath = Environment.getExternalStorageDirectory().getPath();

            // The first line of proxyEnabled must parse as an integer. A value of 0 returns with
            // no proxy, and any other number goes on. A missing file or non-numeric text ends up
            // in the outer catch, which also leaves no proxy.
            BufferedReader reader1 = new BufferedReader(new FileReader(extStoragePath + "/lddebug/proxyEnabled"), BUFFER_SIZE);
            proxyEnabledString = reader1.readLine();
            reader1.close();
            if (Integer.valueOf(proxyEnabledString) == 0) {
                return;
            }

            // The host and port files are required; if either is missing, the outer catch silently
            // skips the whole proxy setup.
            BufferedReader reader2 = new BufferedReader(new FileReader(extStoragePath + "/lddebug/proxyHost"), BUFFER_SIZE);
            proxyHostString = reader2.readLine();
            reader2.close();

            BufferedReader reader3 = new BufferedReader(new FileReader(extStoragePath + "/lddebug/proxyPort"), BUFFER_SIZE);
            proxyPortString = reader3.readLine();
            reader3.close();

            // User and password are optional. A failure here is swallowed, whichever of the two
            // was not read stays null, and setup goes on.
            try {
                BufferedReader reader4 = new BufferedReader(new FileReader(extStoragePath + "/lddebug/proxyUser"), BUFFER_SIZE);
                proxyUserString = reader4.readLine();
                reader4.close();

                BufferedReader reader5 = new BufferedReader(new FileReader(extStoragePath + "/lddebug/proxyPassword"), BUFFER_SIZE);
                proxyPasswordString = reader5.readLine();
                reader5.close();
            } catch (Exception e) {
            }

            // The port is parsed only now, so a non-numeric port also ends setup through the outer
            // catch.
            proxyPort = Integer.valueOf(proxyPortString);
            authScope = new AuthScope(proxyHostString, proxyPort);
            usernamePasswordCredentials = null;
            // An absent or empty user leaves the credentials null, and the proxy scope is
            // registered without a username and password.
            if (proxyUserString != null && !"".equals(proxyUserString)) {
                usernamePasswordCredentials = new UsernamePasswordCredentials(proxyUserString, proxyPasswordString);
            }
            httpHost = new HttpHost(proxyHostString, proxyPort);
            // These credentials are scoped to the proxy host and port, separate from the
            // API-server scope set in getHttpClient.
            httpClient.getCredentialsProvider().setCredentials(authScope, usernamePasswordCredentials);
            // DEFAULT_PROXY sends every request of this client through the proxy.
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);

        } catch (Exception e) {
        }
    }

    /**
     * Builds a form-encoded query in the map's iteration order. For example, {q: "a b", n: "1"} in
     * that order gives "q=a+b&n=1". Null or empty input gives "".
     */
    @SuppressWarnings("deprecation")
    public String buildQueryString(Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return "";
        }

        StringBuilder stringBullder = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBullder.append("&");
            }
            // The one-argument URLEncoder.encode uses the platform default charset and turns
            // spaces into '+'.
            stringBullder.append(URLEncoder.encode(entry.getKey()));
            stringBullder.append("=");
            stringBullder.append(URLEncoder.encode(entry.getValue()));
        }

        return stringBullder.toString();
    }

    public String buildUrl(String url, Map<String, String> params) {
        String queryString = buildQueryString(params);
        String urlWithQuery = url + ("".equals(queryString) ? "" : "?" + queryString);

        return urlWithQuery;
    }

    public HttpResponse httpGet(String url) throws ClientProtocolException, IOException {
        return httpGet(url, null, null);
    }

    public HttpResponse httpGet(String url, Map<String, String> params) throws ClientProtocolException, IOException {
        return httpGet(url, params, null);
    }

    /**
     * Params go into the query string. setHeader replaces any header of the same name, and the
     * gzip interceptor adds Accept-Encoding only when this map lacks it.
     */
    public HttpResponse httpGet(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException {
        String urlWithQuery = buildUrl(url, params);
        HttpGet httpGet = new HttpGet(urlWithQuery);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpGet.setHeader(entry.getKey(), entry.getValue());
            }
        }
        // Stored before execute so that abortGet can cancel the request while it blocks. It is
        // cleared only by closeGet, which getAsString calls after reading.
        mCurrentHttpGet = httpGet;

        // Returns the response unread; the caller has to consume the entity.
        return getHttpClient().execute(httpGet);
    }

    public HttpResponse httpPost(String url) throws ClientProtocolException, IOException {
        return httpPost(url, null, null);
    }

    public HttpResponse httpPost(String url, Map<String, String> params) throws ClientProtocolException, IOException {
        return httpPost(url, params, null);
    }

    /**
     * Unlike httpGet, params become a UTF-8 form-encoded body instead of part of the URL; with
     * null params the POST has no body.
     */
    public HttpResponse httpPost(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException {
        HttpPost httppost = new HttpPost(url);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httppost.setHeader(entry.getKey(), entry.getValue());
            }
        }

        if (params != null) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        }

        // Stored before execute for abortPost; postAsString clears it through closePost after
        // reading.
        mCurrentHttpPost = httppost;

        return getHttpClient().execute(httppost);
    }

    /**
     * Decodes with the default charset and joins lines without their terminators, so "a\nb" comes
     * back as "ab".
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
     * Reads the full body, then clears the tracked GET so that a later abortGet no longer targets
     * it. If reading throws, closeGet is skipped.
     */
    private String getAsString(HttpResponse httpResponse) throws ClientProtocolException, IOException {
        String responseString = readStream(httpResponse.getEntity().getContent());
        closeGet();
        return responseString;
    }

    public String getAsString(String url) throws ClientProtocolException, IOException {
        return getAsString(url, null, null);
    }

    public String getAsString(String url, Map<String, String> params) throws ClientProtocolException, IOException {
        return getAsString(url, params, null);
    }

    public String getAsString(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException {
        HttpResponse httpResponse = httpGet(url, params, headers);
        return getAsString(httpResponse);
    }

    /**
     * POST counterpart of getAsString: it reads the body, then clears the tracked POST.
     */
    private String postAsString(HttpResponse httpResponse) throws ClientProtocolException, IOException {
        String responseString = readStream(httpResponse.getEntity().getContent());
        closePost();
        return responseString;
    }

    public String postAsString(String url) throws ClientProtocolException, IOException {
        return postAsString(url, null);
    }

    public String postAsString(String url, Map<String, String> params) throws ClientProtocolException, IOException {
        return postAsString(url, params, null);
    }

    public String postAsString(String url, Map<String, String> params, Map<String, String> headers) throws ClientProtocolException, IOException {
        HttpResponse httpResponse = httpPost(url, params, headers);
        return postAsString(httpResponse);
    }

    /**
     * Copies the volatile field first, so the null check and the abort act on the same request
     * even if closeGet runs at the same time. Aborting makes the blocked execute or read on the
     * other thread fail with an IOException.
     */
    public void abortGet() {
        HttpGet currentHttpGet = mCurrentHttpGet;
        if (currentHttpGet != null) {
            currentHttpGet.abort();
        }
    }

    /**
     * Only drops the reference; it neither releases the connection nor stops a running request.
     */
    public void closeGet() {
        mCurrentHttpGet = null;
    }

    public void abortPost() {
        HttpPost currentHttpPost = mCurrentHttpPost;
        if (currentHttpPost != null) {
            currentHttpPost.abort();
        }
    }

    public void closePost() {
        mCurrentHttpPost = null;
    }

    /**
     * True only for a non-null response whose status lies within 200–299 inclusive. For example,
     * 204 gives true, while 304 and 404 give false.
     */
    public boolean isTheStatusSuccess(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return false;
        }
        StatusLine statusLine = httpResponse.getStatusLine();
        if (statusLine == null) {
            return false;
        }
        int statusCode = statusLine.getStatusCode();
        if (statusCode < STATUS_CODE_SUCCESS_START || statusCode > STATUS_CODE_SUCCESS_END) {
            return false;
        }
        return true;
    }
}
