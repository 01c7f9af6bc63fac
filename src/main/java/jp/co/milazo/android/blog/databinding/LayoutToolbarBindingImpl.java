/*
 * Concrete toolbar binding that keeps the title text in step with mTitle. setTitle stores the
 * value, sets a dirty bit and asks for a rebind. executeBindings later copies mDirtyFlags under
 * the object lock, clears it, and writes the title into toolbarTitle when either the title bit or
 * the full-refresh bit is set. The constructor resolves the views from the inflated root and
 * starts with a full refresh, so the first pass writes the title even if it was never set.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the Toolbar is looked up by id and lands in slot 2; slot 0 is the root LinearLayout and
    // slot 1 becomes toolbarTitle.
    sViewsWithIds.put(R.id.layout_toolbar, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;
  public LayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The bindings array has three slots, matching indexes 0 to 2 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbarTitle.setTag(null);
    // Tags on the root and title view are cleared after lookup; setRootTag then links this binding
    // to the root view so a later bind on that view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending title bit is dropped; 0x2 alone still matches
        // the 0x3 mask, so the title is written anyway.
        mDirtyFlags = 0x2L;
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
    // Id 19 is the only variable this binding accepts; any other id returns false and leaves state
    // untouched, and a non-String value fails the cast.
    if (19 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // Set under the lock so it cannot interleave with executeBindings reading and clearing the
      // flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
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
    java.lang.String title = mTitle;
    // Mask 0x3 covers the title bit and the full-refresh bit; after construction the flags are
    // 0x2, and 0x2 & 0x3 = 2, so even a null title is written.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, title);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}
