/*
 * Typed handle to the views of the layout_youtube_item row layout, with two bindable values: a
 * YoutubeData item and a YoutubeItemListener for row clicks. The static inflate and bind overloads
 * create a binding for that layout, or attach one to it, through ViewDataBinding. A concrete
 * subclass implements the setters, which store the values and schedule the view update.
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
import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.listener.YoutubeItemListener;

public abstract class LayoutYoutubeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  /**
   * The concrete binding fills this from the item's snippet description.
   */
  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView thumb;

  /**
   * The concrete binding fills this from the item's snippet title.
   */
  @NonNull
  public final TextView title;

  @Bindable
  protected YoutubeItemListener mListener;

  @Bindable
  protected YoutubeData mItem;

  protected LayoutYoutubeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView author, ImageView thumb, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.author = author;
    this.thumb = thumb;
    this.title = title;
  }

  public abstract void setListener(@Nullable YoutubeItemListener listener);

  public abstract void setItem(@Nullable YoutubeData item);

  @Nullable
  public YoutubeItemListener getListener() {
    return mListener;
  }

  @Nullable
  public YoutubeData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutYoutubeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutYoutubeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is also added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutYoutubeItemBinding>inflateInternal(inflater, R.layout.layout_youtube_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutYoutubeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutYoutubeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row with no parent layout parameters.
    return ViewDataBinding.<LayoutYoutubeItemBinding>inflateInternal(inflater, R.layout.layout_youtube_item, null, false, component);
  }

  @NonNull
  public static LayoutYoutubeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutYoutubeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated layout_youtube_item layout, since the base bind is
    // asked for that layout id and its result is cast to this type.
    return (LayoutYoutubeItemBinding)bind(component, view, R.layout.layout_youtube_item);
  }
}
