/*
 * Typed view holder for the category-selection screen: a ViewDataBinding subclass that exposes six
 * layout views as final fields and holds one bindable listener. Callers get an instance from the
 * static inflate or bind overloads, which pass R.layout.activity_select_category to
 * ViewDataBinding and cast the result to this type. setListener is abstract so the subclass can
 * flag the change and schedule a rebind; getListener only reads the stored field.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.SelectCategoryListener;

public abstract class ActivitySelectCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView articleButtonNext;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noMessage;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Bindable
  protected SelectCategoryListener mListener;

  /**
   * The subclass locates the views and passes them in; _localFieldCount is forwarded to
   * ViewDataBinding for observable-field tracking.
   */
  protected ActivitySelectCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView articleButtonNext, ListView listView, TextView noMessage, SearchView searchView,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleButtonNext = articleButtonNext;
    this.listView = listView;
    this.noMessage = noMessage;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setListener(@Nullable SelectCategoryListener listener);

  @Nullable
  public SelectCategoryListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<ActivitySelectCategoryBinding>inflateInternal(inflater, R.layout.activity_select_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivitySelectCategoryBinding>inflateInternal(inflater, R.layout.activity_select_category, null, false, component);
  }

  /**
   * Expects a view that is the root of activity_select_category, already inflated elsewhere.
   */
  public static ActivitySelectCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectCategoryBinding)bind(component, view, R.layout.activity_select_category);
  }
}
