/*
 * Gives typed references to the views of the fragment_article_preview layout: a WebView, a radio
 * group holding PC and smartphone buttons, a centred RelativeLayout and the binding of the
 * included toolbar. Callers get an instance from one of the static inflate overloads, which
 * inflate the layout, or from bind, which wraps a view that is already inflated. Each overload
 * without a component argument forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). All view fields are final and are set once by the
 * subclass constructor, so they are safe to read right after creation.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

/**
 * Abstract so that the concrete subclass can map the views and pass them up through the protected
 * constructor; callers only ever see this type.
 */
public abstract class FragmentArticlePreviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView previewPage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPc;

  @NonNull
  public final RadioButton radioSmartphone;

  @NonNull
  public final RelativeLayout scopebarCenterLayout;

  /**
   * Binding of the included toolbar layout; the toolbar's own views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * The _localFieldCount is how many observable fields the base class tracks for this binding; the
   * subclass passes 1, for the toolbar.
   */
  protected FragmentArticlePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView previewPage, RadioGroup radioGroup, RadioButton radioPc, RadioButton radioSmartphone,
      RelativeLayout scopebarCenterLayout, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewPage = previewPage;
    this.radioGroup = radioGroup;
    this.radioPc = radioPc;
    this.radioSmartphone = radioSmartphone;
    this.scopebarCenterLayout = scopebarCenterLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentArticlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_article_preview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentArticlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentArticlePreviewBinding>inflateInternal(inflater, R.layout.fragment_article_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_article_preview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentArticlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and is left
    // detached.
    return ViewDataBinding.<FragmentArticlePreviewBinding>inflateInternal(inflater, R.layout.fragment_article_preview, null, false, component);
  }

  public static FragmentArticlePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentArticlePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; the view passed in
    // should be the root of this layout.
    return (FragmentArticlePreviewBinding)bind(component, view, R.layout.fragment_article_preview);
  }
}
