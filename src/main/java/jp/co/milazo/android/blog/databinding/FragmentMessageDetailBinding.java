/*
 * Typed view binding for R.layout.fragment_message_detail. It exposes four TextViews as public
 * fields and holds three bindable variables: a MessageDetailListener, the message data and an
 * email link. Callers get an instance from one of the static inflate methods, which build the view
 * tree from the layout, or from bind on a view already inflated from it. In both cases the data
 * binding library returns the implementation for that layout. The setters are abstract so the
 * implementation can mark what changed and schedule a rebind, while the getters only read the
 * protected fields.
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
import jp.co.milazo.android.blog.data.entity.MessageData;
import jp.co.milazo.android.blog.listener.MessageDetailListener;

public abstract class FragmentMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorMail;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView messageDate;

  @Bindable
  protected MessageDetailListener mListener;

  @Bindable
  protected MessageData mData;

  /**
   * Pushed into authorMail's text by the implementation, and it also decides whether the email
   * container is shown.
   */
  @Bindable
  protected CharSequence mEmailLink;

  /**
   * Receives views the implementation has already located. _localFieldCount is the number of
   * observable fields to watch and goes straight to ViewDataBinding.
   */
  protected FragmentMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorMail, TextView authorName, TextView messageBody, TextView messageDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorMail = authorMail;
    this.authorName = authorName;
    this.messageBody = messageBody;
    this.messageDate = messageDate;
  }

  /**
   * Implemented by the subclass, which stores the value before flagging it, so getListener returns
   * the new listener at once, before any view is updated.
   */
  public abstract void setListener(@Nullable MessageDetailListener listener);

  @Nullable
  public MessageDetailListener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable MessageData data);

  @Nullable
  public MessageData getData() {
    return mData;
  }

  public abstract void setEmailLink(@Nullable CharSequence emailLink);

  @Nullable
  public CharSequence getEmailLink() {
    return mEmailLink;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<FragmentMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's XML layout params are not resolved against any
    // container.
    return ViewDataBinding.<FragmentMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_message_detail, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static FragmentMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.fragment_message_detail for the cast to hold.
    return (FragmentMessageDetailBinding)bind(component, view, R.layout.fragment_message_detail);
  }
}
