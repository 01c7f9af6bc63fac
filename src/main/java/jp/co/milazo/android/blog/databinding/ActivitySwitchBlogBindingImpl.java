/*
 * Maps the inflated switch-blog views into the base class's fields, nests the included toolbar
 * binding and keeps a dirty-bit mask of what must be rebound. invalidateAll and toolbar field
 * changes set bits, and requestRebind schedules a pass. executeBindings clears the mask under the
 * lock, sets the toolbar title only when the full-rebind bit 0x4 is set, then runs the toolbar's
 * own pending bindings.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.SwitchBlogListener;

public class ActivitySwitchBlogBindingImpl extends ActivitySwitchBlogBinding {
  // region Fields;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, so the binding counts as pending before the constructor's
   * invalidateAll narrows the mask to 0x4.
   */
  private long mDirtyFlags = -1L;
  // endregion;

  // region Constants;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits under slot 0, the root layout, and its binding fills slot 1 of the
    // three-slot array; the list view is mapped by id to slot 2.
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blog_list_view, 2);
  }
  // endregion;

  // region Constructor;
  public ActivitySwitchBlogBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySwitchBlogBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root, Object[] _bindings) {
    // Local field count 1 reserves local field 0 for observing the toolbar binding, which
    // onFieldChange checks.
    super(_bindingComponent, _root, 1
    , (ListView) _bindings[2]
    , (LinearLayout) _bindings[0]
    , (LayoutToolbarBinding) _bindings[1]
    );
    this.switchBlogLayout.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(_root);
    invalidateAll();
  }
  // endregion;

  // region Methods;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    toolbar.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 15 is the generated id of the "listener" variable
    if (15 == variableId) {
      setListener((SwitchBlogListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setListener(@Nullable SwitchBlogListener Listener) {
    // Only stores the value; no bit is set and no rebind is requested, and executeBindings reads
    // no listener.
    this.mListener = Listener;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                // A toolbar change with field id 0 marks bit 0x1; any other field id is reported
                // as unhandled.
                mDirtyFlags |= 1L;
            }
            return true;
        }
    }
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The mask is copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.toolbar.setTitle(getRoot().getResources().getString(R.string.switch_blog_title));
    }
    executeBindingsOn(toolbar);
  }
  // endregion;
}
