/*
 * Gives typed access to the switch-blog screen's views and its bindable listener, and creates
 * bindings for that layout. The static inflate overloads inflate R.layout.activity_switch_blog
 * through ViewDataBinding.inflateInternal, while bind wraps a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Subclasses
 * supply setListener, and getListener reads back the mListener they store.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.SwitchBlogListener;

abstract public class ActivitySwitchBlogBinding extends ViewDataBinding {
  // region Fields;
  @NonNull
  public final ListView blogListView;
  @NonNull
  public final LinearLayout switchBlogLayout;
  @NonNull
  public final LayoutToolbarBinding toolbar;
  /**
   * Null until a subclass's setListener stores a value; getListener returns it unchanged, so
   * callers must handle null.
   */
  @Bindable
  protected SwitchBlogListener mListener;
  // endregion;

  // region Constructor;
  protected ActivitySwitchBlogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView blogListView, LinearLayout switchBlogLayout, LayoutToolbarBinding toolbar) {
    // The local field count tells the base class how many observed slots to track; the three views
    // arrive already resolved and are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.blogListView = blogListView;
    this.switchBlogLayout = switchBlogLayout;
    this.toolbar = toolbar;
  }
  // endregion;

  // region Setter & Getter;
  public abstract void setListener(@Nullable SwitchBlogListener _listener);

  @Nullable
  public SwitchBlogListener getListener() {
    return mListener;
  }
  // endregion;

  // region Factory methods;
  @NonNull
  public static ActivitySwitchBlogBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot) {
    // With _attachToRoot false, _root only supplies layout parameters and the inflated tree is not
    // added to it.
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchBlogBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ActivitySwitchBlogBinding>inflateInternal(_inflater, R.layout.activity_switch_blog, _root, _attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivitySwitchBlogBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchBlogBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with false leaves the root view unattached and without parent layout
    // parameters until the caller adds it.
    return ViewDataBinding.<ActivitySwitchBlogBinding>inflateInternal(_inflater, R.layout.activity_switch_blog, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivitySwitchBlogBinding bind(@NonNull View _root) {
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchBlogBinding bind(@NonNull View _root,
      @Nullable Object _bindingComponent) {
    // The layout id tells the base bind which layout the view belongs to; the cast relies on the
    // returned binding being for this layout.
    return (ActivitySwitchBlogBinding)bind(_bindingComponent, _root, R.layout.activity_switch_blog);
  }
  // endregion;
}
