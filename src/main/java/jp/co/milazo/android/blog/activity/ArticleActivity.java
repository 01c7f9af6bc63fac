/*
 * Runs the article editor: one activity swaps a main editor, a settings page and a preview between
 * fragments in a single container. It runs its network work as loader groups: loadingCount rises
 * as each loader is created and falls as each result arrives, and only the last result of a group
 * handles errors, allows one automatic retry, or moves to the next step. Initial setup runs in
 * this order: loadInitData, onLoadFinished, an optional restore prompt, checkInitLoad, an optional
 * format prompt or shared-image upload, doPostInitLoad, and finally dispMainPage. While resumed,
 * one handler loop copies layout fields into articleData and another saves an unfinished copy.
 * uploadedArticleDataHash is the baseline that pause and finish compare against.
 */
package jp.co.milazo.android.blog.activity;

import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.consts.S;
import jp.co.milazo.android.blog.data.dao.ArticleDao;
import jp.co.milazo.android.blog.data.dto.AmazonDto;
import jp.co.milazo.android.blog.data.dto.ImageDto;
import jp.co.milazo.android.blog.data.dto.YoutubeDto;
import jp.co.milazo.android.blog.data.entity.AmazonData;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.data.entity.CoverImageData;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.MemberInfoData;
import jp.co.milazo.android.blog.data.entity.SettingData;
import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.data.enums.ArticleStatus;
import jp.co.milazo.android.blog.data.enums.CrosspostStatus;
import jp.co.milazo.android.blog.databinding.ActivityArticleBinding;
import jp.co.milazo.android.blog.fragments.ArticleMainFragment;
import jp.co.milazo.android.blog.fragments.ArticlePreviewFragment;
import jp.co.milazo.android.blog.fragments.ArticleSettingFragment;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.DialogUtil;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.LocalStorageUtil;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.utils.loader.ArticleLoader;
import jp.co.milazo.android.blog.utils.loader.ArticleUploader;
import jp.co.milazo.android.blog.utils.loader.BaseLoader;
import jp.co.milazo.android.blog.utils.loader.BlogInfoLoader;
import jp.co.milazo.android.blog.utils.loader.CategoryListLoader;
import jp.co.milazo.android.blog.utils.loader.ImageUploader;
import jp.co.milazo.android.blog.utils.loader.PreviewLoader;
import jp.co.milazo.android.blog.utils.loader.SettingLoader;
import jp.co.milazo.android.blog.utils.loader.SnippetListLoader;
import jp.co.milazo.android.blog.utils.loader.TagListLoader;
import jp.co.milazo.android.blog.utils.task.JsonLoadTask;
import jp.co.milazo.android.blog.utils.task.JsonLoaderTask;
import jp.co.milazo.android.blog.views.CustomRichEditor;

/**
 * 新規投稿・編集アクティビティ.
 */
