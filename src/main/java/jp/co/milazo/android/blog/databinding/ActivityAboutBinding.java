/*
 * Abstract data-binding class for the activity_about layout. It exposes the app name text, the
 * logo image, the notice menu item binding and the toolbar binding as final fields. It also holds
 * two bindable variables, a SettingMenuListener and a version string, whose setters are abstract
 * and are implemented by ActivityAboutBindingImpl. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_about, using DataBindingUtil's
 * default component when none is given.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.SettingMenuListener;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LayoutSettingMenuItemForAboutBinding menuNotice;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Backing field for the listener variable. Only subclass setters write it, and getListener
   * returns the last value set, or null before any call.
   */
  @Bindable
  protected SettingMenuListener mListener;

  /**
   * Backing field for the version text, read by getVersion and written only through setVersion.
   */
  @Bindable
  protected String mVersion;

  /**
   * Receives views already resolved by the subclass; _localFieldCount is passed on to
   * ViewDataBinding for its observed fields.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appName, ImageView logo, LayoutSettingMenuItemForAboutBinding menuNotice,
      LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.logo = logo;
    this.menuNotice = menuNotice;
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable SettingMenuListener listener);

  @Nullable
  public SettingMenuListener getListener() {
    return mListener;
  }

  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  /**
   * Inflates without a parent container, which is the same as passing a null root with
   * attachToRoot false.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly; the other overloads delegate here with
   * the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * The view must come from activity_about, because bind is given that layout id.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
