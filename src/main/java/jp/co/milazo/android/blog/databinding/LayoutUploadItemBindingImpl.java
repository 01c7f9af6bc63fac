/*
 * Concrete upload-row binding that puts one click handler on the row root and forwards each click
 * to the current listener with the current item. setItem and setListener only store values, set
 * dirty bits and request a rebind. executeBindings attaches the click listener on a full refresh
 * and updates no other view, because the click path reads mItem and mListener at click time.
 * Construction maps the five views, tags the root with this binding and triggers the first full
 * refresh.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.listener.PictureUploadListListener;

public class LayoutUploadItemBindingImpl extends LayoutUploadItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.thumb, 1);
    sViewsWithIds.put(R.id.text_area, 2);
    sViewsWithIds.put(R.id.name, 3);
    // Four child views are found by id into slots 1 to 4; slot 0 is the row root.
    sViewsWithIds.put(R.id.progress_bar, 4);
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback31;

  private long mDirtyFlags = -1L;
  public LayoutUploadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, index 0 to 4, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutUploadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.listItemLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback31 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit and the only bit that makes executeBindings attach the click
        // listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 14 and 15 route to setItem and setListener; other ids return false. A value of the wrong
    // type throws ClassCastException at the cast.
    if (14 == variableId) {
      setItem((ImageData) variable);
    }
    else if (15 == variableId) {
      setListener((PictureUploadListListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable ImageData Item) {
    this.mItem = Item;
    synchronized(this) {
      // The item bit is recorded, but executeBindings tests only 0x4, so a new item rewrites no
      // view and is simply used on the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable PictureUploadListListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // As with the item, no view depends on the listener; it is read when a click happens.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.milazo.android.blog.data.entity.ImageData item = mItem;
    jp.co.milazo.android.blog.listener.PictureUploadListListener listener = mListener;
    // Runs on a full refresh only; after construction the flags are 0x4, so the listener is
    // attached at least once.
    if ((dirtyFlags & 0x4L) != 0) {

      this.listItemLayout.setOnClickListener(mCallback31);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    jp.co.milazo.android.blog.data.entity.ImageData item = mItem;
    // Both fields are read once into locals, so the null check and the call use the same listener
    // even if a setter runs in between.
    jp.co.milazo.android.blog.listener.PictureUploadListListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    listenerJavaLangObjectNull = (listener) != (null);
    // With no listener set, a click is ignored.
    if (listenerJavaLangObjectNull) {


      // The item may still be null here and is passed on as null.
      listener.onClickUpload(item);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): listener
      flag 2 (0x4L): null
    flag mapping end*/
}
