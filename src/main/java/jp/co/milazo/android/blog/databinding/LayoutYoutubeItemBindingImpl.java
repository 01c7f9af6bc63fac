/*
 * Concrete YouTube-row binding that shows the item's snippet title and description and forwards
 * clicks on the inner RelativeLayout to the listener. Setters store values, set a dirty bit and
 * request a rebind. executeBindings snapshots and clears mDirtyFlags under the lock, rewrites the
 * texts when the item bit or the full-refresh bit is set, and attaches the click handler only on a
 * full refresh. Clicks read mItem and mListener at click time, so a listener change needs no view
 * update.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.listener.YoutubeItemListener;

public class LayoutYoutubeItemBindingImpl extends LayoutYoutubeItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.arrow, 4);
    // Only arrow and thumb are looked up by id, into slots 4 and 5; slots 0 to 3 hold the root,
    // the clickable RelativeLayout, title and author.
    sViewsWithIds.put(R.id.thumb, 5);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;
  @Nullable
  private final android.view.View.OnClickListener mCallback41;

  private long mDirtyFlags = -1L;
  public LayoutYoutubeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, index 0 to 5, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutYoutubeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.author.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.title.setTag(null);
    // Tags on the bound views are cleared after mapping, and setRootTag links this binding to the
    // root view so a later bind can find it.
    setRootTag(root);
    // listeners
    mCallback41 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit satisfies both the 0x5 text mask and the 0x4 click mask, so the
        // first pass does everything.
        mDirtyFlags = 0x4L;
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
    // Ids 14 and 15 go to setItem and setListener; any other id returns false, and a value of the
    // wrong type fails the cast.
    if (14 == variableId) {
      setItem((YoutubeData) variable);
    }
    else if (15 == variableId) {
      setListener((YoutubeItemListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable YoutubeData Item) {
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 is part of the 0x5 mask, so a new item rewrites both texts on the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable YoutubeItemListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x2 is in neither mask, so with only this bit set executeBindings changes nothing: 0x2
      // & 0x5 = 0 and 0x2 & 0x4 = 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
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
    jp.co.milazo.android.blog.data.entity.YoutubeData item = mItem;
    jp.co.milazo.android.blog.listener.YoutubeItemListener listener = mListener;
    java.lang.String itemSnippetDataDescription = null;
    jp.co.milazo.android.blog.data.entity.YoutubeSnippetData itemSnippet = null;
    java.lang.String itemSnippetDataTitle = null;

    // Runs for an item change or a full refresh; a null item or a null snippet leaves both strings
    // null, which clears the title and author views.
    if ((dirtyFlags & 0x5L) != 0) {



        if (item != null) {
            // read item.snippet
            itemSnippet = item.getSnippet();
        }


        if (itemSnippet != null) {
            // read item.snippet.description
            itemSnippetDataDescription = itemSnippet.getDescription();
            // read item.snippet.title
            itemSnippetDataTitle = itemSnippet.getTitle();
        }
    }
    // Same mask as the block above, so the strings written here are always the ones just computed.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, itemSnippetDataDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemSnippetDataTitle);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The handler goes on the inner RelativeLayout, so the click area is that layout rather than
      // the root LinearLayout.
      this.mboundView1.setOnClickListener(mCallback41);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    jp.co.milazo.android.blog.data.entity.YoutubeData item = mItem;
    // Snapshot into locals, so the null check and the call see the same listener.
    jp.co.milazo.android.blog.listener.YoutubeItemListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    listenerJavaLangObjectNull = (listener) != (null);
    // With no listener set, the click is dropped.
    if (listenerJavaLangObjectNull) {


      // item can be null and is forwarded as is; the clicked view is not passed on.
      listener.onClickItem(item);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): listener
      flag 2 (0x4L): null
    flag mapping end*/
}
