/*
 * Connects the access-count row to its click handler: the RelativeLayout inside the row forwards
 * taps, through an OnClickListener built with source id 1, to _internalCallbackOnClick, which
 * passes the current id to the listener. setId and setListener only store a value, raise a dirty
 * bit and request a rebind. executeBindings clears every bit but acts only on the invalidate-all
 * bit, installing the click listener. Because the click path reads mId and mListener at tap time,
 * later changes take effect without any view update. mDirtyFlags is shared by the setters and
 * executeBindings and is touched only under the instance lock.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.generated.callback.OnClickListener;
import jp.co.milazo.android.blog.listener.AccessCountItemListener;

public class LayoutAccessCountItemBindingImpl extends LayoutAccessCountItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots of the bindings array. Slots 0 and 1, the root
        // LinearLayout and the inner RelativeLayout, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.pv_bar, 3);
        sViewsWithIds.put(R.id.pv_count, 4);
        sViewsWithIds.put(R.id.pv_count_unit, 5);
        sViewsWithIds.put(R.id.uu_bar, 6);
        sViewsWithIds.put(R.id.uu_count, 7);
        sViewsWithIds.put(R.id.uu_count_unit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public LayoutAccessCountItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutAccessCountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which matches onFieldChange always returning false.
        // Indices must match sViewsWithIds; for example pvBar is slot 3 because R.id.pv_bar was
        // put at 3.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback42 = new OnClickListener(this, 1);
        // Must come after mCallback42 is created, because the rebind it requests installs that
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending id or listener bits are dropped.
                // executeBindings never tests those bits.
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
        if (13 == variableId) {
            // Property id 13 is the id variable. The Object is unboxed, so it must be a non-null
            // Integer. Any unknown id leaves state untouched and returns false.
            setId((int) variable);
        }
        else if (15 == variableId) {
            setListener((AccessCountItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setId(int Id) {
        this.mId = Id;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable AccessCountItemListener Listener) {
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
        // The snapshot and reset happen under the lock, so a setter that runs during this method
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int id = mId;
        AccessCountItemListener listener = mListener;

        // Only invalidate-all matters here. Id and listener are read at click time, so changing
        // them needs no view update.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // id
        int id = mId;
        // listener
        AccessCountItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener != null);
        // With a null listener the tap does nothing. If setId was never called, the listener
        // receives 0.
        if (listenerJavaLangObjectNull) {


            listener.onClickItem(id);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): id
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
