/*
 * Implements the recently used tag row. setItem and setListener store a value, set a dirty bit and
 * request a rebind, and executeBindings later reads the bits to decide which views to update. Bit
 * 0x1 means the tag changed, 0x2 the listener and 0x4 a full rebind, which invalidateAll sets from
 * the constructor. A row tap reaches _internalCallbackOnClick through the OnClickListener created
 * here, and that method reads the current tag and listener.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows the tag name, and a row tap calls onClickItem.
 */
public class LayoutRecentrlyUsedTagItemBindingImpl extends LayoutRecentrlyUsedTagItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; both the root and the text view are found through their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback170;

    public LayoutRecentrlyUsedTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the row root and 1 for the tag text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutRecentrlyUsedTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback170 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 14 is the item id and 15 the listener id; any other id leaves both untouched and returns
        // false.
        if (14 == variableId) {
            setItem((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.RecentlyUsedTagItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.lang.String Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 14 changed, then schedules the rebind that
        // applies bit 0x1.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.RecentlyUsedTagItemListener Listener) {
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
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;
        jp.co.milazo.android.blog.listener.RecentlyUsedTagItemListener listener = mListener;

        // 0x5 covers an item change or a full rebind. Example: after the first bind, setItem
        // leaves the flags at 0x1, and 0x1 & 0x5 is nonzero, so the text updates; setListener
        // leaves 0x2, which skips this step.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, item);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click callback is attached only on a full rebind; a new listener needs no
            // reattaching because the callback reads mListener at tap time.
            this.mboundView0.setOnClickListener(mCallback170);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        java.lang.String item = mItem;
        // listener
        jp.co.milazo.android.blog.listener.RecentlyUsedTagItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // With no listener set, a tap does nothing; a null tag is still passed through.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClickItem(item);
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
