/*
 * Typed view binding for R.layout.fragment_message_list. It exposes the list view, the empty-state
 * text, a button and the swipe-refresh container as public fields, plus one bindable
 * MessageListItemListener. Instances come from the static inflate methods, which build the view
 * tree from the layout, or from bind on an already inflated view. The implementation provides
 * setListener and routes the button's click to the listener.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.MessageListItemListener;
import jp.co.milazo.android.blog.views.VisibleWhileEmptyListView;

public abstract class FragmentMessageListBinding extends ViewDataBinding {
  @NonNull
  public final VisibleWhileEmptyListView listView;

  @NonNull
  public final TextView noMessage;

  @NonNull
  public final Button searchDetailButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written by setListener and read by the implementation when the button is clicked, not while
   * binding.
   */
  @Bindable
  protected MessageListItemListener mListener;

  protected FragmentMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VisibleWhileEmptyListView listView, TextView noMessage, Button searchDetailButton,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.noMessage = noMessage;
    this.searchDetailButton = searchDetailButton;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Abstract so the implementation can flag the change and notify observers as well as store the
   * value.
   */
  public abstract void setListener(@Nullable MessageListItemListener listener);

  @Nullable
  public MessageListItemListener getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_message_list, attaching it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout params are applied to the root view.
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_message_list for the cast to this type to hold.
    return (FragmentMessageListBinding)bind(component, view, R.layout.fragment_message_list);
  }
}
