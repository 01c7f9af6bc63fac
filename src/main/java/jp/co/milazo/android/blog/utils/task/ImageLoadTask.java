/*
 * Downloads an image from a URL string on a background thread, decodes it into a Bitmap and, on
 * the main thread, sets it on the ImageView given to the constructor.
 */
package jp.co.milazo.android.blog.utils.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 画像をURLからダウンロードし設定するタスク
 */
public class ImageLoadTask extends AsyncTask<Object, String, Bitmap> {
    
    /** ログ用タグ */
    private static final String TAG = "ImageLoadTask";
    
    private ImageView mView;

	/**
	 * コンストラクタ
	 * @param view 画像セットするImageView
	 */
    public ImageLoadTask(ImageView view) {
    	mView = view;
    }
    
    @Override
    protected Bitmap doInBackground(Object... params) {
        
        // Only the first parameter is read, and it must be a String, otherwise the cast throws
        // ClassCastException.
        String url_str = (String)params[0];

        // 画像をダウンロードしてセット
        try (InputStream in = new URL(url_str).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
        catch (IOException e) {
        	Log.d(TAG, "START:イメージのロードで例外発生:" + e);
        	e.printStackTrace();
        }
        return null;
    }

    /**
     * メインスレッド
     */
    @Override
    protected void onPostExecute(Bitmap result) {
        // A null result, from an IOException or from a stream that does not decode, leaves the
        // view's current image in place.
        if(result != null) {
        	mView.setImageBitmap(result);
        }
    }
}