public class ArticleActivity extends AppCompatActivity implements
		LoaderManager.LoaderCallbacks<Integer>
          ,ArticleMainFragment.OnFragmentInteractionListener
		  ,ArticleSettingFragment.OnFragmentInteractionListener
          ,ArticlePreviewFragment.OnFragmentInteractionListener
{
	//Bundleキー
	private static final String KEY_ARTICLE_ID = "articleId";
	/**
	 * Both keys travel in the Bundle that loadInitData passes to restartLoader for ARTICLE_INFO,
	 * and onCreateLoader reads them back; the article id is stored as a string.
	 */
	private static final String KEY_FORCE_WYSIWYG = "forceWysiwyg";

	//Log
	private static final String TAG = ArticleActivity.class.getSimpleName();

	//インターバル
	private int CHECK_MODIFIERS_INTERVAL_MS = 500;
	/**
	 * Period of the autosave loop started in onResume. Each tick calls doAutoSave, which does
	 * nothing while isAutoSaveEnable is false. The 500 ms value above paces the loop that copies
	 * layout fields into articleData.
	 */
	private int AUTO_SAVE_INTERVAL_MS = 5000;

	//画像アップタスク
	private JsonLoadTask mImageUploadTask = null;

	//記事DAO
	private ArticleDao articleDao;

	//記事データ
	private ArticleData articleData;
	/**
	 * Snapshot of articleData.toString() taken when a new article is created, when an article is
	 * loaded (but not on a forced reload) and after each successful upload. onPause compares the
	 * current string to it, and finish searches it for the current title and body.
	 */
	private String uploadedArticleDataHash = "";

	//Loaderのカウント
	private int loadingCount = 0;
	/**
	 * loadingCount above rises in onCreateLoader and falls in onLoadFinished, and reaching zero
	 * ends a load group. retryCount limits automatic retries to one per failing group; onResume
	 * and every successful group reset it.
	 */
	private int retryCount = 0;
	/**
	 * Non-OK result codes from the loaders of the current group. They are checked and cleared only
	 * when loadingCount reaches zero.
	 */
	private List<Integer> loadErrorList = new ArrayList<Integer>();

	//編集・設定・プレビューフラグメント
	private ArticleMainFragment mainFragment = null;
	/**
	 * settingFragment keeps its instance across page switches. dispSettingPage drops mainFragment,
	 * and dispMainPage removes and drops previewFragment, so both of those are rebuilt on the next
	 * visit.
	 */
	private ArticleSettingFragment settingFragment = null;
	private ArticlePreviewFragment previewFragment = null;
	/**
	 * Page switches go into R.id.fragment_container with commitAllowingStateLoss, so a switch made
	 * after the activity state has been saved does not throw.
	 */
	private FragmentManager fragmentManager;

	//カテゴリリスト
	private List<CategoryData> categories = new ArrayList<CategoryData>();

	//タグリスト
	private List<String> tags = new ArrayList<String>();

	//表示中のページ
	enum Page{
		MAIN,
		SETTING,
		PREVIEW,
		NONE
	}
	/**
	 * reflectDataFromLayout, onBackPressed and the modifier loop branch on this value. It stays
	 * NONE until the first dispMainPage.
	 */
	private Page currentPage = Page.NONE;

	//実行中のローダ種類
	enum LoadKind{
		/**
		 * Identifies the load group in flight. It is stored in executingLoadKing when a group
		 * starts, and onLoadFinished reads it to pick both the error handling and the success
		 * step.
		 */
		LOAD_INIT_DATA,
		LOAD_PREVIEW,
		UPLOAD_ARTICLE,
		LOAD_SETTING,
		NONE
	}

	/**
	 *  ローダー列挙型.ローダーIDとローダーを対応づけます
	 */
	enum Loader {
		SETTING,
		ARTICLE_INFO,
		CATEGORY_LIST,
		TAG_LIST,
		SNIPPET_LIST,
		PREVIEW,
		UPLOAD_ARTICLE,
		BLOG_INFO,
		UNDEFINED;
		/**
		 * Loader ids are the constants' ordinals, so SETTING is 0 and BLOG_INFO is 7; reordering
		 * the constants changes every id.
		 */
		int getId(){
			return ordinal();
		}

		/**
		 * Linear search from an id back to its constant. An unknown id maps to UNDEFINED, for
		 * which onCreateLoader returns null without counting a loader.
		 */
		static Loader fromId(int id){
			for (Loader type : Loader.values()) {
				if (type.getId() == id) {
					return type;
				}
			}
			return Loader.UNDEFINED;
		}
	}

	private ActivityArticleBinding binding;
	/**
	 * Read when loadingCount reaches zero and reset to NONE before error or success handling. A
	 * retry sets it again when it restarts a loader.
	 */
	private LoadKind executingLoadKing = LoadKind.NONE;
	private CustomProgressDialog progressDialog;
	/**
	 * Gate for doAutoSave. It stays off from onCreate until doPostInitLoad finishes, and off
	 * during an upload until the upload fails or ends with the editor kept open.
	 */
	private boolean isAutoSaveEnable = true;

	//アップロード後も編集を継続するか
	private boolean isWaitingForUpload = false;

	//レイアウトからのデータ反映タスク
	private Handler checkModifiersHandler = null;
	/**
	 * Each loop is created in onResume and stopped in onPause. The Runnable reposts itself, so
	 * only removeCallbacks with the same instance stops it.
	 */
	private Runnable checkModifiersRunnable = null;

	//自動保存タスク
	private Handler autoSaveHandler = null;
	/**
	 * Same lifecycle as the modifier loop above, but on the autosave period.
	 */
	private Runnable autoSaveRunnable = null;

	private int selectingCategoryIndex = 0;

	// 起動時にアップロードする画像のパス
	private String uploadImagePath = null;

	// intentから取得した本文
	private String extrasBody = null;

	//リストア可否
	private boolean isRestore = false;

	//強制WYSIWYG
	private boolean isForceWysiwyg = false;

	// コピーか否か
	private boolean isCopy = false;

	// 下書き保存済みか否か
	private boolean isDraftSaved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the application has flagged an unexpected error, the editor closes before any
		// layout or loader is set up. The overridden finish below still runs, but with articleData
		// null it shows no dialog and reaches super.finish.
		if (App.isErrorUnexpected) {
			App.isErrorUnexpected = true;
			finish();
			return;
		}

		binding = DataBindingUtil.setContentView(this, R.layout.activity_article);
		progressDialog = new CustomProgressDialog(this);
		fragmentManager = getSupportFragmentManager();
		// Autosave stays off until doPostInitLoad has installed the article, so the loop started
		// in onResume does not save a half-loaded article.
		isAutoSaveEnable = false;
		isWaitingForUpload = false;

		articleDao = new ArticleDao(this);

		Bundle extras = getIntent().getExtras();
		// The shared upload list is emptied unless the intent marks a picture post. For a picture
		// post, the caller's list is kept and doPostInitLoad turns it into the body of the new
		// article.
		if (extras == null || !extras.getBoolean("picture_post_flag", false)) {
			App.setUploadImageDataList(new ArrayList<ImageData>());
		}
		// Body text and a shared image path are read only on a fresh start. After the activity is
		// recreated they stay null, so no body is injected and no image is uploaded again.
		if (extras != null && savedInstanceState == null) {
			extrasBody = extras.getString("body");
			uploadImagePath = extras.getString("image_path");
		}

		if(getIntent().hasExtra("article_copy")) {
			isCopy = true;
		}
		else {
			isCopy = false;
		}

		// An id of -1 marks a new article. It gets a blank ArticleData stored through App and that
		// object's string becomes the baseline, so an untouched new article counts as unchanged.
		int articleId = getIntent().getIntExtra(
				"article_id", -1);
		// 新規投稿
		if (articleId == -1) {
			articleData = new ArticleData();
			App.saveArticleData(this, articleData);
			uploadedArticleDataHash = articleData.toString();
		}
		// Starts the initial loader group; setup continues in onLoadFinished once the whole group
		// has reported.
		loadInitData(articleId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the retry budget and starts both loops. Each start method first stops any earlier
		// loop, so repeated resumes do not stack handlers.
		retryCount = 0;
		startCheckModifiers();
		startAutoSave();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopAutoSave();
		stopCheckModifiers();
		// The loops are stopped first so no later tick rewrites the copy. Then, if an article with
		// a server id still equals its last loaded or uploaded snapshot, its unfinished copy is
		// redundant and is removed.
		if(articleData != null && !StringUtil.isEmpty(articleData.getId())) {
			if (articleData.toString().equals(uploadedArticleDataHash)) {
				App.removeUnfinishedArticleData(ArticleActivity.this, articleData.getId());
			}
		}

		keyboardHidden();
	}

	@Override
	public void onBackPressed() {
		Log.d(TAG, "onBackPressed  ");
		// Back on the main page acts as the close button. On the settings or preview page it
		// returns to the main page.
		if(currentPage == Page.MAIN){
			onClickClose();
		}else{
			onClickBack();
		}
	}

	@Override
	public void finish() {
		// Copies the visible fragment's fields into articleData first, so the check below sees the
		// latest edits.
		reflectDataFromLayout();

		if(articleData != null && uploadedArticleDataHash != null) {
			String newTitle = articleDao.getParams(articleData).get("title");
			String newBody = articleDao.getParams(articleData).get("body");
			// Change test: the current title and body, as ArticleDao.getParams produces them, are
			// searched for as substrings of the snapshot. If either is missing, a confirmation
			// appears and the method returns; No keeps the editor open.
			int indexTitle = uploadedArticleDataHash.indexOf(newTitle);
			int indexBody = uploadedArticleDataHash.indexOf(newBody);
			if(indexTitle == -1 || indexBody == -1) {
				new AlertDialog.Builder(this)
						.setMessage(R.string.dialog_article_confirm_finish_message)
						.setNegativeButton(R.string.dialog_text_no, null)
						.setPositiveButton(R.string.dialog_text_yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Yes saves the unfinished copy, then closes through
										// forceFinish, which calls super.finish directly so this
										// check does not run again.
										doAutoSave();
										ArticleMainFragment.clearFragmentTempData();
										forceFinish();
									}
								}).create().show();
				return;
			}
		}
		// No change was detected: save if autosave is enabled, clear the main fragment's temporary
		// data, and close.
		doAutoSave();
		ArticleMainFragment.clearFragmentTempData();
        super.finish();
	}

	/**
	 * Closes while skipping the change check and autosave done by the overridden finish.
	 */
	public void forceFinish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch below requires RESULT_OK, so a cancelled picker changes nothing.
		if(resultCode != RESULT_OK) return;
		// The gallery picker leaves its selection in App's shared upload list. Each entry is
		// inserted as embed HTML in order. After 500 ms the editor scrolls to the last entry's
		// thumbnail URL, or to its full URL when there is no thumbnail.
		if(requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_GALLERY && data != null) {
			if (App.getUploadImageDataList() != null) {
				CustomRichEditor richEditor = findViewById(R.id.richeditor_body);
				ImageData imageData = null;
				for (ImageData uploadImageData : App.getUploadImageDataList()) {
					//画像の埋め込みHTMLを挿入
					richEditor.insertHtml(ImageDto.generateEmbedHtml(uploadImageData));
					imageData = uploadImageData;
				}
				if (imageData != null) {
					final String url = (StringUtil.isEmpty(imageData.getThumbUrl()))?
							imageData.getUrl() : imageData.getThumbUrl();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CustomRichEditor richEditor = findViewById(R.id.richeditor_body);
							richEditor.scrollTo(url);
						}
					}, 500);
				}
			}
		}
		// Camera results are inserted the same way, but the editor does not scroll.
		if(requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_CAMERA && data != null) {
			if (App.getUploadImageDataList() != null) {
				CustomRichEditor webview = findViewById(R.id.richeditor_body);
				for (ImageData imageData : App.getUploadImageDataList()) {
					//画像の埋め込みHTMLを挿入
					webview.insertHtml(ImageDto.generateEmbedHtml(imageData));
				}
			}
		}
		// The picker for already-uploaded images is handled like the gallery result, including the
		// delayed scroll to the last image.
		if(requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_IMAGE_WEB && data != null) {
			if (App.getUploadImageDataList() != null) {
				CustomRichEditor webview = findViewById(R.id.richeditor_body);
				ImageData imagedata = null;
				for (ImageData imageData : App.getUploadImageDataList()) {
					//画像の埋め込みHTMLを挿入
					webview.insertHtml(ImageDto.generateEmbedHtml(imageData));
					imagedata = imageData;
				}
				if (imagedata != null) {
					final String url = (StringUtil.isEmpty(imagedata.getThumbUrl()))?
							imagedata.getUrl() : imagedata.getThumbUrl();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CustomRichEditor richEditor = findViewById(R.id.richeditor_body);
							richEditor.scrollTo(url);
						}
					}, 500);
				}
			}
		}
		// The product-search result object is turned into embed HTML and inserted into the editor
		// body.
		if (resultCode == RESULT_OK && requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_AMAZON && data != null) {
		    // アマゾン
			Bundle extras = data.getExtras();
			AmazonData amazonData = (AmazonData) extras.get("AmazonResult");
			CustomRichEditor richEditor = findViewById(R.id.richeditor_body);
			String code = AmazonDto.generateEmbedHtml(amazonData);
			richEditor.insertHtml(code);
		}

		// The video result is inserted only when the embed generator returns non-null HTML.
		if (resultCode == RESULT_OK && requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_YOUTUBE && data != null) {
			// youtube
			Bundle extras = data.getExtras();
			YoutubeData youtubeData = (YoutubeData) extras.get("YoutubeResult");
			CustomRichEditor webview = findViewById(R.id.richeditor_body);
			String code = YoutubeDto.generateEmbedHtml(youtubeData);
			if (code != null) {
				webview.insertHtml(code);
			}
		}

		// selectingCategoryIndex was stored by onClickAddCategory and tells the setting fragment
		// which category slot to fill.
		if (requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_CATEGORY && data != null) {
			// カテゴリ追加
			Bundle extras = data.getExtras();
			CategoryData categoryData = (CategoryData) extras.get("CategorySelectResult");
			settingFragment.setCategory(selectingCategoryIndex, categoryData);
		}

		// The tag picker returns the complete list, which replaces the setting fragment's tags.
		if (requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_TAG && data != null) {
			// タグ選択
            ArrayList<String> tagList = data.getStringArrayListExtra("TagSelectResult");
			settingFragment.setTagList(tagList);
		}

		// Cover pickers allow one image, so only the first entry of the shared list is read and
		// copied into a CoverImageData for the setting fragment. A null or empty list leaves the
		// cover unchanged.
		if(requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_GALLERY_FOR_COVERIMG && data != null)
		{
			if (!CollectionUtil.isNullOrEmpty(App.getUploadImageDataList())) {
				ImageData imageData = App.getUploadImageDataList().get(0);
				// 1枚しか選択できない仕様
				CoverImageData coverImageData = new CoverImageData();
				coverImageData.setId(imageData.getImageId());
				coverImageData.setThumbnail(imageData.getThumbUrl());
				coverImageData.setUrl(imageData.getUrl());
				settingFragment.setCoverImage(coverImageData);
			}
		}

		// Camera variant of the cover case above, with the same single-entry rule.
		if(requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_CAMERA_FOR_COVERIMG && data != null)
		{
			if (!CollectionUtil.isNullOrEmpty(App.getUploadImageDataList())) {
				ImageData imageData = App.getUploadImageDataList().get(0);
				// 1枚しか選択できない仕様
				CoverImageData coverImageData = new CoverImageData();
				coverImageData.setId(imageData.getImageId());
				coverImageData.setThumbnail(imageData.getThumbUrl());
				coverImageData.setUrl(imageData.getUrl());
				settingFragment.setCoverImage(coverImageData);
			}
		}

		// Uploaded-image variant of the cover case above.
		if(requestCode == App.ACTIVITY_RESULT_REQUEST_CODE_IMAGE_WEB_FOR_COVERIMG && data != null)
		{
			if (!CollectionUtil.isNullOrEmpty(App.getUploadImageDataList())) {
				ImageData imageData = App.getUploadImageDataList().get(0);
				// 1枚しか選択できない仕様
				CoverImageData coverImageData = new CoverImageData();
				coverImageData.setId(imageData.getImageId());
				coverImageData.setThumbnail(imageData.getThumbUrl());
				coverImageData.setUrl(imageData.getUrl());
				settingFragment.setCoverImage(coverImageData);
			}
		}
	}

	@Override
	public void onLoaderReset(android.content.Loader<Integer> loader) {
	}

	@Override
	public android.content.Loader<Integer> onCreateLoader(int id, Bundle args) {
		// Builds the BaseLoader that matches the id and wraps it in a JsonLoaderTask. Every loader
		// created here adds one to loadingCount, and that count is what onLoadFinished waits to
		// bring back to zero.
		BaseLoader loader = null;
		switch(Loader.fromId(id)){
		case SETTING:
			loader = new SettingLoader(this);
			break;
		case ARTICLE_INFO:
			// Only ARTICLE_INFO reads args, which loadInitData fills. The other loaders are
			// started with a null Bundle.
			loader = new ArticleLoader(this, args.getString(KEY_ARTICLE_ID), "1",
					args.getBoolean(KEY_FORCE_WYSIWYG), isCopy);
			break;
		case CATEGORY_LIST:
			loader = new CategoryListLoader(this);
			break;
		case TAG_LIST:
			loader = new TagListLoader(this);
			break;
		case SNIPPET_LIST:
			loader = new SnippetListLoader(this);
			break;
		case PREVIEW:
			// PREVIEW and UPLOAD_ARTICLE receive articleData as it is when the loader is created,
			// so their callers copy layout fields into it first.
			loader = new PreviewLoader(this,articleData);
			break;
		case UPLOAD_ARTICLE:
			loader = new ArticleUploader(this, articleData);
			break;
		case BLOG_INFO:
			loader = new BlogInfoLoader(this);
			break;
		default:
			return null;
		}
		loadingCount++;
		return new JsonLoaderTask(this, loader);
	}

	@Override
	public void onLoadFinished(android.content.Loader<Integer> loader, Integer result) {
		// -4: トークンなし
		if ( result == App.RESULT_NO_TOKEN_ISSUE ) {
			// A missing-token result is handed to CommonUtils.noTokenIsuue and the progress dialog
			// is hidden, skipping the group accounting below.
			CommonUtils.noTokenIsuue( this );
			hideProgressDialog();
			return;
		}
		if(result != App.RESULT_OK){
			loadErrorList.add(result);
		}
		loadingCount--;
		// Only the last loader of a group goes on. Example: a new article starts SETTING,
		// CATEGORY_LIST, TAG_LIST and SNIPPET_LIST, so loadingCount goes 4, 3, 2, 1, 0, and the
		// fourth callback handles the whole group.
		if(loadingCount == 0){
			LoadKind endLoadKind = executingLoadKing;
			executingLoadKing = LoadKind.NONE;
			hideProgressDialog();
			// A group fails if any code was collected or ErrorUtils holds a shared error. One
			// automatic retry is allowed when ErrorUtils calls the error retryable. The message id
			// is fetched before clearErrors wipes that state.
			if(loadErrorList.size() > 0 || ErrorUtils.isCommonErrorOccured()){
				boolean isRetry = false;
				if(ErrorUtils.isRetryableError() && retryCount < 1){
					retryCount++;
					isRetry = true;
				}
				int errorMsgResId = ErrorUtils.getErrorString(this);
				ErrorUtils.clearErrors();
				loadErrorList.clear();
				switch(endLoadKind){
					case LOAD_INIT_DATA:
						// The retry reloads using the id from the launching intent. Without an
						// automatic retry, confirming the dialog reloads if App allows retries and
						// otherwise closes the editor.
						final int articleId = getIntent().getIntExtra("article_id",-1);
						if(isRetry) {
							loadInitData(articleId);
							return;
						}
						new AlertDialog.Builder(this)
								.setMessage(errorMsgResId)
								.setCancelable(false)
								.setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if(App.isRetryEnabled()){
											loadInitData(articleId);
										}else{
											finish();
										}
									}
								}).create().show();
						return;
					// A preview failure retries only the PREVIEW loader. When retries are
					// disabled, confirming returns to the main page, which removes the preview
					// fragment.
					case LOAD_PREVIEW:
						if(isRetry){
							showProgressDialog();
							getLoaderManager().restartLoader(Loader.PREVIEW.getId(),null, this);
							executingLoadKing = LoadKind.LOAD_PREVIEW;
						}else{
							new AlertDialog.Builder(this)
								.setMessage(errorMsgResId)
								.setCancelable(false)
								.setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if(App.isRetryEnabled()){
			   								showProgressDialog();
											getLoaderManager().restartLoader(Loader.PREVIEW.getId(),null, ArticleActivity.this);
											executingLoadKing = LoadKind.LOAD_PREVIEW;
										}else{
											dispMainPage();
										}
									}
								}).create().show();
						}
						return;
					// A settings failure retries BLOG_INFO. When retries are disabled, the dialog
					// simply closes and the settings page stays.
					case LOAD_SETTING:
						if(isRetry){
							showProgressDialog();
							getLoaderManager().restartLoader(Loader.BLOG_INFO.getId(), null, this);
							executingLoadKing = LoadKind.LOAD_SETTING;
						}else{
							new AlertDialog.Builder(this)
							.setMessage(errorMsgResId)
							.setCancelable(false)
							.setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									if(App.isRetryEnabled()){
			   								showProgressDialog();
											getLoaderManager().restartLoader(Loader.BLOG_INFO.getId(), null, ArticleActivity.this);
											executingLoadKing = LoadKind.LOAD_SETTING;
									}
								}
							}).create().show();
					}
					return;
				case UPLOAD_ARTICLE:
					// A failed upload turns editing and autosave back on. Codes -10 through -50
					// select specific upload messages. Any other code keeps ErrorUtils' message,
					// except that the generic toast text is replaced by the upload-failure text.
					isWaitingForUpload = false;
					isAutoSaveEnable = true;
					switch(result){
						case -10:
							errorMsgResId = R.string.notify_upload_article_error_title_message;
							break;
						case -20:
							errorMsgResId = R.string.notify_upload_article_error_body_message;
							break;
						case -30:
							errorMsgResId = R.string.notify_upload_article_error_bodymore_message;
							break;
						case -40:
							errorMsgResId = R.string.notify_upload_article_error_postentrymaxyear_message;
							break;
						case -50:
							errorMsgResId = R.string.notify_upload_article_error_tag_message;
							break;
						default:
							if(R.string.toast_error_message == errorMsgResId){
								errorMsgResId = R.string.notify_upload_article_upload_fail_message;
							}
							break;
					}
					new AlertDialog.Builder(this)
					.setMessage(errorMsgResId)
					.setCancelable(false)
					.setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
					return;
				default:
					return;
				}
			}
			//エラーが発生していないので画面生成
			retryCount = 0;
			switch(endLoadKind){
				case LOAD_INIT_DATA:
					// The loaders store their output in App. The article is read back from there,
					// together with any unfinished copy saved under the same id.
					final ArticleData loadedData = App.getArticleData(this);

					// 未保存データのリストア処理
					final ArticleData restoreData = App.getUnfinishedArticleData(ArticleActivity.this, loadedData.getId());
					String nowTitle;
					String savedTitle;
					String nowBody;
					String savedBody;
					if(loadedData == null) {
						nowTitle = null;
						nowBody = null;
					} else {
						nowTitle = articleDao.getParams(loadedData).get("title");
						nowBody = articleDao.getParams(loadedData).get("body");
					}

					if(restoreData == null) {
						savedTitle = null;
						savedBody = null;
					} else {
						savedTitle = articleDao.getParams(restoreData).get("title");
						savedBody = articleDao.getParams(restoreData).get("body");
					}

					// Restore is offered only when an unfinished copy exists and its title or body
					// differs from the loaded article. In both branches the loaded article becomes
					// the snapshot, except after a forced reload, where the earlier snapshot is
					// kept.
					if(restoreData != null &&
							(!nowTitle.equals(savedTitle) || !nowBody.equals(savedBody))) {
						if(!isForceWysiwyg){
							uploadedArticleDataHash = loadedData.toString();
						}
						new AlertDialog.Builder(this)
								.setCancelable(false)
								.setMessage(R.string.dialog_restore_msg)
								.setNegativeButton(R.string.dialog_text_no, new DialogInterface
										.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										App.removeUnfinishedArticleData(ArticleActivity.this,
												loadedData.getId());
										checkInitLoad();
									}
								})
								.setPositiveButton(R.string.dialog_text_yes, new DialogInterface
										.OnClickListener() {
									// Yes stores the copy as the current article. isRestore then
									// makes checkInitLoad skip the format prompt and the shared
									// image, and makes doPostInitLoad skip injecting the body.
									public void onClick(DialogInterface dialog, int which) {
										isRestore = true;
										App.saveArticleData(ArticleActivity.this, restoreData);
										checkInitLoad();
									}
								})
								.create().show();
						// From here checkInitLoad waits for a dialog button. Leaving the switch
						// still clears isForceWysiwyg at the end of this method.
						break;
					} else {
						if(!isForceWysiwyg){
							uploadedArticleDataHash = loadedData.toString();
						}
					}
					isForceWysiwyg = false;

					checkInitLoad();
					break;
				case LOAD_PREVIEW:
					// Preview data saved by the loader goes to the fragment that loadPreview
					// added.
					previewFragment.setPreviewData(App.getPreviewData(this));
					break;
				case LOAD_SETTING:
					BlogData blogData = App.getBlogData(this);
					// New blog data from reloadSetting goes to the settings page.
					settingFragment.setBlogData(blogData);
					break;
				case UPLOAD_ARTICLE:
					// The toast follows the state requested for this upload, either draft or
					// other.
					if(articleData.getUpdateState() == ArticleStatus.STATUS_DRAFT.getNumber()){
						ToastMaster.showToast(this,R.string.notify_upload_draft_upload_success_message,Toast.LENGTH_SHORT);
					}else{
						ToastMaster.showToast(this,R.string.notify_upload_article_upload_success_message,Toast.LENGTH_SHORT);
					}

					// For an article that had no id, the unfinished copy stored under the
					// still-empty id is removed. The server's new id is then set and the copy
					// source is cleared, so later uploads update that article. isDraftSaved makes
					// onClickClose report result 1.
					if(StringUtil.isEmpty(articleData.getId())) {
						// 新規投稿時はアップロード成功時に取得したidを設定
						App.removeUnfinishedArticleData(ArticleActivity.this,
								articleData.getId());
						articleData.setId(App.getArticleResultData(this).getArticleId());
						articleData.setCopySrcId("");

						isDraftSaved = true;
					}

					// The uploaded state becomes the new snapshot. A draft save, which sets
					// isWaitingForUpload, keeps the editor open; any other upload closes it, and
					// finish then finds no changes.
					uploadedArticleDataHash = articleData.toString();
					if(!isWaitingForUpload){
						finish();
					}else{
						isAutoSaveEnable = true;
					}
					isWaitingForUpload = false;
					break;
			}
			isForceWysiwyg = false;
		}
	}

	/**
	 * 初期データ読み込み後の確認処理
	 */
	private void checkInitLoad() {
		// Reads back the loaded or restored article. For an existing or copied article that was
		// not restored, any of the five format flags set to "1" brings up a conversion prompt. Yes
		// reloads with forced WYSIWYG; No continues.
		articleData = App.getArticleData(this);

		if(!isRestore && (!articleData.getId().isEmpty() || !articleData.getCopySrcId().isEmpty())) {

			if ("1".equals(articleData.getFormat().getWiki()) ||
					"1".equals(articleData.getFormat().getNewline()) ||
					"1".equals(articleData.getFormat().getAutolink()) ||
					"1".equals(articleData.getFormat().getEscapehtml()) ||
					"1".equals(articleData.getFormat().getDecomail())) {

				new AlertDialog.Builder(this)
						.setCancelable(false)
						.setMessage(R.string.dialog_convert_first)
						.setNegativeButton(R.string.dialog_text_no, new DialogInterface
								.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 確認メッセージを出す
								if (LocalStorageUtil.getBoolean(
										S.LOCAL_STORAGE_ARTICLE_CONVERT_CONFIRM_DIALOG, true)) {
									// A notice is shown while the local-storage flag is true.
									// button1 stores false so the notice is not shown again;
									// button2 continues without storing anything.
									View dialogView = LayoutInflater.from(ArticleActivity.this)
											.inflate(R.layout.dialog_button, null);
									final AlertDialog dialogConfirm = new AlertDialog.Builder
											(ArticleActivity.this)
											.setCancelable(false)
											.setMessage(R.string.dialog_convert_confirm)
											.setView(dialogView)
											.show();

									dialogView.findViewById(R.id.button1).setOnClickListener(new
																									 View
																									 .OnClickListener() {

												 @Override
												 public void onClick(View v) {
													 LocalStorageUtil.putBoolean(
															 S.LOCAL_STORAGE_ARTICLE_CONVERT_CONFIRM_DIALOG,
															 false);
													 doPostInitLoad();
													 dialogConfirm.dismiss();
												 }
											 }
									);

									dialogView.findViewById(R.id.button2).setOnClickListener(new
																									 View
																									 .OnClickListener() {

												 @Override
												 public void onClick(View v) {
													 doPostInitLoad();
													 dialogConfirm.dismiss();
												 }
											 }
									);

								} else {
									doPostInitLoad();
								}

							}
						})
						.setPositiveButton(R.string.dialog_text_yes, new DialogInterface
								.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								onClickForceWysiwyg();
							}
						}).show();
			} else {
				// A shared image path is uploaded before the editor opens, unless the article was
				// restored. Without the share permission, doPostInitLoad runs at once; if
				// permission is granted later, onRequestPermissionsResult uploads that path.
				if(!StringUtil.isEmpty(uploadImagePath) && !isRestore) {
					if (!CommonUtils.checkPermission(this, App.REQUEST_CODE_PERMISSION_SHARE)) {
						doPostInitLoad();
						return;
					}
					ImageLoadTask(uploadImagePath);
				} else {
					doPostInitLoad();
				}
			}
		} else {
			if(!StringUtil.isEmpty(uploadImagePath) && !isRestore) {
				if (!CommonUtils.checkPermission(this, App.REQUEST_CODE_PERMISSION_SHARE)) {
					doPostInitLoad();
					return;
				}
				ImageLoadTask(uploadImagePath);
			} else {
				doPostInitLoad();
			}
		}
	}

	private void doPostInitLoad() {
		// Last setup step, also reached after the shared-image upload finishes or is cancelled. A
		// new article gets its defaults, the tag and category lists are refilled from App, the
		// main page is shown, and autosave is enabled.
		articleData = App.getArticleData(this);

		final SettingData settingData = App.getSettingData(this);
		final BlogData blogData = App.getBlogData(this);

		if(StringUtil.isEmpty(articleData.getId())) {
			// 新規投稿時にデータが埋まっていない場合は初期値を設定する
			if (!isRestore) {
				// 写真投稿データを埋め込み
				if (App.getUploadImageDataList() != null && App
						.getUploadImageDataList().size() != 0) {
					// Unless restoring, the body becomes the embed HTML of every image in the
					// shared upload list, or otherwise the intent's body text.
					StringBuilder imageTag = new StringBuilder();
					for (ImageData uploadImageData : App.getUploadImageDataList()) {
						imageTag.append(ImageDto.generateEmbedHtml(uploadImageData));
					}
					articleData.setBody(imageTag.toString());
				} else if (!StringUtil.isEmpty(extrasBody)) {
					articleData.setBody(extrasBody);
				}
			}
			isRestore = false;
			// Twitterのクロスポスト反映
			boolean isEnableTwitter = "1".equals(blogData.getExternal().getTwitter()) && settingData.getCrosspostTwitter() == CrosspostStatus.DO_POST;
			articleData.getCrosspost().getService().setTwitter(isEnableTwitter? 1 : 0);
			articleData.getCrosspost().setMessage(settingData.getCrosspostMessage());
			// コメント許可設定を反映
			if("1".equals(settingData.getAllowComment())) {
				articleData.setAllowComment(1);
			}
		}

		tags.clear();
		tags.addAll(App.getTagListData(this).getList());

		categories.clear();
		categories.addAll(App.getCategoryListData(this).getList());

		dispMainPage();
		isAutoSaveEnable = true;
	}

	public void loadInitData(int articleId) {
		loadInitData(articleId, false);
	}

	public void loadInitData(int articleId, boolean isForce){
		// Resets loadingCount, then restarts the article loader (only for a real id) plus the
		// setting, category, tag and snippet loaders. BLOG_INFO is not part of this group. isForce
		// goes only to the article loader.
		loadingCount = 0;
		showProgressDialog();
		// IDがある場合のみ記事情報を読み込む
		if(articleId != -1) {
			Bundle bundle = new Bundle();
			bundle.putString(KEY_ARTICLE_ID, String.valueOf(articleId));
			bundle.putBoolean(KEY_FORCE_WYSIWYG, isForce);
			getLoaderManager().restartLoader(Loader.ARTICLE_INFO.getId(), bundle, this);
		}
		getLoaderManager().restartLoader(Loader.SETTING.getId(), null, this);
		getLoaderManager().restartLoader(Loader.CATEGORY_LIST.getId(),null, this);
		getLoaderManager().restartLoader(Loader.TAG_LIST.getId(), null,this);
		getLoaderManager().restartLoader(Loader.SNIPPET_LIST.getId(),null, this);
		executingLoadKing = LoadKind.LOAD_INIT_DATA;
	}

	/**
	 * 編集トップ画面に遷移
	 */
	private void dispMainPage(){
		// Coming back from preview only removes the preview fragment, which was added on top of
		// the main page. Otherwise the main fragment is created if needed, given the article,
		// provider id, settings, config and snippets, swapped in and laid out.
		if(currentPage == Page.PREVIEW){
			fragmentManager.beginTransaction().remove(previewFragment).commitAllowingStateLoss();
			previewFragment = null;
		}else{
			keyboardHidden();
			reflectDataFromLayout();
			if(mainFragment == null){
				mainFragment = ArticleMainFragment.newInstance();
			}
			mainFragment.setArticleData(articleData);
			MemberInfoData member = App.getMemberData(this);
			mainFragment.providerId = member.getProvider().getId();
			mainFragment.setSettingData(App.getSettingData(this));
			mainFragment.setConfigData(App.getAppConfigData(this));
			mainFragment.setSnippetListData(App.getSnippetListData(this));
			fragmentManager.beginTransaction()
						   .replace(R.id.fragment_container, mainFragment)
						   .commitAllowingStateLoss();
			mainFragment.initLayout();
		}
		currentPage = Page.MAIN;
	}

	/**
	 * 設定画面に遷移
	 */
	private void dispSettingPage(){
		// Pauses the main fragment's web view and copies its fields before replacing it.
		// mainFragment is then dropped, so dispMainPage later builds a new instance.
		keyboardHidden();
		if(mainFragment!=null)
			mainFragment.webViewOnPause();
		reflectDataFromLayout();
		if(settingFragment == null){
			settingFragment = ArticleSettingFragment.newInstance();
		}
		settingFragment.setBlogData(App.getBlogData(this));
		settingFragment.setArticleData(articleData);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.fragment_container, settingFragment);
		mainFragment = null;
 		ft.commitAllowingStateLoss();
		currentPage = Page.SETTING;
	}

	/**
	 * プレビュー画面に遷移
	 */
	private void loadPreview(){
		// The preview fragment is added over the main page instead of replacing it, so
		// dispMainPage only has to remove it. Its data stays null until the PREVIEW loader
		// finishes.
		showProgressDialog();
		if(mainFragment!=null)
			mainFragment.webViewOnPause();
		keyboardHidden();
		reflectDataFromLayout();
		if(previewFragment == null){
			previewFragment = ArticlePreviewFragment.newInstance();
		}
		previewFragment.setPreviewData(null);
 		fragmentManager.beginTransaction()
				.add(R.id.fragment_container, previewFragment)
				.commitAllowingStateLoss();
		getLoaderManager().restartLoader(Loader.PREVIEW.getId(),null, this);
		executingLoadKing = LoadKind.LOAD_PREVIEW;
		currentPage = Page.PREVIEW;
	}

	/**
	 * 記事入力チェック
	 */
	private boolean validateArticle(){
		// The title is trimmed before the emptiness check, so a title of only spaces fails; the
		// body is checked without trimming. Both failures show the same alert.
		if(articleData == null){
			return false;
		}
		if(StringUtil.isEmpty(StringUtil.defaultString(articleData.getTitle()).trim())){
			DialogUtil.showAlert(this,R.string.error_message_validate_article);
			return false;
		}
		if(StringUtil.isEmpty(articleData.getBody())){
			DialogUtil.showAlert(this,R.string.error_message_validate_article);
			return false;
		}
		return true;
	}

	/**
	 * 記事投稿
	 */
	private void uploadArticle(){
		// Autosave is off for the whole upload, which runs as a group of one. Callers set
		// articleData's update state first.
		isAutoSaveEnable = false;
		showProgressDialog(R.string.notify_upload_article_upload_content_text);
		getLoaderManager().restartLoader(Loader.UPLOAD_ARTICLE.getId(),null,this);
		executingLoadKing = LoadKind.UPLOAD_ARTICLE;
	}

	/**
	 * レイアウトからのデータ反映タスク開始
	 */
	private void startCheckModifiers(){
		// Posted immediately, then every 500 ms. It copies layout fields only while the main page
		// is shown, so code reading articleData sees recent edits.
		stopCheckModifiers();
		checkModifiersHandler = new Handler();
		checkModifiersRunnable = new Runnable() {
			public void run() {
				if(articleData != null && currentPage == Page.MAIN){
					reflectDataFromLayout();
				}
	            checkModifiersHandler.postDelayed(this, CHECK_MODIFIERS_INTERVAL_MS);
	        }
	    };
	    checkModifiersHandler.post(checkModifiersRunnable);
	}

	/**
	 * レイアウトからのデータ反映タスク停止
	 */
	private void stopCheckModifiers(){
		if(checkModifiersHandler != null){
			checkModifiersHandler.removeCallbacks(checkModifiersRunnable);
			checkModifiersHandler = null;
		}
	}

	/**
	 * 自動保存タスク開始
	 */
	private void startAutoSave(){
		// Posted immediately, then every 5000 ms. Each tick saves only when doAutoSave's gate
		// allows it.
		stopAutoSave();
		autoSaveHandler = new Handler();
		autoSaveRunnable = new Runnable() {
			public void run() {
				doAutoSave();
				autoSaveHandler.postDelayed(this, AUTO_SAVE_INTERVAL_MS);
	        }
	    };
	    autoSaveHandler.post(autoSaveRunnable);
	}

	/**
	 * 自動保存タスク停止
	 */
	private void stopAutoSave(){
		if(autoSaveHandler != null){
			autoSaveHandler.removeCallbacks(autoSaveRunnable);
			autoSaveHandler = null;
		}
	}

	/**
	 * 自動保存処理
	 */
	private void doAutoSave(){
		// Copies the layout fields, then stores the whole article through App as the unfinished
		// copy.
		if(isAutoSaveEnable && articleData != null){
			//自動保存
			reflectDataFromLayout();
			App.saveUnfinishedArticleData(this,articleData);
		}
	}

	/**
	 * 表示中の画面からデータ反映
	 */
	private synchronized void reflectDataFromLayout(){
		// Only a resumed fragment is read, so calls during a transition or while paused leave
		// articleData as it is. The preview page has no editable fields.
		switch(currentPage){
		case MAIN:
			if(mainFragment != null && mainFragment.isResumed()){
				mainFragment.reflectArticleDataFromLayout();
			}
			break;
		case SETTING:
			if(settingFragment != null && settingFragment.isResumed()){
				settingFragment.reflectSettingFromLayout();
			}
			break;
		case PREVIEW:
			break;
		}

	}

	/**
	 * プログレス開始
	 */
	private void showProgressDialog(){
		// Does nothing if the dialog is already showing. Otherwise the text is cleared so an
		// earlier upload label does not stay.
		if(progressDialog != null && !progressDialog.isShowing()){
			progressDialog.removeText();
			progressDialog.show();
		}
	}

	/**
	 * テキスト付きプログレス開始
	 */
	private void showProgressDialog(int resId){
		if(progressDialog != null && !progressDialog.isShowing()){
			progressDialog.setText(resId);
			progressDialog.show();
		}
	}

	/**
	 * プログレス終了
	 */
	private void hideProgressDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClickClose() {
		Log.d(TAG,"onClickClose");
		AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "close");
		Intent intent = new Intent();
		// Returns result 1 when this session uploaded an article that had no id, and 2 otherwise.
		// finish may still stop to ask about unsaved changes.
		if (isDraftSaved) {
			intent.putExtra("ArticleResult", 1);
		}
		else {
			intent.putExtra("ArticleResult", 2);
		}

		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	public void onClickSave() {
		AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "draft");

		reflectDataFromLayout();
		if(!validateArticle()){return;}
		// Saving a published or scheduled article as a draft needs confirmation.
		// isWaitingForUpload keeps the editor open after a successful save.
		if(articleData.getStatus() == ArticleStatus.STATUS_OPEN.getNumber() ||
		   articleData.getStatus() == ArticleStatus.STATUS_RESERVE.getNumber()){
			//記事公開中
			new AlertDialog.Builder(this)
				.setMessage(R.string.dialog_article_confirm_save_draft)
				.setNegativeButton(R.string.dialog_text_no, null)
				.setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isWaitingForUpload = true;
						articleData.setUpdateState(ArticleStatus.STATUS_DRAFT.getNumber());
						uploadArticle();
					}
			}).create().show();
		}else{
			isWaitingForUpload = true;
			//新規下書き
			articleData.setUpdateState(ArticleStatus.STATUS_DRAFT.getNumber());
			uploadArticle();
		}
	}

	@Override
	public void onClickPreview() {
		AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "preview");

		reflectDataFromLayout();
		if(!validateArticle()){return;}
		loadPreview();
	}

	@Override
	public void onClickNext() {
		AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "next");

		// The main fragment keeps its temporary data before it is replaced. If validation fails,
		// the user stays on the main page.
		mainFragment.saveFragmentTempData();
		reflectDataFromLayout();
		if(!validateArticle()){return;}
		dispSettingPage();
	}
	
	@Override
	public void onClickCamera(){
		AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "image");

		// Without permission the menu is not shown; a grant calls this method again. Item 0 opens
		// albums, item 1 opens uploaded images (AlbumSelectKind 2), and item 2 opens the camera.
		// Both gallery modes allow up to MAX_SELECT_IMAGE_NUM images.
		if (!CommonUtils.checkPermission(this, App.REQUEST_CODE_PERMISSION_CAMERA)) return;
		
		new AlertDialog.Builder(this)
		.setNegativeButton(R.string.dialog_text_cancel, null)
		.setItems(R.array.menu_image, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				switch (which) {
				case 0:
					// アルバム選択が呼ばれる
					AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "image-album");

					Intent intent = new Intent(ArticleActivity.this, GalleryActivity.class);
					intent.putExtra("AlbumSelectData", CommonUtils.getAllAlbumSelectData());
					intent.putExtra("MaxSelectCount", App.MAX_SELECT_IMAGE_NUM);
					startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_GALLERY);
					break;
				case 1:
					// 画像アップロード済みが呼ばれる
					AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "image-uploaded");

					intent = new Intent(ArticleActivity.this, GalleryActivity.class);
					intent.putExtra("AlbumSelectData", CommonUtils.getAllFolderItemData(0, null));
					intent.putExtra("AlbumSelectKind", 2);
					intent.putExtra("MaxSelectCount", App.MAX_SELECT_IMAGE_NUM);
					startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_IMAGE_WEB);
					break;
				case 2:
					// カメラ撮影が呼ばれる
					AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "image-camera");

					intent = new Intent(ArticleActivity.this, CameraActivity.class);
					startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_CAMERA);
					break;
				}
			}
		}).create().show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == App.REQUEST_CODE_PERMISSION_CAMERA
				|| requestCode == App.REQUEST_CODE_PERMISSION_SELECT_IMAGE
				|| requestCode == App.REQUEST_CODE_PERMISSION_SHARE) {

			// An empty result array does nothing, and only the first grant result is checked. Each
			// granted code reruns the action that asked for it.
			if (grantResults.length == 0) return;

			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (requestCode == App.REQUEST_CODE_PERMISSION_CAMERA) {
					onClickCamera();
				} else if (requestCode == App.REQUEST_CODE_PERMISSION_SELECT_IMAGE) {
					onClickSelectImage();
				} else if (requestCode == App.REQUEST_CODE_PERMISSION_SHARE) {
					ImageLoadTask(uploadImagePath);
				}
			} else {
				ToastMaster.showToast(this, getString(R.string.permission_error_message), Toast.LENGTH_SHORT);
			}
		}

	}
	
	@Override
	public void onClickAmazon(){
		// アマゾン
		AnalyticsUtil.trackEvent(App.getInstance(), "editor", "click", "amazon");

		// The result comes back through onActivityResult as "AmazonResult".
		Intent intent = new Intent(ArticleActivity.this, AmazonActivity.class);
		startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_AMAZON);
	}
	
	@Override
	public void onClickYoutube(){
		// リッチリンク
		if(mainFragment == null){
			mainFragment = ArticleMainFragment.newInstance();
		}
		// Rich-link insertion is delegated to the main fragment; a new instance is created first
		// if there is none.
		mainFragment.onClickRichLink();
	}

	@Override
	public void onClickForceWysiwyg() {
		// Reloads the article with the force flag after removing its unfinished copy. An article
		// being copied reloads its source id with isCopy set. isForceWysiwyg keeps the earlier
		// snapshot through the reload.
		isForceWysiwyg = true;
		App.removeUnfinishedArticleData(this, articleData.getId());

		String newId;
		if(!articleData.getCopySrcId().isEmpty()) {
			newId = articleData.getCopySrcId();
			isCopy = true;
		} else {
			newId = articleData.getId();
			isCopy = false;
		}

		loadInitData(Integer.valueOf(newId), true);
	}

	@Override
	public void onClickBack() {
		dispMainPage();
	}

	@Override
	public void onClickAddCategory(int categoryIndex) {
		selectingCategoryIndex = categoryIndex;
		Intent intent = new Intent(ArticleActivity.this, SelectCategoryActivity.class);
		startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_CATEGORY);
	}

	@Override
	public void onClickAddTag() {
		// Fields are copied first, so the tag picker starts from the article's current tags.
		reflectDataFromLayout();
		Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putStringArrayListExtra("TagSelectArg", (ArrayList<String>) articleDao.getTagList(articleData));
		startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_TAG);
	}

	@Override
	public void onClickSelectImage() {
		AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "click", "heading-image");

		if(!CommonUtils.checkPermission(this, App.REQUEST_CODE_PERMISSION_SELECT_IMAGE)) return;

		// When a cover is already set, the longer menu is used and its item 3 clears the cover.
		// Each picker here allows only one image.
		int dialogContent = R.array.menu_image;
		// カバー画像が設定されている場合は、追加のメニューを表示する
		if(articleData.getCoverImage() != null && !StringUtil.isEmpty(articleData.getCoverImage().getId())) {
			dialogContent = R.array.menu_cover_image;
		}

		new AlertDialog.Builder(this)
		.setNegativeButton(R.string.dialog_text_cancel, null)
		.setItems(dialogContent, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				switch (which) {
				case 0:
					// アルバム表示
					Intent intent = new Intent(ArticleActivity.this, GalleryActivity.class);
					intent.putExtra("AlbumSelectData", CommonUtils.getAllAlbumSelectData());
					intent.putExtra("MaxSelectCount", 1);
					startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_GALLERY_FOR_COVERIMG);
					break;
				case 1:
					// 画像アップロード済みが呼ばれる
					intent = new Intent(ArticleActivity.this, GalleryActivity.class);
					intent.putExtra("AlbumSelectData", CommonUtils.getAllFolderItemData(0, null));
					intent.putExtra("AlbumSelectKind", 2);
					intent.putExtra("MaxSelectCount", 1);
					startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_IMAGE_WEB_FOR_COVERIMG);
					break;
				case 2:
					// カメラ起動
					intent = new Intent(ArticleActivity.this, CameraActivity.class);
					startActivityForResult(intent, App.ACTIVITY_RESULT_REQUEST_CODE_CAMERA_FOR_COVERIMG);
					break;
				case 3:
					// カバー画像設定を解除する
					settingFragment.setCoverImage(null);
					break;
				}
			}
		}).create().show();
	}

	/**
	 * ポストボタンのクリック処理
	 * @param status
	 */
	@Override
	public void onClickPost(final int status) {
		reflectDataFromLayout();
		// A private article (config "1") needs a password typed into the setting fragment's field
		// before validation runs.
		if(articleData.getPrivateConfig().equals("1") && settingFragment.getBinding().passwordText.getText().toString().isEmpty()){
			DialogUtil.showAlert(this,"パスワード認証欄にパスワードを設定してください。");
			return;
		}
		if(!validateArticle()){return;}

		// Chooses a confirmation: a draft over a published or scheduled article, a new post, or an
		// update, told apart by the post button's current label. With no match (messageResId stays
		// 0), the upload starts without asking.
		int messageResId = 0;
		if(status == ArticleStatus.STATUS_DRAFT.getNumber() && (articleData.getStatus() == ArticleStatus.STATUS_OPEN.getNumber() || articleData.getStatus() == ArticleStatus.STATUS_RESERVE.getNumber())){
			//記事公開中
			messageResId = R.string.dialog_article_confirm_save_draft;
		}else if(status != ArticleStatus.STATUS_DRAFT.getNumber() && settingFragment.getBinding().settingButtonPost.getText().equals(getString(R.string.setting_article_text_post))){
			//記事新規投稿
			messageResId = R.string.dialog_article_confirm_post_new;
		}else if(status != ArticleStatus.STATUS_DRAFT.getNumber() && settingFragment.getBinding().settingButtonPost.getText().equals(getString(R.string.setting_article_text_update))){
			//記事更新
			messageResId = R.string.dialog_article_confirm_post_update;
		}
		if(messageResId == 0){
			articleData.setUpdateState(status);
			uploadArticle();
		}else{
			new AlertDialog.Builder(this)
				.setMessage(messageResId)
				.setNegativeButton(R.string.dialog_text_no, null)
				.setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						articleData.setUpdateState(status);
						uploadArticle();
					}
			}).create().show();
		}
	}
	
	@Override
    public void reloadSetting() {
       	// Reloads blog info as a LOAD_SETTING group, whose success hands the new BlogData to the
       	// settings page.
       	showProgressDialog();
		getLoaderManager().restartLoader(Loader.BLOG_INFO.getId(),null, this);
		executingLoadKing = LoadKind.LOAD_SETTING;
    }

	/**
	 * キーボードを隠す
	 */
	private void keyboardHidden(){

		// Does nothing when no view has focus. Otherwise it hides the soft keyboard and moves
		// focus to the main fragment's toolbar, if one exists.
		if(getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if (mainFragment != null) {
				mainFragment.getBinding().articleLayoutToolbar.requestFocus();
			}
		}
	}

	public void doPostSettingLoad() {
	}

	/**
	 * Uploads the shared image while showing progress. Success, failure and cancellation all end
	 * in doPostInitLoad, which embeds whatever the shared upload list holds. A no-token result
	 * stops before that.
	 */
	private void ImageLoadTask(final String imagePath){
		ImageUploader uploader = new ImageUploader(this, imagePath, "0", true);
		mImageUploadTask = new JsonLoadTask(this, uploader) {
			@Override
			protected void onPreExecute() {
				showProgressDialog(R.string.dialog_image_upload_progress_text);
			}
			@Override
			protected void onPostExecute(Integer result) {
				Log.d(TAG, "onPostExecute result = " + result);
				mImageUploadTask = null;

				// -4: トークンなし
				if ( result == App.RESULT_NO_TOKEN_ISSUE ) {
					CommonUtils.noTokenIsuue( ArticleActivity.this );
					hideProgressDialog();
					return;
				}
				// Shows any shared error message first, then a toast for success or failure.
				ErrorUtils.showCommonErrorToast( ArticleActivity.this );

				Intent intent = new Intent();

				if (result == App.RESULT_OK) {
					Log.d(TAG, "画像アップロード成功");
					ToastMaster.showToast(getApplicationContext()
							, R.string.dialog_image_upload_toast_upload_app_ok_text
							, Toast.LENGTH_SHORT);
					setResult(RESULT_OK, intent);
				} else {
					Log.d(TAG, " 画像リスト取得失敗");
					ToastMaster.showToast(getApplicationContext()
							, R.string.dialog_image_upload_toast_upload_app_ng_text
							, Toast.LENGTH_SHORT);
				}

				hideProgressDialog();
				// 画像アップロード後に記事編集画面へ遷移
				doPostInitLoad();
			}
			@Override
			protected void onCancelled() {
				Log.d(TAG, "START:onCancelled");
				super.onCancelled();
				mImageUploadTask = null;
				// キャンセル時も記事編集画面へ遷移
				doPostInitLoad();
				Log.d(TAG, "END:onCancelled mImagUploadTask = " + mImageUploadTask);
			}
		};
		mImageUploadTask.execute();
	}
}
