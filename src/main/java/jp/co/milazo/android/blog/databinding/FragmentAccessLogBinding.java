/*
 * Holds references to the root, list and empty-message views of the access-log layout, and
 * provides static factories that create the binding by inflating that layout or by wrapping an
 * existing view of it. It declares no bindable variables, so after creation callers work with the
 * view fields directly. The subclass supplies the concrete refresh logic.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public abstract class FragmentAccessLogBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout fragmentAccessLog;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noMessage;

  /**
   * Stores the views the subclass has found; the three fields are final and never reassigned
   * afterwards.
   */
  protected FragmentAccessLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentAccessLog, ListView listView, TextView noMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAccessLog = fragmentAccessLog;
    this.listView = listView;
    this.noMessage = noMessage;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root or only sized against it.
   */
  @NonNull
  public static FragmentAccessLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessLogBinding>inflateInternal(inflater, R.layout.fragment_access_log, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the root detached for the caller to add.
   */
  @NonNull
  public static FragmentAccessLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessLogBinding>inflateInternal(inflater, R.layout.fragment_access_log, null, false, component);
  }

  /**
   * Builds the binding over a view that already shows this layout rather than inflating one.
   */
  @NonNull
  public static FragmentAccessLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the base lookup returns the matching binding type, which is then
   * cast.
   */
  @NonNull
  @Deprecated
  public static FragmentAccessLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccessLogBinding)bind(component, view, R.layout.fragment_access_log);
  }
}
