/*
 * Declares four ImageView fields and two bindable variables, an ArticleEditorListener and a
 * ColorData, for the color picker item layout. Static helpers inflate
 * R.layout.layout_color_picker_item or bind an already inflated view, all routed through
 * ViewDataBinding. Writing either variable goes through the abstract setListener and setColor.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ColorData;
import jp.co.milazo.android.blog.listener.ArticleEditorListener;

public abstract class LayoutColorPickerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView colorBg;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final ImageView defaultColorBg;

  @NonNull
  public final ImageView grayLine;

  /**
   * Protected so a subclass setter can store it; getListener only reads it back.
   */
  @Bindable
  protected ArticleEditorListener mListener;

  /**
   * Returned by getColor; only the subclass's setColor writes it.
   */
  @Bindable
  protected ColorData mColor;

  /**
   * The four views are stored exactly as the caller passes them and never replaced, so they must
   * be the instances inside this layout.
   */
  protected LayoutColorPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView colorBg, ImageView colorImage, ImageView defaultColorBg, ImageView grayLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorBg = colorBg;
    this.colorImage = colorImage;
    this.defaultColorBg = defaultColorBg;
    this.grayLine = grayLine;
  }

  public abstract void setListener(@Nullable ArticleEditorListener Listener);

  @Nullable
  public ArticleEditorListener getListener() {
    return mListener;
  }

  public abstract void setColor(@Nullable ColorData Color);

  @Nullable
  public ColorData getColor() {
    return mColor;
  }

  @NonNull
  public static LayoutColorPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutColorPickerItemBinding>inflateInternal(inflater, R.layout.layout_color_picker_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutColorPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the item is not attached, and its XML root layout_ attributes are not turned
    // into LayoutParams.
    return ViewDataBinding.<LayoutColorPickerItemBinding>inflateInternal(inflater, R.layout.layout_color_picker_item, null, false, component);
  }

  @NonNull
  public static LayoutColorPickerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutColorPickerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating; the cast narrows the base binding type the
    // library returns.
    return (LayoutColorPickerItemBinding)bind(component, view, R.layout.layout_color_picker_item);
  }
}
