/*
 * Binds the Amazon main fragment layout by mapping the inflated view tree into a six-slot array
 * and passing the spinner, list view, message text, search view and included toolbar binding to
 * the superclass. Updates follow a dirty-flag cycle: invalidateAll sets bit 0x4, and
 * executeBindings consumes it to set the toolbar title from a string resource, then runs the
 * toolbar binding's own pending work. A change reported by the toolbar binding sets bit 0x1. The
 * listener is only stored, because no binding expression here reads it.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

public class FragmentAmazonMainBindingImpl extends FragmentAmazonMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: index 0 is the root LinearLayout, 1 is the included toolbar, and 2 to 5 are
        // the id-mapped views registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Declares the layout_toolbar include inside the root view so that mapBindings puts its
        // binding object in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.index, 2);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.search_view, 3);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.no_message, 4);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.list_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAmazonMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the array that the private constructor casts
        // from; the 6 must equal the slot count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAmazonMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the toolbar binding, which
        // matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[2]
            , (android.widget.ListView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child, so its changes reach onFieldChange with local
        // id 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x4, so the first pass sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: any older bits are dropped, and only the title step is
                // scheduled.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the included toolbar also counts, even when this binding's own flags are
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15, the listener, belongs to this layout; any other id returns false so
        // the caller knows the variable was not taken.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.AmazonMainListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.AmazonMainListener Listener) {
        // No dirty bit is set and no rebind is requested, since nothing in executeBindings reads
        // the listener.
        this.mListener = Listener;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
    private boolean onChangeToolbar(jp.co.milazo.android.blog.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // fieldId 0 means the toolbar binding as a whole changed; bit 0x1 makes hasPendingBindings
        // report true until the next pass.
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
        synchronized(this) {
            // Copying and clearing under the lock means changes made during this pass set fresh
            // bits for the following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only after invalidateAll (bit 0x4), so later passes leave the title alone.
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.header_title_amazon));
        }
        // Always executes the toolbar binding, whichever bits were set here.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
