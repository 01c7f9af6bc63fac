/*
 * Declares the typed binding for the reply-comment layout: it exposes the two edit fields and the
 * comment button of layout_reply_comment and holds two bindable values, a listener and a number.
 * Their setters are abstract and are implemented by the concrete subclass, while the getters only
 * read the protected fields. Callers get an instance through an inflate overload or through bind
 * on an existing view, and every path ends in the library's inflateInternal or bind with this
 * layout's id.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.CommentDetailListener;

public abstract class LayoutReplyCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText body;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final EditText name;

  /**
   * Read back by getListener; the subclass setter writes it, marks it dirty and schedules a
   * rebind.
   */
  @Bindable
  protected CommentDetailListener mListener;

  /**
   * Number that the subclass formats into the body field's text and passes to the reply callback
   * on a click.
   */
  @Bindable
  protected int mNo;

  protected LayoutReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText body, TextView commentButton, EditText name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.commentButton = commentButton;
    this.name = name;
  }

  public abstract void setListener(@Nullable CommentDetailListener listener);

  @Nullable
  public CommentDetailListener getListener() {
    return mListener;
  }

  public abstract void setNo(int no);

  public int getNo() {
    return mNo;
  }

  /**
   * Delegates to the four-argument form with the default binding component.
   */
  @NonNull
  public static LayoutReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReplyCommentBinding>inflateInternal(inflater, R.layout.layout_reply_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a hierarchy.
   */
  @NonNull
  public static LayoutReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReplyCommentBinding>inflateInternal(inflater, R.layout.layout_reply_comment, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_reply_comment; the library result is cast to this
   * type.
   */
  @NonNull
  public static LayoutReplyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReplyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutReplyCommentBinding)bind(component, view, R.layout.layout_reply_comment);
  }
}
