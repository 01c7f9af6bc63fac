/*
 * Declares the typed binding for the settings menu layout. It exposes the base layout, the scroll
 * view, two linear areas and the nested bindings of two included layouts, toolbar and menuNotice,
 * and holds one bindable value, a SettingMenuListener. The setter is abstract and left to a
 * concrete subclass, and getListener returns whatever that setter last stored. Instances come from
 * the inflate or bind overloads, which reach the library's inflateInternal or bind with the layout
 * id for layout_setting_menu.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.SettingMenuListener;

public abstract class LayoutSettingMenuBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final LinearLayout categorySettingArea;

  /**
   * Holds the nested binding of an included item layout; its views are reached through this
   * object, not directly from this class.
   */
  @NonNull
  public final LayoutSettingMenuItemBinding menuNotice;

  @NonNull
  public final ScrollView settingScrollview;

  @NonNull
  public final LinearLayout switchBlogArea;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Null until setListener is called, so readers of getListener must handle null.
   */
  @Bindable
  protected SettingMenuListener mListener;

  protected LayoutSettingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseLayout, LinearLayout categorySettingArea,
      LayoutSettingMenuItemBinding menuNotice, ScrollView settingScrollview,
      LinearLayout switchBlogArea, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.categorySettingArea = categorySettingArea;
    this.menuNotice = menuNotice;
    this.settingScrollview = settingScrollview;
    this.switchBlogArea = switchBlogArea;
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable SettingMenuListener listener);

  @Nullable
  public SettingMenuListener getListener() {
    return mListener;
  }

  @NonNull
  public static LayoutSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingMenuBinding>inflateInternal(inflater, R.layout.layout_setting_menu, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root view itself.
   */
  @NonNull
  public static LayoutSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSettingMenuBinding>inflateInternal(inflater, R.layout.layout_setting_menu, null, false, component);
  }

  @NonNull
  public static LayoutSettingMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for a view inflated from layout_setting_menu and casts it to
   * this type.
   */
  @Deprecated
  @NonNull
  public static LayoutSettingMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSettingMenuBinding)bind(component, view, R.layout.layout_setting_menu);
  }
}
