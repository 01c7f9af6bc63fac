/*
 * Concrete binding for the tag screen: it maps eleven view slots, tracks four dirty bits, and
 * renders a heading of the form title(current/max) into a TextView with no public field. Each
 * setter stores its value, sets its own bit (listener 0x1, max 0x2, current 0x4) and requests a
 * rebind; invalidateAll sets 0x8. executeBindings copies and clears the mask, attaches the
 * finish-button click on 0x8, and rewrites the heading when 0x2, 0x4 or 0x8 is set. Clicks go to
 * whichever listener is current at click time.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class ActivitySelectTagBindingImpl extends ActivitySelectTagBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0, 1 and 2 have no id entry; they are the root, the finish button and the heading
        // TextView, taken from the bindings array by position.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.input_area, 5);
        sViewsWithIds.put(R.id.edit_text, 6);
        sViewsWithIds.put(R.id.set_tag_area, 7);
        sViewsWithIds.put(R.id.set_tag_list, 8);
        sViewsWithIds.put(R.id.recently_used_tag_area, 9);
        sViewsWithIds.put(R.id.recently_used_tag_list, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback44;

    public ActivitySelectTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySelectTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (jp.co.milazo.android.blog.views.SelectTagAutoCompleteTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (jp.co.milazo.android.blog.views.FixedListView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (jp.co.milazo.android.blog.views.FixedListView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.articleButtonNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 is reached only from executeBindings, which writes the count heading into
        // it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Sets 0x8 so the first pass wires the click and draws the heading from the default counts
        // of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the mask with 0x8 is enough, since 0x8 satisfies both the click test
                // and the 0xe heading test.
                mDirtyFlags = 0x8L;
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
        // Variable ids: 15 is listener, 16 is maxTagNum, 8 is currentTagNum; unknown ids return
        // false.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.SelectTagListener) variable);
        }
        else if (16 == variableId) {
            // The cast unboxes an Integer, so a null value throws NullPointerException and a
            // non-Integer throws ClassCastException.
            setMaxTagNum((int) variable);
        }
        else if (8 == variableId) {
            setCurrentTagNum((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.SelectTagListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 drives no view update; it only makes hasPendingBindings report true until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setMaxTagNum(int MaxTagNum) {
        this.mMaxTagNum = MaxTagNum;
        synchronized(this) {
            // No equality check is made, so setting the same count again still flags it and
            // rebinds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setCurrentTagNum(int CurrentTagNum) {
        this.mCurrentTagNum = CurrentTagNum;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The 8 here is the property id for currentTagNum, not the dirty bit 0x8.
        notifyPropertyChanged(8);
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
            // Copying and clearing under the lock keeps a bit set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.listener.SelectTagListener listener = mListener;
        int maxTagNum = mMaxTagNum;
        int currentTagNum = mCurrentTagNum;

        if ((dirtyFlags & 0x8L) != 0) {
            this.articleButtonNext.setOnClickListener(mCallback44);
        }
        // 0xe is 0x2|0x4|0x8, so a change to either count or a full invalidation redraws the
        // heading, while a listener-only change (0x1) skips it.
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: if tag_title_set resolves to T, with current 3 and max 10 the text becomes
            // T(3/10); the string resource is looked up again on each redraw.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ((((((((mboundView2.getResources().getString(R.string.tag_title_set)) + ("(")) + (java.lang.String.valueOf(currentTagNum))) + ("/")) + (java.lang.String.valueOf(maxTagNum))) + (")")))));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        jp.co.milazo.android.blog.listener.SelectTagListener listener = mListener;

        // With no listener set, the finish click is dropped.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClickFinish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): maxTagNum
        flag 2 (0x4L): currentTagNum
        flag 3 (0x8L): null
    flag mapping end*/
}
