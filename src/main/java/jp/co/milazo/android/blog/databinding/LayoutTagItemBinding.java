/*
 * Defines the binding for one selected-tag row: an item string shown in the row and a
 * TagItemListener that receives delete taps. The concrete subclass holds the views and applies
 * these two variables; this base class only keeps them in bindable fields and supplies the static
 * factories. Callers inflate or bind a row, then call setItem and setListener, and the subclass
 * schedules the view update.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.TagItemListener;

/**
 * Binding for layout_tag_item, one row of the selected tags. Taps on its delete button go to the
 * TagItemListener.
 */
public abstract class LayoutTagItemBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setListener; the getter returns whatever was last set,
   * including null.
   */
  @Bindable
  protected TagItemListener mListener;

  /**
   * The tag text for this row, written by the subclass's setItem and read again on each delete
   * tap.
   */
  @Bindable
  protected String mItem;

  protected LayoutTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListener(@Nullable TagItemListener listener);

  @Nullable
  public TagItemListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component, so the deprecated four-argument form is needed only to
   * pass a custom component.
   */
  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTagItemBinding>inflateInternal(inflater, R.layout.layout_tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container.
   */
  @Deprecated
  @NonNull
  public static LayoutTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTagItemBinding>inflateInternal(inflater, R.layout.layout_tag_item, null, false, component);
  }

  @NonNull
  public static LayoutTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is layout_tag_item, the layout this binding
    // class is tied to.
    return (LayoutTagItemBinding)bind(component, view, R.layout.layout_tag_item);
  }
}
