/*
 * Gives typed access to the four text views of the picture page toolbar: title, subtitle and the
 * left and right buttons. The binding declares no bindable variables, so it writes nothing itself
 * and any text or click handler is set directly on these fields. All inflate and bind factories
 * reach the ViewDataBinding base with R.layout.layout_picture_tabber.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

/**
 * Binding for layout_picture_tabber, the toolbar of the picture page. It holds the title, the
 * subtitle and the left and right buttons. Callers set the button actions each time.
 */
public abstract class LayoutPictureTabberBinding extends ViewDataBinding {
  @NonNull
  public final TextView toolBarSubTitle;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final TextView toolbarLeftBtn;

  @NonNull
  public final TextView toolbarRightBtn;

  /**
   * Only stores the view references handed in by the subclass; with no variables there is nothing
   * else to set up here.
   */
  protected LayoutPictureTabberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView toolBarSubTitle, TextView toolBarTitle, TextView toolbarLeftBtn, TextView toolbarRightBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBarSubTitle = toolBarSubTitle;
    this.toolBarTitle = toolBarTitle;
    this.toolbarLeftBtn = toolbarLeftBtn;
    this.toolbarRightBtn = toolbarRightBtn;
  }

  @NonNull
  public static LayoutPictureTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, matching the deprecated overload called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPictureTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPictureTabberBinding>inflateInternal(inflater, R.layout.layout_picture_tabber, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPictureTabberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPictureTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the toolbar comes back detached and the caller must attach it.
    return ViewDataBinding.<LayoutPictureTabberBinding>inflateInternal(inflater, R.layout.layout_picture_tabber, null, false, component);
  }

  @NonNull
  public static LayoutPictureTabberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPictureTabberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a layout_picture_tabber inflation.
    return (LayoutPictureTabberBinding)bind(component, view, R.layout.layout_picture_tabber);
  }
}
