/*
 * Concrete binding for the gallery photo item. It maps the layout's views by index, puts one click
 * handler on the root FrameLayout, and forwards each click with the current photo item to the
 * GalleryListener. setItem and setListener OR a bit into mDirtyFlags and request a rebind.
 * executeBindings takes and clears the flags under the lock and attaches the click handler only
 * when the full-invalidate bit 0x4 is set, which happens at construction or through invalidateAll.
 * Clicks read mItem and mListener at click time, so later changes take effect without reattaching.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.PhotoData;
import jp.co.milazo.android.blog.generated.callback.OnClickListener;
import jp.co.milazo.android.blog.listener.GalleryListener;

public class LayoutGalleryPhotoItemBindingImpl extends LayoutGalleryPhotoItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 and 2 of the bindings array hold the photo and the check icon, and index 0 is
        // the root, so mapBindings is given 3 slots.
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.check_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public LayoutGalleryPhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array that the private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutGalleryPhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        // invalidateAll comes after the callback is created, so the first executeBindings has a
        // handler to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks every binding stale, unlike the item bit 0x1 and the listener bit 0x2
                // set by the setters.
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
        // Ids 14 and 15 select item and listener, and any other id returns false so the caller
        // knows nothing was set.
        if (14 == variableId) {
            setItem((PhotoData) variable);
        }
        else if (15 == variableId) {
            setListener((GalleryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PhotoData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 14 are told before the rebind is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable GalleryListener Listener) {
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
            // Flags are copied and cleared inside the lock, so a setter running at the same moment
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoData item = mItem;
        GalleryListener listener = mListener;

        // Only a full invalidation attaches the handler. A change with only bit 0x1 or 0x2 set
        // skips it, since the callback reads item and listener itself.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        PhotoData item = mItem;
        // listener
        GalleryListener listener = mListener;
        // listener.onClickSelect(view, item)
        boolean listenerJavaLangObjectNull = (listener) != (null);
        // With no listener the click is dropped, while a null item is still passed on unchanged.
        if (listenerJavaLangObjectNull) {




            listener.onClickSelect(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
