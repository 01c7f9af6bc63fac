/*
 * Holds the date and title text views of the notice item layout, along with two bindable
 * variables: a NoticeListener and the NoticeData item, whose setters a subclass implements. The
 * static inflate overloads create a view tree from R.layout.layout_notice_item, and the bind
 * overloads wrap a view already inflated from it. Each short overload forwards to a longer one
 * with the default binding component.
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
import jp.co.milazo.android.blog.data.entity.NoticeData;
import jp.co.milazo.android.blog.listener.NoticeListener;

public abstract class LayoutNoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView noticeDate;

  @NonNull
  public final TextView noticeTitle;

  /**
   * May be null; stored by the subclass's setter and returned by getListener.
   */
  @Bindable
  protected NoticeListener mListener;

  /**
   * The notice this row shows; null is allowed by the setter and getter.
   */
  @Bindable
  protected NoticeData mItem;

  /**
   * The views arrive already located, and the field count goes straight to the base class.
   */
  protected LayoutNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noticeDate, TextView noticeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeDate = noticeDate;
    this.noticeTitle = noticeTitle;
  }

  /**
   * Abstract so the subclass can record the change and schedule a rebind.
   */
  public abstract void setListener(@Nullable NoticeListener listener);

  @Nullable
  public NoticeListener getListener() {
    return mListener;
  }

  /**
   * Implemented by the subclass, which decides how a new item reaches the date and title views.
   */
  public abstract void setItem(@Nullable NoticeData item);

  @Nullable
  public NoticeData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, and with false root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutNoticeItemBinding>inflateInternal(inflater, R.layout.layout_notice_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root.
    return ViewDataBinding.<LayoutNoticeItemBinding>inflateInternal(inflater, R.layout.layout_notice_item, null, false, component);
  }

  public static LayoutNoticeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoticeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to come from layout_notice_item.
    return (LayoutNoticeItemBinding)bind(component, view, R.layout.layout_notice_item);
  }
}
