/*
 * Declares the back and forward sub toolbar binding: three text views (back button, forward button
 * and title) and one bindable listener whose setter the subclass writes. The views are public
 * final fields set once in the constructor. The static inflate and bind overloads without a
 * component fill in the default component from DataBindingUtil and forward to those that call
 * inflateInternal or bind with layout_sub_toolbar_back_and_forward.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.BackAndForwardListener;

/**
 * Binding for layout_sub_toolbar_back_and_forward, a sub toolbar with back and forward buttons and
 * a title. The button taps go to the BackAndForwardListener.
 */
public abstract class LayoutSubToolbarBackAndForwardBinding extends ViewDataBinding {
  /**
   * The three view fields are marked non-null and are not reassigned after construction.
   */
  @NonNull
  public final TextView toolbarBackButton;

  @NonNull
  public final TextView toolbarForwardButton;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected BackAndForwardListener mListener;

  /**
   * The shown subclass passes the views in the order back, forward, title, taken from binding
   * slots 1, 2 and 3.
   */
  protected LayoutSubToolbarBackAndForwardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView toolbarBackButton, TextView toolbarForwardButton, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarForwardButton = toolbarForwardButton;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setListener(@Nullable BackAndForwardListener listener);

  /**
   * Returns the listener last given to setListener, or null if none was set.
   */
  @Nullable
  public BackAndForwardListener getListener() {
    return mListener;
  }

  @NonNull
  public static LayoutSubToolbarBackAndForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubToolbarBackAndForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated toolbar is added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutSubToolbarBackAndForwardBinding>inflateInternal(inflater, R.layout.layout_sub_toolbar_back_and_forward, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubToolbarBackAndForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubToolbarBackAndForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, and the toolbar is not attached.
    return ViewDataBinding.<LayoutSubToolbarBackAndForwardBinding>inflateInternal(inflater, R.layout.layout_sub_toolbar_back_and_forward, null, false, component);
  }

  @NonNull
  public static LayoutSubToolbarBackAndForwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubToolbarBackAndForwardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutSubToolbarBackAndForwardBinding)bind(component, view, R.layout.layout_sub_toolbar_back_and_forward);
  }
}
