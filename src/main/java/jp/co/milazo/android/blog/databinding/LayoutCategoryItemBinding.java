/*
 * Exposes the title TextView and the bindable CategoryItemListener and CategoryData of the
 * category row layout. Static helpers inflate R.layout.layout_category_item or bind an existing
 * view of it. setListener and setItem are abstract; the subclass stores the values and schedules
 * the view update.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.listener.CategoryItemListener;

public abstract class LayoutCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Protected so the subclass setters can write it; getListener reads it without triggering any
   * update.
   */
  @Bindable
  protected CategoryItemListener mListener;

  @Bindable
  protected CategoryData mItem;

  /**
   * title arrives already cast by the subclass from its mapped views, and is kept as given.
   */
  protected LayoutCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setListener(@Nullable CategoryItemListener Listener);

  @Nullable
  public CategoryItemListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable CategoryData Item);

  @Nullable
  public CategoryData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCategoryItemBinding>inflateInternal(inflater, R.layout.layout_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is neither attached nor given LayoutParams from its XML root
    // attributes.
    return ViewDataBinding.<LayoutCategoryItemBinding>inflateInternal(inflater, R.layout.layout_category_item, null, false, component);
  }

  @NonNull
  public static LayoutCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already exists rather than inflating; the cast narrows the library's
    // base return type.
    return (LayoutCategoryItemBinding)bind(component, view, R.layout.layout_category_item);
  }
}
