/*
 * Typed handle to the views of the layout_upload_item row layout, with two bindable values: the
 * ImageData shown in the row and the PictureUploadListListener that receives its clicks. Static
 * inflate and bind overloads create a binding for that layout, or attach one to it, through
 * ViewDataBinding. A concrete subclass implements setItem and setListener to store the values and
 * schedule a rebind. The getters return whatever those setters last stored.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.listener.PictureUploadListListener;

public abstract class LayoutUploadItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout listItemLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final ImageView thumb;

  @Bindable
  protected PictureUploadListListener mListener;

  @Bindable
  protected ImageData mItem;

  protected LayoutUploadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout listItemLayout, TextView name, ProgressBar progressBar, LinearLayout textArea,
      ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemLayout = listItemLayout;
    this.name = name;
    this.progressBar = progressBar;
    this.textArea = textArea;
    this.thumb = thumb;
  }

  public abstract void setListener(@Nullable PictureUploadListListener listener);

  public abstract void setItem(@Nullable ImageData item);

  @Nullable
  public PictureUploadListListener getListener() {
    return mListener;
  }

  @Nullable
  public ImageData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is also added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutUploadItemBinding>inflateInternal(inflater, R.layout.layout_upload_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the row gets no layout parameters until it is added to a container.
    return ViewDataBinding.<LayoutUploadItemBinding>inflateInternal(inflater, R.layout.layout_upload_item, null, false, component);
  }

  @NonNull
  public static LayoutUploadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUploadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated layout_upload_item layout, since the base bind is asked
    // for that layout id and its result is cast to this type.
    return (LayoutUploadItemBinding)bind(component, view, R.layout.layout_upload_item);
  }
}
