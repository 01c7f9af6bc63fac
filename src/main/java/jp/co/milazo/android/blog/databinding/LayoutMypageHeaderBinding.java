/*
 * Exposes the views of the my page header layout, including the blog icon and title, the category
 * name, the blogConf image, and the yesterday, today and total access counters inside a tappable
 * access area. It also holds three bindable variables: a MyPageListener, BlogData and AccessData.
 * Subclasses implement the setters, and the getters only return the stored fields. The static
 * inflate overloads build the tree from R.layout.layout_mypage_header, the bind overloads wrap an
 * already inflated view, and the short forms supply the default binding component.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AccessData;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.listener.MyPageListener;

public abstract class LayoutMypageHeaderBinding extends ViewDataBinding {
  /**
   * The access area whose clicks the subclass routes to the listener's access analysis callback.
   */
  @NonNull
  public final RelativeLayout accessArea;

  @NonNull
  public final TextView accessCntToday;

  @NonNull
  public final TextView accessCntTotal;

  @NonNull
  public final TextView accessCntYesterday;

  /**
   * Clicks on this image are routed by the subclass to the listener's blog button callback.
   */
  @NonNull
  public final ImageView blogConf;

  @NonNull
  public final ImageView blogIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout fragmentMypage;

  @NonNull
  public final ImageView iconAccessView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  /**
   * Read on each click of the access area or blogConf, so it may stay null and clicks are then
   * ignored.
   */
  @Bindable
  protected MyPageListener mListener;

  @Bindable
  protected BlogData mBlogData;

  @Bindable
  protected AccessData mAccessData;

  /**
   * Takes the twelve views in declaration order, and the subclass must pass them in exactly this
   * order from its bindings array.
   */
  protected LayoutMypageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout accessArea, TextView accessCntToday, TextView accessCntTotal,
      TextView accessCntYesterday, ImageView blogConf, ImageView blogIcon, TextView categoryName,
      LinearLayout fragmentMypage, ImageView iconAccessView, LinearLayout linearLayout,
      TextView textView3, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessArea = accessArea;
    this.accessCntToday = accessCntToday;
    this.accessCntTotal = accessCntTotal;
    this.accessCntYesterday = accessCntYesterday;
    this.blogConf = blogConf;
    this.blogIcon = blogIcon;
    this.categoryName = categoryName;
    this.fragmentMypage = fragmentMypage;
    this.iconAccessView = iconAccessView;
    this.linearLayout = linearLayout;
    this.textView3 = textView3;
    this.title = title;
  }

  /**
   * Abstract so the subclass can flag the change and request a rebind.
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
  public static LayoutMypageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMypageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root, and with false root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutMypageHeaderBinding>inflateInternal(inflater, R.layout.layout_mypage_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMypageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMypageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root.
    return ViewDataBinding.<LayoutMypageHeaderBinding>inflateInternal(inflater, R.layout.layout_mypage_header, null, false, component);
  }

  public static LayoutMypageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMypageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to come from layout_mypage_header.
    return (LayoutMypageHeaderBinding)bind(component, view, R.layout.layout_mypage_header);
  }
}
