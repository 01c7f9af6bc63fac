/*
 * Requests a preview for an article by posting the parameters built by ArticleDao.getPreviewParams
 * to the preview endpoint. It stores the returned "preview" object as PreviewData through
 * App.savePreviewData. A null response, an "error" key, a missing "preview" object, a Gson failure
 * or a false save result each give RESULT_FAILED. 1 is returned only after the save succeeds.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.dao.ArticleDao;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.PreviewData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

public class PreviewLoader extends BaseLoader {

    private static final String TAG = PreviewLoader.class.getSimpleName();

    private Context context;
    private ArticleData articleData;

    public PreviewLoader(Context context, ArticleData articleData) {
        this.context = context;
        this.articleData = articleData;
    }

    @Override
    public int startLoad() {
        BlogApi blogApi = new BlogApi(context);
        ArticleDao articleDao = new ArticleDao(context);

        String url = blogApi.getPreviewApi();
        // The request body comes wholly from ArticleDao, so which article fields are sent is
        // decided there, not in this loader.
        Map<String, String> params = articleDao.getPreviewParams(articleData);

        // プレビュー参照URL取得処理
        org.json.JSONObject json = postAsJSONObject(url, params, context);
        if (json == null) {
            return RESULT_FAILED;
        }
        try {
            org.json.JSONObject preview;

            if (json.has("error")) {
                String errormsg = json.getString("error");
                Log.d(TAG, "データ取得失敗 error = " + errormsg);
                return RESULT_FAILED;

            } else {
                preview = json.getJSONObject("preview");
            }

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            Gson gson = gsonBuilder.create();

            // Only the nested preview object is mapped, not the whole response, and its snake-case
            // keys are matched to camel-case fields by the naming policy above.
            PreviewData previewData = gson.fromJson(preview.toString(), PreviewData.class);

            boolean previewTransactionResult = App.savePreviewData(context, previewData);
            Log.d(TAG, "Save Token Data = " + previewTransactionResult);
            if (!previewTransactionResult) {
                Log.d(TAG, "Save Token error return = " + RESULT_FAILED);
                return RESULT_FAILED;
            }
        } catch (Exception e) {
            Log.d(TAG, "取得失敗(パース)", e);
            return RESULT_FAILED;
        }
        return 1;
    }

    @Override public void abort() {
        abortGet();
    }
}
