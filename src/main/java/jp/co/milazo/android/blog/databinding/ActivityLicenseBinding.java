/*
 * Abstract data-binding base for the license screen. A generated subclass passes in the license
 * text view and the binding of the included toolbar layout, which are kept as final fields. Every
 * static factory ends in inflateInternal or bind with R.layout.activity_license, and the overloads
 * that take no component use DataBindingUtil's default component.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

/**
 * Binding for R.layout.activity_license. It holds the license text view and the included toolbar's
 * own binding, and has no bindable variables.
 */
public abstract class ActivityLicenseBinding extends ViewDataBinding {
  @NonNull
  public final TextView license;

  /**
   * The toolbar field is a nested binding, not a View; its views are reached through it, as other
   * screens do with toolbar.layoutToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView license, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.license = license;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot set to false, the root view comes back detached.
    return ViewDataBinding.<ActivityLicenseBinding>inflateInternal(inflater, R.layout.activity_license, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityLicenseBinding>inflateInternal(inflater, R.layout.activity_license, root, attachToRoot, component);
  }

  public static ActivityLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of an activity_license layout.
    return (ActivityLicenseBinding)bind(component, view, R.layout.activity_license);
  }
}
