/*
 * Abstract binding for activity_album_select. It gives direct access to its LinearLayout,
 * ListView, toolbar and toolbar title, plus one bindable AlbumSelectListener variable. setListener
 * is abstract, and getListener returns whatever was last stored in mListener. The inflate and bind
 * overloads all resolve to R.layout.activity_album_select and fall back to DataBindingUtil's
 * default component when none is given.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.AlbumSelectListener;

public abstract class ActivityAlbumSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stays null until a subclass setListener stores a value; getListener returns it as stored.
   */
  @Bindable
  protected AlbumSelectListener mListener;

  /**
   * Views arrive already resolved; _localFieldCount is handed to ViewDataBinding for its observed
   * fields.
   */
  protected ActivityAlbumSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, ListView listView, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.listView = listView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setListener(@Nullable AlbumSelectListener listener);

  @Nullable
  public AlbumSelectListener getListener() {
    return mListener;
  }

  /**
   * Inflates detached from any parent, the same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly; the other overloads delegate here with
   * the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumSelectBinding>inflateInternal(inflater, R.layout.activity_album_select, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumSelectBinding>inflateInternal(inflater, R.layout.activity_album_select, root, attachToRoot, component);
  }

  /**
   * The view must come from activity_album_select, because bind is given that layout id.
   */
  public static ActivityAlbumSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlbumSelectBinding)bind(component, view, R.layout.activity_album_select);
  }
}
