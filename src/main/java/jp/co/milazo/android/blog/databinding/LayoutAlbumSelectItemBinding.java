/*
 * Holds typed references to the thumbnail, name, count and selection icon of an album-selection
 * row, along with the bindable AlbumSelectData item and AlbumSelectListener. Rows come from
 * inflating R.layout.layout_album_select_item or from bind on an existing view. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent(). The setters are abstract, so
 * storing and rebinding happen in a subclass such as LayoutAlbumSelectItemBindingImpl, and the
 * getters read the protected fields.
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
import jp.co.milazo.android.blog.data.entity.AlbumSelectData;
import jp.co.milazo.android.blog.listener.AlbumSelectListener;

public abstract class LayoutAlbumSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView thumb;

  @Bindable
  protected AlbumSelectListener mListener;

  /**
   * Item handed to the listener together with the clicked view. It stays null until setItem is
   * called.
   */
  @Bindable
  protected AlbumSelectData mItem;

  /**
   * Views arrive alphabetically (count, name, selectIcon, thumb), so a subclass must pass them in
   * that order.
   */
  protected LayoutAlbumSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, TextView name, ImageView selectIcon, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.name = name;
    this.selectIcon = selectIcon;
    this.thumb = thumb;
  }

  public abstract void setItem(AlbumSelectData item);

  public abstract void setListener(AlbumSelectListener listener);

  public AlbumSelectListener getListener() {
    return mListener;
  }

  public AlbumSelectData getItem() {
    return mItem;
  }

  /**
   * attachToParent decides whether the new view joins root or root only supplies its layout
   * parameters.
   */
  @NonNull
  public static LayoutAlbumSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlbumSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutAlbumSelectItemBinding>inflateInternal(inflater, R.layout.layout_album_select_item, root, attachToParent, component);
  }

  /**
   * No parent is used, so the caller must place the returned root view.
   */
  @NonNull
  public static LayoutAlbumSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlbumSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAlbumSelectItemBinding>inflateInternal(inflater, R.layout.layout_album_select_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_album_select_item.
   */
  public static LayoutAlbumSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlbumSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAlbumSelectItemBinding)bind(component, view, R.layout.layout_album_select_item);
  }
}
