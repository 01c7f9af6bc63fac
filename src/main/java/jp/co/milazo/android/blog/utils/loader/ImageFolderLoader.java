/*
 * Loads the full list of image folders, including the latest image, and saves it through
 * App.saveImageFolderData. The reply is checked for an "error" key, an empty "latest_image" is
 * dropped, and the rest is mapped by Gson onto FolderData. The blog-info load flag it sets in App
 * is shared with ImageListLoader, which clears the same flag when its own loads fail.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.FolderData;
import jp.co.milazo.android.blog.network.api.BlogApi;
import jp.co.milazo.android.blog.utils.StringUtil;

import org.json.JSONObject;

/**
 * 画像フォルダ一覧取得用Loaderクラス
 */
public class ImageFolderLoader extends BaseLoader {
	private static final String TAG = ImageFolderLoader.class.getSimpleName();

	//---------------------------------------------------------------
	// 変数
	//---------------------------------------------------------------
    private Context mContext;

	//---------------------------------------------------------------
	// コンストラクタ
	//---------------------------------------------------------------
    public ImageFolderLoader(Context context){
		this.mContext = context;
	}

	@Override
	public int startLoad() {
        BlogApi mBlogApi = new BlogApi(mContext);	                                           // 設定されたUrlを元にApiを生成する
		// The finish flag is set true before the request. It is reset to false on a null
		// response, an error response or a parse failure.
		App.setIsBlogInfoLoadFinish(true);
        Map<String, String> params = new HashMap<>();
		// The reply must then hold a "latest_image" key: getString below throws when it is absent,
		// and the catch turns that into a failure.
		params.put("latest_image", "1");													  // 取得最新画像
		// A single request with a page size of 10000 is sent, and no page number is added.
		params.put("entries_per_page", "10000");
        JSONObject jsonObject = postAsJSONObject(mBlogApi.getImageFolderApi(), params, mContext);
        if (jsonObject == null) {
            App.setIsBlogInfoLoadFinish(false);
            return RESULT_FAILED;
        }

		try {

			if(jsonObject.has("error")){                                                    // 画像フォルダ一覧取得失敗
				String error = jsonObject.getString("error");
				Log.d(TAG,"画像フォルダ一覧データ取得失敗 error = " + error);
				App.setIsBlogInfoLoadFinish(false);
				return RESULT_FAILED;

			}

			if(StringUtil.isEmpty(jsonObject.getString("latest_image"))){                // 空の場合はキーを取り除く
				// In org.json, put with a null value removes the key, so Gson leaves the matching
				// FolderData field unset instead of mapping an empty string onto it.
				jsonObject.put("latest_image",null);
			}

			Gson gson = new Gson();
			FolderData folderData = gson.fromJson(jsonObject.toString(), FolderData.class);

			App.saveImageFolderData(mContext,folderData);										// 画像フォルダ一覧を保存する

		} catch (Exception e) {
			Log.d(TAG,"取得失敗(パース)",e);
			App.setIsBlogInfoLoadFinish(false);
			return RESULT_FAILED;
		}

		return 1;               // 処理成功としてリターン
	}

	@Override
	public void abort() {
	}
}
