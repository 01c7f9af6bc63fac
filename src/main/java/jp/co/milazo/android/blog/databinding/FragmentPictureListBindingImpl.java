package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.milazo.android.blog.BR;
import jp.co.milazo.android.blog.R;

/**
 * Implements the click Listener, so the upload button's clicks arrive in _internalCallbackOnClick
 * with source id 1.
 */
public class FragmentPictureListBindingImpl extends FragmentPictureListBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 is the root, 1 the upload button, 2 the included menu and 3 to 5 the id'd
    // views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"layout_picture_menu"},
            new int[] {2},
            new int[] {R.layout.layout_picture_menu});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.rv_images, 4);
    sViewsWithIds.put(R.id.no_message, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback90;

  /**
   * All bits start set until invalidateAll narrows them to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentPictureListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentPictureListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the included menu, which onFieldChange handles as field 0.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (jp.co.milazo.android.blog.databinding.LayoutPictureMenuBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        );
    this.btnUpload.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.pictureFooterMenuLayout);
    setRootTag(root);
    mCallback90 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full rebind. Only this bit sets the click listener.
        mDirtyFlags = 0x4L;
    }
    pictureFooterMenuLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (pictureFooterMenuLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.listener == variableId) {
      setListener((jp.co.milazo.android.blog.listener.PictureListListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable jp.co.milazo.android.blog.listener.PictureListListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        // 0x2 is the listener bit. No view depends on it, because clicks read mListener at click
        // time.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    pictureFooterMenuLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePictureFooterMenuLayout((jp.co.milazo.android.blog.databinding.LayoutPictureMenuBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePictureFooterMenuLayout(LayoutPictureMenuBinding PictureFooterMenuLayout, int fieldId) {
    // 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
          return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.btnUpload.setOnClickListener(mCallback90);
    }
    executeBindingsOn(pictureFooterMenuLayout);
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The listener is read at click time. A click with no listener is ignored.
    jp.co.milazo.android.blog.listener.PictureListListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;

    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {

      listener.onClickUpload();
    }
  }
}
