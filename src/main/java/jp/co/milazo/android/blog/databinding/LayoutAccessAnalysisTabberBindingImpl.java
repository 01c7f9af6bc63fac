/*
 * Concrete binding for the access-analysis tab bar: the constructor maps the radio group and both
 * buttons, creates one click callback per button and schedules a first pass. That first pass
 * attaches the callbacks once. Each callback looks up mListener when tapped and calls
 * onClickAccessCount or onClickAccessLog. Setting the listener later marks a flag and notifies
 * observers but attaches nothing again, because the callbacks already read the current field.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tab tap goes to the listener set at the time of the tap. With a null listener the tap is
 * ignored.
 */
public class LayoutAccessAnalysisTabberBindingImpl extends LayoutAccessAnalysisTabberBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RadioGroup mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;

    public LayoutAccessAnalysisTabberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the radio group at 0 and the buttons at 1 and 2. With no includes
        // and no id map, every one of them is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutAccessAnalysisTabberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        // Clears the tags that located these views during mapping.
        this.accessCountButton.setTag(null);
        this.accessLogButton.setTag(null);
        this.mboundView0 = (android.widget.RadioGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        mCallback101 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 2);
        // The callbacks must exist before this call, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that executeBindings checks before attaching the click callbacks.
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
        // Id 15 is the only variable handled, and it goes to setListener. Any other id returns
        // false and changes nothing.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.AccessAnalysisListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.AccessAnalysisListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 does not pass the 0x2 check in executeBindings, so a new listener causes no
            // rebinding. Taps still pick it up, because the callbacks read mListener each time.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the listener property are told of the change under the same id 15 that
        // setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.listener.AccessAnalysisListener listener = mListener;
        // Example: after construction the flags are 0x2, so the callbacks are attached. A later
        // setListener leaves only 0x1, and since 0x1 & 0x2 is 0, the buttons keep the callbacks
        // they already have.
        if ((dirtyFlags & 0x2L) != 0) {

            this.accessCountButton.setOnClickListener(mCallback100);
            this.accessLogButton.setOnClickListener(mCallback101);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                jp.co.milazo.android.blog.listener.AccessAnalysisListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickAccessCount();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                jp.co.milazo.android.blog.listener.AccessAnalysisListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClickAccessLog();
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
