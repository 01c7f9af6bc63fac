/*
 * Concrete binding for the folder-list layout. It maps three views from the root, stores the
 * listener, and keeps a dirty-flag word, but observes no fields and binds no expressions. The
 * constructor clears the root tag, then calls invalidateAll, which sets 0x2 and schedules a
 * rebind. executeBindings later only clears the flags again.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.BR;
import jp.co.milazo.android.blog.R;

/**
 * Holds the listener variable. No view reads it, so executeBindings has nothing to write.
 */
public class FragmentPictureFolderListBindingImpl extends FragmentPictureFolderListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root, 1 the swipe refresh and 2 the list.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The indices must match the casts in the private constructor, where bindings[1] becomes the
    // SwipeRefreshLayout and bindings[2] the ListView.
    sViewsWithIds.put(R.id.swipe_refresh, 1);
    sViewsWithIds.put(R.id.list_view, 2);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits start set until invalidateAll narrows them to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentPictureFolderListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a three-element array from the view tree under root, with index 0 holding
    // the root FrameLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentPictureFolderListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ListView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last so that every field is assigned before a rebind can run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller learns the variable is not part of this layout. A
    // listener of the wrong type fails at the cast.
    if (BR.listener == variableId) {
      setListener((jp.co.milazo.android.blog.listener.ImageFolderListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable jp.co.milazo.android.blog.listener.ImageFolderListener Listener) {
    // Sets no dirty bit and requests no rebind, because no view reads the listener.
    this.mListener = Listener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, no field change is routed here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
