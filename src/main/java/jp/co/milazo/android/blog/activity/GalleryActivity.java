/*
 * Lets the user pick images from a device album or from a paged server folder, then hands the
 * selection back to the calling screen through App. The intent's "AlbumSelectKind" extra decides
 * the path. Device albums are read straight into a GalleryAdapter. Folders go through chained
 * loaders, first FOLDER_LIST and then IMAGE_LIST, and executingLoadKing records which step
 * onLoadFinished is answering. selectedImageList is shared with whichever adapter is showing. In
 * the default gallery kind, finishing uploads the chosen images one at a time with ImageLoadTask
 * before the activity closes.
 */
package jp.co.milazo.android.blog.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.ImageListDao;
import jp.co.milazo.android.blog.data.entity.AlbumSelectData;
import jp.co.milazo.android.blog.data.entity.FolderItemData;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.ImageListData;
import jp.co.milazo.android.blog.data.entity.ImageListItemData;
import jp.co.milazo.android.blog.data.entity.PhotoData;
import jp.co.milazo.android.blog.databinding.ActivityGalleryBinding;
import jp.co.milazo.android.blog.listener.GalleryListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.ProgressStub;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.loader.ImageFolderLoader;
import jp.co.milazo.android.blog.utils.loader.ImageListLoader;
import jp.co.milazo.android.blog.utils.loader.ImageUploader;
import jp.co.milazo.android.blog.utils.task.BaseLoaderTask;
import jp.co.milazo.android.blog.utils.task.JsonLoadTask;
import jp.co.milazo.android.blog.views.CustomItemDecoration;
import jp.co.milazo.android.blog.views.GalleryAdapter;
import jp.co.milazo.android.blog.views.GridWithProgressLayoutManager;
import jp.co.milazo.android.blog.views.ImageListAdapter;

/**
 * 画像選択画面
 */
public class GalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Integer>, GalleryListener {

	private static final String TAG = GalleryActivity.class.getSimpleName();

	private GalleryAdapter galleryAdapter;

	private ImageListAdapter imageListAdapter;

	private ActivityGalleryBinding binding = null;

	/**
	 * アルバムリストデータ
	 */
	private AlbumSelectData selectData;

	/**
	 * フォルダリストデータ
	 */
	private FolderItemData folderData;

	/**
	 * Value of "AlbumSelectKind" for device albums; also the default when that extra is missing.
	 */
	private static final int TYPE_DEVICE_ALBUMS = 1;

	/**
	 * Value of "AlbumSelectKind" for server folders; also used as the request code when opening
	 * the folder picker.
	 */
	private static final int TYPE_OWN_FOLDERS = 2;

	/**
	 * アルバム選択画面のリクエストコード
	 */
	private static final int REQUEST_CODE_ALBUM = 0;

	/**
	 * アルバム画面かどうかの判定
	 * 1:アルバム
	 * 2:フォルダ
	 */
	private int kind;

	/**
	 * Read from the "GalleryKind" extra: 2 returns the selection for upload elsewhere, while 1
	 * uploads here before returning.
	 */
	private int galleryKind = 1;

	private ImageListDao imageListDao;

	private ImageListData imageListData;

	/**
	 * Accumulates every loaded page of folder images, so the adapter can be rebuilt from one list
	 * as more pages arrive.
	 */
	private List<ImageListItemData> displayImageList = new ArrayList<ImageListItemData>();

	/**
	 * The same list instance is passed to both adapters, so they draw selection marks from what is
	 * kept here.
	 */
	private ArrayList<ImageData> selectedImageList = new ArrayList<ImageData>();

	/**
	 * 最大選択可能数
	 */
	private int maxCount;

	/**
	 * Guards the scroll listener so that only one next-page request is in flight at a time.
	 */
	private boolean isLoading = false;

	/**
	 * Placeholder row appended to the folder grid while more pages exist, shown in place of the
	 * progress dialog during paging.
	 */
	private ProgressStub progressStub = new ProgressStub();

	/**
	 * プログレスダイアログ
	 */
	private CustomProgressDialog progressDialog;

	/**
	 * アップロード済画像カウント
	 */
	private int uploadedCount = 0;

