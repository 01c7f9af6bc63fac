/*
 * Shows and edits an article's publishing settings and copies what the screen holds back into the
 * article object when asked. The settings are categories, tags, comment permission, reader
 * notification, release date and reservation, cover image, rating and private-body access. The
 * host sets the article and blog through the setters before the view is built, because initLayout
 * fills the screen from them inside onCreateView. The host must also implement
 * OnFragmentInteractionListener, which receives navigation, picker requests and post or draft
 * requests. The date picker runs as a child fragment and reports back through onDialogSelected,
 * which enables or disables the reservation checkbox. reflectSettingFromLayout writes the screen
 * state into articleData, with categories and tags carried in the data binding between these
 * steps.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.ArticleDao;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.data.entity.CoverImageData;
import jp.co.milazo.android.blog.data.entity.PrivateAuthData;
import jp.co.milazo.android.blog.data.enums.ArticleStatus;
import jp.co.milazo.android.blog.databinding.FragmentArticleSettingBinding;
import jp.co.milazo.android.blog.fragments.dialog.BaseDialogFragment;
import jp.co.milazo.android.blog.fragments.dialog.DatePickerDialogFragment;
import jp.co.milazo.android.blog.listener.ArticleSettingListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.StringUtil;

/**
 * 記事設定画面のフラグメント
 */
public class ArticleSettingFragment extends Fragment implements ArticleSettingListener, BaseDialogFragment.OnDialogSelectedListener {

    /** 親Activityにアタッチされているリスナ（リスナ実装が必ず必要） */
    private OnFragmentInteractionListener listener;

    /** DAO */
    private ArticleDao articleDao;

    /** 出力先Date Format文字列 */
    private final String OUTPUT_DATE_FORMAT = "yyyy/MM/dd HH:mm";

    /** 記事データ */
    private ArticleData articleData;

    /** ブログデータ */
    private BlogData blogData;

    /** レイアウトデータバインディングクラス */
    private FragmentArticleSettingBinding binding;

    /**
     * When true, onResume asks the listener to reload settings; it starts false.
     */
    private boolean isMoveTwitterSetting = false;

    public ArticleSettingFragment() {
    }

    /**
     * initLayout reads this object, and setCoverImage and reflectSettingFromLayout write into this
     * same instance.
     */
    public void setArticleData(ArticleData articleData) {
        this.articleData = articleData;
    }

    /**
     * initLayout reads its reader-notification flag to decide whether the notification checkbox is
     * shown, so it must be set before the view is created.
     */
    public void setBlogData(BlogData blogData) {
        this.blogData = blogData;
    }

    public FragmentArticleSettingBinding getBinding() {
        return binding;
    }

    /**
     * インスタンス生成
     * @return インスタンス
     */
    public static ArticleSettingFragment newInstance() {
        // The arguments bundle stays empty; the article and blog reach the fragment only through
        // setArticleData and setBlogData.
        ArticleSettingFragment fragment = new ArticleSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because initLayout calls getTagList on it while the
        // view is being built.
        articleDao = new ArticleDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_setting, container, false);
        binding = FragmentArticleSettingBinding.bind(view);
        // Layout click bindings call back into this fragment's ArticleSettingListener methods.
        binding.setListener(this);

