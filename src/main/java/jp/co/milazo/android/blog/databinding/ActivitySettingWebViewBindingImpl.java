/*
 * Concrete binding for the web-view screen: three image buttons share one click dispatcher that
 * maps source ids to listener calls. The constructor creates one callback per button with ids 1, 2
 * and 3, and executeBindings attaches them on the full-invalidation bit 0x2: id 1 to prev, 2 to
 * reload, 3 to close. _internalCallbackOnClick switches on that id and calls onClickPrev,
 * onClickReload or onClickClose on the listener read at click time, doing nothing when none is
 * set.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class ActivitySettingWebViewBindingImpl extends ActivitySettingWebViewBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 3 (root, prev, reload, close) have no id entry here and are taken from the
        // bindings array by position.
        sViewsWithIds.put(R.id.layout_toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.webview, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback7;
    /**
     * Field name digits do not match source ids: mCallback7 carries id 2 (reload), mCallback8 id 3
     * (close), mCallback6 id 1 (prev).
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;

    public ActivitySettingWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: close is slot 3, toolbar 4, prev 1, reload
        // 2, title 5, webview 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[6]
            );
        this.close.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prev.setTag(null);
        this.reload.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 2);
        mCallback8 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 3);
        mCallback6 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Sets 0x2 so the first pass attaches all three click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1 bit, which changes nothing because
                // executeBindings never tests it.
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
        // 15 is the listener variable id; any other id returns false.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.SettingWebViewListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.SettingWebViewListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 15 are notified before the rebind is scheduled, though 0x1 updates
        // no view.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a bit set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.listener.SettingWebViewListener listener = mListener;
        if ((dirtyFlags & 0x2L) != 0) {
            // The pairing must stay in step with the switch below: id 3 on close, id 1 on prev, id
            // 2 on reload.
            this.close.setOnClickListener(mCallback8);
            this.prev.setOnClickListener(mCallback6);
            this.reload.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 1 to 3 matches no case, so the click does nothing.
        switch(sourceId) {
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.milazo.android.blog.listener.SettingWebViewListener listener = mListener;

                // Each case reads mListener afresh, so a listener set after wiring is still
                // reached, and a null one drops the click.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickReload();
                }
                break;
            }
            case 3: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.milazo.android.blog.listener.SettingWebViewListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickClose();
                }
                break;
            }
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                jp.co.milazo.android.blog.listener.SettingWebViewListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickPrev();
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
