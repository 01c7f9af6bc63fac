/*
 * Declares the typed parts of the notice screen layout: the list area, the ListView and the
 * included toolbar's child binding. It also holds a NoticeListener variable that the subclass
 * stores in setListener. Static inflate and bind overloads build the binding for
 * R.layout.activity_notice through ViewDataBinding, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import jp.co.milazo.android.blog.listener.NoticeListener;

/**
 * Binding for R.layout.activity_notice. It holds the notice list, its area and the included
 * toolbar's own binding, plus the listener variable.
 */
public abstract class ActivityNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noticeLayout;

  /**
   * Found by id only. No binding expression fills it, so its adapter is set elsewhere.
   */
  @NonNull
  public final ListView noticeListView;

  /**
   * Child binding of the included toolbar layout. Its title is set by the subclass during its own
   * pass.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Bindable, so changes can be announced by property id. The subclass announces id 15.
   */
  @Bindable
  protected NoticeListener mListener;

  protected ActivityNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noticeLayout, ListView noticeListView, LayoutToolbarBinding toolbar) {
    // Each field is assigned once and the same object is kept for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeLayout = noticeLayout;
    this.noticeListView = noticeListView;
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable NoticeListener listener);

  @Nullable
  public NoticeListener getListener() {
    // Returns the last listener given to setListener, or null if there was none.
    return mListener;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, cast to this type.
    return ViewDataBinding.<ActivityNoticeBinding>inflateInternal(inflater, R.layout.activity_notice, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeBinding>inflateInternal(inflater, R.layout.activity_notice, root, attachToRoot, component);
  }

  public static ActivityNoticeBinding bind(@NonNull View view) {
    // Expects the root of an inflated activity_notice tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoticeBinding)bind(component, view, R.layout.activity_notice);
  }
}
