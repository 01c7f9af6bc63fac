/*
 * Puts one click handler on the root FrameLayout of a gallery cell and forwards each tap, with the
 * cell's item, to the current GalleryListener. setItem and setListener OR their bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock, but
 * only the 0x4 construction bit leads to view work. The photo and check views are never written
 * here, and the tap handler reads item and listener at the moment of the tap.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

/**
 * A photo tap calls onClickSelect with the item and listener set at the time of the tap.
 */
public class LayoutGalleryImageListItemBindingImpl extends LayoutGalleryImageListItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers in the bindings array: iv_photo 1, check_icon 2; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.check_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback140;

    public LayoutGalleryImageListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the view tree, one slot per view this binding
        // keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutGalleryImageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is held privately because the base class exposes no field for it, yet the click
        // handler must go on it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tag cleared after mapping; setRootTag then links this binding to root so a later bind on
        // the view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback140 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since the 0x4 pass ignores item and listener bits
                // anyway.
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
        // Returns false for any other id so a caller can tell this layout lacks the variable; a
        // wrong value type throws ClassCastException at the cast.
        if (14 == variableId) {
            setItem((jp.co.milazo.android.blog.data.entity.ImageListItemData) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.GalleryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.milazo.android.blog.data.entity.ImageListItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: with flags 0x4 pending from construction this makes 0x5; the next pass
            // still attaches the handler and then zeroes the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.GalleryListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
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
            // Read and cleared together under the lock so a setter on another thread cannot lose
            // its bit between the two steps.
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.data.entity.ImageListItemData item = mItem;
        jp.co.milazo.android.blog.listener.GalleryListener listener = mListener;
        // Example: after the first pass a new item yields flags 0x1; 0x1 & 0x4 is 0, so nothing is
        // redrawn and the tap simply reads the new item.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback140);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        jp.co.milazo.android.blog.data.entity.ImageListItemData item = mItem;
        // listener
        jp.co.milazo.android.blog.listener.GalleryListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // A null listener makes the tap a no-op; a null item is passed through unchanged.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClickSelect(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