	/**
	 * アップロード成功画像カウント
	 */
	private int uploadSucceededCount = 0;

	/**
	 * 画像アップロード進捗ダイアログ
	 */
	private AlertDialog progressCountDialog;

	/**
	 * アップロード進捗テキスト
	 */
	private TextView progressTextView;

	/**
	 * アップロード失敗テキスト
	 */
	private TextView progressFailureTextView;

	/**
	 * 画像アップロード登校失敗時ダイアログ
	 */
	private AlertDialog progressCountFailureDialog;

	/**
	 * Number of silent retries used in the current load; reset on resume and on success so each
	 * load gets at most one.
	 */
	private int retryCount = 0;

	/**
	 * 一時停止したかどうかの判定
	 */
	private boolean isPaused = false;

	/**
	 * アップロードを途中で終了するかどうかの判定
	 */
	private boolean isBreak = false;

	/**
	 * Tells onLoadFinished which load just ended; callers must set it before restarting
	 * IMAGE_LIST, because onCreateLoader sets it only for FOLDER_LIST.
	 */
	private LoadKind executingLoadKing = LoadKind.NONE;

	/**
	 * The running upload task, or null between uploads; kept so the stop dialog can cancel it.
	 */
	private JsonLoadTask mImagUploadTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);
		binding.setListener(this);

		binding.toolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		imageListDao = new ImageListDao(this);

		CustomItemDecoration customItemDecoration = new CustomItemDecoration(getApplicationContext(), R.dimen.gallery_space);
		binding.rvImages.addItemDecoration(customItemDecoration);

		// A missing "MaxSelectCount" gives 0, which the finish-button logic treats like any value
		// other than 1.
		maxCount = getIntent().getIntExtra("MaxSelectCount", 0);
		galleryKind = getIntent().getIntExtra("GalleryKind", 1);

		if (galleryKind == 2) {
			binding.buttonFinish.setText(R.string.gallery_button_upload);
		} else {
			binding.buttonFinish.setText(R.string.gallery_button_add);
		}
		progressDialog = new CustomProgressDialog(this);

		// Runs before onResume, so kind and the album or folder data are ready when the first load
		// starts.
		initData(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new screen visit starts with the silent retry available again.
		retryCount = 0;

		try {

			// Reloads on every resume. Folders restart the loader chain, and albums rebuild the
			// grid from device storage.
			if (kind == TYPE_OWN_FOLDERS) {

				getLoaderManager().restartLoader(Loader.FOLDER_LIST.getId(), null, this);

			} else {

				loadList();
			}

		} catch (Exception e) {
			ToastMaster.showToast(this, R.string.error_unexpected, Toast.LENGTH_SHORT);
			App.isErrorUnexpected = true;
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 画像リスト表示
	 */
	private void loadList() {
		binding.toolbarTitle.setText(selectData.getName());
		// Device albums use a plain four-column grid and have no paging.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 4 );
		binding.rvImages.setHasFixedSize(true);
		binding.rvImages.setLayoutManager(layoutManager);
		galleryAdapter = new GalleryAdapter(this, CommonUtils.searchExternalImages(getApplicationContext(), false, selectData.getId()));
		galleryAdapter.setListener(this);

		// Passing the shared list keeps earlier picks marked when the album is switched.
		galleryAdapter.setSelectedList(this.selectedImageList);
		binding.rvImages.setAdapter(galleryAdapter);
	}

	/**
	 * LoaderCallbackListenerらの実装
	 */
	@Override
	public android.content.Loader<Integer> onCreateLoader(int id, Bundle args) {
		BaseLoader loader = null;
		Loader loaderType = Loader.fromId(id);
		// Ids map to Loader by ordinal: 0 is FOLDER_LIST and 1 is IMAGE_LIST. Any other id maps to
		// UNDEFINED, creates no loader and returns null.
		switch (loaderType) {
			case FOLDER_LIST:
				loader = new ImageFolderLoader(this);
				executingLoadKing = LoadKind.LOAD_FOLDER_LIST;
				break;
			case IMAGE_LIST:
				// Page defaults to 1 when args has no "page" key.
				loader = new ImageListLoader(this, args.getInt("page", 1), args.getInt("id"));
				break;
		}
		if (null != loader) {
			// Next-page loads skip the blocking dialog, because the progressStub row already shows
			// loading at the end of the grid.
			if (executingLoadKing != LoadKind.LOAD_MORE_IMAGE_LIST) {
				showProgressDialog(0);
			}
			return new BaseLoaderTask(this, loader);
		}
		return null;
	}

	@Override
	public void onLoadFinished(android.content.Loader<Integer> loader, Integer result) {
		hideProgressDialog();

		// トークン切れの場合
		if (result == App.RESULT_NO_TOKEN_ISSUE) {
			CommonUtils.noTokenIsuue(this);
			return;
		}

		// Kept in a local because the success branch may overwrite executingLoadKing before the
		// switch reads it.
		LoadKind executingLoadKind = executingLoadKing;
		if (result == App.RESULT_OK && !ErrorUtils.isCommonErrorOccured()) {
			switch (executingLoadKind) {
				case LOAD_FOLDER_LIST: {
					Bundle args = new Bundle();
					// A successful folder lookup starts page 1 of that folder's images, which
					// lands back here as LOAD_IMAGE_LIST.
					args.putInt("id", folderData.getId());
					args.putInt("page", 1);
					executingLoadKing = LoadKind.LOAD_IMAGE_LIST;
					getLoaderManager().restartLoader(Loader.IMAGE_LIST.getId(), args, this);
					Log.e("Test", "###LOAD_IMAGE_LIST");
					break;
				}
				case LOAD_IMAGE_LIST:
					binding.toolbarTitle.setText(folderData.getName());
					setImageList();
					break;
				case LOAD_MORE_IMAGE_LIST:
					addListData(App.getImageListData(this));
					break;
			}
			retryCount = 0;
			return;
		}

		int loaderId = Loader.FOLDER_LIST.getId();
		boolean isRetry = false;
		// Only the first retryable error is retried silently. For example, with retryCount at 0 it
		// becomes 1 and the loader restarts; a second failure goes on to the dialog.
		if (ErrorUtils.isRetryableError() && retryCount < 1) {
			isRetry = true;
			retryCount++;
		}

		final Bundle args = new Bundle();

		switch (executingLoadKind) {
			case LOAD_FOLDER_LIST:
				loaderId = Loader.FOLDER_LIST.getId();
				break;
			case LOAD_IMAGE_LIST:
				args.putInt("id", folderData.getId());
				args.putInt("page", 1);
				loaderId = Loader.IMAGE_LIST.getId();
				break;
			// A failed next-page load falls here, so retrying restarts from the folder list rather
			// than the failed page.
			default:
				loaderId = Loader.FOLDER_LIST.getId();
				break;
		}

		// Read before clearErrors, because clearing would otherwise lose the message shown in the
		// dialog.
		int message = ErrorUtils.getErrorString(this);
		ErrorUtils.clearErrors();

		if (isRetry) {
			getLoaderManager().restartLoader(loaderId, args, this);
			return;
		}

		final int id = loaderId;
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog cannot be cancelled. Yes either repeats the failed loader or,
						// when App disallows retries, closes the screen.
						if (App.isRetryEnabled()) {
							getLoaderManager().restartLoader(id, args, GalleryActivity.this);
						} else {
							finish();
						}
					}
				})
				.create()
				.show();
	}

	@Override
	public void onLoaderReset(android.content.Loader<Integer> loader) {}

	public void setImageList() {
		// Reads the first page from App, where the image list loader is expected to have stored
		// it.
		imageListData = App.getImageListData(getApplicationContext());
		isLoading = false;

		displayImageList.clear();
		displayImageList.addAll(imageListData.getList());

		// A fresh adapter is built for each full load, which discards rows from any earlier
		// folder.
		imageListAdapter = new ImageListAdapter(this, new ArrayList<>());
		for(ImageListItemData item : displayImageList){
			imageListAdapter.add(item);
		}

		// The stub goes last, so its position marks the end of the loaded rows.
		if (imageListDao.hasNextPage(imageListData)) {
			imageListAdapter.add(progressStub);
		}
		imageListAdapter.setListener(this);
		imageListAdapter.setSelectedList(selectedImageList);

		binding.rvImages.setAdapter(imageListAdapter);
		if (displayImageList.size() == 0) {
			binding.noMessage.setVisibility(View.VISIBLE);
		} else {
			binding.noMessage.setVisibility(View.GONE);
		}

		GridWithProgressLayoutManager gridWithProgressLayoutManager = new GridWithProgressLayoutManager(getApplicationContext(), 4, imageListAdapter);
		binding.rvImages.setHasFixedSize(true);
		binding.rvImages.setLayoutManager(gridWithProgressLayoutManager);
		// Removes the listener from any earlier call, so one scroll cannot trigger several page
		// loads.
		binding.rvImages.clearOnScrollListeners();
		binding.rvImages.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrolled(RecyclerView rvObj, int dx, int dy) {
				super.onScrolled(rvObj, dx, dy);
				if(!isLoading && imageListDao.hasNextPage(imageListData)){
					LinearLayoutManager layoutManager = (LinearLayoutManager)rvObj.getLayoutManager();
					// Fires once the last row, which is normally the progressStub, becomes
					// visible.
					if(layoutManager.findLastVisibleItemPosition() >= (layoutManager.getItemCount()-1)){
						isLoading = true;
						loadMorePictureList(imageListData.getPager().getNext_page());
					}
				}
			}
		});
	}

	/**
	 * 次ページの画像リストを読み込む
	 * @param nextPage 読み込むページ番号
	 */
	public void loadMorePictureList(int nextPage){
		// Must be set before restartLoader, because onCreateLoader does not set it for IMAGE_LIST.
		executingLoadKing = LoadKind.LOAD_MORE_IMAGE_LIST;
		Bundle args = new Bundle();
		args.putInt("id", folderData.getId());
		args.putInt("page", nextPage);
		getLoaderManager().restartLoader(Loader.IMAGE_LIST.getId(), args, this);
	}

	@Override
	public void onClickFinish() {
		// Folder picks and gallery kind 2 just publish the selection to App and return RESULT_OK.
		// The default kind clears App's list and uploads the picks first.
		if (kind == TYPE_OWN_FOLDERS) {
			ToastMaster.showToast(getApplicationContext(), R.string.dialog_image_upload_toast_upload_app_ok_text, Toast.LENGTH_SHORT);
			App.setUploadImageDataList(selectedImageList);
			Intent data = new Intent();
			setResult(Activity.RESULT_OK, data);
			finish();
		} else if (galleryKind == 2) {
			AnalyticsUtil.trackEvent(App.getInstance(), "image-list", "click", "image-upload");
			Intent data = new Intent();
			App.setUploadImageDataList(selectedImageList);
			setResult(Activity.RESULT_OK, data);
			finish();
		} else {
			uploadedCount = 0;
			uploadSucceededCount = 0;
			App.setUploadImageDataList(new ArrayList<>());
			// Starts the chain at index 0; the finish button is disabled while nothing is
			// selected, so the list is not empty here.
			ImageLoadTask(selectedImageList.get(uploadSucceededCount).getUrl());
		}
	}

	@Override
	public void onClickViewList() {
		if (kind == TYPE_OWN_FOLDERS) {

			Intent intent = new Intent(this, AlbumSelectActivity.class);
			intent.putExtra("AlbumSelectKind", TYPE_OWN_FOLDERS);
			intent.putExtra("AlbumSelectTitle", folderData.getName());
			// The request codes here must match the two cases in onActivityResult.
			startActivityForResult(intent, TYPE_OWN_FOLDERS);

		} else {

			Intent intent = new Intent(this, AlbumSelectActivity.class);
			intent.putExtra("AlbumSelectKind", TYPE_DEVICE_ALBUMS);
			intent.putExtra("AlbumSelectTitle", selectData.getName());
			startActivityForResult(intent, REQUEST_CODE_ALBUM);

		}
	}

	@Override
	public void onClickSelect(View v, PhotoData photoData) {
		// Photos whose load flag is false are refused with a toast instead of being added.
		if (!photoData.isLoad()) {
			ToastMaster.showToast(getApplicationContext(), R.string.toast_image_load_failure_message, Toast.LENGTH_SHORT);
		} else {
			ImageData imageData = new ImageData();
			imageData.setImageId(photoData.getId());
			imageData.setImageName(photoData.getName());
			// The local path serves as both the full URL and the thumbnail URL.
			imageData.setUrl(photoData.getPath());
			imageData.setThumbUrl(photoData.getPath());
			onClickSelectCommon(v, imageData);
		}
	}

	@Override
	public void onClickSelect(View v, ImageListItemData imageListItemData) {
		onClickSelectCommon(v, CommonUtils.convertImageListItemDataToImageData(imageListItemData));
	}

	/**
	 * Both adapters are refreshed because either one may be showing the shared selection.
	 */
	public void onClickSelectCommon(View v, ImageData imageData) {
		int previousCount = selectedImageList.size();
		CommonUtils.setSelectedList(selectedImageList, v, imageData, maxCount);
		if (galleryAdapter != null) {
			galleryAdapter.notifyDataSetChanged();
		}
		if (imageListAdapter != null) {
			imageListAdapter.notifyDataSetChanged();
		}

		setStyleFinishButton();
		// In single-pick mode the finish button is hidden, so reaching one selection finishes at
		// once.
		if (maxCount == 1 && selectedImageList.size() == maxCount) {
			onClickFinish();
			return;
		}
		// The count before the change is passed so the alert can tell a new addition from a
		// removal at the limit.
		CommonUtils.showAlertImageMax(this, previousCount, maxCount, selectedImageList.size());
	}

	/**
	 * 初期化処理
	 * @param intent 前画面からの遷移intentデータ
	 */
	private void initData(Intent intent) {
		// Missing kind defaults to TYPE_DEVICE_ALBUMS. The "AlbumSelectData" extra is cast by kind,
		// so the sender must match the two.
		kind = intent.getIntExtra("AlbumSelectKind", TYPE_DEVICE_ALBUMS);
		if (kind == TYPE_OWN_FOLDERS) {
			folderData = (FolderItemData) intent.getSerializableExtra("AlbumSelectData");
		} else {
			selectData = (AlbumSelectData) intent.getSerializableExtra("AlbumSelectData");
		}
		setStyleFinishButton();
	}

	private void setStyleFinishButton() {
		// In single-pick mode the button is hidden; otherwise it is greyed out and disabled until
		// at least one image is chosen.
		if (maxCount == 1) {
			binding.buttonFinish.setEnabled(false);
			binding.buttonFinish.setVisibility(View.INVISIBLE);
		} else {
			if (selectedImageList.size() == 0) {
				binding.buttonFinish.setEnabled(false);
				binding.buttonFinish.setVisibility(View.VISIBLE);
				binding.buttonFinish.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
			} else {
				binding.buttonFinish.setEnabled(true);
				binding.buttonFinish.setVisibility(View.VISIBLE);
				binding.buttonFinish.setTextColor(ContextCompat.getColor(this, R.color.light_blue));
			}
		}
	}

	public void addListData(ImageListData imageListData) {
		// An empty or missing page only removes the stub and leaves isLoading true, so scrolling
		// starts no further page loads.
		if (imageListData == null
				|| imageListData.getList() == null
				|| imageListData.getList().size() == 0) {
			imageListAdapter.remove(progressStub);
		} else {
			isLoading = false;
			this.imageListData = imageListData;
			displayImageList.addAll(imageListData.getList());
			updateList();
		}
	}

	/**
	 * 画像リストの更新
	 */
	private void updateList() {
		// Posted to the UI thread because the adapter's contents are replaced here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (imageListAdapter == null) {
					return;
				}
				
				// A copy is given to the adapter, so later appends to displayImageList do not
				// change the adapter until the next update.
				imageListAdapter.setList(new ArrayList<>(displayImageList));
				// Removed and then re-added only if another page exists, so at most one stub sits
				// at the end.
				imageListAdapter.remove(progressStub);

				if (imageListDao.hasNextPage(imageListData)) {
					imageListAdapter.add(progressStub);
				}
				imageListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Uploads one image and, on success, starts the next one from onPostExecute, so uploads run
	 * strictly one after another.
	 */
	private void ImageLoadTask(String path) {
		ImageUploader imageUploader = new ImageUploader(this, path, "0", true, false);
		mImagUploadTask = new JsonLoadTask(this, imageUploader) {

			@Override
			protected void onPreExecute() {
				showProgressCountDialog(selectedImageList.size(), uploadSucceededCount);
			}

			@Override
			protected void onPostExecute(Integer result) {
				Log.d(TAG, "onPostExecute result = " + result);
				mImagUploadTask = null;
				if (isPaused || !isBreak) {
					if (result == App.RESULT_NO_TOKEN_ISSUE) {
						CommonUtils.noTokenIsuue(GalleryActivity.this);
						hideProgressCountDialog();
						return;
					}
					if (result == App.RESULT_OK) {
						// Both counters advance together on success, so uploadSucceededCount is
						// also the index of the next image. For example, with 3 picks the first
						// success gives counts 1 and 1, shows "1/3" and uploads item 1.
						uploadSucceededCount++;
						App.addUploadImageDataList(App.getUploadImageData());
						Log.d(TAG, "画像アップロード成功");
						uploadedCount++;
						progressTextView.setText(getString(R.string.dialog_image_upload_count_progress_text, uploadedCount, selectedImageList.size()));
						// After the last success (3 of 3 in that example) the screen closes;
						// RESULT_OK is set only when every upload counted as a success.
						if (uploadedCount >= selectedImageList.size()) {
							Intent data = new Intent();

							if (uploadSucceededCount == uploadedCount) {
								ToastMaster.showToast(getApplicationContext(), R.string.dialog_image_upload_toast_upload_app_ok_text, Toast.LENGTH_SHORT);
								setResult(Activity.RESULT_OK, data);
							} else {
								ErrorUtils.showCommonErrorToast(GalleryActivity.this);
								ToastMaster.showToast(getApplicationContext(), R.string.dialog_image_upload_toast_upload_app_ng_text, Toast.LENGTH_SHORT);
							}
							progressCountDialog.dismiss();
							finish();
						} else {
							// The next upload starts only when the user has neither paused nor
							// stopped.
							if (!isPaused && !isBreak) {
								ImageLoadTask(selectedImageList.get(uploadSucceededCount).getUrl());
							}
						}
					} else {
						Log.d(TAG, " 画像アップロード失敗");
						// A failure does not advance either counter, so a retry resends the same
						// image.
						showProgressCountFailureDialog(selectedImageList.size(), uploadSucceededCount);
					}
				}
			}

			@Override
			protected void onCancelled() {
				Log.d(TAG, "START:onCancelled");
				super.onCancelled();
				mImagUploadTask = null;
				Log.d(TAG, "END:onCancelled mImagUploadTask = " + mImagUploadTask);
			}
		};
		mImagUploadTask.execute();
	}

	/**
	 * 0:アルバム
	 * 2:フォルダ
	 * @param requestCode リクエストコード
	 * @param resultCode 結果コード
	 * @param data 選択結果データ
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_ALBUM
				&& resultCode == Activity.RESULT_OK) {

			// Re-reads the album choice from the result intent and rebuilds the device grid.
			initData(data);
			loadList();

		} else if (requestCode == TYPE_OWN_FOLDERS
				&& resultCode == Activity.RESULT_OK) {

			initData(data);
			// Id 0 is FOLDER_LIST, so the chain restarts for the newly chosen folder.
			getLoaderManager().restartLoader(0, null, this);

		}
	}

	private void uploadTaskCancel() {
		if (mImagUploadTask != null) {
			mImagUploadTask.cancel(true);
		}
	}

	private void showProgressDialog(int text) {
		// Returns early when the dialog is already showing, so a second load does not reset its
		// text.
		if (progressDialog.isShowing()) {
			return;
		}
		if (text != 0) {
			progressDialog.setText(text);
		} else {
			progressDialog.removeText();
		}

		progressDialog.show();
	}

	private void hideProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * 画像アップロード時の進捗画面生成
	 * @param totalCount アップロードする画像の枚数
	 * @param failureCount アップロード済み画像の枚数
	 */
	private void showProgressCountDialog(int totalCount, int failureCount) {
		// The dialog is built once and reused; later calls only update the count text and show it
		// again if it is hidden.
		if (progressCountDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.progress_count_dialog, null);

			progressTextView = view.findViewById(R.id.progress_text);
			view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
			view.findViewById(R.id.icon).setVisibility(View.GONE);

			progressCountDialog = new AlertDialog.Builder(this)
					.setCancelable(false)
					.setView(view)
					.setNegativeButton(R.string.dialog_text_cancel, null)
					.create();

			progressCountDialog.show();
			// The listener is replaced after show(), because the button exists only then. Cancel
			// therefore opens the stop dialog instead of just closing.
			progressCountDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showProgressStopDialog();
				}
			});
		}
		progressTextView.setText(getString(R.string.dialog_image_upload_count_progress_text, failureCount, totalCount));

		if (!progressCountDialog.isShowing()) {
			progressCountDialog.show();
		}
	}

	/**
	 * 画像アップロード進捗画面非表示
	 */
	private void hideProgressCountDialog() {
		if (progressCountDialog != null) {
			progressCountDialog.dismiss();
		}
	}

	/**
	 * 画像アップロード時のダイアログ画面生成
	 */
	private void showProgressStopDialog() {
		// Hides the progress view and cancels any running upload before asking whether to
		// continue.
		hideProgressCountDialog();
		uploadTaskCancel();
		new AlertDialog.Builder(this)
				.setMessage(R.string.picture_upload_cancel_message)
				.setCancelable(false)
				.setPositiveButton(R.string.dialog_text_continue, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isPaused = false;
						// Continue resends the image at uploadSucceededCount, the first one not
						// yet confirmed.
						ImageLoadTask(selectedImageList.get(uploadSucceededCount).getUrl());
					}
				})
				.setNegativeButton(R.string.dialog_text_stop, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isPaused = false;
						// isBreak makes onPostExecute ignore any result that still arrives after
						// the user chose stop.
						isBreak = true;
						ToastMaster.showToast(getApplicationContext(), R.string.toast_image_upload_stop_message, 4);
						finish();
					}
				})
				.create()
				.show();
	}

	/**
	 * 画像登校失敗時のダイアログ画面生成
	 * @param totalCount アップロードする画像の枚数
	 * @param failureCount アップロード済み画像の枚数
	 */
	private void showProgressCountFailureDialog(int totalCount, final int failureCount) {
		// Built fresh on each failure with the icon in place of the spinner; the count shown is
		// the number of images already uploaded.
		hideProgressCountDialog();

		View view = LayoutInflater.from(this).inflate(R.layout.progress_count_dialog, null);
		progressFailureTextView = view.findViewById(R.id.progress_text);
		progressFailureTextView.setText(getString(R.string.dialog_image_upload_count_failure_progress_text, failureCount, totalCount));
		view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
		view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
		progressCountFailureDialog = new AlertDialog.Builder(this)
				.setCancelable(false)
				.setView(view)
				.setPositiveButton(R.string.dialog_text_retry, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Retry restarts the chain from the failed index captured when the dialog
						// was created.
						ImageLoadTask(selectedImageList.get(failureCount).getUrl());
					}
				})
				.setNegativeButton(R.string.dialog_text_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel still returns RESULT_OK, so images uploaded before the failure
						// stay in App's upload list for the caller.
						setResult(Activity.RESULT_OK, new Intent());
						finish();
					}
				})
				.create();

		progressCountFailureDialog.show();
	}

	enum Loader {
		FOLDER_LIST,
		IMAGE_LIST,
		UNDEFINED;

		int getId(){
			// Loader ids are the ordinals: 0, 1 and 2.
			return this.ordinal();
		}

		static Loader fromId(int id){
			for(Loader loader : Loader.values()){
				if(loader.getId() == id){
					return loader;
				}
			}
			// Unknown ids fall back to UNDEFINED, which onCreateLoader turns into a null loader.
			return UNDEFINED;
		}
	}

	/**
	 * Tells which load produced a result; NONE is the value before any folder load has started.
	 */
	enum LoadKind {
		LOAD_FOLDER_LIST,
		LOAD_IMAGE_LIST,
		LOAD_MORE_IMAGE_LIST,
		NONE
	}
}
