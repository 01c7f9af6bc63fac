/*
 * Holds typed references to the check icon and photo views of the gallery photo item layout, plus
 * the GalleryListener and PhotoData item that a subclass binds to it. The static inflate overloads
 * build a view tree from R.layout.layout_gallery_photo_item and return its binding. The bind
 * overloads attach a binding to a view already inflated from that layout. Each short overload
 * passes the default binding component to its longer form, and the setters are abstract so the
 * subclass can record which variable changed.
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
import jp.co.milazo.android.blog.data.entity.PhotoData;
import jp.co.milazo.android.blog.listener.GalleryListener;

public abstract class LayoutGalleryPhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkIcon;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Read by the subclass when the item is clicked, so it may be null until setListener runs.
   */
  @Bindable
  protected GalleryListener mListener;

  /**
   * The photo passed to the listener with each click; null is allowed and passed on as is.
   */
  @Bindable
  protected PhotoData mItem;

  /**
   * The views arrive already located by the subclass, and _localFieldCount goes straight to the
   * base class.
   */
  protected LayoutGalleryPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkIcon, ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.ivPhoto = ivPhoto;
  }

  /**
   * Abstract so the subclass can set its dirty bit and schedule a rebind along with storing the
   * value.
   */
  public abstract void setListener(@Nullable GalleryListener listener);

  @Nullable
  public GalleryListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable PhotoData item);

  @Nullable
  public PhotoData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGalleryPhotoItemBinding>inflateInternal(inflater, R.layout.layout_gallery_photo_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<LayoutGalleryPhotoItemBinding>inflateInternal(inflater, R.layout.layout_gallery_photo_item, null, false, component);
  }

  public static LayoutGalleryPhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGalleryPhotoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must have been inflated from
    // layout_gallery_photo_item.
    return (LayoutGalleryPhotoItemBinding)bind(component, view, R.layout.layout_gallery_photo_item);
  }
}
