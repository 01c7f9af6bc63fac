/*
 * Makes a whole album-selection row clickable and hands each tap to the AlbumSelectListener,
 * together with the clicked view and the current AlbumSelectData. The root LinearLayout gets a
 * single OnClickListener with source id 1, which executeBindings installs when the invalidate-all
 * bit is set. setItem and setListener store a value, set a dirty bit and request a rebind, yet
 * nothing binds text or images here. Item and listener are read only at click time.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AlbumSelectData;
import jp.co.milazo.android.blog.generated.callback.OnClickListener;
import jp.co.milazo.android.blog.listener.AlbumSelectListener;

public class LayoutAlbumSelectItemBindingImpl extends LayoutAlbumSelectItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, is not listed. Slots 1 to 4 follow these entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumb, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.count, 3);
        sViewsWithIds.put(R.id.select_icon, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public LayoutAlbumSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: index 0 plus the four listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAlbumSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the superclass order, so thumb comes from slot 1 and count from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new OnClickListener(this, 1);
        // Runs after mCallback34 exists, because the rebind it requests installs that callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits, which is enough because only 0x4 is tested in
                // executeBindings.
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
        // 14 sets the item and 15 the listener. Any other id stores nothing and returns false.
        if (14 == variableId) {
            setItem((AlbumSelectData) variable);
        }
        else if (15 == variableId) {
            setListener((AlbumSelectListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AlbumSelectData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable AlbumSelectListener Listener) {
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
        // The snapshot and reset under the lock keep a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumSelectData item = mItem;
        AlbumSelectListener listener = mListener;

        // The item and listener bits are ignored, because the click path reads both fields when
        // tapped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback34);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        AlbumSelectData item = mItem;
        // listener
        AlbumSelectListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener != null);
        // Only the listener is checked, so a null item is still forwarded along with the clicked
        // view.
        if (listenerJavaLangObjectNull) {




            listener.onClickSelect(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
