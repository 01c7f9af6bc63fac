/*
 * Abstract data-binding base for the gallery screen. A generated subclass passes the inflated
 * views into the constructor, which exposes them as final fields, and it implements setListener.
 * Every static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_gallery. The overloads that take no component supply DataBindingUtil's default
 * component.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.GalleryListener;

/**
 * Binding for R.layout.activity_gallery. It holds the toolbar with its title and finish button, the
 * image grid and the empty message, plus the listener variable.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final TextView noMessage;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected GalleryListener mListener;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the view arguments follow the
   * order of the fields here rather than the layout's slot order.
   */
  protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFinish, TextView noMessage, RecyclerView rvImages, Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFinish = buttonFinish;
    this.noMessage = noMessage;
    this.rvImages = rvImages;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * The subclass decides whether setting the listener also requests a rebind.
   */
  public abstract void setListener(@Nullable GalleryListener listener);

  /**
   * This returns null until a listener has been set.
   */
  @Nullable
  public GalleryListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot set to false, the root view comes back detached.
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, component);
  }

  public static ActivityGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of an activity_gallery layout.
    return (ActivityGalleryBinding)bind(component, view, R.layout.activity_gallery);
  }
}
