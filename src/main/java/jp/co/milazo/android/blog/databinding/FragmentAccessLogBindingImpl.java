/*
 * Concrete binding for the access-log layout, with no variables and no observed fields. Its dirty
 * state is a single bit, 0x1, which invalidateAll sets and executeBindings clears. The pass has
 * nothing to write to any view.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class FragmentAccessLogBindingImpl extends FragmentAccessLogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because this layout includes no other layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots in the bindings array: no_message goes to 1 and list_view to 2, with slot 0 being the
    // root.
    sViewsWithIds.put(R.id.no_message, 1);
    sViewsWithIds.put(R.id.list_view, 2);
  }

  /**
   * Every bit is set at the start, so the binding reports pending work until the first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentAccessLogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentAccessLogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, which matches onFieldChange returning false for any id.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ListView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.fragmentAccessLog.setTag(null);
    setRootTag(root);
    // Runs after all fields are assigned because it schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // unused
    return true;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the mask is the whole pass; after it, hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
}
