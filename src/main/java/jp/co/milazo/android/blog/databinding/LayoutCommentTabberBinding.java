/*
 * Typed access to the comment and message radio buttons of layout_comment_tabber, with a nullable
 * CommentTabBarListener field that a subclass sets through setListener. The inflate and bind
 * overloads all pass this layout id to ViewDataBinding, and the non-deprecated ones use
 * DataBindingUtil's default component.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.CommentTabBarListener;

/**
 * Binding for layout_comment_tabber. It holds the comment and message tabs and passes their taps
 * to the CommentTabBarListener.
 */
public abstract class LayoutCommentTabberBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton commentButton;

  @NonNull
  public final RadioButton messageButton;

  @Bindable
  protected CommentTabBarListener mListener;

  /**
   * The subclass hands in both buttons from its mapped view array, and they stay fixed after this.
   */
  protected LayoutCommentTabberBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton commentButton, RadioButton messageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentButton = commentButton;
    this.messageButton = messageButton;
  }

  public abstract void setListener(@Nullable CommentTabBarListener listener);

  @Nullable
  public CommentTabBarListener getListener() {
    // Returns whatever setListener last stored, or null if it has not run.
    return mListener;
  }

  @NonNull
  public static LayoutCommentTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommentTabberBinding>inflateInternal(inflater, R.layout.layout_comment_tabber, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentTabberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommentTabberBinding>inflateInternal(inflater, R.layout.layout_comment_tabber, null, false, component);
  }

  @NonNull
  public static LayoutCommentTabberBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentTabberBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommentTabberBinding)bind(component, view, R.layout.layout_comment_tabber);
  }
}
