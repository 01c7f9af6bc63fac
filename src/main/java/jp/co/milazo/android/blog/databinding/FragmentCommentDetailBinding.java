/*
 * Holds the view references and bindable values for the fragment_comment_detail layout and leaves
 * the setters to a subclass. The static inflate and bind methods build or attach a binding for
 * that layout through ViewDataBinding and DataBindingUtil. The getters return whatever the
 * subclass setters last stored in the protected fields.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.CommentData;
import jp.co.milazo.android.blog.listener.CommentDetailListener;

public abstract class FragmentCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout articleListLayout;

  @NonNull
  public final TextView articleName;

  @NonNull
  public final TextView commentAuthor;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final Switch commentSwitch;

  @NonNull
  public final TextView email;

  /**
   * A nested binding object for the included reply-comment layout, not a plain view.
   */
  @NonNull
  public final LayoutReplyCommentBinding replyCommentArea;

  @NonNull
  public final RelativeLayout replyCommentDrawer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView url;

  @Bindable
  protected CommentDetailListener mListener;

  @Bindable
  protected CommentData mData;

  @Bindable
  protected CharSequence mArticleLink;

  @Bindable
  protected CharSequence mUrlLink;

  @Bindable
  protected CharSequence mEmailLink;

  /**
   * Stores the views the subclass found for this layout; the count of observed local fields is
   * passed to ViewDataBinding unchanged.
   */
  protected FragmentCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout articleListLayout, TextView articleName, TextView commentAuthor,
      TextView commentDate, TextView commentDelete, Switch commentSwitch, TextView email,
      LayoutReplyCommentBinding replyCommentArea, RelativeLayout replyCommentDrawer,
      TextView textView, TextView url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleListLayout = articleListLayout;
    this.articleName = articleName;
    this.commentAuthor = commentAuthor;
    this.commentDate = commentDate;
    this.commentDelete = commentDelete;
    this.commentSwitch = commentSwitch;
    this.email = email;
    this.replyCommentArea = replyCommentArea;
    this.replyCommentDrawer = replyCommentDrawer;
    this.textView = textView;
    this.url = url;
  }

  public abstract void setListener(@Nullable CommentDetailListener listener);

  @Nullable
  public CommentDetailListener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable CommentData data);

  @Nullable
  public CommentData getData() {
    return mData;
  }

  public abstract void setArticleLink(@Nullable CharSequence articleLink);

  @Nullable
  public CharSequence getArticleLink() {
    return mArticleLink;
  }

  public abstract void setUrlLink(@Nullable CharSequence urlLink);

  @Nullable
  public CharSequence getUrlLink() {
    return mUrlLink;
  }

  public abstract void setEmailLink(@Nullable CharSequence emailLink);

  @Nullable
  public CharSequence getEmailLink() {
    return mEmailLink;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_comment_detail through inflateInternal, which returns it typed as
   * this binding.
   */
  @NonNull
  @Deprecated
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentDetailBinding>inflateInternal(inflater, R.layout.fragment_comment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is not attached to any ViewGroup.
   */
  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentDetailBinding>inflateInternal(inflater, R.layout.fragment_comment_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding for fragment_comment_detail is chosen; the cast
    // assumes the view came from that layout.
    return (FragmentCommentDetailBinding)bind(component, view, R.layout.fragment_comment_detail);
  }
}
