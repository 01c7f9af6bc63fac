/*
 * Base binding type for the tab_bar layout. It holds the bar's four button containers, their icons
 * and labels, and the navigation bar as final fields, plus a bindable TabBarListener that
 * subclasses store. Static factories inflate or bind the tab_bar layout. Overloads without a
 * component argument pass DataBindingUtil's default component to the forms that call
 * ViewDataBinding and cast the result.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.TabBarListener;

public abstract class TabBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout articlelistButton;

  @NonNull
  public final ImageView articlelistIcon;

  @NonNull
  public final LinearLayout commentButton;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final LinearLayout mypageButton;

  @NonNull
  public final ImageView mypageIcon;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout pictureButton;

  @NonNull
  public final ImageView pictureIcon;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewd;

  /**
   * Written by subclass setListener implementations and read by getListener; it stays null until
   * set.
   */
  @Bindable
  protected TabBarListener mListener;

  /**
   * The parameter order fixes which array slot a subclass must pass for each view. Swapping two
   * arguments of the same type would put the wrong view in a field without any error.
   */
  protected TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout articlelistButton, ImageView articlelistIcon, LinearLayout commentButton,
      ImageView commentIcon, TextView commentText, LinearLayout mypageButton, ImageView mypageIcon,
      LinearLayout navigationBar, LinearLayout pictureButton, ImageView pictureIcon,
      TextView textView2, TextView textView5, TextView textViewd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articlelistButton = articlelistButton;
    this.articlelistIcon = articlelistIcon;
    this.commentButton = commentButton;
    this.commentIcon = commentIcon;
    this.commentText = commentText;
    this.mypageButton = mypageButton;
    this.mypageIcon = mypageIcon;
    this.navigationBar = navigationBar;
    this.pictureButton = pictureButton;
    this.pictureIcon = pictureIcon;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textViewd = textViewd;
  }

  /**
   * Implementations must store the listener in mListener so that getListener returns it.
   */
  public abstract void setListener(@Nullable TabBarListener listener);

  @Nullable
  public TabBarListener getListener() {
    // Returns null until setListener has been called.
    return mListener;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the binding created for tab_bar is a TabBarBinding.
    return (TabBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tab_bar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching; the caller adds the root view.
    return (TabBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tab_bar, null, false, bindingComponent);
  }

  public static TabBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view using the tab_bar layout id.
    return (TabBarBinding)bind(bindingComponent, view, R.layout.tab_bar);
  }
}
