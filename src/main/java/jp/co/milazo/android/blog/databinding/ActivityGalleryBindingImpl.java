/*
 * Gallery-screen binding that forwards two clicks to the GalleryListener. The constructor maps six
 * view slots, creates two click callbacks numbered 1 and 2, and invalidates everything; the first
 * executeBindings pass then attaches them to the title and the finish button.
 * _internalCallbackOnClick dispatches on the callback number and reads mListener at click time, so
 * a listener set later still receives clicks without the views being rebound. setListener stores
 * the listener, sets flag 0x1, notifies property 15 and requests a rebind.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class ActivityGalleryBindingImpl extends ActivityGalleryBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots: 0 is the root, 1 is the title and 2 the finish button. Slots 3 to 5 are views
        // reached only by id.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rv_images, 4);
        sViewsWithIds.put(R.id.no_message, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public ActivityGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: the root at 0, the title at 1, the finish button at 2, and the three
        // views reached only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own order, so the slots go in as button 2,
        // empty message 5, grid 4, toolbar 3 and title 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the views that carry binding tags (the button, the root and the
        // title) before setRootTag claims the root.
        this.buttonFinish.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 2);
        // Ids 1 and 2 select the branch in _internalCallbackOnClick: 1 calls onClickViewList and 2
        // calls onClickFinish.
        mCallback1 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // This runs last, after both callbacks exist, because the pass it schedules attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 is set, and it is the one flag executeBindings acts on, so
                // invalidateAll is what gets the click listeners attached.
                mDirtyFlags = 0x2L;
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
        // 15 is the listener variable's id; any other id returns false and is ignored.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.GalleryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.GalleryListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 0x1 marks the listener as changed, but executeBindings tests only 0x2, so this
            // rebind attaches nothing new. Clicks still reach the new listener because the
            // callbacks read mListener directly.
            mDirtyFlags |= 0x1L;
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
        // The flags are read and cleared under the lock the setters also use, so a change made
        // after this point sets them again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both click listeners are attached together, and only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonFinish.setOnClickListener(mCallback2);
            this.toolbarTitle.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each callback was built with in the constructor; any other id
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.milazo.android.blog.listener.GalleryListener listener = mListener;

                // mListener is copied to a local and checked for null, so a click before any
                // listener is set, or after it is set to null, is ignored.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickViewList();
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.milazo.android.blog.listener.GalleryListener listener = mListener;

                // This is the same null guard as in case 1, here for the finish button.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickFinish();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
