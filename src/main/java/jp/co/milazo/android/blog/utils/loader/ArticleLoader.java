/*
 * Fetches one article by id, fills in crosspost defaults when the response lacks them, and saves
 * it through App, optionally as a copy. startLoad posts article_id plus optional replace_image and
 * force_wysiwyg, and fails on a null response or an "error" key. It then takes the "article"
 * object, drops an empty cover_image, maps the rest onto ArticleData and may overwrite the
 * crosspost settings from the blog and setting data. When isCopy is set it saves a copy built by
 * ArticleDao instead, and it returns RESULT_FAILED if the save fails or any step throws.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.dao.ArticleDao;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.data.entity.SettingData;
import jp.co.milazo.android.blog.data.enums.CrosspostStatus;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * 記事データを取得するLoader
 */
public class ArticleLoader extends BaseLoader {

    private final static String TAG = ArticleLoader.class.getSimpleName();

    private Context mContext;
    private String mArticleId;
    private String mReplaceImage;
    private boolean isForceWysiwyg;
    /**
     * When true, a copy made from the fetched article is saved in place of the article itself.
     */
    private boolean isCopy;
    /**
     * When true, crosspost targets and message come from the saved blog and setting data if the
     * fetched article has no crosspost data.
     */
    private boolean isCrosspostMessage;

    public ArticleLoader(Context context, String articleId,
                         String replaceImage, boolean isForceWysiwyg, boolean isCopy) {
        mContext = context;
        mArticleId = articleId;
        mReplaceImage = replaceImage;
        this.isForceWysiwyg = isForceWysiwyg;
        this.isCopy = isCopy;
        // This constructor always turns on the crosspost fallback.
        this.isCrosspostMessage = true;
    }

    /**
     * @param isCrosspostMessage 記事データにcrosspostが無い場合、設定値のcrosspost設定とmessageを反映するかどうか。
     */
    public ArticleLoader(Context context, String articleId,
                         String replaceImage, boolean isForceWysiwyg, boolean isCopy, boolean isCrosspostMessage) {
        mContext = context;
        mArticleId = articleId;
        mReplaceImage = replaceImage;
        this.isForceWysiwyg = isForceWysiwyg;
        this.isCopy = isCopy;
        this.isCrosspostMessage = isCrosspostMessage;
    }

    @Override
    public int startLoad() {
        JSONObject json;
        BlogApi api = new BlogApi(mContext);

        Map<String, String> params = new HashMap<String, String>();
        params.put("article_id", mArticleId);
        // replace_image is sent only when it is non-null; an empty string is still sent.
        if (mReplaceImage != null) {
            params.put("replace_image", mReplaceImage);
        }
        // force_wysiwyg is sent as "1" only when the flag is set and is left out otherwise, never
        // sent as "0".
        if (isForceWysiwyg) {
            params.put("force_wysiwyg", "1");
        }
        Log.d(TAG, "params = " + params);
        // データの取得
        json = postAsJSONObject(api.getArticleApi(), params, mContext);

        if (json == null) {
            return RESULT_FAILED;
        }

        try {
            // エラーチェック
            if (json.has("error")) {
                Log.d(TAG, "記事データ取得失敗 error = " + json.getString("error"));
                return RESULT_FAILED;
            }

            // getJSONObject throws when "article" is missing or is not an object, which ends in
            // RESULT_FAILED.
            JSONObject result = json.getJSONObject("article");
            // JSONObject.get throws if cover_image is absent, so that key must exist; when it
            // holds "", it is removed so that Gson leaves the cover-image field at its default.
            if ("".equals(result.get("cover_image"))) {
                result.remove("cover_image");
            }

            ArticleData data = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
                    .fromJson(result.toString(), ArticleData.class);

            // 記事データにcrosspostが無い場合、設定値を反映させる
            if (!result.toString().contains("crosspost") && isCrosspostMessage) {
                BlogData blogData = App.getBlogData(mContext);
                SettingData settingData = App.getSettingData(mContext);

                // Twitter is enabled only when both checks pass; for example, a blog external
                // twitter of "1" with a setting other than DO_POST gives 0.
                boolean isTwitter = ("1".equals(blogData.getExternal().getTwitter())
                        && settingData.getCrosspostTwitter() == CrosspostStatus.DO_POST);

                // Same rule for Facebook: the blog's external facebook must be "1" and the setting
                // must be DO_POST.
                boolean isFb = ("1".equals(blogData.getExternal().getFacebook())
                        && settingData.getCrosspostFacebook() == CrosspostStatus.DO_POST);

                data.getCrosspost().getService().setTwitter(isTwitter ? 1 : 0);
                data.getCrosspost().getService().setFacebook(isFb ? 1 : 0);

                // The fallback also replaces the crosspost message with the one stored in
                // settings.
                data.getCrosspost().setMessage(settingData.getCrosspostMessage());
            }

            ArticleData saveData = data;
            // With isCopy, only the copy from createCopyData is saved, and the fetched article is
            // not saved under its own id.
            if (isCopy) {
                ArticleDao dao = new ArticleDao(mContext);
                // コピー保存データ
                saveData = dao.createCopyData(data);
            }

            // 保存
            boolean saveResult = App.saveArticleData(mContext, saveData);
            Log.d(TAG, "Save Token Data = " + saveResult);
            // A failed save is reported as a failed load, even though the fetch itself worked.
            if (!saveResult) {
                Log.d(TAG, "Save Token error return = -1");
                return RESULT_FAILED;
            }

        } catch (Exception e) {
            Log.d(TAG, "取得失敗(パース)", e);
            return RESULT_FAILED;
        }

        return 1;
    }

    @Override
    public void abort() {
        // Delegates to BaseLoader's abortGet to cancel the in-flight request.
        abortGet();
    }

}
