/*
 * Concrete binding for fragment_access_analysis with no variables or observed fields, so its
 * binding pass only resets dirty flags. The public constructor maps the tree into a three-slot
 * array. Slot 0 is the root, which the superclass receives as articleListLayout, so there is no
 * separate root field. The private constructor wires the slots, clears the root's tag, registers
 * the binding on the root and requests a first rebind through invalidateAll.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class FragmentAccessAnalysisBindingImpl extends FragmentAccessAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this table, not the order of the constructor parameters: no_message
        // is slot 1 and child_frame is slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_message, 1);
        sViewsWithIds.put(R.id.child_frame, 2);
    }

    /**
     * Starts at -1 and is set to 1 when the constructor calls invalidateAll. Bit 0x1 is the only
     * flag used.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccessAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAccessAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order. Slot 0 becomes articleListLayout, slot 2 becomes
        // childFrame and slot 1 becomes noMessage; swapping indices would put a view in the wrong
        // field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // articleListLayout is the root here, so this clears the root's tag before setRootTag
        // runs.
        this.articleListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so no observed change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
