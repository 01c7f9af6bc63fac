/*
 * Concrete binding for the access-count layout: the constructor locates the views, registers the
 * included toolbar binding as a child and marks everything dirty. Dirty state is the bit mask
 * mDirtyFlags, guarded by the object's lock. invalidateAll and toolbar changes set bits,
 * hasPendingBindings checks them along with the toolbar's state, and executeBindings clears them
 * and forwards the pass to the toolbar. The listener is stored for getListener and is not read
 * during executeBindings.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.milazo.android.blog.R;

public class FragmentAccessCountBindingImpl extends FragmentAccessCountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots, one per entry of the bindings array: 0 is the root, 1 the included toolbar, and
    // 2 to 6 the views looked up by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Declares that the view in slot 0 contains the toolbar layout, whose binding is stored in
    // slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"layout_sub_toolbar_back_and_forward"},
            new int[] {1},
            new int[] {R.layout.layout_sub_toolbar_back_and_forward});
    // Maps each view id to its slot so mapBindings can place it; for example list_view lands in
    // slot 6 and is passed to the parent as listView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pv_count_title, 2);
    sViewsWithIds.put(R.id.pv_count, 3);
    sViewsWithIds.put(R.id.pv_count_unit, 4);
    sViewsWithIds.put(R.id.no_message, 5);
    sViewsWithIds.put(R.id.list_view, 6);
  }

  /**
   * Starts with every bit set so the binding counts as dirty before the constructor finishes; bit
   * 0x1 marks a toolbar change and 0x4 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public FragmentAccessCountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root view once and returns the seven-slot array that the private
    // constructor casts from.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentAccessCountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the toolbar binding is tracked as observable field 0, which is why
    // onFieldChange handles only case 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ListView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (jp.co.milazo.android.blog.databinding.LayoutSubToolbarBackAndForwardBinding) bindings[1]
        );
    // The tag is cleared once mapBindings has used it to find the view.
    this.fragmentAccessCount.setTag(null);
    // Links the toolbar binding as a child so that it is rebound along with this one.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Must run last, after every field is set, because it schedules a rebind that reads those
    // fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so 0x4 alone, the full-invalidation bit, replaces any partial
        // bits.
        mDirtyFlags = 0x4L;
    }
    // The included toolbar keeps its own dirty state, so it is invalidated separately.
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
    // The toolbar is checked too, so pending toolbar-only work still reports true even when this
    // mask is 0.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than the listener's returns false, which tells the caller that this layout
    // declares no such variable.
    boolean variableSet = true;
    // 15 is the variable id of "listener"
    if (15 == variableId) {
      setListener((jp.co.milazo.android.blog.listener.AccessCountItemListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable jp.co.milazo.android.blog.listener.AccessCountItemListener Listener) {
    this.mListener = Listener;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the included toolbar observes with the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field id 0 is the toolbar; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((jp.co.milazo.android.blog.databinding.LayoutSubToolbarBackAndForwardBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutSubToolbarBackAndForwardBinding toolbar, int fieldId) {
    // 0 stands for a change of all properties
    if (fieldId == 0) {
      // Only a whole-object change (field 0) sets bit 0x1 and returns true to ask for a rebind; a
      // change to a single toolbar property returns false here.
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
          return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The mask is cleared under the lock before binding, so changes that arrive during the pass
      // set new bits and trigger another pass.
      mDirtyFlags = 0;
    }
    // No view of this layout takes a value, so the pass only drives the included toolbar.
    executeBindingsOn(toolbar);
  }
}
