/*
 * Holds typed references to the rich-text editor panel. These are a horizontally scrolling row of
 * formatting and insert buttons, a color picker, the text editor container and an action layout.
 * It also holds two bindable variables, the listener and the CustomRichEditor. Subclasses
 * implement setListener and setEditor, and the getters return whatever those stored. The static
 * factories inflate R.layout.article_richtext_editor through ViewDataBinding.inflateInternal or
 * wrap an inflated view with bind, and overloads lacking a binding component use
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.ArticleEditorListener;
import jp.co.milazo.android.blog.views.CustomRichEditor;

abstract public class ArticleRichtextEditorBinding extends ViewDataBinding {
  // region Fields;
  @NonNull
  public final ImageView actionCamera;
  @NonNull
  public final ImageView actionEmoji;
  @NonNull
  public final ImageView btnAlign;
  @NonNull
  public final ImageView btnAmazon;
  @NonNull
  public final ImageView btnBgColor;
  @NonNull
  public final ImageView btnBlockQuote;
  @NonNull
  public final ImageView btnBold;
  @NonNull
  public final ImageView btnClear;
  @NonNull
  public final ImageView btnFixedPhrase;
  @NonNull
  public final ImageView btnFontColor;
  @NonNull
  public final ImageView btnFontSize;
  @NonNull
  public final ImageView btnHeading;
  @NonNull
  public final ImageView btnItalic;
  @NonNull
  public final ImageView btnLink;
  @NonNull
  public final ImageView btnList;
  @NonNull
  public final ImageView btnRedo;
  @NonNull
  public final ImageView btnRichLink;
  @NonNull
  public final ImageView btnStrikeThrough;
  @NonNull
  public final ImageView btnUnderline;
  @NonNull
  public final ImageView btnUndo;
  @NonNull
  public final ImageView btnYoutube;
  @NonNull
  public final LinearLayout colorPicker;
  @NonNull
  public final RelativeLayout textEditor;
  @NonNull
  public final LinearLayout texteditLayoutAction;
  /**
   * Here toolbar is a HorizontalScrollView holding the buttons, not an included toolbar binding as
   * in the switch-blog binding.
   */
  @NonNull
  public final HorizontalScrollView toolbar;
  /**
   * Null until setListener runs; getListener returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected ArticleEditorListener mListener;
  /**
   * The editor is passed in as a variable rather than held as a view field of this layout, so it
   * stays null until setEditor is called.
   */
  @Bindable
  protected CustomRichEditor mEditor;
  // endregion;

  // region Constructor;
  protected ArticleRichtextEditorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView actionCamera, ImageView actionEmoji, ImageView btnAlign,
      ImageView btnAmazon, ImageView btnBgColor, ImageView btnBlockQuote, ImageView btnBold,
      ImageView btnClear, ImageView btnFixedPhrase, ImageView btnFontColor, ImageView btnFontSize,
      ImageView btnHeading, ImageView btnItalic, ImageView btnLink, ImageView btnList,
      ImageView btnRedo, ImageView btnRichLink, ImageView btnStrikeThrough,
      ImageView btnUnderline, ImageView btnUndo, ImageView btnYoutube, LinearLayout colorPicker,
      RelativeLayout textEditor, LinearLayout texteditLayoutAction,
      HorizontalScrollView toolbar) {
    // The base constructor gets the observed-slot count; the 25 view references that follow are
    // only assigned, in the order the parameters list them.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCamera = actionCamera;
    this.actionEmoji = actionEmoji;
    this.btnAlign = btnAlign;
    this.btnAmazon = btnAmazon;
    this.btnBgColor = btnBgColor;
    this.btnBlockQuote = btnBlockQuote;
    this.btnBold = btnBold;
    this.btnClear = btnClear;
    this.btnFixedPhrase = btnFixedPhrase;
    this.btnFontColor = btnFontColor;
    this.btnFontSize = btnFontSize;
    this.btnHeading = btnHeading;
    this.btnItalic = btnItalic;
    this.btnLink = btnLink;
    this.btnList = btnList;
    this.btnRedo = btnRedo;
    this.btnRichLink = btnRichLink;
    this.btnStrikeThrough = btnStrikeThrough;
    this.btnUnderline = btnUnderline;
    this.btnUndo = btnUndo;
    this.btnYoutube = btnYoutube;
    this.colorPicker = colorPicker;
    this.textEditor = textEditor;
    this.texteditLayoutAction = texteditLayoutAction;
    this.toolbar = toolbar;
  }
  // endregion;

  // region Setter & Getter;
  public abstract void setListener(@Nullable ArticleEditorListener _listener);

  @Nullable
  public ArticleEditorListener getListener() {
    return mListener;
  }

  public abstract void setEditor(@Nullable CustomRichEditor _editor);

  @Nullable
  public CustomRichEditor getEditor() {
    // Returns the editor as last stored by a subclass's setEditor; no lookup in the view tree
    // happens.
    return mEditor;
  }
  // endregion;

  // region Factory methods;
  @NonNull
  public static ArticleRichtextEditorBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot) {
    // Uses the default component; with _attachToRoot false the caller must add the returned root
    // to _root itself.
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleRichtextEditorBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the layout and builds its binding; the type argument only fixes the
    // static return type.
    return ViewDataBinding.<ArticleRichtextEditorBinding>inflateInternal(_inflater, R.layout.article_richtext_editor, _root, _attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ArticleRichtextEditorBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleRichtextEditorBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // Inflating without a parent means the layout root keeps no parent layout parameters until it
    // is attached.
    return ViewDataBinding.<ArticleRichtextEditorBinding>inflateInternal(_inflater, R.layout.article_richtext_editor, null, false, _bindingComponent);
  }

  @NonNull
  public static ArticleRichtextEditorBinding bind(@NonNull View _root) {
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleRichtextEditorBinding bind(@NonNull View _root,
      @Nullable Object _bindingComponent) {
    // The layout id passed alongside the view tells the base bind which layout to build the
    // binding for; the cast assumes that binding is this type.
    return (ArticleRichtextEditorBinding)bind(_bindingComponent, _root, R.layout.article_richtext_editor);
  }
  // endregion;
}
