/*
 * Gives typed access to the footer menu bar and its three text buttons, and holds one bindable
 * PictureMenuListener. Each inflate and bind factory reaches the ViewDataBinding base with
 * R.layout.layout_picture_menu. The subclass routes each button to its own listener method.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.PictureMenuListener;

/**
 * Binding for layout_picture_menu, the footer menu of the picture page. Taps on new post, delete
 * and move go to the PictureMenuListener.
 */
public abstract class LayoutPictureMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuDelete;

  @NonNull
  public final TextView menuFolderMove;

  @NonNull
  public final TextView menuPost;

  @NonNull
  public final LinearLayout pictureFooterMenu;

  /**
   * Read at tap time by the subclass, so swapping the listener changes the target of the next tap
   * without touching the views.
   */
  @Bindable
  protected PictureMenuListener mListener;

  /**
   * The subclass passes these from slots 3, 2, 1 and 0 of the mapped array, with pictureFooterMenu
   * as the root.
   */
  protected LayoutPictureMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView menuDelete, TextView menuFolderMove, TextView menuPost, LinearLayout pictureFooterMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuDelete = menuDelete;
    this.menuFolderMove = menuFolderMove;
    this.menuPost = menuPost;
    this.pictureFooterMenu = pictureFooterMenu;
  }

  /**
   * Abstract so the subclass can also raise its dirty bit and request a rebind.
   */
  public abstract void setListener(@Nullable PictureMenuListener listener);

  @Nullable
  public PictureMenuListener getListener() {
    return mListener;
  }

  @NonNull
  public static LayoutPictureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; equivalent to the deprecated overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPictureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPictureMenuBinding>inflateInternal(inflater, R.layout.layout_picture_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPictureMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPictureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false leave the menu detached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<LayoutPictureMenuBinding>inflateInternal(inflater, R.layout.layout_picture_menu, null, false, component);
  }

  @NonNull
  public static LayoutPictureMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPictureMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of a layout_picture_menu inflation.
    return (LayoutPictureMenuBinding)bind(component, view, R.layout.layout_picture_menu);
  }
}
