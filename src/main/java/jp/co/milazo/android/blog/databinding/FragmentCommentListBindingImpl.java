/*
 * Concrete binding for the comment-list layout. It maps five view slots, wires the search-detail
 * button to a click callback, and routes that click to the listener's onClickReadAll. setListener
 * sets dirty bit 0x1 and invalidateAll sets 0x2, but executeBindings acts only on 0x2 by attaching
 * the callback. Because clicks read mListener when they happen, a listener set later still takes
 * effect without a rebind.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.milazo.android.blog.generated.callback.OnClickListener;

public class FragmentCommentListBindingImpl extends FragmentCommentListBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. swipe_refresh, list_view and no_message take slots 2 to 4, while
        // the root takes slot 0 and the search button slot 1.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.swipe_refresh, 2);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.list_view, 3);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.no_message, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback40;

    public FragmentCommentListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots cover the highest index used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has a field to react to and always returns
        // false.
        super(bindingComponent, root, 0
            , (jp.co.milazo.android.blog.views.VisibleWhileEmptyListView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchDetailButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Marks bit 0x2 so the first pass attaches the button's click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, the only bit executeBindings tests.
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
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.CommentListItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.CommentListItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.listener.CommentListItemListener listener = mListener;

        // The callback is attached only on invalidation and stays attached across later passes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.searchDetailButton.setOnClickListener(mCallback40);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With one callback there is no source id to check. A missing listener means the click is
        // ignored.
        jp.co.milazo.android.blog.listener.CommentListItemListener listener = mListener;
        boolean listenerIsNull = false;
        // listener != null
        listenerIsNull = listener != null;



        if (listenerIsNull) {

            listener.onClickReadAll();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
