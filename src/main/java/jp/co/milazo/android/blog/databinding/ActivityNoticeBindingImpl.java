/*
 * Binds the notice screen: it maps five slots, links the included toolbar as a child binding, and
 * sends clicks on the close button to NoticeListener.onClickClose. invalidateAll marks this
 * binding and the toolbar dirty. After a full invalidation, executeBindings attaches the click
 * listener and sets the toolbar title from a string resource, then runs the toolbar's own pending
 * bindings. The click callback reads mListener only when the click happens, so changing the
 * listener needs no rebind to take effect.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.milazo.android.blog.R;

public class ActivityNoticeBindingImpl extends ActivityNoticeBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings that slot 2 inside the root is an included layout, so it builds a
     * LayoutToolbarBinding there.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root, 1 is the close button, 2 is the toolbar include, and 3 and 4 are
        // views reached only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notice_layout, 3);
        sViewsWithIds.put(R.id.notice_list_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;

    public ActivityNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 4 in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar binding, as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tags on the two views that have no public field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the toolbar as a child so that this binding drives its passes.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value, and any earlier bits, with 0x4 alone.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so its expressions rerun along with the title change.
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
        // Pending work in the toolbar alone also counts.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Other ids return false.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.NoticeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.NoticeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch in executeBindings tests flag 0x2. The click reads mListener when it
            // happens.
            mDirtyFlags |= 0x2L;
        }
        // Announces property 15 before the rebind is scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so its observers follow this screen.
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
    private boolean onChangeToolbar(jp.co.milazo.android.blog.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Sets bit 0x1, which executeBindings never tests. The bit only keeps hasPendingBindings
        // true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and the flags are zeroed under the lock, so bits set during the
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click listener and the title are set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.setting_title_notice));
        }
        // Runs the toolbar after the title is set, so the new title is applied in this same pass.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        jp.co.milazo.android.blog.listener.NoticeListener listener = mListener;

        listenerJavaLangObjectNull = (listener) != (null);
        // A click with no listener set does nothing. Otherwise the clicked view is passed on.
        if (listenerJavaLangObjectNull) {


            listener.onClickClose(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
