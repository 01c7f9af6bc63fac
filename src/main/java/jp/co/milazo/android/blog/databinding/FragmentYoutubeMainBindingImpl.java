/*
 * Concrete binding for fragment_youtube_main: the constructor maps the view tree into five slots,
 * hands the list, message, search view and toolbar binding to the base class, and marks the
 * toolbar as contained. Its own dirty flags are kept, but executeBindings only clears them and
 * runs the toolbar's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * likewise reach into the toolbar, which keeps the two in step.
 */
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
 * Holds the listener variable and observes the included toolbar. No view of its own is bound.
 */
public class FragmentYoutubeMainBindingImpl extends FragmentYoutubeMainBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root, 1 the included toolbar and 2 to 4 the id'd views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Slot 0's children include layout_toolbar, placed at slot 1 and inflated from
    // R.layout.layout_toolbar, which is why bindings[1] is cast to a LayoutToolbarBinding rather
    // than to a view.
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
    // Views found by id, each mapped to its slot in the bindings array that the constructor
    // unpacks.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_view, 2);
    sViewsWithIds.put(R.id.no_message, 3);
    sViewsWithIds.put(R.id.list_view, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits start set until invalidateAll narrows them to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentYoutubeMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a five-element array, and indices up to 4 are read below, so this size
    // must stay in step with the slots assigned in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentYoutubeMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the toolbar, which onFieldChange handles as field 0.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.SearchView) bindings[2]
        , (jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding as the toolbar's container, so a rebind the toolbar requests is
    // scheduled through this binding.
    setContainedBinding(this.toolbar);
    // Stores this binding on the root view so a later lookup on the same view can return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Resetting only this object would leave the toolbar's own flags untouched, so the toolbar is
    // invalidated as well.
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
    // Pending work in the toolbar counts too, because executeBindings here is what runs it.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the listener id is accepted, and any other id returns false with nothing changed. A
    // value of another type fails the cast with ClassCastException.
    if (BR.listener == variableId) {
      setListener((jp.co.milazo.android.blog.listener.YoutubeMainListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable jp.co.milazo.android.blog.listener.YoutubeMainListener Listener) {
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
        return onChangeToolbar((jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
    // 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
              // Bit 0x1 marks a toolbar change, and returning true makes the caller request a
              // rebind.
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
          // A change to one specific toolbar property is not handled here.
          return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, since no view of this layout depends on them.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings in this same pass.
    executeBindingsOn(toolbar);
  }
}
