package jp.co.milazo.android.blog.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dto.ColorDto;
import jp.co.milazo.android.blog.data.dto.EmojiDto;
import jp.co.milazo.android.blog.data.entity.AppConfigData;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.ColorData;
import jp.co.milazo.android.blog.data.entity.EmojiData;
import jp.co.milazo.android.blog.data.entity.SettingData;
import jp.co.milazo.android.blog.data.entity.SnippetData;
import jp.co.milazo.android.blog.data.entity.SnippetListData;
import jp.co.milazo.android.blog.databinding.ArticleRichtextEditorBinding;
import jp.co.milazo.android.blog.databinding.FragmentArticleMainBinding;
import jp.co.milazo.android.blog.databinding.LayoutColorPickerItemBinding;
import jp.co.milazo.android.blog.listener.ArticleEditorListener;
import jp.co.milazo.android.blog.listener.ArticleMainListener;
import jp.co.milazo.android.blog.retrofit.Api;
import jp.co.milazo.android.blog.retrofit.data.RichLinkData;
import jp.co.milazo.android.blog.retrofit.service.RichLinkService;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.CollectionUtil;
import jp.co.milazo.android.blog.utils.DialogUtil;
import jp.co.milazo.android.blog.utils.Emoji;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.LocalStorageUtil;
import jp.co.milazo.android.blog.utils.NumberUtil;
import jp.co.milazo.android.blog.utils.StringUtil;
import jp.co.milazo.android.blog.utils.ToastMaster;
import jp.co.milazo.android.blog.views.CheckKeyboardStateLayout;
import jp.co.milazo.android.blog.views.CustomRichEditor;

