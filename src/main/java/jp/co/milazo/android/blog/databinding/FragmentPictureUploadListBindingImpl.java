/*
 * Concrete binding for the upload-list layout. The constructor maps four views, clears the root
 * tag and calls invalidateAll to set 0x2 and request a rebind. The listener is only stored, and
 * executeBindings just resets the flag word to zero. No fields are observed, so onFieldChange
 * never reports a change.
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
public class FragmentPictureUploadListBindingImpl extends FragmentPictureUploadListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 is the root, 1 the upload list, 2 the failure area and 3 its list.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indices 1 to 3 must match the casts in the private constructor: slot 1 is the upload
    // ListView, 2 the LinearLayout area and 3 the failure ListView.
    sViewsWithIds.put(R.id.upload_list, 1);
    sViewsWithIds.put(R.id.failure_upload_list_area, 2);
    sViewsWithIds.put(R.id.failure_upload_list, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits start set until invalidateAll narrows them to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentPictureUploadListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 4 covers slots 0 to 3, and slot 0 holds the root LinearLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentPictureUploadListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ListView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ListView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so a scheduled rebind sees a complete object.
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
        if (mDirtyFlags != 0) {
            // Non-zero flags mean invalidateAll ran after the last executeBindings.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.listener is accepted. Any other id returns false, and a listener of the wrong type
    // fails at the cast.
    if (BR.listener == variableId) {
      setListener((jp.co.milazo.android.blog.listener.PictureUploadListListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable jp.co.milazo.android.blog.listener.PictureUploadListListener Listener) {
    // No dirty bit and no rebind request, since nothing in the layout reads the listener.
    this.mListener = Listener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, so there is nothing to match.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind, which makes hasPendingBindings false afterwards.
      mDirtyFlags = 0;
    }
  }
}
