/*
 * Declares the binding for one setting menu row: it exposes the row's title text view and new icon
 * image view, and keeps the row's title, menu item and listener as bindable fields. The setters
 * are abstract, so a subclass decides how a new value reaches the views, while the getters return
 * the last stored value. The static inflate and bind methods all tie the binding to the
 * layout_setting_menu_item layout; overloads without a component use DataBindingUtil's default
 * one.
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
import jp.co.milazo.android.blog.utils.SettingMenu;

public abstract class LayoutSettingMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView newIcon;

  /**
   * Protected so the implementing subclass writes them in its setters and reads them when binding;
   * each is null until set.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected SettingMenu.Item mItem;

  @Bindable
  protected SettingMenuListener mListener;

  /**
   * The two views arrive already found in the mapped layout; _localFieldCount is how many fields
   * the subclass observes.
   */
  protected LayoutSettingMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle, ImageView newIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.newIcon = newIcon;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setItem(@Nullable SettingMenu.Item item);

  @Nullable
  public SettingMenu.Item getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable SettingMenuListener listener);

  @Nullable
  public SettingMenuListener getListener() {
    return mListener;
  }

  @NonNull
  public static LayoutSettingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout into root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutSettingMenuItemBinding>inflateInternal(inflater, R.layout.layout_setting_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated without being attached to any view.
    return ViewDataBinding.<LayoutSettingMenuItemBinding>inflateInternal(inflater, R.layout.layout_setting_menu_item, null, false, component);
  }

  public static LayoutSettingMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the row layout and casts the result to this type.
    return (LayoutSettingMenuItemBinding)bind(component, view, R.layout.layout_setting_menu_item);
  }
}
