/*
 * Declares the typed binding for the article list layout: four view references (root relative
 * layout, swipe-refresh container, list view and empty-list message) that are fixed once at
 * construction. Every static inflate and bind entry point resolves to the fragment_article_list
 * layout. Overloads without a component pass DataBindingUtil's default component. The implementing
 * subclass supplies the view lookup and the rebind cycle.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.views.VisibleWhileEmptyListView;

public abstract class FragmentArticleListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout articleListLayout;

  @NonNull
  public final VisibleWhileEmptyListView articleListView;

  @NonNull
  public final TextView articleNoMessage;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Receives views that have already been located; _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected FragmentArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout articleListLayout, VisibleWhileEmptyListView articleListView,
      TextView articleNoMessage, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleListLayout = articleListLayout;
    this.articleListView = articleListView;
    this.articleNoMessage = articleNoMessage;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. root may be null, and then nothing
   * is attached.
   */
  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the returned binding type for the fragment_article_list layout id.
    return ViewDataBinding.<FragmentArticleListBinding>inflateInternal(inflater, R.layout.fragment_article_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mean no parent layout params are applied to the root view.
    return ViewDataBinding.<FragmentArticleListBinding>inflateInternal(inflater, R.layout.fragment_article_list, null, false, component);
  }

  public static FragmentArticleListBinding bind(@NonNull View view) {
    // Wraps an existing view, such as one inflated without data binding, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built; the cast holds only if view really comes
    // from fragment_article_list.
    return (FragmentArticleListBinding)bind(component, view, R.layout.fragment_article_list);
  }
}
