/*
 * Declares the binding for the row variant built from the layout_setting_menu_item_for_about
 * layout, with the same title text view, new icon image view, and bindable title, menu item and
 * listener fields as the plain row binding, but as its own type. Setters are abstract and left to
 * a subclass, while getters return the last stored value. The inflate and bind factories all
 * resolve to the for_about layout and take DataBindingUtil's default component when none is given.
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

public abstract class LayoutSettingMenuItemForAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView newIcon;

  /**
   * Protected so a subclass can write them in its setters and read them when binding; each is null
   * until set.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected SettingMenu.Item mItem;

  @Bindable
  protected SettingMenuListener mListener;

  /**
   * Both views come already found in the mapped layout; _localFieldCount is how many fields the
   * subclass observes.
   */
  protected LayoutSettingMenuItemForAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemTitle, ImageView newIcon) {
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
  public static LayoutSettingMenuItemForAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingMenuItemForAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the for_about layout into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<LayoutSettingMenuItemForAboutBinding>inflateInternal(inflater, R.layout.layout_setting_menu_item_for_about, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingMenuItemForAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingMenuItemForAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the row is inflated without being attached to any view.
    return ViewDataBinding.<LayoutSettingMenuItemForAboutBinding>inflateInternal(inflater, R.layout.layout_setting_menu_item_for_about, null, false, component);
  }

  public static LayoutSettingMenuItemForAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingMenuItemForAboutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from the for_about layout and casts the result to this type.
    return (LayoutSettingMenuItemForAboutBinding)bind(component, view, R.layout.layout_setting_menu_item_for_about);
  }
}
