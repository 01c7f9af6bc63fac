/*
 * Declares the typed binding for the article editing screen. It exposes the toolbar buttons, title
 * and HTML editors, the rich editor view, the menu and keyboard area, the included
 * article_richtext_editor binding and the keyboard-state root, all fixed at construction. Two
 * bindable variables, the article data and the click listener, sit in protected fields. Their
 * setters are abstract so the subclass can flag them dirty and request a rebind, while the getters
 * just return the fields. Every static inflate and bind overload resolves to
 * fragment_article_main, using DataBindingUtil's default component when none is given.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.listener.ArticleMainListener;
import jp.co.milazo.android.blog.views.CheckKeyboardStateLayout;
import jp.co.milazo.android.blog.views.CustomRichEditor;

public abstract class FragmentArticleMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aricleButtonClose;

  @NonNull
  public final ImageView articleButtonBrowser;

  @NonNull
  public final TextView articleButtonNext;

  @NonNull
  public final ImageView articleButtonPreview;

  @NonNull
  public final ImageView articleButtonSave;

  @NonNull
  public final RelativeLayout articleLayoutBg;

  @NonNull
  public final RelativeLayout articleLayoutToolbar;

  @NonNull
  public final ScrollView articleScrollviewBase;

  @NonNull
  public final EditText articleTitle;

  @NonNull
  public final LinearLayout buttonBod2;

  @NonNull
  public final LinearLayout buttonBody;

  @NonNull
  public final Spinner buttonBodyBtn;

  @NonNull
  public final ImageView buttonBodySep;

  @NonNull
  public final FrameLayout exKeyboardArea;

  @NonNull
  public final EditText htmlBody;

  @NonNull
  public final Switch htmlButton;

  @NonNull
  public final LinearLayout menuArea;

  @NonNull
  public final ImageView menuOpenButton;

  @NonNull
  public final CustomRichEditor richeditorBody;

  /**
   * Read by the subclass's binding pass to decide whether the browser button is shown; may be
   * null.
   */
  @Bindable
  protected ArticleData mArticleData;

  /**
   * Receives the click callbacks; while it is null, clicks on the bound buttons do nothing.
   */
  @Bindable
  protected ArticleMainListener mListener;

  /**
   * Binding of the included layout; its pending work is executed from this binding's pass.
   */
  @NonNull
  public final ArticleRichtextEditorBinding richtextEditor;

  /**
   * Also the binding's root view, filled from slot 0 of the mapped array.
   */
  @NonNull
  public final CheckKeyboardStateLayout rootView;

  /**
   * Parameter order must match the casts in the subclass constructor; a mismatch assigns views to
   * the wrong fields or fails a cast at run time.
   */
  protected FragmentArticleMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aricleButtonClose, ImageView articleButtonBrowser, TextView articleButtonNext,
      ImageView articleButtonPreview, ImageView articleButtonSave, RelativeLayout articleLayoutBg,
      RelativeLayout articleLayoutToolbar, ScrollView articleScrollviewBase,
      EditText articleTitle, LinearLayout buttonBod2, LinearLayout buttonBody,
      Spinner buttonBodyBtn, ImageView buttonBodySep, FrameLayout exKeyboardArea,
      EditText htmlBody, Switch htmlButton, LinearLayout menuArea, ImageView menuOpenButton,
      CustomRichEditor richeditorBody, ArticleRichtextEditorBinding richtextEditor,
      CheckKeyboardStateLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aricleButtonClose = aricleButtonClose;
    this.articleButtonBrowser = articleButtonBrowser;
    this.articleButtonNext = articleButtonNext;
    this.articleButtonPreview = articleButtonPreview;
    this.articleButtonSave = articleButtonSave;
    this.articleLayoutBg = articleLayoutBg;
    this.articleLayoutToolbar = articleLayoutToolbar;
    this.articleScrollviewBase = articleScrollviewBase;
    this.articleTitle = articleTitle;
    this.buttonBod2 = buttonBod2;
    this.buttonBody = buttonBody;
    this.buttonBodyBtn = buttonBodyBtn;
    this.buttonBodySep = buttonBodySep;
    this.exKeyboardArea = exKeyboardArea;
    this.htmlBody = htmlBody;
    this.htmlButton = htmlButton;
    this.menuArea = menuArea;
    this.menuOpenButton = menuOpenButton;
    this.richeditorBody = richeditorBody;
    this.richtextEditor = richtextEditor;
    this.rootView = rootView;
  }

  /**
   * Implementations store the listener, set a dirty bit and request a rebind.
   */
  public abstract void setListener(@Nullable ArticleMainListener listener);

  @Nullable
  public ArticleMainListener getListener() {
    return mListener;
  }

  /**
   * Implementations store the data and schedule the visibility update that depends on its status.
   */
  public abstract void setArticleData(@Nullable ArticleData articleData);

  @Nullable
  public ArticleData getArticleData() {
    return mArticleData;
  }

  @NonNull
  public static FragmentArticleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; a null root leaves the view unattached whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result type for the fragment_article_main layout id.
    return ViewDataBinding.<FragmentArticleMainBinding>inflateInternal(inflater, R.layout.fragment_article_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so no parent layout params are applied.
    return ViewDataBinding.<FragmentArticleMainBinding>inflateInternal(inflater, R.layout.fragment_article_main, null, false, component);
  }

  public static FragmentArticleMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_article_main, because the layout id
    // chooses the binding class.
    return (FragmentArticleMainBinding)bind(component, view, R.layout.fragment_article_main);
  }
}
