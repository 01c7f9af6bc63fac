/*
 * Declares the switch blog row binding. It holds four views found by id (blog name, thumbnail, URL
 * and selection icon) as public final fields, plus two bindable variables, a BlogListItemData item
 * and a listener, whose setters the subclass writes. The static inflate and bind overloads without
 * a component fill in the default component from DataBindingUtil and forward to those that call
 * inflateInternal or bind with layout_switch_blog_item.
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
import jp.co.milazo.android.blog.data.entity.BlogListItemData;
import jp.co.milazo.android.blog.listener.SwitchBlogListener;

/**
 * Binding for layout_switch_blog_item, one row of the list of blogs to switch to. Its taps go to
 * the SwitchBlogListener.
 */
public abstract class LayoutSwitchBlogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView blogName;

  @NonNull
  public final ImageView blogThumb;

  @NonNull
  public final TextView blogUrl;

  @NonNull
  public final ImageView selectIcon;

  @Bindable
  protected SwitchBlogListener mListener;

  @Bindable
  protected BlogListItemData mItem;

  /**
   * The shown subclass passes the views from slots 2, 1, 3 and 4 in this parameter order, so the
   * name comes before the thumbnail even though its slot number is higher.
   */
  protected LayoutSwitchBlogItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView blogName, ImageView blogThumb, TextView blogUrl, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blogName = blogName;
    this.blogThumb = blogThumb;
    this.blogUrl = blogUrl;
    this.selectIcon = selectIcon;
  }

  public abstract void setListener(@Nullable SwitchBlogListener listener);

  @Nullable
  public SwitchBlogListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable BlogListItemData item);

  /**
   * Returns the item last given to setItem; the binding itself writes nothing from it into the
   * views.
   */
  @Nullable
  public BlogListItemData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutSwitchBlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSwitchBlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutSwitchBlogItemBinding>inflateInternal(inflater, R.layout.layout_switch_blog_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSwitchBlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSwitchBlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<LayoutSwitchBlogItemBinding>inflateInternal(inflater, R.layout.layout_switch_blog_item, null, false, component);
  }

  @NonNull
  public static LayoutSwitchBlogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSwitchBlogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (LayoutSwitchBlogItemBinding)bind(component, view, R.layout.layout_switch_blog_item);
  }
}
