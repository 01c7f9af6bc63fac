/*
 * Holds typed references to the seven text views of an access-log row and to two bindable values:
 * the AccessLogData behind the row and the AccessLogItemListener that receives its clicks.
 * Instances come from inflating R.layout.layout_access_log_item or from bind on an existing view.
 * Every overload without a component argument delegates with
 * DataBindingUtil.getDefaultComponent(). The abstract setters leave storage and rebind scheduling
 * to a subclass such as LayoutAccessLogItemBindingImpl, while the getters return the protected
 * fields directly.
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
import jp.co.milazo.android.blog.data.entity.AccessLogData;
import jp.co.milazo.android.blog.listener.AccessLogItemListener;

public abstract class LayoutAccessLogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleName;

  @NonNull
  public final TextView browser;

  @NonNull
  public final TextView dateMd;

  @NonNull
  public final TextView dateY;

  @NonNull
  public final TextView refererUrl;

  @NonNull
  public final TextView remoteIp;

  @NonNull
  public final TextView time;

  @Bindable
  protected AccessLogItemListener mListener;

  /**
   * Entry whose page URL, path and referer decide what the row's links report. It stays null until
   * setData is called.
   */
  @Bindable
  protected AccessLogData mData;

  /**
   * Views arrive in alphabetical name order, not layout order, so a subclass must pass each view
   * in the matching position.
   */
  protected LayoutAccessLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleName, TextView browser, TextView dateMd, TextView dateY, TextView refererUrl,
      TextView remoteIp, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleName = articleName;
    this.browser = browser;
    this.dateMd = dateMd;
    this.dateY = dateY;
    this.refererUrl = refererUrl;
    this.remoteIp = remoteIp;
    this.time = time;
  }

  public abstract void setData(AccessLogData data);

  public abstract void setListener(AccessLogItemListener listener);

  public AccessLogItemListener getListener() {
    return mListener;
  }

  public AccessLogData getData() {
    return mData;
  }

  /**
   * Inflates with the default component. attachToParent decides whether the view joins root or
   * root only supplies its layout parameters.
   */
  @NonNull
  public static LayoutAccessLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccessLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccessLogItemBinding>inflateInternal(inflater, R.layout.layout_access_log_item, root, attachToParent, component);
  }

  /**
   * No parent is used and nothing is attached, so the caller places the returned root view.
   */
  @NonNull
  public static LayoutAccessLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccessLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAccessLogItemBinding>inflateInternal(inflater, R.layout.layout_access_log_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_access_log_item.
   */
  public static LayoutAccessLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccessLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAccessLogItemBinding)bind(component, view, R.layout.layout_access_log_item);
  }
}
