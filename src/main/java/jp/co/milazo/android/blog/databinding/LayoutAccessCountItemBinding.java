/*
 * Holds typed references to the views of the access-count list row and to the two values bound to
 * it, an int id and an AccessCountItemListener. A row comes either from inflating
 * R.layout.layout_access_count_item through the inflate overloads or from wrapping an existing
 * view with bind. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. The setters are abstract, so
 * storing values and scheduling a rebind fall to a subclass such as
 * LayoutAccessCountItemBindingImpl, and the getters read the protected fields back.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.AccessCountItemListener;

public abstract class LayoutAccessCountItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pvBar;

  @NonNull
  public final TextView pvCount;

  @NonNull
  public final TextView pvCountUnit;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar uuBar;

  @NonNull
  public final TextView uuCount;

  @NonNull
  public final TextView uuCountUnit;

  @Bindable
  protected int mId;

  @Bindable
  protected AccessCountItemListener mListener;

  /**
   * Receives views already found in the inflated hierarchy. _localFieldCount is the number of
   * observed fields the subclass tracks and is forwarded unchanged to ViewDataBinding.
   */
  protected LayoutAccessCountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pvBar, TextView pvCount, TextView pvCountUnit, TextView title, ProgressBar uuBar,
      TextView uuCount, TextView uuCountUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pvBar = pvBar;
    this.pvCount = pvCount;
    this.pvCountUnit = pvCountUnit;
    this.title = title;
    this.uuBar = uuBar;
    this.uuCount = uuCount;
    this.uuCountUnit = uuCountUnit;
  }

  public abstract void setId(int id);

  public abstract void setListener(AccessCountItemListener listener);

  /**
   * Returns whatever setListener last stored, which is null until one is set.
   */
  public AccessCountItemListener getListener() {
    return mListener;
  }

  public int getId() {
    return mId;
  }

  /**
   * Inflates the row with the default component. attachToParent decides whether the new view is
   * added to root or root only supplies its layout parameters.
   */
  @NonNull
  public static LayoutAccessCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccessCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccessCountItemBinding>inflateInternal(inflater, R.layout.layout_access_count_item, root, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static LayoutAccessCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccessCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAccessCountItemBinding>inflateInternal(inflater, R.layout.layout_access_count_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_access_count_item instead of creating a new one.
   */
  public static LayoutAccessCountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccessCountItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAccessCountItemBinding)bind(component, view, R.layout.layout_access_count_item);
  }
}
