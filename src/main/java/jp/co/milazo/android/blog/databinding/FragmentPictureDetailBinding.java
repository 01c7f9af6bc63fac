/*
 * Typed view binding for R.layout.fragment_picture_detail. It exposes as public fields the close
 * and post controls, the toolbar, and an info panel with name, format, size, resolution and
 * registration-date texts. It also exposes the picture container, the root layout and a ViewPager.
 * It declares no bindable variables, so callers fill these views directly through the fields. The
 * footer menu is held as a LayoutPictureMenuBinding rather than a plain view, so its inner views
 * are reached through that nested binding. Instances come from the static inflate methods or from
 * bind on an existing view of that layout.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.milazo.android.blog.R;

public abstract class FragmentPictureDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonPost;

  @NonNull
  public final RelativeLayout layoutPictureToolbar;

  /**
   * A nested binding for the included footer menu layout; its views and any variables are accessed
   * through this object.
   */
  @NonNull
  public final LayoutPictureMenuBinding pictureFooterMenuLayout;

  @NonNull
  public final LinearLayout pictureInfo;

  @NonNull
  public final TextView pictureInfoFormat;

  @NonNull
  public final TextView pictureInfoName;

  @NonNull
  public final TextView pictureInfoRegisterDate;

  @NonNull
  public final TextView pictureInfoResolution;

  @NonNull
  public final TextView pictureInfoSize;

  @NonNull
  public final LinearLayout pictureLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The implementation passes every view, including the nested footer binding, already resolved;
   * this constructor only stores them.
   */
  protected FragmentPictureDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonClose, TextView buttonPost,
      RelativeLayout layoutPictureToolbar, LayoutPictureMenuBinding pictureFooterMenuLayout,
      LinearLayout pictureInfo, TextView pictureInfoFormat, TextView pictureInfoName,
      TextView pictureInfoRegisterDate, TextView pictureInfoResolution, TextView pictureInfoSize,
      LinearLayout pictureLayout, RelativeLayout rootLayout, ViewPager viewpager) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonPost = buttonPost;
    this.layoutPictureToolbar = layoutPictureToolbar;
    this.pictureFooterMenuLayout = pictureFooterMenuLayout;
    this.pictureInfo = pictureInfo;
    this.pictureInfoFormat = pictureInfoFormat;
    this.pictureInfoName = pictureInfoName;
    this.pictureInfoRegisterDate = pictureInfoRegisterDate;
    this.pictureInfoResolution = pictureInfoResolution;
    this.pictureInfoSize = pictureInfoSize;
    this.pictureLayout = pictureLayout;
    this.rootLayout = rootLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_picture_detail and returns the binding for its root, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentPictureDetailBinding>inflateInternal(inflater, R.layout.fragment_picture_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not applied to any container.
    return ViewDataBinding.<FragmentPictureDetailBinding>inflateInternal(inflater, R.layout.fragment_picture_detail, null, false, component);
  }

  public static FragmentPictureDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPictureDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_picture_detail for the cast to hold.
    return (FragmentPictureDetailBinding)bind(component, view, R.layout.fragment_picture_detail);
  }
}
