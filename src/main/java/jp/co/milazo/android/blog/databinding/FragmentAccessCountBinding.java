/*
 * Holds typed references to the views of the access-count layout and to its one listener variable,
 * and offers static factories that create the binding either by inflating that layout or by
 * wrapping a view that already holds it. The subclass does the concrete work of storing the
 * listener and refreshing views, so callers go through inflate or bind and then call setListener.
 * Every view field is final and assigned once in the constructor, so it keeps pointing at the same
 * view for the binding's lifetime.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.AccessCountItemListener;

public abstract class FragmentAccessCountBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout fragmentAccessCount;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noMessage;

  @NonNull
  public final TextView pvCount;

  @NonNull
  public final TextView pvCountTitle;

  @NonNull
  public final TextView pvCountUnit;

  /**
   * Read by getListener and written only by the subclass's setListener; it stays null until that
   * call.
   */
  @Bindable
  protected AccessCountItemListener mListener;

  /**
   * This is the binding of the included sub-toolbar layout rather than a plain view, so that
   * layout's own pending work and variables are reached through it.
   */
  @NonNull
  public final LayoutSubToolbarBackAndForwardBinding toolbar;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable slots to track for change notifications.
   */
  protected FragmentAccessCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentAccessCount, ListView listView, TextView noMessage, TextView pvCount,
      TextView pvCountTitle, TextView pvCountUnit, LayoutSubToolbarBackAndForwardBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAccessCount = fragmentAccessCount;
    this.listView = listView;
    this.noMessage = noMessage;
    this.pvCount = pvCount;
    this.pvCountTitle = pvCountTitle;
    this.pvCountUnit = pvCountUnit;
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable AccessCountItemListener listener);

  @Nullable
  public AccessCountItemListener getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the new layout is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentAccessCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessCountBinding>inflateInternal(inflater, R.layout.fragment_access_count, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and the caller must add it
   * somewhere.
   */
  @NonNull
  public static FragmentAccessCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessCountBinding>inflateInternal(inflater, R.layout.fragment_access_count, null, false, component);
  }

  /**
   * Wraps a view that already contains this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentAccessCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the base lookup builds the matching binding type, which is then
   * cast.
   */
  @NonNull
  @Deprecated
  public static FragmentAccessCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccessCountBinding)bind(component, view, R.layout.fragment_access_count);
  }
}
