/*
 * Builds the concrete activity_amazon binding: the constructor maps the view tree into a two-slot
 * array, keeps the root RelativeLayout and hands the FrameLayout to the base class. With no
 * variables and no observed fields, the dirty-flag cycle only records that a first pass is due:
 * invalidateAll sets a flag and requests a rebind, and executeBindings clears it without touching
 * any view.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class ActivityAmazonBindingImpl extends ActivityAmazonBinding {
  // region Fields;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  // endregion;

  // region Constants;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 receives the view whose id is fragment_container; slot 0 is always the root, which is
    // why mapBindings is asked for two slots.
    sViewsWithIds.put(R.id.fragment_container, 1);
  }
  // endregion;

  // region Constructor;
  public ActivityAmazonBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityAmazonBindingImpl(@Nullable DataBindingComponent _bindingComponent,
      @NonNull View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0
    , (FrameLayout) _bindings[1]
    );
    this.mboundView0 = (RelativeLayout) _bindings[0];
    // Clears the marker tag that mapBindings used to place the root in slot 0; setRootTag then
    // stores this binding on the root so a later bind can find it.
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }
  // endregion;

  // region Methods;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
      return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    // Clearing the flag is all there is to do, so hasPendingBindings reports false after the first
    // pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // endregion;
}
