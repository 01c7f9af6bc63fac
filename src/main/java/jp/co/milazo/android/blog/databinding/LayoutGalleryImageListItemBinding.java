/*
 * Gives typed access to the photo and check-mark views of one gallery cell and holds its two
 * bindable values, an ImageListItemData item and a GalleryListener. Every inflate and bind factory
 * funnels into the ViewDataBinding base with R.layout.layout_gallery_image_list_item. The subclass
 * stores the values and handles taps.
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
import jp.co.milazo.android.blog.data.entity.ImageListItemData;
import jp.co.milazo.android.blog.listener.GalleryListener;

/**
 * Binding for layout_gallery_image_list_item, one photo of the photo list. Its taps go to the
 * GalleryListener.
 */
public abstract class LayoutGalleryImageListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkIcon;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Read by the subclass when a tap happens, not at bind time, so replacing it needs no rebind to
   * take effect.
   */
  @Bindable
  protected GalleryListener mListener;

  @Bindable
  protected ImageListItemData mItem;

  /**
   * Receives checkIcon and ivPhoto from slots 2 and 1 of the mapped bindings array; the root
   * FrameLayout is kept by the subclass instead.
   */
  protected LayoutGalleryImageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView checkIcon, ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.ivPhoto = ivPhoto;
  }

  /**
   * Abstract because setting it must also mark a dirty bit and request a rebind in the subclass.
   */
  public abstract void setListener(@Nullable GalleryListener listener);

  @Nullable
  public GalleryListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable ImageListItemData item);

  @Nullable
  public ImageListItemData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutGalleryImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, the same as calling the deprecated overload with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGalleryImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGalleryImageListItemBinding>inflateInternal(inflater, R.layout.layout_gallery_image_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGalleryImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGalleryImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the cell is returned detached and the caller must attach it.
    return ViewDataBinding.<LayoutGalleryImageListItemBinding>inflateInternal(inflater, R.layout.layout_gallery_image_list_item, null, false, component);
  }

  @NonNull
  public static LayoutGalleryImageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGalleryImageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a layout_gallery_image_list_item inflation.
    return (LayoutGalleryImageListItemBinding)bind(component, view, R.layout.layout_gallery_image_list_item);
  }
}
