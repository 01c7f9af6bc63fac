/*
 * Asks the server to delete one article by posting its article_id. startLoad treats any JSON
 * response that lacks an "error" key as success and returns 1, and it reads nothing else from the
 * body. A null response also yields RESULT_FAILED.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * 記事データを削除するLoader
 *
 */
public class ArticleDeleteUpdater extends BaseLoader {

	private final static String TAG = ArticleDeleteUpdater.class.getSimpleName();
	
	private Context context;
	private String articleId;
	
	public ArticleDeleteUpdater(Context context, String articleId) {
		Log.d(TAG, "コンストラクタ");
		this.context = context;
		this.articleId = articleId;
	}

	@Override
	public int startLoad() {
		JSONObject json;
		BlogApi api = new BlogApi(context);
		String url = api.getDeleteArticleApi();
		Map<String, String> params = new HashMap<String, String>();
		params.put("article_id", articleId);
		// データの取得
		json = postAsJSONObject(url, params, context);

		if (json == null) {
			return RESULT_FAILED;
		}

		try {
			// エラーチェック
			if (json.has("error")) {
				return RESULT_FAILED;
			} 
		} catch (Exception e) {
			Log.d(TAG, "取得失敗(パース)", e);
			return RESULT_FAILED;
		}

		return 1;
	}

	/**
	 * Left empty, so a delete request cannot be cancelled through this object.
	 */
	@Override
	public void abort() {

	}

}
