/*
 * Concrete binding for the message list layout whose only view work is wiring the button's click.
 * setListener stores the listener and sets bit 0x1, invalidateAll sets 0x2, and executeBindings
 * attaches the click callback only when 0x2 is present. Clicks go through mCallback46 into
 * _internalCallbackOnClick, which forwards to onClickReadAll on the listener current at that
 * moment.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class FragmentMessageListBindingImpl extends FragmentMessageListBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * swipe_refresh, list_view and no_message are located by id into slots 2, 3 and 4, since no
     * binding expression touches them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.list_view, 3);
        sViewsWithIds.put(R.id.no_message, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback46;

    public FragmentMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 5 slots: the root LinearLayout at 0, the button at 1 and the
        // three views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 3 becomes listView, 4 noMessage, 1 searchDetailButton and 2 swipeRefresh.
     */
    private FragmentMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.co.milazo.android.blog.views.VisibleWhileEmptyListView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the views found by binding tag, the root and the button, have their tags cleared.
        this.mboundView0.setTag(null);
        this.searchDetailButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback46 is built with source id 1, so the first pass can attach it. With
        // only one callback, the id is never checked on click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the only bit executeBindings tests.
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
        // Only variable id 15 is accepted; any other id leaves variableSet false.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.MessageListItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is set, but no view update depends on it. The new listener takes effect on the next
     * click because the callback reads mListener then.
     */
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.MessageListItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock keeps a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.listener.MessageListItemListener listener = mListener;
        // Runs after invalidateAll. Later setListener calls set only 0x1 and do not attach the
        // listener again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.searchDetailButton.setOnClickListener(mCallback46);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null listener makes the click a no-op.
        jp.co.milazo.android.blog.listener.MessageListItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClickReadAll();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
