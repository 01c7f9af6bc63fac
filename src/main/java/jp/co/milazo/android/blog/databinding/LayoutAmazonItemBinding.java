/*
 * Holds typed references to the thumbnail, title, author and arrow views of a list row for
 * AmazonData, along with a bindable AmazonItemListener and item. Instances come from inflating
 * R.layout.layout_amazon_item or from bind on an existing view. Each overload without a component
 * argument delegates with DataBindingUtil.getDefaultComponent(). The abstract setters are
 * implemented by a subclass, which stores the values the getters return.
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
import jp.co.milazo.android.blog.data.entity.AmazonData;
import jp.co.milazo.android.blog.listener.AmazonItemListener;

public abstract class LayoutAmazonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @Bindable
  protected AmazonItemListener mListener;

  /**
   * Data shown by the row; null until setItem is called.
   */
  @Bindable
  protected AmazonData mItem;

  /**
   * Views arrive alphabetically (arrow, author, thumb, title), so a subclass must pass them in
   * that order. _localFieldCount is forwarded unchanged.
   */
  protected LayoutAmazonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView author, ImageView thumb, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.author = author;
    this.thumb = thumb;
    this.title = title;
  }

  public abstract void setItem(AmazonData item);

  public abstract void setListener(AmazonItemListener listener);

  public AmazonItemListener getListener() {
    return mListener;
  }

  public AmazonData getItem() {
    return mItem;
  }

  /**
   * attachToParent decides whether the new view joins root or root only supplies its layout
   * parameters.
   */
  @NonNull
  public static LayoutAmazonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAmazonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutAmazonItemBinding>inflateInternal(inflater, R.layout.layout_amazon_item, root, attachToParent, component);
  }

  /**
   * Inflates without a parent, leaving placement of the returned root view to the caller.
   */
  @NonNull
  public static LayoutAmazonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAmazonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAmazonItemBinding>inflateInternal(inflater, R.layout.layout_amazon_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_amazon_item instead of creating one.
   */
  public static LayoutAmazonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAmazonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAmazonItemBinding)bind(component, view, R.layout.layout_amazon_item);
  }
}
