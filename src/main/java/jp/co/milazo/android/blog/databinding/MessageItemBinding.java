/*
 * Typed handle to the views of the message_item layout: author name, body, date and the main
 * content container. It also holds three bindable values: a MessageData, a MessageDao and a
 * MessageListItemListener. Static inflate and bind overloads create a binding for that layout, or
 * attach one to it, through ViewDataBinding. The setters are abstract, so storing the values and
 * updating the views is left to a concrete subclass; the getters return what the protected fields
 * hold.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.MessageDao;
import jp.co.milazo.android.blog.data.entity.MessageData;
import jp.co.milazo.android.blog.listener.MessageListItemListener;

public abstract class MessageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout mainContent;

  @Bindable
  protected MessageListItemListener mListener;

  @Bindable
  protected MessageData mData;

  @Bindable
  protected MessageDao mDao;

  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorName, TextView body, TextView date, LinearLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = authorName;
    this.body = body;
    this.date = date;
    this.mainContent = mainContent;
  }

  /**
   * The three setters are abstract, so a concrete subclass decides how each value reaches the
   * views.
   */
  public abstract void setListener(@Nullable MessageListItemListener listener);

  public abstract void setData(@Nullable MessageData data);

  public abstract void setDao(@Nullable MessageDao dao);

  @Nullable
  public MessageListItemListener getListener() {
    return mListener;
  }

  @Nullable
  public MessageData getData() {
    return mData;
  }

  @Nullable
  public MessageDao getDao() {
    return mDao;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is also added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<MessageItemBinding>inflateInternal(inflater, R.layout.message_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and has no container layout parameters.
    return ViewDataBinding.<MessageItemBinding>inflateInternal(inflater, R.layout.message_item, null, false, component);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated message_item layout, since the base bind is asked for
    // that layout id and its result is cast to this type.
    return (MessageItemBinding)bind(component, view, R.layout.message_item);
  }
}
