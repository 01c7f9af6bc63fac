/*
 * Performs blocking GET and POST requests with the Apache DefaultHttpClient in two styles: one
 * returns the response body as a String, the other reports through a Callback. Every public
 * overload fills in defaults and funnels into request_sub, where the supplied map becomes request
 * headers rather than form fields, so POST requests carry no body. request_sub builds a new client
 * per call, applies timeouts, the user agent, optional basic-auth credentials and, in debug mode,
 * a proxy from files, then executes with a ResponseHandler and shuts the client down. The static
 * debug flag and the user agent captured at class load are shared by all calls.
 */
package jp.co.milazo.android.blog.network.api;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.milazo.android.blog.App;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HTTPClient {
	/**
	 * The fully qualified class name is used as the log tag.
	 */
	static final String TAG = HTTPClient.class.getName();

	/**
	 * Connection timeout of 30 seconds, expressed in milliseconds as HttpConnectionParams expects.
	 */
	private static final int CONNECT_TIMEOUT = 30 * 1000;
	/**
	 * A socket timeout of 0 means the read waits indefinitely.
	 */
	private static final int READ_TIMEOUT = 0;
	/**
	 * Captured once when the class is initialized; App.getUserAgent is not called again per
	 * request.
	 */
	private static String mUserAgent = App.getUserAgent();
	
	/**
	 * Static and shared by every request; gates verbose logging and the file-based proxy setup in
	 * request_sub.
	 */
	private static boolean sIsDebug = false;
	public static void setDebug(boolean isDebug) {
		sIsDebug =isDebug; 
	}
	
	/**
	 * Contract for the asynchronous-style overloads, which still run synchronously on the caller's
	 * thread.
	 */
	public interface Callback {
		/**
		 * Called before the map headers are applied, so a header set here is overwritten by a map
		 * entry with the same name.
		 */
		public void onPrepare(HttpUriRequest method);
		
		/**
		 * The stream must be consumed inside this call, because the client's connection manager is
		 * shut down once execute returns; length is the entity content length and can be -1 when
		 * the server does not send it.
		 */
		public void onSuccess(InputStream stream,long length);
		
		/**
		 * Receives the HTTP status for any non-200 response, or -1 when an exception is thrown
		 * inside the response handler.
		 */
		public void onFailed(int alertId);
		
		public Object getTag();
	}
		
	// GET
	public static String get(String url, HashMap<String, String> params) throws Exception {
		return get(url, params, null, null);
	}
	// GET
	public static String get(String url, Map<String, String> params, String user, String password) throws Exception {

		return request(new HttpGet(url), params, user, password, CONNECT_TIMEOUT, READ_TIMEOUT);
	}
	
	// POST
	public static String post(String url, HashMap<String, String> params) throws Exception {
		return post(url, params, CONNECT_TIMEOUT, READ_TIMEOUT);
	}
	
	// POST
	public static String post(String url, HashMap<String, String> params, int connectTimeout, int readTimeout) throws Exception {
		return post(url, params, null, null, connectTimeout, readTimeout);
	}

	// POST
	public static String post(String url, Map<String, String> params, String user, String password) throws Exception {
		return post(url, params, user, password, CONNECT_TIMEOUT, READ_TIMEOUT);
	}

	// POST
	public static String post(String url, Map<String, String> params, String user, String password, int connectTimeout, int readTimeout) throws Exception {

		return request(new HttpPost(url), params, user, password, connectTimeout, readTimeout);

	}


	/**
	 * For status 200 returns the body decoded as UTF-8; 404 and every other status throw
	 * RuntimeException with distinct messages, which propagate through request_sub unwrapped.
	 */
	public static String request(final HttpUriRequest req, final Map<String, String> headers, String user, String password, int connectTimeout, int readTimeout) throws Exception {

		return request_sub(req, headers, user, password, connectTimeout, readTimeout,

		new ResponseHandler<String>() {
			public String handleResponse(HttpResponse response) {
				int status = response.getStatusLine().getStatusCode();
				switch (status) {
				case 200:
					try {
						// If reading the body throws, the exception is rethrown as a
						// RuntimeException.
						return EntityUtils.toString(response.getEntity(), "UTF-8");
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				case 404:
					throw new RuntimeException("no datra");
				default:
					throw new RuntimeException("connection error");
				}
			}
		});

	}
		
	public static void get(String url, Map<String, String> params, final Callback callback) throws Exception {
		get(url, params, null, null, callback);
	}

	public static void get(String url, Map<String, String> params, String user, String password,final Callback callback) throws Exception {
		get(url, params, user, password, CONNECT_TIMEOUT, READ_TIMEOUT, callback);
	}

	public static void get(String url, Map<String, String> params, String user, String password, int connectTimeout, int readTimeout ,final Callback callback) throws Exception {
		request(new HttpGet(url), params,  user, password, callback, connectTimeout, readTimeout);
	}

	public static void post(String url, Map<String, String> params,final Callback callback) throws Exception {
		post(url, params, null, null, callback);

	}

	public static void post(String url, Map<String, String> params, String user, String password,final Callback callback) throws Exception {
		post(url, params, user, password, CONNECT_TIMEOUT, READ_TIMEOUT, callback);
	}

	public static void post(String url, Map<String, String> params, String user, String password, int connectTimeout, int readTimeout ,final Callback callback) throws Exception {
		request(new HttpPost(url), params, user, password, callback, connectTimeout, readTimeout);

	}

	public static void request(final HttpUriRequest req, final Map<String, String> headers, String user, String password, final Callback callback, int connectTimeout, int readTimeout) throws Exception {

		// Runs before any network activity, so a failure here throws before the request is built
		// further.
		callback.onPrepare(req);
		request_sub(req, headers, user, password, connectTimeout, readTimeout,

		new ResponseHandler<String>() {
			@Override
			public String handleResponse(HttpResponse response) {
				InputStream content = null;
				try {
					int status = response.getStatusLine().getStatusCode();
					if(sIsDebug)Log.d(TAG, "status code = " + status);
					switch (status) {
					case 200:
						// An exception thrown by onSuccess itself is caught below, so a callback
						// can see onSuccess followed by onFailed(-1).
						callback.onSuccess(response.getEntity().getContent(), response.getEntity().getContentLength());
						break;
					default:
						callback.onFailed(status);
					}
				} catch (Exception e) {
					if(sIsDebug)Log.d(TAG, Log.getStackTraceString(e));
					// Only exceptions raised inside the handler become onFailed(-1); connection
					// and protocol errors in request_sub are thrown to the caller instead.
					callback.onFailed(-1);
				} finally {
					try {
						content.close();
					} catch (Exception e2) {
					}
				}
				// The callback variants ignore the return value, so null is passed back through
				// request_sub.
				return null;
			}
		});

	}

	/**
	 * Map entries are sent as request headers (request() passes its headers map here). When the
	 * map is null they are skipped entirely.
	 */
	private static String request_sub(HttpUriRequest req, Map<String, String> params, String user, String password, int connectTimeout, int readTimeout, ResponseHandler<String> responseHandler) throws Exception {
		if (sIsDebug)Log.d(TAG,"request : url = " + req.getURI().toString());
		
		// This empty parameter set replaces the request-level parameters only when a map is given;
		// the client-level settings below still apply.
		HttpParams httpParams = new BasicHttpParams();
		if (params != null) {
			for (Iterator<?> i = params.keySet().iterator(); i.hasNext();) {
				String key = (String) i.next();
				if (sIsDebug)Log.d(TAG,"request : "+key+" = " + params.get(key));
				// setHeader replaces any existing header of the same name, so one value per key is
				// sent.
				req.setHeader(key, params.get(key));
			}
			req.setParams(httpParams);
		}

		// A fresh client per call means no connection reuse between requests.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		
		if(sIsDebug)setHttpProxy(httpClient);
		

		HttpParams httpClientParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpClientParams, connectTimeout);
		HttpConnectionParams.setSoTimeout(httpClientParams, readTimeout);

		String userAgent = mUserAgent;
		// When no user agent was available at class load, the library default is left in place.
		if(userAgent != null)httpClientParams.setParameter(HttpProtocolParams.USER_AGENT, userAgent);

		// Credentials are scoped to the URL's host and port; a URL without an explicit port gives
		// -1, which AuthScope treats as any port.
		if (user != null && !user.equals("")) {
			URI uri = req.getURI();
			CredentialsProvider credentialsProvider = httpClient.getCredentialsProvider();
			credentialsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort()), new UsernamePasswordCredentials(user, password));
		}

		String responseBody = null;
		try {
			if(sIsDebug)Log.d(TAG, "execute start ====> "+String.valueOf(req.getURI()));
			// The handler runs inside execute; its RuntimeExceptions are not caught below and
			// reach the caller unchanged.
			responseBody = httpClient.execute(req, responseHandler);
			if(sIsDebug)Log.d(TAG, "execute end   ====> "+String.valueOf(req.getURI()));
		}catch (ClientProtocolException e) {
			// Logged even when debug is off, then wrapped in RuntimeException so callers see one
			// unchecked type.
			Log.d(TAG,"error ",e);
			throw new RuntimeException(e);
		} catch (IOException e) {
			Log.d(TAG,"error ",e);
			throw new RuntimeException(e);
		} finally {
			// Runs on success and failure alike, releasing the client's connections.
			httpClient.getConnectionManager().shutdown();
		}

		return responseBody;
	}


	/**
	 * Reads proxy settings from the "lddebug" directory on external storage, taking only the first
	 * line of each file; the directory must exist and proxyEnabled must be nonzero.
	 */
	private static void setHttpProxy(DefaultHttpClient httpClient){
		File conf =null;
		try {
			conf = new File(Environment.getExternalStorageDirectory().getPath() + "/lddebug");
			if( !conf.exists()){
				return;
			}
			//1行以外は読まない
			final BufferedReader proxyEnabledReader = new BufferedReader(new FileReader(conf.getPath() + "/proxyEnabled"), 8192);
			String proxyEnabled = proxyEnabledReader.readLine();
			proxyEnabledReader.close();
			// A missing line or non-numeric value throws NumberFormatException, caught below, so
			// no proxy is configured.
			if (Integer.valueOf(proxyEnabled) == 0){
				return;
			}
			//読む
			final BufferedReader proxyHostReader = new BufferedReader(new FileReader(conf.getPath() + "/proxyHost"), 8192);
			String proxyHost = proxyHostReader.readLine();
			proxyHostReader.close();

			final BufferedReader proxyPortReader = new BufferedReader(new FileReader(conf.getPath() + "/proxyPort"), 8192);
			Integer proxyPort = Integer.valueOf(proxyPortReader.readLine());
			proxyPortReader.close();


			String proxyUser = null;
			String proxyPassword = null;
			// The user and password files are optional; if either is missing, the values read so
			// far are kept and the rest stay null.
			try{
				final BufferedReader proxyUserReader = new BufferedReader(new FileReader(conf.getPath() + "/proxyUser"), 8192);
				proxyUser= proxyUserReader.readLine();
				proxyUserReader.close();

				final BufferedReader proxyPasswordReader = new BufferedReader(new FileReader(conf.getPath() + "/proxyPassword"), 8192);
				proxyPassword = proxyPasswordReader.readLine();
				proxyPasswordReader.close();
			}catch(Exception e){
				//受け入れる
			}

			AuthScope authScope = new AuthScope(proxyHost, proxyPort);
			Credentials credentials  = null;
			// An empty or absent user leaves credentials null, so setCredentials stores no
			// credentials for the proxy scope.
			if( proxyUser != null && !"".equals(proxyUser)){
				credentials = new UsernamePasswordCredentials(proxyUser,proxyPassword);
			}
			HttpHost proxy = new HttpHost(proxyHost, proxyPort);

			CredentialsProvider credsProvider = httpClient.getCredentialsProvider();
			credsProvider.setCredentials(authScope, credentials);
			// Applied last, so any earlier failure leaves requests going direct.
			httpClient.getParams().setParameter(ConnRouteParams.DEFAULT_PROXY, proxy);
		}catch(Exception e){
			//握りつぶし
		}

	}

}
