/*
 * Typed view holder for a screen with a WebView under a toolbar carrying close, prev and reload
 * image buttons. It exposes the six views as final fields and holds one bindable listener. The
 * inflate and bind overloads pass R.layout.activity_setting_web_view to ViewDataBinding and cast
 * the result, and setListener is abstract so the subclass can flag the change and rebind.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.SettingWebViewListener;

public abstract class ActivitySettingWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final Toolbar layoutToolbar;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webview;

  /**
   * Written only through setListener and may be null; getListener returns it unchanged.
   */
  @Bindable
  protected SettingWebViewListener mListener;

  /**
   * Assignments follow parameter order, which must match the order in which the subclass casts its
   * bindings slots.
   */
  protected ActivitySettingWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, Toolbar layoutToolbar, ImageView prev,
      ImageView reload, TextView toolbarTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.layoutToolbar = layoutToolbar;
    this.prev = prev;
    this.reload = reload;
    this.toolbarTitle = toolbarTitle;
    this.webview = webview;
  }

  public abstract void setListener(@Nullable SettingWebViewListener listener);

  @Nullable
  public SettingWebViewListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitySettingWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<ActivitySettingWebViewBinding>inflateInternal(inflater, R.layout.activity_setting_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivitySettingWebViewBinding>inflateInternal(inflater, R.layout.activity_setting_web_view, null, false, component);
  }

  /**
   * Expects a view that is the root of activity_setting_web_view, already inflated elsewhere.
   */
  public static ActivitySettingWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingWebViewBinding)bind(component, view, R.layout.activity_setting_web_view);
  }
}
