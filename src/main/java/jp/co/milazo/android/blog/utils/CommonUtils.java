/*
 * Gathers screen-level helpers that share the App singleton. They cover the token-expiry exit to
 * login and the runtime permission check for device images. They also cover MediaStore queries
 * that build album and photo lists, conversion of server image items into ImageData, and the
 * toggle-and-limit logic for picking images. The album helpers depend on results sorted by
 * DATE_ADDED descending, so the first row in a group is its newest image. The selection helpers
 * expect setSelectedList to run before showAlertImageMax, with counts taken before and after the
 * tap.
 */
package jp.co.milazo.android.blog.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.LoginActivity;
import jp.co.milazo.android.blog.data.entity.AlbumSelectData;
import jp.co.milazo.android.blog.data.entity.FolderItemData;
import jp.co.milazo.android.blog.data.entity.FolderItemLatestImageData;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.ImageListItemData;
import jp.co.milazo.android.blog.data.entity.PhotoData;

/**
 * <p>画面共通処理ユーティリティ
 * トークン失効時の遷移、権限確認、端末内画像(MediaStore)の取得、画像選択の共通処理を行います。
 */
public class CommonUtils {

	/**
	 * インスタンス化をprivate化で防ぐ
	 */
	private CommonUtils() {}

	/**
	 * <p>トークンが失効している場合の処理
	 * 保存トークンを破棄してログイン画面へ遷移し、呼び出し元の画面を閉じる。
	 * @param activity 呼び出し元の画面
	 */
	public static void noTokenIsuue(Activity activity) {
		// The flag is set before the token is cleared and the login screen starts, so code that
		// runs during that switch can already see it.
		App.isNoTokenIsuue = true;
		// トークンが残っているとログイン画面がそのままメイン画面へ進むため破棄する
		App.saveTokenData(activity, null);
		Intent intent = new Intent(activity, LoginActivity.class);
		// 戻るボタンで失効前の画面に戻らないよう、タスクを作り直す
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		// Finishing after startActivity closes the calling screen; together with CLEAR_TASK no
		// earlier screen stays on the back stack.
		activity.finish();
	}

