/*
 * Sends an article edit request and turns the server's JSON reply into an int status code.
 * startLoad builds form fields from the article via ArticleDao and posts them through
 * BaseLoader.postAsJSONObject, which adds the token fields. A known "error" string is mapped to
 * one of the negative OVER_* codes; a reply without "error" has its id and URLs stored through
 * App. Every other outcome yields RESULT_FAILED, so callers compare the result against
 * RESULT_SUCCESS and the OVER_* constants. abort cancels the POST started by the same instance.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.dao.ArticleDao;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.ArticleResultData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class ArticleUploader extends BaseLoader {
	private static final String TAG = ArticleUploader.class.getSimpleName();

	private Context mContext;
	private ArticleData mArticleData;

	public ArticleUploader(Context context, ArticleData articleData) {
		mContext = context;
		mArticleData = articleData;
	}

	@Override
	public int startLoad() {
		// 処理結果
		int resultCode = RESULT_FAILED;

		// APIの取得
		BlogApi api = new BlogApi(mContext);
		// パラメータの取得
		ArticleDao dao = new ArticleDao(mContext);
		// getParams turns the article into form fields; setCommonParam later overwrites any
		// milazo_id, blog_id or access_token of the same name.
		Map<String, String> params = dao.getParams(mArticleData);
		// APIのリクエスト
		JSONObject result = postAsJSONObject(api.getEditArticleApi(), params, mContext);

		// A null reply means the network call threw; BaseLoader has already set App's timeout,
		// offline or unexpected-error flag, so only RESULT_FAILED is returned here.
		if (result == null) {
			return resultCode;
		}

		try {
			if (result.has("error")) {
				String error = result.optString("error", ".");
				Log.d(TAG, "記事編集結果データ取得失敗 error = " + error);

				// An error string not listed here, for example "error.unknown", matches no branch
				// and leaves resultCode at RESULT_FAILED (-1).
				if (error.equals("error.title.maxlength")) {
					resultCode = OVER_MAX_TITLE_ERROR;
				} else if (error.equals("error.body.maxlength")) {
					resultCode = OVER_MAX_BODY_ERROR;
				} else if (error.equals("error.body_more.maxlength")) {
					resultCode = OVER_MAX_BODY_MORE_ERROR;
				} else if (error.equals("error.post_entry_max_year.over")) {
					resultCode = OVER_POST_ENTRY_MAX_YEAR_ERROR;
				} else if (error.equals("error.tag.maxlength")) {
					resultCode = OVER_MAX_TAG_ERROR;
				}

				return resultCode;
			} else {
				ArticleResultData articleResultData = new ArticleResultData();
				// getString throws JSONException if id, url or smartphone_url is missing, and the
				// catch below then returns RESULT_FAILED without saving anything.
				articleResultData.setArticleId(result.getString("id"));
				articleResultData.setUrl(result.getString("url"));
				articleResultData.setSpUrl(result.getString("smartphone_url"));
				Log.d(TAG, "ArticleId = " + articleResultData.getArticleId() + " Url = "
						+ articleResultData.getUrl() + " SPUrl = " + articleResultData.getSpUrl());

				// データ取得成功時にはデータを保存して処理を終了する
				boolean isSave = App.saveArticleResultData(mContext, articleResultData);
				Log.d(TAG, "Save Data = " + isSave);

				// Success is reported only when the result was actually persisted; a valid reply
				// with a failed save still returns RESULT_FAILED.
				if (isSave) {
					resultCode = RESULT_SUCCESS;
				} else {
					Log.d(TAG, "Save error return = RESULT_FAILED");
				}
			}
		} catch (Exception e) {
			Log.d(TAG, "取得失敗(パース)", e);
		}

		return resultCode;
	}

	@Override
	public void abort() {
		// abortPost reaches only the JSON client created by postAsJSONObject, so before startLoad
		// has run there is nothing to cancel.
		abortPost();
	}

	/** 最大タイトル文字数オーバー */
	public static final int OVER_MAX_TITLE_ERROR = -10;
	/** 最大本文文字数オーバー */
	public static final int OVER_MAX_BODY_ERROR = -20;
	/** 最大続き文字数オーバー */
	public static final int OVER_MAX_BODY_MORE_ERROR = -30;
	/** 最大投稿可能日オーバー */
	public static final int OVER_POST_ENTRY_MAX_YEAR_ERROR = -40;
	/** 最大タグ文字数オーバー */
	public static final int OVER_MAX_TAG_ERROR = -50;
}
