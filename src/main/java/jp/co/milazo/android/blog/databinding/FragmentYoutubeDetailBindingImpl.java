/*
 * Drives the YouTube detail screen from two variables plus an included toolbar binding. Setters
 * record what changed as bits in mDirtyFlags (0x1 toolbar, 0x2 listener, 0x4 data, 0x8 full
 * rebind) and request a rebind. executeBindings later takes and clears those bits under the lock,
 * updates only the views whose bits are set, and then runs the toolbar's pending bindings. The
 * click path runs from mCallback91 on the button to _internalCallbackOnClick.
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
 * Binds the snippet title and description of a YoutubeData, and sends the insert button's clicks
 * to the YoutubeDetailListener with source id 1.
 */
public class FragmentYoutubeDetailBindingImpl extends FragmentYoutubeDetailBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 is the root, 1 to 3 the bound views, 4 the included toolbar and 5 the thumb.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Only the thumb needs an id lookup; slots 1 to 3 are found by their binding tags, and the
    // thumb ImageView is handed to the base class without being bound here.
    sViewsWithIds.put(R.id.thumb, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.Button mboundView3;
  @Nullable
  private final android.view.View.OnClickListener mCallback91;

  /**
   * Starts with every bit set; invalidateAll in the constructor narrows it to 0x8 before any pass
   * runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentYoutubeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six must equal the slots listed in the static block, or the casts below pick the wrong
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentYoutubeDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the toolbar binding, which onFieldChange handles as field 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[5]
        , (jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    // Registers the toolbar as a contained binding so its changes reach onFieldChange as field 0.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Source id 1 comes back in _internalCallbackOnClick; with only one callback in this binding,
    // the id is not checked there.
    mCallback91 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 marks a full rebind. Only this bit sets the click listener.
        mDirtyFlags = 0x8L;
    }
    // The toolbar is invalidated too, so a full rebind redraws it as well.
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
    if (BR.listener == variableId) {
      setListener((jp.co.milazo.android.blog.listener.YoutubeDetailListener) variable);
    }
    else if (BR.data == variableId) {
      setData((jp.co.milazo.android.blog.data.entity.YoutubeData) variable);
    }
    else {
      // An unknown id returns false, telling the caller the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable jp.co.milazo.android.blog.listener.YoutubeDetailListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        // Bit 0x2 is not tested in executeBindings: the click handler reads mListener itself, so a
        // new listener takes effect at the next click with no view update.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable jp.co.milazo.android.blog.data.entity.YoutubeData Data) {
    this.mData = Data;
    synchronized(this) {
        // Bit 0x4 lies inside the 0xc mask, so new data rewrites both text views on the next pass.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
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
              // Bit 0x1 is in neither mask executeBindings tests; the toolbar's own work is done
              // by executeBindingsOn at the end of the pass.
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
      // Reading and clearing in one locked step means a setter called during this pass sets a new
      // bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.milazo.android.blog.data.entity.YoutubeData data = mData;
    jp.co.milazo.android.blog.data.entity.YoutubeSnippetData dataSnippet = null;
    java.lang.String dataSnippetTitle = null;
    java.lang.String dataSnippetDescription = null;

    // 0xc is the data bit 0x4 plus the full-rebind bit 0x8. Example: after setData alone
    // dirtyFlags is 0x4, so 0x4 & 0xc is 0x4 and the texts are rebuilt, while 0x4 & 0x8 is 0 and
    // the click listener is left alone.
    if ((dirtyFlags & 0xcL) != 0) {



        // A null data or null snippet leaves both strings null, and both text views are then set
        // to null text.
        if (data != null) {
          // read data.snippet
          dataSnippet = data.getSnippet();
        }


        if (dataSnippet != null) {
          // read data.snippet.title
          dataSnippetTitle = dataSnippet.getTitle();
          // read data.snippet.description
          dataSnippetDescription = dataSnippet.getDescription();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Set only on a full rebind, because mCallback91 is fixed for the life of the binding.
      this.mboundView3.setOnClickListener(mCallback91);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // TextViewBindingAdapter.setText returns early when the new text equals the current one, so
      // an unchanged title does not reset the view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataSnippetTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataSnippetDescription);
    }
    // The toolbar's pending bindings run after this layout's own, in the same pass.
    executeBindingsOn(toolbar);
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The listener is read at click time. A click with no listener is ignored.
    jp.co.milazo.android.blog.listener.YoutubeDetailListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;

    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {

      // Neither the source id nor the clicked view is passed on; onClickInsert takes no arguments.
      listener.onClickInsert();
    }
  }
}
