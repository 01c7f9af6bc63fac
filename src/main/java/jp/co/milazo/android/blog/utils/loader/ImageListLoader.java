/*
 * Loads one page of images, optionally limited to one folder, and saves the result through
 * App.saveImageListData. startLoad builds the request with a fixed page size and preview size,
 * posts it to the image endpoint and maps the JSON reply onto ImageListData with Gson. An "error"
 * reply or an exception while parsing or saving clears App's blog-info load flag and returns
 * RESULT_FAILED; ImageFolderLoader sets that same flag. A null reply returns RESULT_FAILED without
 * touching the flag.
 */
package jp.co.milazo.android.blog.utils.loader;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.ImageListData;
import jp.co.milazo.android.blog.network.api.BlogApi;

import org.json.JSONObject;

/**
 * 画像一覧取得用Loaderクラス
 */
public class ImageListLoader extends BaseLoader {
	private static final String TAG = ImageListLoader.class.getSimpleName();
    /**
     * Kept as a string because the request parameters are a string map; each request asks for this
     * many images per page.
     */
    private static final String DEFAULT_ENTRIES_PER_PAGE = "40";

	//---------------------------------------------------------------
	// 定数
	//---------------------------------------------------------------
    private static final String DEFAULT_PREVIEW_SIZE = "480";

	//---------------------------------------------------------------
	// 変数
	//---------------------------------------------------------------
	private Context mContext;
	/**
	 * Any value other than Integer.MIN_VALUE, including 0 or a negative number, is sent as
	 * folder_id.
	 */
	private int folderId;
	/**
	 * Sent as its decimal string; its range is not checked here.
	 */
	private int page;

	//---------------------------------------------------------------
	// コンストラクタ
	//---------------------------------------------------------------
	public ImageListLoader(Context context,int page, int folderId){
		this.mContext = context;
		this.folderId = folderId;
		this.page = page;
	}

	@Override
	public int startLoad() {
        BlogApi mBlogApi = new BlogApi(mContext);	                              // 設定されたUrlを元にAPIを生成する
        Map<String, String> params = new HashMap<>();
        if (folderId != Integer.MIN_VALUE) {
            params.put("folder_id", String.valueOf(folderId));      // Integer.MIN_VALUEの場合はfolder_idを送らない
        }
        params.put("page", String.valueOf(page));
        params.put("entries_per_page", DEFAULT_ENTRIES_PER_PAGE);
        params.put("preview_size", DEFAULT_PREVIEW_SIZE);

        JSONObject jsonObject = postAsJSONObject(mBlogApi.getImageApi(), params, mContext);
        if (jsonObject == null) {
            return RESULT_FAILED;
        }
		
		try {

			if (jsonObject.has("error")) {                                        // 取得失敗
				String error = jsonObject.getString("error");
				Log.d(TAG, "画像一覧取得失敗 error = " + error);
				App.setIsBlogInfoLoadFinish(false);
				return RESULT_FAILED;
	    	}
	    	
			Gson gson = new Gson();
			ImageListData imageListData = gson.fromJson(jsonObject.toString(), ImageListData.class);
			
			App.saveImageListData(mContext, imageListData);                            // 取得データを保存する 
			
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
