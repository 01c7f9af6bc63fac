/*
 * Typed view binding for R.layout.fragment_mypage. It exposes an article list, a LinearLayout
 * container, an empty-articles message and a swipe-refresh container, plus three bindable
 * variables: a MyPageListener, blog data and access data. Instances are obtained through the
 * static inflate methods or through bind on an existing view of that layout. Setters are left to
 * the implementation and getters return the protected fields directly, so a getter reflects the
 * last setter call whether or not any view changed.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AccessData;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.listener.MyPageListener;

public abstract class FragmentMypageBinding extends ViewDataBinding {
  @NonNull
  public final ListView articleListView;

  @NonNull
  public final LinearLayout fragmentMypage;

  @NonNull
  public final RelativeLayout noArticleMessage;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Starts null and changes only through setListener or setVariable; it is protected so the
   * implementation can assign it.
   */
  @Bindable
  protected MyPageListener mListener;

  /**
   * Holds whatever setBlogData last received, including null.
   */
  @Bindable
  protected BlogData mBlogData;

  /**
   * Like mBlogData, starts null until setAccessData or setVariable supplies a value.
   */
  @Bindable
  protected AccessData mAccessData;

  /**
   * Views arrive already resolved by the implementation's mapBindings pass.
   */
  protected FragmentMypageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView articleListView, LinearLayout fragmentMypage, RelativeLayout noArticleMessage,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleListView = articleListView;
    this.fragmentMypage = fragmentMypage;
    this.noArticleMessage = noArticleMessage;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implemented by the subclass; passing null clears the stored listener.
   */
  public abstract void setListener(@Nullable MyPageListener listener);

  @Nullable
  public MyPageListener getListener() {
    return mListener;
  }

  public abstract void setBlogData(@Nullable BlogData blogData);

  @Nullable
  public BlogData getBlogData() {
    return mBlogData;
  }

  public abstract void setAccessData(@Nullable AccessData accessData);

  @Nullable
  public AccessData getAccessData() {
    return mAccessData;
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mypage under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentMypageBinding>inflateInternal(inflater, R.layout.fragment_mypage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the root view.
    return ViewDataBinding.<FragmentMypageBinding>inflateInternal(inflater, R.layout.fragment_mypage, null, false, component);
  }

  public static FragmentMypageBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_mypage using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMypageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_mypage.
    return (FragmentMypageBinding)bind(component, view, R.layout.fragment_mypage);
  }
}
