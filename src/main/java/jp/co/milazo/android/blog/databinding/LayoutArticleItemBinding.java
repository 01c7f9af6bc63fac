/*
 * Declares the view fields and the bindable listener and item of the article row layout, plus
 * static factories that inflate that layout or attach to an existing view of it. The subclass
 * implements setListener and setItem by storing into mListener and mItem and requesting a rebind.
 * Every inflate and bind overload ends in ViewDataBinding with R.layout.layout_article_item, using
 * the default component when none is given.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ArticleListItemData;
import jp.co.milazo.android.blog.listener.ArticleItemListener;

public abstract class LayoutArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout articleAdapter;

  @NonNull
  public final TextView articleComment;

  @NonNull
  public final TextView articleDate;

  @NonNull
  public final TextView articleState;

  @NonNull
  public final ImageView articleStateImg;

  @NonNull
  public final ImageView articleThumb;

  @NonNull
  public final TextView articleTitle;

  /**
   * Protected so the subclass setters can write it. getListener only reads it, so a change must go
   * through setListener to reach the views.
   */
  @Bindable
  protected ArticleItemListener mListener;

  @Bindable
  protected ArticleListItemData mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * passes 0.
   */
  protected LayoutArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout articleAdapter, TextView articleComment, TextView articleDate,
      TextView articleState, ImageView articleStateImg, ImageView articleThumb,
      TextView articleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleAdapter = articleAdapter;
    this.articleComment = articleComment;
    this.articleDate = articleDate;
    this.articleState = articleState;
    this.articleStateImg = articleStateImg;
    this.articleThumb = articleThumb;
    this.articleTitle = articleTitle;
  }

  public abstract void setListener(@Nullable ArticleItemListener Listener);

  @Nullable
  public ArticleItemListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable ArticleListItemData Item);

  @Nullable
  public ArticleListItemData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever component was registered with DataBindingUtil.setDefaultComponent,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutArticleItemBinding>inflateInternal(inflater, R.layout.layout_article_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the XML root cannot become LayoutParams and the
    // view is not attached. The caller must add it to a container.
    return ViewDataBinding.<LayoutArticleItemBinding>inflateInternal(inflater, R.layout.layout_article_item, null, false, component);
  }

  @NonNull
  public static LayoutArticleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutArticleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one. The cast is needed
    // because the library call returns the base binding type.
    return (LayoutArticleItemBinding)bind(component, view, R.layout.layout_article_item);
  }
}