        // ツールバーセットアップ
        binding.toolbar.toolbarTitle.setText(R.string.setting_article_text_header);
        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.btn_back_selector);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null after onDetach, so a late click does nothing.
                if (listener != null) {
                    listener.onClickBack();
                }
            }
        });

        binding.checkboxComment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
            {
                AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "click", "edit-share-comment");
            }
        });
        binding.checkboxReserve.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
            {
                AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "click", "reservation-setting");
                // Toggling reservation changes the post label. For example, an open article with
                // the box checked shows the scheduled-post text instead of update.
                updatePostButtonText(articleData.getStatus());
            }
        });
        binding.spinnerEvaluation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "click", "edit-evaluation-mood");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "click", "edit-evaluation-mood");
            }
        });
        binding.spinnerPrivate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 hides the password field and its note, and any other position shows
                // them. reflectSettingFromLayout likewise maps any nonzero position to
                // privateConfig "1".
                if(pos == 0){
                    binding.passwordParent.setVisibility(View.GONE);
                    binding.textPasswordOther.setVisibility(View.GONE);
                }
                else{
                    binding.passwordParent.setVisibility(View.VISIBLE);
                    binding.textPasswordOther.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        TextView textline = view.findViewById(R.id.text_line);
        // Links every occurrence of the help-page phrase in the notification text to the fixed
        // help address.
        addLink("http://help.example/archives/56579023.html", Pattern.compile("ヘルプページ"), textline);
        // Runs after the listeners are attached. When initLayout changes the comment or
        // reservation checkbox state, the listeners fire: they log analytics, and for reservation
        // they also update the post label.
        initLayout();
        return view;
    }

    private void addLink(final String str, Pattern compile, TextView textview) {
        // A null match filter links every match, and the transform filter ignores the matched
        // text, so each match gets the same address.
        Linkify.addLinks(textview, compile, str, null, new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher paramMatcher, String paramString) {
                return str;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "view", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( isMoveTwitterSetting ) {
            listener.reloadSetting();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast when the host activity cannot receive the callbacks.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the callbacks guarded by a null check become no-ops after detach.
        listener = null;
    }

    private void initLayout() {
        // Does nothing until both the article is set and the view is bound.
        if (articleData == null || binding == null) {
            return;
        }

        binding.addCategory1.setSelected(false);
        binding.addCategory2.setSelected(false);
        // Only the first two categories are shown. reflectSettingFromLayout later rebuilds the
        // list from these two slots alone, so any third category is dropped on save.
        List<CategoryData> categoryList = articleData.getCategory();
        if (categoryList != null && categoryList.size() >= 1) {
            binding.setCategory1(categoryList.get(0));
            binding.addCategory1.setSelected(true);
        }
        if (categoryList != null && categoryList.size() >= 2) {
            binding.setCategory2(categoryList.get(1));
            binding.addCategory2.setSelected(true);
        }
        articleData.setCategory(categoryList);
        // Tags come from the DAO, derived from the article, and setTagList stores them in the
        // binding for the later save.
        List<String> tagList = articleDao.getTagList(articleData);
        setTagList(tagList);

        binding.checkboxComment.setChecked(articleData.getAllowComment() == 1);
        // ブログ読者への通知設定
        if(blogData.isOaNotifierAvailable() != null && blogData.isOaNotifierAvailable().equals("1") && articleData.getStatus() != 1){
            if(articleData.getAllowBlogreaderNotify().isEmpty()) {
                binding.checkboxLine.setChecked(true);
            }
            else {
                binding.checkboxLine.setChecked(articleData.getAllowBlogreaderNotify().equals("1"));
            }
        } else {
            binding.checkboxLine.setVisibility(View.GONE);
            binding.textLine.setVisibility(View.GONE);
        }

        // 非公開本文がない場合は公開設定を隠す
        if(articleData.getBodyPrivate().isEmpty()) {
            binding.buttonPrivateTitle.setVisibility(View.GONE);
            binding.buttonPrivate.setVisibility(View.GONE);
            binding.textPrivateDetail.setVisibility(View.GONE);
            binding.passwordParent.setVisibility(View.GONE);
            binding.textPasswordOther.setVisibility(View.GONE);
        }
        else {
            try {
                int num = Integer.parseInt(articleData.getPrivateConfig());
                binding.spinnerPrivate.setSelection(num);
            } catch (Exception e) {
                binding.spinnerPrivate.setSelection(0);
            }
        }
        // The password is filled in even when its field is hidden.
        if(articleData.getPrivateAuthData() != null) {
            binding.passwordText.setText(articleData.getPrivateAuthData().getAllowPassword());
        }


        boolean futureSetting = false;

        // 登録/公開日
        if (articleData.getRegistDatetime() > 0) {
            binding.textviewRegistReleaseDatetime.setText(DateUtil.epochSecToString(articleData.getRegistDatetime(), OUTPUT_DATE_FORMAT));
            if (DateUtil.dateToString(new Date(), OUTPUT_DATE_FORMAT).compareTo(DateUtil.epochSecToString(articleData.getRegistDatetime(), OUTPUT_DATE_FORMAT)) < 0) {
                futureSetting = true;
            }
        } else {
            // With no stored date the current time is shown. On save this text is parsed back into
            // epoch seconds rather than stored as 0.
            binding.textviewRegistReleaseDatetime.setText(DateUtil.dateToString(new Date(), OUTPUT_DATE_FORMAT));
        }

        // 予約投稿
        if (articleData.getReserveChecked()) {
            binding.checkboxReserve.setEnabled(futureSetting);
            binding.checkboxReserve.setChecked(futureSetting ? articleData.getReserveChecked() : false);
        } else {
            if (articleData.getStatus() == -1) {
                binding.checkboxReserve.setEnabled(true);
                binding.checkboxReserve.setChecked(true);
            } else {
                binding.checkboxReserve.setEnabled(futureSetting);
                binding.checkboxReserve.setChecked(false);
            }
        }
        // The disabled overlay is visible only while the checkbox is disabled. onClickReserve then
        // explains why with a dialog.
        if (binding.checkboxReserve.isEnabled()) {
            binding.reserveDisabledButton.setVisibility(View.GONE);
        } else {
            binding.reserveDisabledButton.setVisibility(View.VISIBLE);
        }

        // アイキャッチ
        if (articleData.getCoverImage() != null) {
            // A missing thumbnail falls back to the full URL, written into the cover image object
            // itself.
            if (StringUtil.isEmpty(articleData.getCoverImage().getThumbnail())) {
                articleData.getCoverImage().setThumbnail(articleData.getCoverImage().getUrl());
            }
            // Clears the old image before Picasso's asynchronous load fills the view.
            binding.coverImage.setImageDrawable(null);
            Picasso.with(getContext()).load(articleData.getCoverImage().getThumbnail()).into(binding.coverImage);
            binding.settingButtonSelectImage.setText(R.string.setting_article_text_change_image);
        } else {
            binding.coverImage.setImageResource(R.drawable.img_noimage_config_list);
            binding.settingButtonSelectImage.setText(R.string.setting_article_text_select_image);
        }

        // 評価
        if (StringUtil.isEmpty(articleData.getRating())) {
            binding.spinnerEvaluation.setSelection(0);
        } else {
            binding.spinnerEvaluation.setSelection(Integer.parseInt(articleData.getRating()));
        }

        // ボタン表示
        updatePostButtonText(articleData.getStatus());
    }

    /**
     * 投稿ボタンのテキストを更新
     * @param status 記事のステータス
     */
    public void updatePostButtonText(int status) {
        // Reads the checkbox state, so it must be called after any change to checkboxReserve.
        boolean isReserve = binding.checkboxReserve.isChecked();

        // The default label depends only on reservation. It becomes update when the checkbox
        // matches the current state: open and unchecked, or reserved and checked. For example,
        // status open with the box checked gives the scheduled-post label.
        int resId = isReserve ? R.string.setting_article_text_scheduled_post : R.string.setting_article_text_post;
        if (status == ArticleStatus.STATUS_OPEN.getNumber() && !isReserve
                || status == ArticleStatus.STATUS_RESERVE.getNumber() && isReserve) {
            resId = R.string.setting_article_text_update;
        }

        binding.settingButtonPost.setText(resId);

        // The second button reverts a reserved or open article to draft, and saves a draft for any
        // other status.
        if (status == ArticleStatus.STATUS_RESERVE.getNumber() || status == ArticleStatus.STATUS_OPEN.getNumber()) {
            binding.settingButtonSave.setText(getString(R.string.setting_article_text_revert_to_draft));
        } else {
            binding.settingButtonSave.setText(getString(R.string.setting_article_text_save_draft));
        }
    }

    /**
     * 「カテゴリ追加」クリックイベント
     * @param arrayIndex カテゴリリストのインデックス
     */
    @Override
    public void onClickAddCategory(int arrayIndex) {
        if (listener != null) {
            listener.onClickAddCategory(arrayIndex);
        }
    }

    /**
     * 「タグ」クリックイベント
     */
    @Override
    public void onClickAddTag() {
        if (listener != null) {
            listener.onClickAddTag();
        }
    }

    /**
     * 「登録/公開日時」クリックイベント
     */
    @Override
    public void onClickRegistDateTime() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "click", "release-date");

        // The picker is reused if one already exists under the tag. It is added into base_layout
        // as a child fragment, and onDialogSelected removes it again.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        String tag = "DatePickerDialogFragment";

        DatePickerDialogFragment datePickerDialogFragment = (DatePickerDialogFragment) getChildFragmentManager().findFragmentByTag(tag);
        if(datePickerDialogFragment == null){
            datePickerDialogFragment = (DatePickerDialogFragment)DatePickerDialogFragment.newInstance(0, true);
        }
        datePickerDialogFragment.setPositiveButton(getString(R.string.dialog_text_ok));
        // Seeds the picker with the date currently displayed, parsed back from the "yyyy/MM/dd
        // HH:mm" text.
        datePickerDialogFragment.setDate(DateUtil.epochSecToDate(DateUtil.stringToEpochSec(binding.textviewRegistReleaseDatetime.getText().toString(), OUTPUT_DATE_FORMAT)));

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.add(R.id.base_layout, datePickerDialogFragment, tag);
        // Allowing state loss avoids an exception when the click arrives after state has been
        // saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * 「予約投稿」クリック
     */
    @Override
    public void onClickReserve() {
        // Acts only when reservation is disabled; an enabled checkbox handles the click itself.
        if(!binding.checkboxReserve.isEnabled()) {
            new AlertDialog.Builder(getActivity())
                .setMessage(R.string.error_reserve_disabled)
                .setPositiveButton(R.string.dialog_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
        }
    }

    /**
     * 「画像選択」クリック
     */
    @Override
    public void onClickSelectImage() {
        if (listener != null) {
            listener.onClickSelectImage();
        }
    }

    /**
     * 「投稿」ボタンクリック
     */
    @Override
    public void onClickPost() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "click", "post");

        if (listener != null) {
            // Reservation maps to the reserve status, and anything else to open.
            if (binding.checkboxReserve.isChecked()) {
                listener.onClickPost(ArticleStatus.STATUS_RESERVE.getNumber());
            } else {
                listener.onClickPost(ArticleStatus.STATUS_OPEN.getNumber());
            }
        }
    }

    /**
     * 「下書き」ボタンクリック
     */
    @Override
    public void onClickSave() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor-setting", "click", "save-draft");
        if (listener != null) {
            // Drafts go through the same onClickPost callback, with the draft status.
            listener.onClickPost(ArticleStatus.STATUS_DRAFT.getNumber());
        }
    }

    /**
     * 設定を再読み込みする
     */
    @Override
    public void reloadSetting() {
        if(listener != null){
            listener.reloadSetting();
        }
    }

    @Override
    public void onDialogSelected(int callingCode, int resultCode, String extra) {
        // Result code 1 with a non-null extra means a date was chosen. The extra is converted as
        // epoch seconds for display. Both compared values are DateUtil strings, so their string
        // order decides whether the date is in the future.
        if(resultCode == 1
                && extra != null) {
            String now = DateUtil.dateToString(new Date());
            String setting = DateUtil.getStringDate(extra);

            binding.textviewRegistReleaseDatetime.setText(DateUtil.epochSecToString(extra, OUTPUT_DATE_FORMAT));
            if(now.compareTo(setting) < 0){
                // For a future date, an article that is not open is switched to reservation. An
                // open article keeps the user's current choice.
                if (articleData.getStatus() != ArticleStatus.STATUS_OPEN.getNumber()) {
                    setReserveButtonEnabled(true, true);
                } else {
                    // 予約投稿のチェック状態を維持する
                    setReserveButtonEnabled(true, binding.checkboxReserve.isChecked());
                }
            } else {
                // A date now or in the past disables and unchecks reservation.
                setReserveButtonEnabled(false, false);
            }
        }

        // Runs for every result, including cancel, removing whatever fragment sits in base_layout,
        // normally the picker.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.base_layout);
        if(fragment != null){
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
            getChildFragmentManager().popBackStack();
        }
    }

    private void setReserveButtonEnabled(boolean enable, boolean check) {
        // Checking before enabling still fires the reserve listener when the state changes. The
        // explicit label update at the end covers the case where nothing changed.
        binding.checkboxReserve.setChecked(check);
        binding.checkboxReserve.setEnabled(enable);
        if (binding.checkboxReserve.isEnabled()) {
            binding.reserveDisabledButton.setVisibility(View.GONE);
        } else {
            binding.reserveDisabledButton.setVisibility(View.VISIBLE);
        }
        updatePostButtonText(articleData.getStatus());
    }

    /**
     * カテゴリ選択ダイアログにより選択されたカテゴリを受け取る
     * @param arrayIndex カテゴリリストのインデックス
     * @param category カテゴリ
     */
    public void setCategory(int arrayIndex, CategoryData category) {
        // Any index other than 1 targets the first slot: 0 and 5 both go to slot one, and only 1
        // goes to slot two. A null category clears the slot and deselects its add button.
        if (arrayIndex != 1) {
            binding.addCategory1.setSelected(category != null);
            binding.setCategory1(category);
        } else {
            binding.addCategory2.setSelected(category != null);
            binding.setCategory2(category);
        }
    }

    /**
     * 設定されているタグリストをレイアウトにセットする
     * @param tagList タグリスト
     */
    public void setTagList(List<String> tagList) {
        // Joins the tags with ", ", so ["a", "b"] shows "a, b". tagList must not be null, because
        // the loop iterates it directly.
        StringBuilder build = new StringBuilder();
        for (String tag : tagList) {
            if (build.length() > 0) {
                build.append(", ");
            }
            build.append(tag);
        }

        // An empty result, including a list of only empty strings, shows the default message with
        // the add button deselected.
        if (StringUtil.isEmpty(build.toString())) {
            binding.tagAdd.setSelected(false);
            binding.tagText.setText(R.string.tag_default_message);
        } else {
            binding.tagAdd.setSelected(true);
            binding.tagText.setText(build.toString());
        }

        // The list is kept in the binding so that reflectSettingFromLayout can read it back.
        binding.setTagList(tagList);
    }

    /**
     * 選択された画像をレイアウトにセットする
     * @param coverImage アイキャッチ画像
     */
    public void setCoverImage(CoverImageData coverImage) {
        // Prefers the thumbnail, then the full URL, and otherwise shows the placeholder, which
        // also covers a null image. Unlike initLayout, it does not copy the URL into the
        // thumbnail.
        if (articleData == null) {
            return;
        }
        articleData.setCoverImage(coverImage);
        if (articleData.getCoverImage() != null && !StringUtil.isEmpty(articleData.getCoverImage().getThumbnail())) {
            binding.coverImage.setImageDrawable(null);
            Picasso.with(getContext()).load(articleData.getCoverImage().getThumbnail()).into(binding.coverImage);
            binding.settingButtonSelectImage.setText(R.string.setting_article_text_change_image);
        }
        else if(articleData.getCoverImage() != null && !StringUtil.isEmpty(articleData.getCoverImage().getUrl())) {
            binding.coverImage.setImageDrawable(null);
            Picasso.with(getContext()).load(articleData.getCoverImage().getUrl()).into(binding.coverImage);
            binding.settingButtonSelectImage.setText(R.string.setting_article_text_change_image);
        } else {
            binding.coverImage.setImageResource(R.drawable.img_noimage_config_list);
            binding.settingButtonSelectImage.setText(R.string.setting_article_text_select_image);
        }
    }

    /**
     * レイアウトで設定されている内容を ArticleData へセットする
     */
    public void reflectSettingFromLayout() {
        if (articleData == null || binding == null) {
            return;
        }

        // カテゴリ
        List<CategoryData> categoryList = new ArrayList<>();
        if (binding.getCategory1() != null) {
            categoryList.add(binding.getCategory1());
        }
        if (binding.getCategory2() != null) {
            categoryList.add(binding.getCategory2());
        }
        articleData.setCategory(categoryList);

        // タグ
        List<String> tagList = binding.getTagList();
        // No tags clears the tag string; otherwise the DAO writes the list into the article.
        if (CollectionUtil.isNullOrEmpty(tagList)) {
            articleData.setTag("");
        } else {
            articleDao.setTagList(articleData, tagList);
        }

        // コメント
        articleData.setAllowComment(binding.checkboxComment.isChecked() ? 1 : 0);

        // ブログ読者への通知設定
        if(binding.checkboxLine.getVisibility() != View.GONE) {
            articleData.setAllowBlogreaderNotify(binding.checkboxLine.isChecked() ? "1" : "0");
        }

        // 登録/公開日
        if (getString(R.string.setting_article_text_open_now_date).equals(binding.textviewRegistReleaseDatetime.getText())) {
            articleData.setRegistDatetime(0);
        } else {
            articleData.setRegistDatetime(DateUtil.stringToEpochSec(binding.textviewRegistReleaseDatetime.getText().toString(), OUTPUT_DATE_FORMAT));
        }
        articleData.setReserveChecked(binding.checkboxReserve.isChecked());
        String rating = "";
        // Position 0 means no rating and is stored as ""; position 3 is stored as "3", mirroring
        // initLayout.
        if (binding.spinnerEvaluation.getSelectedItemPosition() != 0) {
            rating = Integer.toString(binding.spinnerEvaluation.getSelectedItemPosition());
        }
        articleData.setRating(rating);
        // A fresh PrivateAuthData replaces any existing one on every call. A nonzero spinner
        // position sets privateConfig and the password status to "1". The password text is copied
        // either way.
        articleData.setPrivateAuthData(new PrivateAuthData());
        if(binding.spinnerPrivate.getSelectedItemPosition() != 0) {
            articleData.setPrivateConfig("1");
            if(articleData.getPrivateAuthData() != null) {
                articleData.getPrivateAuthData().setAllowPasswordStatus("1");
            }
        }
        else {
            articleData.setPrivateConfig("0");
        }
        if(articleData.getPrivateAuthData() != null) {
            articleData.getPrivateAuthData().setAllowPassword(binding.passwordText.getText().toString());
        }
    }

    /**
     * アクティビティで実装するインターフェース
     */
    public interface OnFragmentInteractionListener {

        /**
         * 「戻る」クリック
         */
        void onClickBack();

        /**
         * 「カテゴリ」クリック
         */
        void onClickAddCategory(int arrayIndex);

        /**
         * 「タグ」クリック
         */
        void onClickAddTag();

        /**
         * 設定の再読み込み
         */
        void reloadSetting();

        /**
         * 「画像を選択」クリック
         */
        void onClickSelectImage();

        /**
         * 「投稿」クリック
         * @param status 記事のステータス
         */
        void onClickPost(int status);
    }
}
