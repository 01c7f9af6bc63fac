/*
 * Gives typed access to the four views of a folder row and holds the row's two bindable values, a
 * FolderItemData item and an ImageFolderListener. Callers obtain an instance through one of the
 * inflate or bind factories, all of which pass R.layout.layout_folder_item to the ViewDataBinding
 * base. The subclass does the real work when setItem and setListener run.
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
import jp.co.milazo.android.blog.data.entity.FolderItemData;
import jp.co.milazo.android.blog.listener.ImageFolderListener;

/**
 * Binding for layout_folder_item, one row of the folder list. Its taps go to the
 * ImageFolderListener.
 */
public abstract class LayoutFolderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final RelativeLayout listItemLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView thumb;

  /**
   * The subclass reads this field at tap time rather than copying it into a view, so a newly set
   * listener takes effect on the next tap.
   */
  @Bindable
  protected ImageFolderListener mListener;

  @Bindable
  protected FolderItemData mItem;

  /**
   * Only stores the view references; the subclass casts them out of the array that mapBindings
   * filled and passes them in.
   */
  protected LayoutFolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView count, RelativeLayout listItemLayout, TextView name, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.listItemLayout = listItemLayout;
    this.name = name;
    this.thumb = thumb;
  }

  /**
   * Abstract so the subclass can also raise its dirty flag and request a rebind; getListener just
   * reads the field back.
   */
  public abstract void setListener(@Nullable ImageFolderListener listener);

  @Nullable
  public ImageFolderListener getListener() {
    return mListener;
  }

  public abstract void setItem(@Nullable FolderItemData item);

  @Nullable
  public FolderItemData getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so this behaves like the deprecated overload called
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFolderItemBinding>inflateInternal(inflater, R.layout.layout_folder_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false inflates the row detached, so the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<LayoutFolderItemBinding>inflateInternal(inflater, R.layout.layout_folder_item, null, false, component);
  }

  @NonNull
  public static LayoutFolderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFolderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_folder_item inflation, because the
    // layout id selects which binding class the base builds.
    return (LayoutFolderItemBinding)bind(component, view, R.layout.layout_folder_item);
  }
}