	/**
	 * <p>端末内画像の読み込み権限を確認する(SDK 33以降は READ_MEDIA_IMAGES、それ未満はストレージの読み書き)
	 * 未許可の場合は権限を要求し、結果は呼び出し元の onRequestPermissionsResult に requestCode で返る。
	 * @param activity 呼び出し元の画面
	 * @param requestCode リクエストコード
	 * @return 許可済みの場合はtrue
	 */
	public static boolean checkPermission(Activity activity, int requestCode) {
		// API 33 (TIRAMISU) and later need READ_MEDIA_IMAGES; older versions ask for both storage
		// permissions together.
		String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
				: new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		// The grant check looks at the first entry: READ_MEDIA_IMAGES on 33 and later,
		// WRITE_EXTERNAL_STORAGE below that.
		if (ContextCompat.checkSelfPermission(activity, permissions[0])
				== PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		// The request runs asynchronously, so false means the caller must wait for
		// onRequestPermissionsResult with this requestCode before loading images.
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
		return false;
	}

	/**
	 * <p>「すべての写真」アルバムを取得する
	 * @return IDが App.BUCKET_ID_ALL のアルバム(件数と最新画像は端末内の全画像から)
	 */
	public static AlbumSelectData getAllAlbumSelectData() {
		Context context = App.getInstance();
		// The query sorts newest first, so index 0 is the newest image; with no images the count
		// is 0 and the path is left unset.
		List<PhotoData> photoList = searchExternalImages(context, false, App.BUCKET_ID_ALL);
		AlbumSelectData data = new AlbumSelectData();
		data.setId(App.BUCKET_ID_ALL);
		data.setName(context.getString(R.string.common_album_all_name));
		data.setCount(photoList.size());
		if (!photoList.isEmpty()) {
			data.setPath(photoList.get(0).getPath());
		}
		return data;
	}

	/**
	 * <p>端末内のアルバム(バケット)一覧を取得する
	 * @param context コンテキスト
	 * @return アルバム一覧(新しい画像を含むアルバム順、パスは各アルバムの最新画像)
	 */
	public static List<AlbumSelectData> getAlbumList(Context context) {
		// LinkedHashMap keeps first-insertion order, and rows arrive newest first, so albums come
		// out ordered by their newest image. Example: rows in buckets A, B, A give A (count 2,
		// path of the first A row), then B (count 1).
		Map<String, AlbumSelectData> albumMap = new LinkedHashMap<>();
		String[] projection = {
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String bucketId = cursor.getString(0);
					AlbumSelectData data = albumMap.get(bucketId);
					if (data == null) {
						// 新しい順に並んでいるので、最初の1枚がアルバムの最新画像
						data = new AlbumSelectData(bucketId, cursor.getString(1), 0, cursor.getString(2));
						albumMap.put(bucketId, data);
					}
					data.setCount(data.getCount() + 1);
				}
			} finally {
				// Closing in finally releases the cursor even if reading a row throws.
				cursor.close();
			}
		}
		return new ArrayList<>(albumMap.values());
	}

	/**
	 * <p>端末内の画像を取得する
	 * @param context コンテキスト
	 * @param isAsc true:古い順 false:新しい順
	 * @param albumId アルバム(バケット)ID、App.BUCKET_ID_ALL の場合は全画像
	 * @return 画像一覧(読み込めないファイルは isLoad=false)
	 */
	public static List<PhotoData> searchExternalImages(Context context, boolean isAsc, String albumId) {
		List<PhotoData> list = new ArrayList<>();
		String[] projection = {
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.DATA};
		String selection = null;
		String[] selectionArgs = null;
		// App.BUCKET_ID_ALL(null) の場合は絞り込まない
		if (albumId != null) {
			selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
			selectionArgs = new String[]{albumId};
		}
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, selection, selectionArgs,
				MediaStore.Images.Media.DATE_ADDED + (isAsc ? " ASC" : " DESC"));
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					// Column 2 is DATA, the file path; File.length() gives 0 for a missing file,
					// so such rows are kept but marked not loadable.
					String path = cursor.getString(2);
					// 実体のない(または空の)ファイルは選択時にトーストを出すため isLoad=false
					list.add(new PhotoData(cursor.getString(0), cursor.getString(1), path,
							new File(path).length() > 0));
				}
			} finally {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * <p>「すべての画像」フォルダを取得する
	 * @param totalCount 全画像数
	 * @param latestImage 最新の画像
	 * @return IDが App.FOLDER_ITEM_ID_ALL のフォルダ
	 */
	public static FolderItemData getAllFolderItemData(int totalCount, FolderItemLatestImageData latestImage) {
		FolderItemData data = new FolderItemData();
		data.setId(App.FOLDER_ITEM_ID_ALL);
		data.setName(App.getInstance().getString(R.string.common_folder_all_name));
		data.setFile_count(totalCount);
		data.setLatest_image(latestImage);
		return data;
	}

	/**
	 * <p>画像リストのアイテムを画像情報に変換する
	 * @param item 画像リストのアイテム
	 * @return 画像情報
	 */
	public static ImageData convertImageListItemDataToImageData(ImageListItemData item) {
		ImageData imageData = new ImageData();
		imageData.setImageId(String.valueOf(item.getId()));
		imageData.setImageName(item.getName());
		imageData.setImageType(item.getType());
		imageData.setSize(String.valueOf(item.getSize()));
		// 登録日時はアップロード結果と同じく epoch 秒で保持する
		imageData.setRegistDatetime(String.valueOf(DateUtil.stringToLong(item.getRegist_datetime())));
		imageData.setUrl(item.getUrl());
		imageData.setWidth(String.valueOf(item.getWidth()));
		imageData.setHeight(String.valueOf(item.getHeight()));
		// Without a thumbnail the thumb fields stay unset, which makes getImageUrl(ImageData) fall
		// back to the full image URL.
		if (item.getThumbnail() != null) {
			imageData.setThumbUrl(item.getThumbnail().getUrl());
			imageData.setThumbWidth(item.getThumbnail().getWidth());
			imageData.setThumbHeight(item.getThumbnail().getHeight());
		}
		if (item.getPreview() != null) {
			imageData.setPreviewUrl(item.getPreview().getUrl());
			imageData.setPreviewWidth(item.getPreview().getWidth());
			imageData.setPreviewHeight(item.getPreview().getHeight());
		}
		return imageData;
	}

	/**
	 * <p>画像の選択状態を切り替える
	 * 選択済み(URLが同じ)なら選択を外し、未選択なら最大数に満たない場合のみ末尾に追加する。
	 * @param selectedList 選択中の画像一覧
	 * @param view タップされたビュー
	 * @param item タップされた画像
	 * @param max 最大選択数
	 */
	public static void setSelectedList(List<ImageData> selectedList, View view, ImageData item, int max) {
		// Entries match by URL, not by object identity. The method returns right after remove, so
		// the loop never goes on over the changed list.
		for (ImageData selected : selectedList) {
			if (selected.getUrl().equals(item.getUrl())) {
				selectedList.remove(selected);
				return;
			}
		}
		// At the limit a new item is silently ignored; example: max 3 with 3 selected leaves the
		// list unchanged.
		if (selectedList.size() < max) {
			selectedList.add(item);
		}
	}

	/**
	 * <p>最大数まで選択済みの状態で、さらに選択しようとした場合にアラートを表示する
	 * @param context コンテキスト (Activity)
	 * @param previousCount タップ前の選択数
	 * @param max 最大選択数
	 * @param nowCount タップ後の選択数
	 */
	public static void showAlertImageMax(Context context, int previousCount, int max, int nowCount) {
		// Both counts equal max only when a tap at the limit added nothing; deselecting drops
		// nowCount to max-1, so no alert appears.
		if (previousCount == max && nowCount == max) {
			DialogUtil.showAlert(context, context.getString(R.string.common_select_image_max_message, max));
		}
	}

	/**
	 * <p>一覧表示用の画像URLを取得する
	 * @param item 画像リストのアイテム
	 * @return サムネイルURL、サムネイルがなければ画像URL
	 */
	public static String getImageUrl(ImageListItemData item) {
		// Both a null thumbnail and an empty thumbnail URL fall back to the full image URL.
		if (item.getThumbnail() != null && !StringUtil.isEmpty(item.getThumbnail().getUrl())) {
			return item.getThumbnail().getUrl();
		}
		return item.getUrl();
	}

	/**
	 * <p>一覧表示用の画像URLを取得する (ImageListItemData 版と同じURLになる)
	 * @param imageData 画像情報
	 * @return サムネイルURL、サムネイルがなければ画像URL
	 */
	public static String getImageUrl(ImageData imageData) {
		if (!StringUtil.isEmpty(imageData.getThumbUrl())) {
			return imageData.getThumbUrl();
		}
		return imageData.getUrl();
	}

	/**
	 * <p>詳細表示用の画像URLを取得する
	 * @param item 画像リストのアイテム
	 * @return プレビューURL、プレビューがなければ画像URL
	 */
	public static String getDetailImageUrl(ImageListItemData item) {
		// Same fallback rule as getImageUrl, but using the preview in place of the thumbnail.
		if (item.getPreview() != null && !StringUtil.isEmpty(item.getPreview().getUrl())) {
			return item.getPreview().getUrl();
		}
		return item.getUrl();
	}
}
