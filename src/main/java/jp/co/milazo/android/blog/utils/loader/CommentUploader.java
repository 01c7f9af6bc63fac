/*
 * Posts a new comment on one article and reports whether the server accepted it. The constructor
 * stores the article id, author name and body. startLoad puts them in a form map and posts it to
 * the reply-comment endpoint through the inherited postAsJSONObject. It returns RESULT_FAILED for
 * a null reply, a reply carrying an "error" key or an exception while checking it, and 1
 * otherwise; nothing from the reply is kept.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class CommentUploader extends BaseLoader {
	private static final String TAG = CommentUploader.class.getSimpleName();

	//---------------------------------------------------------------
	// 変数
	//---------------------------------------------------------------
	private Context mContext;
	// パラメータ
	private int articleId;
	private String name;
	private String body;

	//---------------------------------------------------------------
	// コンストラクタ
	//---------------------------------------------------------------
	public CommentUploader(Context context,int articleId,String name,String body) {
		Log.d(TAG, "コンストラクタ");
		this.mContext = context;
		this.articleId = articleId;
		this.name = name;
		this.body = body;
	}

	@Override
	public int startLoad() {
		BlogApi mBlogApi = new BlogApi(mContext);			                                   // 設定されたUrlを元にAPIを生成する

		Map<String, String> params = new HashMap<>();                                 // パラメーターを取得する為のリクエストを生成
		// The int id is sent as its decimal string, so 57 becomes "57"; name and body go in as
		// given, and a null value is stored in the HashMap as null.
		params.put("article_id",String.valueOf(articleId)); // article_id
		params.put("author",name);                                                      // author
		params.put("body",body);
		JSONObject jsonObject = postAsJSONObject(mBlogApi.getReplyComment(),params,mContext);  // リクエストを元にJSONを取得する

		if(jsonObject == null){
			return RESULT_FAILED;
		}

		try {

			// Only the presence of the key is tested; its value is never read, so even an empty
			// error string counts as failure.
			if(jsonObject.has("error")){
				return RESULT_FAILED;								                // errorがあった場合処理失敗としてリターン
			}

		} catch (Exception e) {
			Log.d(TAG,"取得失敗(パース)",e);
			return RESULT_FAILED;
		}

		return 1;               // 処理成功としてリターン
	}

	@Override
	public void abort() {

	}
}