import org.apache.http.conn.ConnectTimeoutException;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ArticleMainFragment extends Fragment implements ArticleMainListener, ArticleEditorListener, CustomRichEditor.OnTextDecorationStateListener, CustomRichEditor.OnTitleClickListener, CustomRichEditor.AfterInitialLoadListener, EmojiPickerFragment.OnFragmentInteractionListener,CheckKeyboardStateLayout.OnChangeKeyboardStateListener {
    private static final String TAG = "ArticleMainFragment";
    /**
     * Extra pixels added to the scroll offset when an inserted emoji makes the content taller; see
     * onEmojiItemSelected.
     */
    private static final int scrollAdjust = 35;

    /**
     * Returns null until onCreateView has run, so callers must not use it before the view exists.
     */
    public FragmentArticleMainBinding getBinding() {
        return binding;
    }

    /**
     * The argument bundle stays empty. Article, setting, config and snippet data arrive afterwards
     * through the public setters, not through arguments.
     */
    public static ArticleMainFragment newInstance() {
        ArticleMainFragment fragment = new ArticleMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public ArticleMainFragment() {
        // Required empty public constructor
    }
    /**
     * The host activity, set in onAttach and cleared in onDetach. The forwarding click handlers
     * check it for null, so events that arrive while detached are dropped.
     */
    private OnFragmentInteractionListener listener;

    private FragmentArticleMainBinding binding;
    private ArticleData articleData;
    private SettingData settingData;
    private AppConfigData configData;
    /**
     * Maps DEFAULT_COLOR and every palette color to its inflated swatch binding. It is filled in
     * onCreateView and read by selectPalette and onDecorationChange; a color read back from the
     * editor finds an entry only if ColorData treats it as equal to a palette key.
     */
    private Map<ColorData, LayoutColorPickerItemBinding> colorBindingMap = new HashMap<>();
    private SnippetListData snippetListData;
    /**
     * Reset to true on every initLayout and set false for an existing or copied article that uses
     * a markup format flag. onClickHtml reads it to decide whether leaving HTML mode needs the
     * conversion dialog.
     */
    private boolean isWysiwygMode = true;
    /**
     * When true, initLayout skips the format-flag check and starts in WYSIWYG mode. onClickHtml
     * sets it just before asking the user to convert, and clears it when a toggle goes ahead
     * normally.
     */
    private boolean isForceWysiwygMode = false;
    /**
     * Last soft-keyboard visibility reported with full information by onChangeKeyboardShown. The
     * editor's focus listener opens the toolbar only while it is true.
     */
    private boolean isKeyboardShown = false;
    /**
     * Set by onClickClear so that the next onDecorationChange also turns off strike-through and
     * resets the font size to 3; that call then clears it.
     */
    private boolean isClearProc = false;
    /**
     * Holds the hasFullInfo value of the last keyboard callback rather than the visibility itself.
     * openEmojiKeyboard shows the emoji area immediately when it is false.
     */
    private boolean isKeyboardVisible = true;
    /**
     * True after the user taps the title inside the rich editor. While set, openToolbar keeps the
     * formatting toolbar hidden.
     */
    private boolean hasFocusTitle = false;
    /**
     * Result of the last successful preview in the rich-link dialog. The insert button uses it
     * directly when it is present and otherwise fetches first; a failed fetch resets it to null.
     */
    private RichLinkData richLinkData = null;
    /**
     * The open rich-link dialog. getRichLink dismisses it after a fetch made from the insert
     * button succeeds.
     */
    private AlertDialog richLinkDialog = null;
    /**
     * Sent as the second argument of every rich-link service request.
     */
    public String providerId;

    public void setArticleData(ArticleData articleData) {
        this.articleData = articleData;
    }

    public void setSettingData(SettingData settingData) {
        this.settingData = settingData;
    }

    public void setConfigData(AppConfigData configData) {
        this.configData = configData;
    }

    public void setSnippetListData(SnippetListData snippetListData) {
        this.snippetListData = snippetListData;
    }

    /**
     * Index of the section shown in the editor: 0 body, 1 continuation, 2 private, in the same
     * order as the spinner labels. reflectArticleDataFromLayout writes to the ArticleData field
     * this index selects.
     */
    private int bodySelect = 0;
    /**
     * Section that was shown before the current spinner selection. The continuation and private
     * handlers use it to refuse leaving the main body while that body is empty.
     */
    private int previousBodySelect = 0;

    /**
     * One-shot flag. Only the first switch into HTML mode strips a leading "<br>" from output that
     * starts with "<br><br>".
     */
    private Boolean isBr = true;



    // 絵文字挿入時のスクロール調整に使うコンテンツの高さ
    int nowContentHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * Binds the layout, sets up the single-line title, the section spinner, the rich editor
     * callbacks, the color swatches and the emoji picker, then calls initLayout. That call has an
     * effect only if setArticleData already ran.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_main, container, false);
        binding = FragmentArticleMainBinding.bind(view);
        binding.setListener(this);
        ArticleRichtextEditorBinding richtextEditorBinding = binding.richtextEditor;

        binding.menuOpenButton.setSelected(true);

        // Discards the whole inserted chunk when it contains the system line separator, so the
        // title stays on one line. For example, pasting "a" + separator + "b" inserts nothing,
        // because returning "" replaces all of source; other input passes through unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String nextChar = source.toString();
                if(nextChar.contains(System.lineSeparator())) {
                    return "";
                }
                return source;
            }
        };

        binding.articleTitle.setFilters(new InputFilter[]{filter});
        // A text class without the multi-line flag asks the keyboard for single-line input, which
        // matches the newline filter above.
        binding.articleTitle.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Label order matches bodySelect (0 body, 1 continuation, 2 private). color_arr supplies
        // one color per label in the same order to the adapter.
        String[] mItem = {"本文", "続き", "プライベート"};

        int[] color_arr = {Color.BLACK, Color.rgb(0, 157, 230) ,Color.rgb(255, 165, 0)};

        CustomAdapter adapter = new CustomAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, mItem, color_arr);
        // CustomAdapterを設定
        binding.buttonBodyBtn.setAdapter(adapter);

        CustomRichEditor richeditorBody = (CustomRichEditor) binding.richeditorBody;
        richeditorBody.setOnTextDecorationStateListener(this);
        richeditorBody.setOnTitleClickListener(this);
        binding.richeditorBody.loadListener = this;
        richeditorBody.setPlaceholder(getString(R.string.article_edittext_body_default_text));
        richeditorBody.setTitlePlaceholder(getString(R.string.article_edittext_title_default_text));

        richtextEditorBinding.setEditor(binding.richeditorBody);
        richtextEditorBinding.setListener(this);

        // カラーパレットの初期化
        LayoutColorPickerItemBinding colorItemBinding = LayoutColorPickerItemBinding.inflate(inflater, richtextEditorBinding.colorPicker, true);
        colorItemBinding.setListener(this);
        // The first swatch is the default entry: it never gets a color, shows only its default
        // background, and is keyed by DEFAULT_COLOR, which selectPalette falls back to for unknown
        // colors.
        colorItemBinding.defaultColorBg.setVisibility(View.VISIBLE);
        colorItemBinding.colorBg.setVisibility(View.INVISIBLE);
        colorItemBinding.grayLine.setVisibility(View.INVISIBLE);
        colorBindingMap.put(DEFAULT_COLOR, colorItemBinding);
        // Swatches are appended to the picker in COLOR_PALETTES order. Each color tints colorBg
        // through SRC_IN, and only the entry whose ARGB equals Color.WHITE shows the gray outline.
        for(ColorData c : COLOR_PALETTES) {
            colorItemBinding = LayoutColorPickerItemBinding.inflate(inflater, richtextEditorBinding.colorPicker, true);
            colorItemBinding.setListener(this);
            colorItemBinding.setColor(c);
            colorItemBinding.defaultColorBg.setVisibility(View.INVISIBLE);
            colorItemBinding.colorBg.setColorFilter(ColorDto.getArgb(c), PorterDuff.Mode.SRC_IN);
            colorItemBinding.grayLine.setVisibility((ColorDto.getArgb(c) == Color.WHITE ? View.VISIBLE : View.INVISIBLE));
            colorBindingMap.put(c, colorItemBinding);
        }

        EmojiPickerFragment emojiPickerFragment = EmojiPickerFragment.newInstance();
        emojiPickerFragment.setListener(this);
        // The picker fragment is placed in ex_keyboard_area, whose visibility is driven by
        // openEmojiKeyboard and closeEmojiKeyboard. commitAllowingStateLoss lets the transaction
        // go through even if the state was already saved.
        getChildFragmentManager().beginTransaction().replace(R.id.ex_keyboard_area, emojiPickerFragment).commitAllowingStateLoss();

        // Returns early here unless article data was set before the view was created; in that case
        // the host has to call initLayout again later.
        initLayout();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "view", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException, so the forwarding handlers never meet a listener of the wrong type.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Needs both a binding and article data and returns silently without either. It resets
     * keyboard state, chooses the editing mode, loads the body, installs focus, spinner and toggle
     * listeners (replacing any from an earlier call), and finally restores the continuation
     * section.
     */
    public void initLayout() {
        if(binding == null) {
            return;
        }
        if(articleData == null) {
            return;
        }
        isKeyboardShown = false;

        CustomRichEditor richeditorBody = (CustomRichEditor) binding.richeditorBody;
        closeAllPickers();

            binding.setArticleData(articleData);

            binding.articleTitle.setText(StringUtil.defaultString(articleData.getTitle()));
            binding.richeditorBody.setTitle(StringUtil.defaultString(articleData.getTitle()));
            // WYSIWYGモードON/OFF
            isWysiwygMode = true;
            // Markup mode is chosen only when not forced, the article has an id or a copy-source
            // id, and any format flag is "1". For example, a new article with an empty id and
            // copySrcId stays in WYSIWYG mode even with wiki "1", and getFormat is not called in
            // that case.
            if (!isForceWysiwygMode
                    && (!StringUtil.isEmpty(articleData.getId())
                    || !StringUtil.isEmpty(articleData.getCopySrcId()))
                    && ("1".equals(articleData.getFormat().getWiki())
                    || "1".equals(articleData.getFormat().getNewline())
                    || "1".equals(articleData.getFormat().getAutolink())
                    || "1".equals(articleData.getFormat().getEscapehtml())
                    || "1".equals(articleData.getFormat().getDecomail()))) {
                isWysiwygMode = false;
            }
            // The toggle state must be set before setHtml, because setHtml routes the body by
            // htmlButton.isChecked(). On the first call the checked-change listener is not yet
            // installed, so setChecked does not trigger onClickHtml.
            if(!isWysiwygMode) {
                binding.htmlButton.setChecked(true);
                binding.articleScrollviewBase.setVisibility(View.VISIBLE);
                binding.richeditorBody.setVisibility(View.GONE);
                binding.articleTitle.setVisibility(View.VISIBLE);
            } else {
                binding.htmlButton.setChecked(false);
                binding.articleScrollviewBase.setVisibility(View.GONE);
                binding.richeditorBody.setVisibility(View.VISIBLE);
                binding.articleTitle.setVisibility(View.GONE);
            }
            // Loads the main body into whichever view was just made visible;
            // updateBodyMoreButtonState at the end may replace it with the continuation.
            setHtml(StringUtil.defaultString(articleData.getBody()));


        // エディタ用ツールバーを閉じる
        binding.richtextEditor.getRoot().setVisibility(View.GONE);
        // The toolbar opens only when the rich editor gains focus while the keyboard is known to
        // be shown. Losing focus, or gaining it with the keyboard hidden, closes the toolbar, and
        // closeToolbar also hides the emoji area.
        richeditorBody.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isKeyboardShown) {
                    openToolbar();
                } else {
                    closeToolbar();
                }
            }
        });

        binding.articleTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the plain title field hides the options menu area. It comes back
                    // through onChangeKeyboardShown or closeToolbar.
                    binding.menuArea.setVisibility(View.GONE);
                }
            }
        });

        binding.htmlBody.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Same rule as for the title: focusing the HTML body hides the options menu
                    // area.
                    binding.menuArea.setVisibility(View.GONE);
                }
            }
        });

        binding.buttonBodyBtn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // bodySelect is set before the handlers run, but previousBodySelect is updated only
                // after them. Inside the handlers, previousBodySelect therefore still holds the
                // previously selected position.
                if (position != bodySelect) {
                    // Saves the editor into the section still recorded in bodySelect before the
                    // index changes. Re-selecting the current position skips the save. When a
                    // handler rejects a switch it resets bodySelect and the spinner to 0, so the
                    // follow-up selection of 0 matches bodySelect and does not save again.
                    reflectArticleDataFromLayout();
                }
                bodySelect = position;
                // Position 0 loads the body, 1 the continuation, and anything else the private
                // section.
                if (position == 0) {
                    onClickBodyButton();
                } else if (position == 1) {
                    onClickBodyMoreButton();
                } else {
                    onClickBodyPrivateButton();
                }

                previousBodySelect = position;


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // キーボード切り替え検出
        binding.rootView.setOnChangeKeyboardStateListener(this);

        // 初期状態の表示
        binding.menuArea.setVisibility(binding.menuOpenButton.isSelected() ? View.VISIBLE : View.GONE);
        // Every toggle of the html button goes through onClickHtml, which reads the new checked
        // state to decide the direction of the conversion.
        binding.htmlButton.setOnCheckedChangeListener((button, isChecked) -> {
            onClickHtml();
        });
        // Runs after the toggle and the spinner are set up, because the section handlers it calls
        // read the toggle state and previousBodySelect.
        updateBodyMoreButtonState();
    }

    @Override
    public void onClickClose() {
        // Each forwarding handler like this one drops the event when the fragment is detached and
        // listener is null.
        if (listener != null) listener.onClickClose();
    }

    @Override
    public void onClickSave() {
        if (listener != null) listener.onClickSave();
    }

    @Override
    public void onClickBrowser() {
        // Opens the permalink through ACTION_VIEW only when it is non-empty; otherwise the tap
        // does nothing.
        if(!StringUtil.isEmpty(articleData.getPermalink())) {
            AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                    "click", "browser");

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(articleData.getPermalink())));
        }
    }

    @Override
    public void onClickPreview() {
        if(listener != null) listener.onClickPreview();
    }

    @Override
    public void onClickNext() {
        if(listener != null) listener.onClickNext();
    }

    @Override
    public void onClickOpenMenu() {
        // Toggles the options menu area and stores the new open state in the app config. A new
        // AppConfigData is created when none is stored; the local variable shadows the field, so
        // the field is left unchanged.
        boolean open = !binding.menuOpenButton.isSelected();
        binding.menuOpenButton.setSelected(open);
        binding.menuArea.setVisibility(open ? View.VISIBLE : View.GONE);

        AppConfigData configData = App.getAppConfigData(getActivity());
        configData = configData == null ? new AppConfigData() : configData;
        configData.setArticleOptionOpen(open);
        App.saveAppConfigData(getActivity(), configData);
    }

    /**
     * Loads the body into the visible view and resets placeholder, hint and scroll. It does not
     * save the current content; the spinner listener does that before calling it.
     */
    @Override
    public void onClickBodyButton() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "body");

        setHtml(StringUtil.defaultString(articleData.getBody()));
        binding.richeditorBody.setPlaceholder(getActivity().getString(R.string.article_edittext_body_default_text));
        binding.htmlBody.setHint(R.string.article_edittext_body_default_text);
        binding.richeditorBody.setScrollY(0);
    }

    @Override
    public void onClickBodyMoreButton() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "continuation");
        int position = binding.buttonBodyBtn.getSelectedItemPosition();
        // Refuses to leave an empty main body. For example, with previousBodySelect 0 and
        // getHtml() returning "", picking the continuation shows an alert, puts bodySelect and the
        // spinner back to 0, and leaves the editor untouched.
        if (previousBodySelect == 0 && StringUtil.isEmpty(getHtml())) {
            DialogUtil.showAlert(getActivity(), R.string.article_edittext_body_default_text);
            bodySelect = 0;
            binding.buttonBodyBtn.setSelection(0);
            return;
        }

        setHtml(StringUtil.defaultString(articleData.getBodyMore()));
        binding.richeditorBody.setPlaceholder(getActivity().getString(R.string.article_edittext_body_more_default_text));
        binding.htmlBody.setHint(R.string.article_edittext_body_more_default_text);
        binding.richeditorBody.setScrollY(0);

    }

    /**
     * Same guard and loading steps as the continuation handler, applied to the private section,
     * without an analytics event.
     */
    private void onClickBodyPrivateButton() {
        int position = binding.buttonBodyBtn.getSelectedItemPosition();
        if (previousBodySelect == 0 && StringUtil.isEmpty(getHtml())) {
            DialogUtil.showAlert(getActivity(), R.string.article_edittext_body_default_text);
            bodySelect = 0;
            binding.buttonBodyBtn.setSelection(0);
            return;
        }
        setHtml(StringUtil.defaultString(articleData.getBodyPrivate()));
        binding.richeditorBody.setPlaceholder(getActivity().getString(R.string.article_edittext_body_private_default_text));
        binding.htmlBody.setHint(R.string.article_edittext_body_private_default_text);
        binding.richeditorBody.setScrollY(0);
    }

    @Override
    public void onClickHtml() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "html-edit");
        // Takes focus away from both editors before their contents are swapped; the rich editor's
        // focus listener then closes the toolbar.
        binding.articleLayoutToolbar.requestFocus();
        // Leaving HTML mode for an article that started in markup format needs confirmation. The
        // button is re-checked so the view stays in HTML mode, the force flag is set, and the user
        // is asked; the early return leaves both views untouched whichever answer is given.
        if(!isWysiwygMode) {
            // 記法モードで動作していたらWYSIWYGモードへの変換を確認する
            if(("1".equals(articleData.getFormat().getWiki())
                    || "1".equals(articleData.getFormat().getNewline())
                    || "1".equals(articleData.getFormat().getAutolink())
                    || "1".equals(articleData.getFormat().getEscapehtml())
                    || "1".equals(articleData.getFormat().getDecomail()))
                    && (!articleData.getId().isEmpty()
                    || !articleData.getCopySrcId().isEmpty())) {
                isForceWysiwygMode = true;
                // The listener is detached around setChecked(true) so that re-checking the button
                // does not re-enter onClickHtml.
                binding.htmlButton.setOnCheckedChangeListener(null);
                binding.htmlButton.setChecked(true);
                binding.htmlButton.setOnCheckedChangeListener((button, isChecked) -> {
                    onClickHtml();
                });
                // The wiki flag selects its own message; every other format flag shares the
                // generic one.
                int alertMessage = "1".equals(articleData.getFormat().getWiki())
                        ? R.string.dialog_convert_wiki
                        : R.string.dialog_convert;
                new AlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setMessage(alertMessage)
                        .setNegativeButton(R.string.dialog_text_no, null)
                        .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the host's onClickForceWysiwyg runs here. Any reload relies
                                // on isForceWysiwygMode, which is still true, to make the next
                                // initLayout skip the format check.
                                if(listener != null) listener.onClickForceWysiwyg();
                            }
                        })
                        .show();

                return;
            }
            isForceWysiwygMode = false;
        }
        isForceWysiwygMode = false;

        // A checked button means the user just switched to HTML: the editor markup is converted
        // and copied into the text field, and the title moves with it.
        if (binding.htmlButton.isChecked()) {

            String tmp = convertWysiwyg2Html(binding.richeditorBody.getHtml());
            // Runs only on the first switch. For example, "<br><br><p>x" becomes "<br><p>x";
            // output shorter than 8 characters is left alone. The flag is cleared whether or not
            // anything was removed.
            if (isBr) {
                if (tmp.length() >= 8) {
                    if ("<br><br>".equals(tmp.substring(0, 8))) {
                        tmp = tmp.replaceFirst("<br>", "");
                    }
                }
                isBr = false;
            }
            binding.htmlBody.setText(tmp);
            binding.richeditorBody.setVisibility(View.GONE);
            binding.articleScrollviewBase.setVisibility(View.VISIBLE);
            // The title is copied between the two title views in both directions, so the visible
            // title always holds the latest text.
            binding.articleTitle.setText(binding.richeditorBody.getTitle());
            binding.articleTitle.setVisibility(View.VISIBLE);
        } else {
            // Switching back converts the plain HTML into editor markup and moves the title into
            // the rich editor.
            String tmp = convertHtml2Wysiwyg(binding.htmlBody.getText().toString());
            binding.richeditorBody.setHtml(tmp);
            binding.richeditorBody.setVisibility(View.VISIBLE);
            binding.articleScrollviewBase.setVisibility(View.GONE);
            binding.richeditorBody.setTitle(binding.articleTitle.getText().toString());
            binding.articleTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickBg() {
        // A tap on the background focuses whichever body view is visible and asks the input method
        // to show the keyboard for it.
        if (binding.htmlButton.isChecked()){
            binding.htmlBody.requestFocus();
            //EditText を入力状態にする
            InputMethodManager  imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.htmlBody, 0);
        } else {
            binding.richeditorBody.focusEditor();
            //EditText を入力状態にする
            InputMethodManager  imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.richeditorBody, 0);
        }
    }

    @Override
    public void onClickCamera() {
        closeAllPickers();
        if(listener != null) listener.onClickCamera();
    }

    @Override
    public void onClickEmoji() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "emoji");
        // Closing the emoji picker while the editor has focus brings the soft keyboard back;
        // opening it hides the keyboard inside openEmojiKeyboard.
        closeAllPickers();
        if(binding.richtextEditor.actionEmoji.isSelected()) {
            closeEmojiKeyboard();
            if(binding.richeditorBody.hasFocus()) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.richeditorBody, 0);
            }
        } else {
            openEmojiKeyboard();
        }
    }

    @Override
    public void onClickLink() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "link");
        closeAllPickers();
        // On OK the URL is passed as both arguments of insertLink; empty input inserts nothing.
        // The keyboard is requested once the dialog is showing, so the input field can receive it.
        final View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_link, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_message_link)
                .setView(inputView)
                .setNegativeButton(R.string.dialog_text_cancel, null)
                .setPositiveButton(R.string.dialog_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String url = ((TextView)inputView.findViewById(R.id.inputText)).getText().toString();
                        if(!StringUtil.isEmpty(url)) {
                            binding.richeditorBody.insertLink(url, url);
                        }
                    }
                })
                .create();

        final EditText editText = inputView.findViewById(R.id.inputText);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });
        dialog.show();
    }

    /**
     * Requests embed HTML for the trimmed URL on an I/O thread and handles the result on the main
     * thread. A non-null webView means preview: the result is rendered and cached. A null webView
     * means insert: the HTML goes straight into the editor and the dialog closes.
     */
    private void getRichLink(TextView urlView, WebView webView) {
        String url = urlView.getText().toString().trim();
        Api api = new Api(getActivity());
        RichLinkService service = api.richLink().create(RichLinkService.class);
        service.get(url, providerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RichLinkData>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A reactive-streams publisher delivers nothing until demand is requested;
                        // 1000 is the upper bound on items accepted.
                        s.request(1000);
                    }

                    @Override
                    public void onNext(RichLinkData richLinkData) {
                        // A null result, missing status or any status other than 200 clears the
                        // cached data, blanks the preview and shows an error. For example, status
                        // 404 leads here even if HTML is present.
                        if (richLinkData == null || richLinkData.getStatus() == null || richLinkData.getStatus() != 200) {
                            ArticleMainFragment.this.richLinkData = null;
                            if (webView != null) {
                                webView.loadDataWithBaseURL(null, "", "text/html", null, null);
                            }
                            showRichLinkError(R.string.rich_link_error);
                            return;
                        }
                        ArticleMainFragment.this.richLinkData = richLinkData;
                        if (webView != null) {
                            // The prepended CSS keeps embedded frames and block quotes within the
                            // preview width and centers frames; the preview becomes visible only
                            // after a successful result.
                            String style = "<style> iframe { max-width:100%; width:auto; height:auto; display: block; margin-left: auto; margin-right: auto; } blockquote { max-width: 100% !important; width: 100%; min-width: auto !important; } iframe[src*=\".tiktok.\"] { width:calc(80vw - 2px); height:calc((80vw - 2px) / 0.4857142857142857); }</style>";
                            webView.loadDataWithBaseURL(null, style + richLinkData.getHtml(), "text/html", null, null);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            // An empty line block is appended after the embed before insertion,
                            // the same as the insert button does with a cached preview.
                            binding.richeditorBody.insertRichLink(richLinkData.getHtml() + "<div><br></div>");
                            richLinkDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The exception type picks one App error flag (timeout, offline or
                        // unexpected). ErrorUtils then turns it into a message resource, the flags
                        // are cleared, and the message is shown.
                        Context context = getContext();
                        if (t instanceof ConnectTimeoutException) {
                            App.setTimeout(true);
                        } else if (t instanceof UnknownHostException) {
                            App.setOffline(true);
                        } else {
                            App.setUnexpectedError(true);
                        }
                        int error = ErrorUtils.getErrorString(context);
                        ErrorUtils.clearErrors();
                        showRichLinkError(error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClickRichLink() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "richlink");
        closeAllPickers();
        // Clearing the cache here means a preview from an earlier dialog is never inserted.
        richLinkData = null;
        final View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_rich_link, null);
        WebView webView = inputView.findViewById(R.id.preview_rich_link);
        // Embed markup is rendered with JavaScript enabled; the preview stays hidden until a fetch
        // succeeds.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVisibility(View.GONE);
        inputView.findViewById(R.id.button_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRichLink(inputView.findViewById(R.id.inputText), inputView.findViewById(R.id.preview_rich_link));
            }
        });

        ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // Only the clipboard's first item is checked, and it pre-fills the input only when
        // checkURL accepts its text; a null or empty text is rejected there.
        ClipData clip = cm.getPrimaryClip();
        if (clip != null) {
            ClipData.Item item = clip.getItemAt(0);
            if (checkURL(item.getText())) {
                TextView inputText = inputView.findViewById(R.id.inputText);
                inputText.setText(item.getText());
            }
        }

        richLinkDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_message_link)
                .setView(inputView)
                .setNegativeButton(R.string.dialog_text_cancel, null)
                .setPositiveButton(R.string.rich_link_insert, null)
                .create();

        final EditText editText = inputView.findViewById(R.id.inputText);
        richLinkDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);

                // The positive button is rebound after show so that a tap does not dismiss the
                // dialog by default. Without a cached preview it fetches in insert mode (webView
                // null), which inserts and dismisses only on success; with one it inserts at once.
                richLinkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (richLinkData == null || StringUtil.isEmpty(richLinkData.getHtml())) {
                            getRichLink(inputView.findViewById(R.id.inputText), null);
                        } else {
                            binding.richeditorBody.insertRichLink(richLinkData.getHtml() + "<div><br></div>");
                            richLinkDialog.dismiss();
                        }
                    }
                });
            }
        });
        richLinkDialog.show();
    }

    /**
     * Shows the message resource in a dialog whose OK button only closes it.
     */
    private void showRichLinkError(int errorMessage) {
        new AlertDialog.Builder(getActivity())
            .setMessage(errorMessage)
            .setPositiveButton(R.string.dialog_text_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            })
            .show();
    }

    /**
     * Accepts text that Patterns.WEB_URL matches in full, such as "example.com". Otherwise it
     * accepts an http or https string that java.net.URL can parse. Null or empty input returns
     * false.
     */
    private boolean checkURL(CharSequence url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isURL = Patterns.WEB_URL.matcher(url).matches();
        if (!isURL) {
            String urlString = url + "";
            if (URLUtil.isNetworkUrl(urlString)) {
                try {
                    new URL(urlString);
                    isURL = true;
                } catch (Exception e) {
                }
            }
        }
        return isURL;
    }

    @Override
    public void onClickHeading() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "headline");
        closeAllPickers();
        // Cycles the heading level 0 → 2 → 3 → 4 → 0. Any other level, including 1, goes back to
        // 0.
        int headingLevel = binding.richeditorBody.getHeading();
        switch (headingLevel) {
            case 0:
                binding.richeditorBody.setHeading(2);
                break;
            case 2:
                binding.richeditorBody.setHeading(3);
                break;
            case 3:
                binding.richeditorBody.setHeading(4);
                break;
            default:
                binding.richeditorBody.setHeading(0);
                break;
        }
    }

    @Override
    public void onClickBlockQuote() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "quotation");
        closeAllPickers();
        binding.richeditorBody.setBlockquote();
    }

    @Override
    public void onClickFontColor() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "font-color");
        // The state is read before closeAllPickers deselects both color buttons, so a second tap
        // closes the palette. Opening it highlights the swatch of the current text color.
        boolean showColorPalette = !binding.richtextEditor.btnFontColor.isSelected();
        closeAllPickers();
        if(showColorPalette) {
            binding.richtextEditor.btnFontColor.setSelected(true);
            binding.richtextEditor.btnFontColor.clearColorFilter();
            binding.richtextEditor.colorPicker.setVisibility(View.VISIBLE);
            selectPalette(binding.richeditorBody.getTextColor());
        }

    }

    @Override
    public void onClickBgColor() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "background-color");
        // Same toggle as the font color button, but the highlighted swatch follows the text
        // background color.
        boolean showColorPalette = !binding.richtextEditor.btnBgColor.isSelected();
        closeAllPickers();
        if (showColorPalette) {
            binding.richtextEditor.btnBgColor.setSelected(true);
            binding.richtextEditor.btnBgColor.clearColorFilter();
            binding.richtextEditor.colorPicker.setVisibility(View.VISIBLE);
            selectPalette(binding.richeditorBody.getTextBackgroundColor());
        }
    }

    @Override
    public void onClickSnippet() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "fixed-phrase");
        closeAllPickers();
        // Without snippets only a toast appears. Otherwise the labels are listed in list order,
        // and the chosen index picks the snippet at the same position, whose HTML is converted to
        // editor markup before insertion.
        if(snippetListData == null || CollectionUtil.isNullOrEmpty(snippetListData.getList())) {
            ToastMaster.showToast(getActivity(), getString(R.string.error_no_snippet), Toast.LENGTH_SHORT);
        } else {
            List<String> labelList = new ArrayList<>();
            for(SnippetData snippetData : snippetListData.getList()) {
                labelList.add(snippetData.getLabel());
            }
            new AlertDialog.Builder(getActivity())
                    .setNegativeButton(R.string.dialog_text_cancel, null)
                    .setItems(labelList.toArray(new String[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            binding.richeditorBody.insertHtml(convertHtml2Wysiwyg(snippetListData.getList().get(which).getSnippet()));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onClickList() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "list");
        closeAllPickers();
        // Cycles bullets → numbers → no list → bullets, based on the list type at the caret.
        boolean bullets = binding.richeditorBody.isBullets();
        boolean numbers = binding.richeditorBody.isNumbers();

        if(bullets) {
            binding.richeditorBody.setNumbers();
        } else if(numbers){
            binding.richeditorBody.clearList();
        } else {
            binding.richeditorBody.setBullets();
        }

    }

    /**
     * Upper end of the font-size cycle 1 to 6 used by onClickFontSize; selectFontSize treats 3 as
     * the normal size.
     */
    private static final int MAX_FONT_SIZE = 6;

    @Override
    public void onClickFontSize() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "font-size");
        closeAllPickers();
        // Expects getFontSize to return a decimal string. For example, "3" gives 3 % 6 + 1 = 4,
        // and "6" gives 6 % 6 + 1 = 1, wrapping to the smallest size.
        int nextFontSize = (Integer.valueOf(binding.richeditorBody.getFontSize()) % MAX_FONT_SIZE) + 1;
        binding.richeditorBody.setFontSize(nextFontSize);
    }

    @Override
    public void onClickBold() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "bold");
        closeAllPickers();
        binding.richeditorBody.setBold();
    }

    @Override
    public void onClickItalic() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "italick");
        closeAllPickers();
        binding.richeditorBody.setItalic();
    }

    @Override
    public void onClickUnderline() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "underline");
        closeAllPickers();
        binding.richeditorBody.setUnderline();
    }

    @Override
    public void onClickStrikeThrough() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "strike");
        closeAllPickers();
        binding.richeditorBody.setStrikeThrough();
    }

    @Override
    public void onClickAlign() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "align");
        closeAllPickers();
        // Cycles center → right → left → center; when neither center nor right is active the text
        // is centered.
        boolean center = binding.richeditorBody.isAlignCenter();
        boolean right = binding.richeditorBody.isAlignRight();
        if(center) {
            binding.richeditorBody.setAlignRight();
        } else if(right) {
            binding.richeditorBody.setAlignLeft();
        } else {
            binding.richeditorBody.setAlignCenter();
        }
    }

    @Override
    public void onClickClear() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "clear");
        closeAllPickers();
        // The flag makes the next decoration update also turn off strike-through and reset the
        // font size to 3, on top of what removeFormat does.
        isClearProc = true;
        binding.richeditorBody.removeFormat();
    }

    @Override
    public void onClickColor(ColorData color) {
        // The color goes to whichever color button is selected, background first; with neither
        // selected nothing happens. A null color falls back to the editor's default for that kind.
        ArticleRichtextEditorBinding richtextEditor = binding.richtextEditor;
        if(richtextEditor.btnBgColor.isSelected()) {
            binding.richeditorBody.setTextBackgroundColor(color == null ? CustomRichEditor.DEFAULT_BG_COLOR : color);
        } else if(richtextEditor.btnFontColor.isSelected()) {
            binding.richeditorBody.setTextColor(color == null ? CustomRichEditor.DEFAULT_FONT_COLOR : color );
        }
    }

    @Override
    public void onClickCloseKeyboard() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "fix");
        closeAllPickers();
        // With the emoji picker open, closing it and dropping focus is enough. Otherwise the
        // keyboard is hidden first, and focus is cleared once the input method reports back.
        if(binding.richtextEditor.actionEmoji.isSelected()) {
            closeEmojiKeyboard();
            // 入力エリアのフォーカスを外す
            binding.richeditorBody.clearFocus();
        } else {
            if(getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.richeditorBody.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS, new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                // A ResultReceiver built with a null handler runs onReceiveResult
                                // on the calling binder thread, so the focus change is posted to
                                // the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // キーボードを閉じた後に入力エリアのフォーカスを外す
                                        binding.richeditorBody.clearFocus();
                                    }
                                });
                            }
                        });
            }
        }
    }

    @Override
    public void onClickAmazon() {
        // Closes the color palette before handing the request to the host; the next handler does
        // the same.
        closeAllPickers();
        if(listener != null) listener.onClickAmazon();
    }

    @Override
    public void onClickYoutube() {
        closeAllPickers();
        if(listener != null) listener.onClickYoutube();
    }

    @Override
    public void onClickUndo() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "undo");
        closeAllPickers();
        binding.richeditorBody.undo();
    }

    @Override
    public void onClickRedo() {
        AnalyticsUtil.trackEvent(App.getInstance(), "editor",
                "click", "redo");
        closeAllPickers();
        binding.richeditorBody.redo();
    }

    @Override
    public void onDecorationChange(List<CustomRichEditor.DecorationType> types, Map<CustomRichEditor.DecorationType, String> params) {
        // Mirrors the decoration state at the caret onto the toolbar buttons. It is also the point
        // where a pending clear-format request finishes.
        ArticleRichtextEditorBinding richtextEditor = binding.richtextEditor;

        // Heading
        if(types.contains(CustomRichEditor.DecorationType.H1)) {
            // H1 is checked first. Level 1 marks the button selected, but HEADING_RESOURCE_MAP has
            // no entry for it, so the icon stays as it was.
            selectHeading(1);
        } else if(types.contains(CustomRichEditor.DecorationType.H2)) {
            selectHeading(2);
        } else if(types.contains(CustomRichEditor.DecorationType.H3)) {
            selectHeading(3);
        } else if(types.contains(CustomRichEditor.DecorationType.H4)) {
            selectHeading(4);
        } else {
            selectHeading(0);
        }
        boolean isBlockQuote = types.contains(CustomRichEditor.DecorationType.BLOCK_QUOTE);
        richtextEditor.btnBlockQuote.setSelected(isBlockQuote);
        boolean isUnordered = types.contains(CustomRichEditor.DecorationType.UNORDEREDLIST);
        boolean isOrdered = types.contains(CustomRichEditor.DecorationType.ORDEREDLIST);
        selectList(isUnordered, isOrdered);

        // selectFontSize marks the button selected for any size other than 3.
        int fontSize = NumberUtil.parseInt(params.get(CustomRichEditor.DecorationType.FONT_SIZE));
        selectFontSize(fontSize);

        boolean isBold = types.contains(CustomRichEditor.DecorationType.BOLD);
        richtextEditor.btnBold.setSelected(isBold);
        boolean isItalic = types.contains(CustomRichEditor.DecorationType.ITALIC);
        richtextEditor.btnItalic.setSelected(isItalic);
        boolean isUnderline = types.contains(CustomRichEditor.DecorationType.UNDERLINE);
        richtextEditor.btnUnderline.setSelected(isUnderline);
        boolean isStuikethrough = types.contains(CustomRichEditor.DecorationType.STRIKETHROUGH);
        richtextEditor.btnStrikeThrough.setSelected(isStuikethrough);


        // Completes onClickClear: strike-through is turned off and the size is forced to 3 in both
        // the editor and the toolbar, then the flag is reset so later updates are unaffected.
        if(isClearProc){
            isStuikethrough = false;

            binding.richeditorBody.disableStrikeThrough();
            richtextEditor.btnStrikeThrough.setSelected(isStuikethrough);

            binding.richeditorBody.setFontSize(3);
            fontSize = 3;
            selectFontSize(fontSize);
            isClearProc = false;
        }

        // Spaces are removed before the color strings are converted; for example "rgb(1, 2, 3)"
        // becomes "rgb(1,2,3)". A missing value becomes an empty string.
        String fontColorStr = StringUtil.defaultString(params.get(CustomRichEditor.DecorationType.FORE_COLOR)).replace(" ","");
        String highlightColorStr = StringUtil.defaultString(params.get(CustomRichEditor.DecorationType.HILIGHT_COLOR)).replace(" ","");

        ColorData fontColor = CustomRichEditor.convColorStr2ColorData(fontColorStr);
        ColorData bgColor = CustomRichEditor.convColorStr2ColorData(highlightColorStr);
        // The highlighted swatch follows the caret only while the palette is open, matching
        // whichever color button is active.
        if(richtextEditor.colorPicker.getVisibility() == View.VISIBLE) {
            if(richtextEditor.btnFontColor.isSelected()) {
                selectPalette(fontColor);
            } else if(richtextEditor.btnBgColor.isSelected()) {
                selectPalette(bgColor);
            }
        }
        // A color counts as applied only if it is one of the palette keys; the button tag holds
        // that color, or null when it is not a palette color.
        boolean isFontColored = colorBindingMap.get(fontColor) != null;
        boolean isBgColored = colorBindingMap.get(bgColor) != null;
        richtextEditor.btnFontColor.setTag(isFontColored ? fontColor : null);
        richtextEditor.btnBgColor.setTag(isBgColored ? bgColor : null);

        boolean isCenter = types.contains(CustomRichEditor.DecorationType.JUSTIFYCENTER);
        boolean isRight = types.contains(CustomRichEditor.DecorationType.JUSTIFYRIGHT);
        selectAlign(isCenter, isRight);

        // Clear is enabled when any of these buttons is selected or the font color is a palette
        // color. Background color, heading, list and block quote do not enable it.
        boolean clearEnabled = richtextEditor.btnFontSize.isSelected()
                || richtextEditor.btnBold.isSelected()
                || richtextEditor.btnItalic.isSelected()
                || richtextEditor.btnUnderline.isSelected()
                || richtextEditor.btnStrikeThrough.isSelected()
                || richtextEditor.btnAlign.isSelected()
                || isFontColored
                ;
        if(clearEnabled) {
            richtextEditor.btnClear.setEnabled(true);
        } else {
            richtextEditor.btnClear.setEnabled(false);
        }
    }

    @Override
    public void onEmojiItemSelected(int type, String value) {
        // Type 0 inserts the named emoji, 1 returns to the soft keyboard, 2 deletes; any other
        // type is ignored.
        switch(type) {
            case 0 :
                // 絵文字
                EmojiData data = Emoji.getInstance(getActivity()).getEmojiDataByName(value);
                if(data != null) {
                    binding.richeditorBody.insertHtml(EmojiDto.generateImgTag(data));

                    // When scrolled away from the top and the content grows, scrolling follows the
                    // growth plus scrollAdjust. For example, height 1000 → 1030 at scroll 400
                    // gives 400 + 30 + 35 = 465. Because nowContentHeight starts at 0, the first
                    // insertion is compared against 0.
                    if(binding.richeditorBody.getContentHeight() > nowContentHeight)
                    {
                        if(binding.richeditorBody.getScrollY() != 0){
                            binding.richeditorBody.setScrollY(binding.richeditorBody.getScrollY() + binding.richeditorBody.getContentHeight() - nowContentHeight + scrollAdjust);

                        }
                    }

                    nowContentHeight = binding.richeditorBody.getContentHeight();
                } else {
                    Log.d(TAG, "emoji not found:" + value);
                }
                break;
            case 1 :
                // キーボードへ切り替え
                closeEmojiKeyboard();
                if(binding.richeditorBody.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.richeditorBody, 0);
                }
                break;
            case 2:
                // 削除
                binding.richeditorBody.delete();
                break;
        }
    }

    @Override
    public void onChangeKeyboardShown(boolean shown, boolean hasFullInfo) {
        Log.d(TAG, "onChangeKeyboardShown shown=" + shown);
        // Recorded even when the information is partial, so openEmojiKeyboard can tell that the
        // keyboard state is unknown.
        this.isKeyboardVisible = hasFullInfo;
        if(!hasFullInfo) {
            // 情報が揃っていなければ状態を変えない
            return;
        }
        isKeyboardShown = shown;
        // When the keyboard hides while the plain title field has focus, focus moves to the
        // toolbar layout.
        if(!shown && binding.articleTitle.hasFocus()) {
            binding.articleLayoutToolbar.requestFocus();
        }
        // When the rich editor is not focused, only the options menu area changes: hidden while
        // the keyboard is shown, visible otherwise. The formatting toolbar is left as it is.
        if(!binding.richeditorBody.hasFocus()) {
            // 入力エリアにフォーカスが当たっていないとき（主にタイトルエリアなど）はメニューのみ切り替える
            if(shown) {
                // キーボード表示：メニュー非表示
                binding.menuArea.setVisibility(View.GONE);
            } else {
                binding.menuArea.setVisibility(View.VISIBLE);
            }
            return;
        }

        // True when the keyboard went away because the emoji picker took its place. In that case
        // the toolbar stays open; if the keyboard then shows again, the emoji area is closed.
        boolean keepToolbar = binding.richtextEditor.getRoot().getVisibility() == View.VISIBLE
                && binding.richtextEditor.actionEmoji.isSelected();

        if(shown) {
            // キーボード表示：ツールバー表示
            openToolbar();
            // 絵文字キーボードを閉じる
            if (keepToolbar){
                closeEmojiKeyboard();
            }
        }

        if(!shown && !keepToolbar) {
            // キーボード非表示：ツールバー非表示
            closeToolbar();
        }

    }


    @Override
    public void onTitleClick(String editor) {
        Log.d(TAG, "onTitleClick kind=" + editor);
        // "title" hides the toolbar and menu area for title editing; "editor" behaves as if the
        // keyboard had just been shown. Other values are only logged.
        if (editor.equals("title")){
            hasFocusTitle = true;
            closeToolbar(false);
        } else if (editor.equals("editor")){
            hasFocusTitle = false;
            onChangeKeyboardShown(true, true);
        }
    }

    @Override
    public void onAfterInitialLoad(boolean shown) {

        // Restores the scroll position saved by saveFragmentTempData, then writes "0" so it is
        // applied only once. For example, "250.0" scrolls to 250; a missing or unparsable value
        // scrolls to the top.
        if (!shown) return;

        /* スクロール位置の取得 */
        String localLoadString = LocalStorageUtil.getString("editorScrollY");
        double localLoadValue;
        try {
            localLoadValue = Double.parseDouble(localLoadString);
        } catch (NullPointerException | NumberFormatException e) {
            binding.richeditorBody.setScrollY((int) 0);

            LocalStorageUtil.putString("editorScrollY", "0");
            return;
        }
        /* スクロール位置の設定 */
        binding.richeditorBody.setScrollY((int) localLoadValue);
        LocalStorageUtil.putString("editorScrollY", "0");

    }

    /**
     * Host callbacks. onClickForceWysiwyg is the only one that does not come from a button of its
     * own; it follows the conversion dialog in onClickHtml.
     */
    public interface OnFragmentInteractionListener {
        void onClickClose();
        void onClickSave();
        void onClickPreview();
        void onClickNext();
        void onClickCamera();
        void onClickAmazon();
        void onClickYoutube();
        void onClickForceWysiwyg();
    }

    /**
     * レイアウトの入力内容を記事データに反映する
     */
    public void reflectArticleDataFromLayout() {
        // Must run while bodySelect still names the section shown in the editor. The title comes
        // from the visible title view and is trimmed only in HTML mode.
        if(articleData == null) return;
        if(binding == null) return;

        if (binding.htmlButton.isChecked()){

            articleData.setTitle(binding.articleTitle.getText().toString().trim());

        } else {

            articleData.setTitle(binding.richeditorBody.getTitle());
        }
        if(bodySelect == 0){
            articleData.setBody(getHtml());
        } else if(bodySelect == 1) {
            articleData.setBodyMore(getHtml());
        } else {
            articleData.setBodyPrivate(getHtml());
        }
    }

    public void setSaveButtonEnabled(boolean enabled) {
        // Does nothing before the view exists.
        if(binding == null) return;
        binding.articleButtonSave.setEnabled(enabled);
    }

    /**
     * Static so it can be called without an instance; it resets both keys read by
     * updateBodyMoreButtonState and onAfterInitialLoad.
     */
    public static void clearFragmentTempData() {
        LocalStorageUtil.putBoolean("isBodyMoreSelected", false);
        LocalStorageUtil.putString("editorScrollY", "0");

    }

    public void saveFragmentTempData() {
        // スクロール位置の保存
        LocalStorageUtil.putString("editorScrollY", String.valueOf((double)binding.richeditorBody.getScrollY()));
    }

    private void updateBodyMoreButtonState() {
        // Calls the section handler directly, so neither the spinner nor bodySelect changes. The
        // flag is reset afterwards so the continuation is restored only once.
        boolean isBodyMoreSelected = LocalStorageUtil.getBoolean("isBodyMoreSelected", false);
        if(isBodyMoreSelected) {
            onClickBodyMoreButton();
        } else {
            onClickBodyButton();
        }
        binding.richeditorBody.setScrollY((int) 0);

        LocalStorageUtil.putBoolean("isBodyMoreSelected", false);

    }

    /**
     * Deselects both color buttons and hides the palette; the emoji picker is not affected.
     */
    private void closeAllPickers() {
        binding.richtextEditor.btnFontColor.setSelected(false);
        binding.richtextEditor.btnBgColor.setSelected(false);
        binding.richtextEditor.colorPicker.setVisibility(View.GONE);
    }

    private void selectPalette(ColorData color) {
        // Clears every swatch selection first. A null or unknown color selects the DEFAULT_COLOR
        // swatch, because a HashMap lookup of either returns null.
        for(LayoutColorPickerItemBinding colorBinding : colorBindingMap.values()) {
            colorBinding.colorImage.setSelected(false);
        }
        LayoutColorPickerItemBinding colorBinding = colorBindingMap.get(color);
        if(colorBinding == null) {
            colorBinding = colorBindingMap.get(DEFAULT_COLOR);
        }
        colorBinding.colorImage.setSelected(true);
    }

    /**
     * 29 palette colors in display order, wrapped read-only. DEFAULT_COLOR is the key of the extra
     * first swatch and is not part of this list.
     */
    private static final List<ColorData> COLOR_PALETTES;
    private static final ColorData DEFAULT_COLOR = ColorDto.fromArgb(0);
    static {
        List<ColorData> colors = new ArrayList<>();
        colors.add(ColorDto.fromArgb(Color.BLACK));
        colors.add(ColorDto.fromArgb(0xFF777777));
        colors.add(ColorDto.fromArgb(0xFFABABAB));
        colors.add(ColorDto.fromArgb(Color.WHITE));
        colors.add(ColorDto.fromArgb(0xFFC80000));
        colors.add(ColorDto.fromArgb(Color.RED));
        colors.add(ColorDto.fromArgb(0xFFFFA4DB));
        colors.add(ColorDto.fromArgb(0xFF592D00));
        colors.add(ColorDto.fromArgb(0xFF992200));
        colors.add(ColorDto.fromArgb(0xFFFD7E00));
        colors.add(ColorDto.fromArgb(0xFFFFD28E));
        colors.add(ColorDto.fromArgb(0xFFC8AF00));
        colors.add(ColorDto.fromArgb(0xFFFFD200));
        colors.add(ColorDto.fromArgb(Color.YELLOW));
        colors.add(ColorDto.fromArgb(0xFF2F7B00));
        colors.add(ColorDto.fromArgb(0xFF60FF00));
        colors.add(ColorDto.fromArgb(Color.BLUE));
        colors.add(ColorDto.fromArgb(0xFF00DFFF));
        colors.add(ColorDto.fromArgb(0xFF5B0099));
        colors.add(ColorDto.fromArgb(0xFFFFB2B2));
        colors.add(ColorDto.fromArgb(0xFFFFB2D8));
        colors.add(ColorDto.fromArgb(0xFFD8B2FF));
        colors.add(ColorDto.fromArgb(0xFFB2D8FF));
        colors.add(ColorDto.fromArgb(0xFFB2FFFF));
        colors.add(ColorDto.fromArgb(0xFFB2FFD8));
        colors.add(ColorDto.fromArgb(0xFFB2FFB2));
        colors.add(ColorDto.fromArgb(0xFFD8FFB2));
        colors.add(ColorDto.fromArgb(0xFFFFFFB2));
        colors.add(ColorDto.fromArgb(0xFFFFD8B2));
        // read-only
        COLOR_PALETTES = Collections.unmodifiableList(colors);
    }

    private void selectHeading(int headingLevel) {
        // Any nonzero level marks the button selected, but only levels 0, 2, 3 and 4 have an icon;
        // other levels keep the current one.
        if(headingLevel == 0) {
            binding.richtextEditor.btnHeading.setSelected(false);
        } else {
            binding.richtextEditor.btnHeading.setSelected(true);
        }

        Integer resourceId = HEADING_RESOURCE_MAP.get(headingLevel);
        if(resourceId != null) {
            binding.richtextEditor.btnHeading.setImageResource(resourceId);
        }
    }
    private static final Map<Integer, Integer> HEADING_RESOURCE_MAP;
    static {
        Map<Integer, Integer> headingResourceMap = new HashMap<>();
        headingResourceMap.put(0, R.drawable.btn_h_selector);
        headingResourceMap.put(2, R.drawable.icon_textarea_headline2_press);
        headingResourceMap.put(3, R.drawable.icon_textarea_headline3_press);
        headingResourceMap.put(4, R.drawable.icon_textarea_headline4_press);
        HEADING_RESOURCE_MAP = Collections.unmodifiableMap(headingResourceMap);
    }

    private void selectList(boolean isUl, boolean isOl) {
        // An unordered list wins when both flags are set. With no list the button is deselected
        // and shows the unordered icon.
        if(isUl) {
            binding.richtextEditor.btnList.setSelected(true);
            binding.richtextEditor.btnList.setImageResource(R.drawable.btn_unordered_list_selector);
        } else if(isOl) {
            binding.richtextEditor.btnList.setSelected(true);
            binding.richtextEditor.btnList.setImageResource(R.drawable.btn_ordered_list_selector);
        } else {
            binding.richtextEditor.btnList.setSelected(false);
            binding.richtextEditor.btnList.setImageResource(R.drawable.btn_unordered_list_selector);
        }
    }

    private void selectFontSize(int fontSize) {
        // A size missing from the map keeps the current icon but is still marked selected, because
        // it differs from 3.
        binding.richtextEditor.btnFontSize.setSelected(fontSize != 3);
        Integer resourceId = FONTSIZE_RESOURCE_MAP.get(fontSize);
        if(resourceId != null) {
            binding.richtextEditor.btnFontSize.setImageResource(resourceId);
        }
    }
    private static final Map<Integer, Integer> FONTSIZE_RESOURCE_MAP;
    static {
        Map<Integer, Integer> headingResourceMap = new HashMap<>();
        headingResourceMap.put(1, R.drawable.icon_textarea_fontsize_minus2_press);
        headingResourceMap.put(2, R.drawable.icon_textarea_fontsize_minus1_press);
        headingResourceMap.put(3, R.drawable.btn_font_size_selector);
        headingResourceMap.put(4, R.drawable.icon_textarea_fontsize_plus1_press);
        headingResourceMap.put(5, R.drawable.icon_textarea_fontsize_plus2_press);
        headingResourceMap.put(6, R.drawable.icon_textarea_fontsize_plus3_press);
        FONTSIZE_RESOURCE_MAP = Collections.unmodifiableMap(headingResourceMap);
    }

    private void selectAlign(boolean isCenter, boolean isRight) {
        // Center wins over right; the default is left, shown deselected.
        if(isCenter) {
            binding.richtextEditor.btnAlign.setSelected(true);
            binding.richtextEditor.btnAlign.setImageResource(R.drawable.btn_align_center_selector);
        } else if(isRight) {
            binding.richtextEditor.btnAlign.setSelected(true);
            binding.richtextEditor.btnAlign.setImageResource(R.drawable.btn_align_right_selector);
        } else {
            binding.richtextEditor.btnAlign.setSelected(false);
            binding.richtextEditor.btnAlign.setImageResource(R.drawable.btn_align_left_selector);
        }
    }

    private void openToolbar() {
        // The formatting toolbar stays hidden while the title is being edited. The menu button and
        // area are hidden either way.
        if(hasFocusTitle) {
            binding.richtextEditor.getRoot().setVisibility(View.GONE);
        } else {
            binding.richtextEditor.getRoot().setVisibility(View.VISIBLE);
        }
        binding.menuOpenButton.setVisibility(View.GONE);
        binding.menuArea.setVisibility(View.GONE);
    }


    private void closeToolbar() {
        closeToolbar(true);
    }
    /**
     * Always hides the emoji area and the toolbar and shows the menu button. The menu area follows
     * menuOpenButton only when showMenuArea is true; otherwise it stays hidden.
     */
    private void closeToolbar(boolean showMenuArea) {
        closeEmojiKeyboard();
        binding.richtextEditor.getRoot().setVisibility(View.GONE);
        binding.menuOpenButton.setVisibility(View.VISIBLE);
        if(showMenuArea) {
            binding.menuArea.setVisibility(binding.menuOpenButton.isSelected() ? View.VISIBLE : View.GONE);
        } else {
            binding.menuArea.setVisibility(View.GONE);
        }
    }

    private void openEmojiKeyboard() {
        final InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // When the keyboard state is unknown, the area is shown at once without waiting for the
        // hide result.
        if(!isKeyboardVisible) {
            // キーボードの状態が不明なときはすぐに絵文字エリアを表示する
            binding.exKeyboardArea.setVisibility(View.VISIBLE);
        }
        // キーボードを閉じてから絵文字エリアを表示する
        imm.hideSoftInputFromWindow(binding.richeditorBody.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS, new ResultReceiver(new Handler(Looper.getMainLooper())) {
            // The receiver is bound to the main looper, so the area is shown on the UI thread
            // after the input method answers. Any exception thrown there is swallowed.
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                try {
                    binding.exKeyboardArea.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });

        // Marking the button selected is what onClickEmoji, onClickCloseKeyboard and
        // onChangeKeyboardShown check to tell that the picker is open.
        binding.richtextEditor.actionEmoji.setSelected(true);
    }

    private void closeEmojiKeyboard() {
        binding.richtextEditor.actionEmoji.setSelected(false);
        binding.exKeyboardArea.setVisibility(View.GONE);
    }

    private String getHtml() {
        // Returns stored-format HTML from the visible view: the text field as typed, or editor
        // markup converted by convertWysiwyg2Html.
        if(binding.htmlButton.isChecked()) {
            return binding.htmlBody.getText().toString();
        } else {
            return convertWysiwyg2Html(binding.richeditorBody.getHtml());
        }
    }

    private void setHtml(String html) {
        // Inverse of getHtml: plain HTML goes into the text field unchanged, or is converted to
        // editor markup for the rich editor.
        if (binding.htmlButton.isChecked()){
            binding.htmlBody.setText(html);
        } else {
            binding.richeditorBody.setHtml(convertHtml2Wysiwyg(html));
        }
    }

    private String getWysiwygHtml() {
        // Same routing as getHtml, but the result is in editor markup, so text-field content is
        // converted instead.
        if (binding.htmlButton.isChecked()){
            return convertHtml2Wysiwyg(binding.htmlBody.getText().toString());
        } else {
            return binding.richeditorBody.getHtml();
        }
    }

    private void setWysiwygHtml(String html) {
        // Same routing as setHtml, but the input is in editor markup, so it is converted when the
        // text field is visible.
        if (binding.htmlButton.isChecked()){
            binding.htmlBody.setText(convertWysiwyg2Html(html));
        } else {
            binding.richeditorBody.setHtml(html);
        }
    }

    private String convertWysiwyg2Html(String html) {
        // Emoji img tags first lose any attributes after width and height, for example '<img
        // src="emoji/a.gif" width="15" height="15" class="x">' → '<img src="emoji/a.gif"
        // width="15" height="15">'. The replacements below are literal, so only exact strings
        // match.
        String result = html;
        // 絵文字画像タグの余分な属性を除去
        result = result.replaceAll("<img src=\"emoji/(.+?)\" width=\"15\" height=\"15\" (.+?)>", "<img src=\"emoji/$1\" width=\"15\" height=\"15\">");
        // 絵文字画像タグを絵文字タグに置換
        for(EmojiData data : Emoji.getInstance(getActivity()).getEmojiDataList()) {
            String before = EmojiDto.replaceImgTag(data);
            String after = EmojiDto.generateEmojiTag(data);
            result = result.replace(before, after);
        }
        // These replacements run only in this direction; convertHtml2Wysiwyg has no inverse for
        // them.
        for(Map.Entry<String, String> entry : WYSIWYG_ONE_WAY_REPLACE_MAP.entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue());
        }
    	// Turns strike tags into s tags, the inverse of convertHtml2Wysiwyg. Because "." does not
    	// match line breaks here, a span that contains one is left unchanged.
    	result = result.replaceAll("<strike>(.+?)</strike>", "<s>$1</s>");
        result = result.replaceAll("src=\"http://(.+?)\" data-original=\"schemeless\"", "src=\"//$1\"");
        if (result.equals("<br>")){
        }
        // Rebuilds a script tag from the placeholder image's rel URL; the tag gets fixed type and
        // charset attributes.
        result = result.replaceAll("<img src=\"nico/nico.jpg\" rel=\"(.+?)\" width=\"333\" height=\"250\">", "<script type=\"text/javascript\" charset=\"utf-8\" src=\"$1\"></script>");
        
        return result;
    }
    /**
     * Holds string pairs replaced only when editor markup is converted to stored HTML.
     */
    private static final Map<String, String> WYSIWYG_ONE_WAY_REPLACE_MAP;
    static {
        Map<String, String> wysiwygOneWayReplace = new HashMap<>();
        wysiwygOneWayReplace.put("rgba(255, 255, 255, 0.1)", "rgba(0, 0, 0, 0)");   // BGColor初期化に使われる色を記法用に変換
        WYSIWYG_ONE_WAY_REPLACE_MAP = Collections.unmodifiableMap(wysiwygOneWayReplace);
    }

    private String convertHtml2Wysiwyg(String html) {
        // Emoji img tags first lose a style attribute so that the literal replacements below see a
        // bare tag.
        String result = html;
        // 絵文字画像タグのstyle属性を除去
        result = result.replaceAll("<img src=\"emoji/(.+?)\" width=\"15\" height=\"15\" style=\"(.+?)\">", "<img src=\"emoji/$1\" width=\"15\" height=\"15\">");
        // 絵文字タグを絵文字画像タグに置換
        for(EmojiData data : Emoji.getInstance(getActivity()).getEmojiDataList()) {
            // Each emoji tag becomes its image tag, the mirror of the loop in convertWysiwyg2Html.
            String before = EmojiDto.generateEmojiTag(data);
            String after = EmojiDto.replaceImgTag(data);
            result = result.replace(before, after);
        }
        // Converts s tags to strike tags for the editor; a span that crosses a line break is left
        // unchanged.
        result = result.replaceAll("<s>(.+?)</s>", "<strike>$1</strike>");
        // SchemelessURLの設定
        result = result.replaceAll("src=\"//(.+?)\"", "src=\"http://$1\" data-original=\"schemeless\"");
        // ニコ動用置換
        result = result.replaceAll("<script(.+?)src=\"http://ext.nicovideo.jp/thumb_watch/(.+?)\"></script>", "<img " +
                "src=\"nico/nico.jpg\" " +
                "rel=\"http://ext.nicovideo.jp/thumb_watch/$2\" " +
                "width=\"333\" " +
                "height=\"250\">");
        return result;
    }



    public void webViewOnPause(){
        // Calls onPause and then onResume on the rich editor through reflection; any exception,
        // such as a missing method, is swallowed.
        try {
            // WebViewのonPause/onResumeをリフレクションで呼び出す
            Class
                    .forName("android.webkit.WebView")
                    .getMethod("onPause")
                    .invoke(binding.richeditorBody);

            Class
                    .forName("android.webkit.WebView")
                    .getMethod("onResume")
                    .invoke(binding.richeditorBody);
        } catch (Exception e) {

        }
    }
}
