/*
 * Abstract holder for the comment-list layout's four views and its listener variable, plus static
 * factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the fragment_comment_list layout id, and the forms
 * without a component argument supply DataBindingUtil's default component. A concrete subclass
 * fills the view fields from its mapped slots and implements setListener.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommentListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final jp.co.milazo.android.blog.views.VisibleWhileEmptyListView listView;
  @NonNull
  public final android.widget.TextView noMessage;
  @NonNull
  public final android.widget.Button searchDetailButton;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  /**
   * Holds the listener exposed through getListener. Only the subclass's setListener writes it.
   */
  @Bindable
  protected jp.co.milazo.android.blog.listener.CommentListItemListener mListener;
  
  /**
   * The subclass passes the views already cast from its mapped slots. _localFieldCount is passed
   * through as the number of observed fields.
   */
  protected FragmentCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      jp.co.milazo.android.blog.views.VisibleWhileEmptyListView listView,
      android.widget.TextView noMessage, android.widget.Button searchDetailButton,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.noMessage = noMessage;
    this.searchDetailButton = searchDetailButton;
    this.swipeRefresh = swipeRefresh;
  }
  public abstract void setListener(@Nullable jp.co.milazo.android.blog.listener.CommentListItemListener listener);
  public jp.co.milazo.android.blog.listener.CommentListItemListener getListener() {
    return mListener;
  }
  /**
   * Inflates the layout under root. With attachToRoot true the new view is added to root, as
   * LayoutInflater does.
   */
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentCommentListBinding)ViewDataBinding.<FragmentCommentListBinding>inflateInternal(inflater, jp.co.milazo.android.blog.R.layout.fragment_comment_list, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentCommentListBinding)ViewDataBinding.<FragmentCommentListBinding>inflateInternal(inflater, jp.co.milazo.android.blog.R.layout.fragment_comment_list, null, false, bindingComponent);
  }
  /**
   * Returns the binding for a view that was already inflated from fragment_comment_list.
   */
  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentCommentListBinding)bind(bindingComponent, view, jp.co.milazo.android.blog.R.layout.fragment_comment_list);
  }
}
