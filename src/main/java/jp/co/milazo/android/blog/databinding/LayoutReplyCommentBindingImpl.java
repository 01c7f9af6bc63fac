/*
 * Implements the reply-comment binding with a dirty-flag bitmask: setListener sets bit 0x1, setNo
 * sets 0x2, and invalidateAll replaces the whole mask with 0x4, after which each asks for a
 * rebind. executeBindings reads and clears the mask under the object's lock. It then writes the
 * formatted number into the body field when 0x2 or 0x4 is set, and attaches the click callback to
 * the comment button only when 0x4 is set. The callback reads the current listener and number at
 * click time, so a listener change needs no view update.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

public class LayoutReplyCommentBindingImpl extends LayoutReplyCommentBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the name field in slot 3 of the four-entry array from mapBindings, which the
        // private constructor casts to EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Single click handler, created once in the constructor with source id 1 and attached on a
     * full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public LayoutReplyCommentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutReplyCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.body.setTag(null);
        this.commentButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x4, so the first executeBindings both sets the
        // body text and attaches the button callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.CommentDetailListener) variable);
        }
        else if (17 == variableId) {
            setNo((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable jp.co.milazo.android.blog.listener.CommentDetailListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setNo(int No) {
        this.mNo = No;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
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
        jp.co.milazo.android.blog.listener.CommentDetailListener listener = mListener;
        java.lang.String bodyAndroidStringAndR = null;
        int no = mNo;

        // Mask 0x6 covers a number change or a full invalidate; a listener change alone (0x1)
        // skips this step. Example: after setNo(5) the mask is 0x2, so the body text becomes
        // comment_to_name_format formatted with 5, while the button's listener is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            bodyAndroidStringAndR = java.lang.String.format(body.getResources().getString(R.string.comment_to_name_format), no);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.commentButton.setOnClickListener(mCallback70);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, bodyAndroidStringAndR);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.milazo.android.blog.listener.CommentDetailListener listener = mListener;
        int no = mNo;

        // Each null check ends the chain without calling anything, so a click with no listener set
        // does nothing. sourceId is not read because mCallback70 is the only callback. Example:
        // with no 5 and both fields filled, onClickReply receives 5 and the two texts as strings.
        if (listener != null && name != null) {
            android.text.Editable nameGetText = name.getText();
            if (nameGetText != null && body != null) {
                android.text.Editable bodyGetText = body.getText();
                if (bodyGetText != null) {
                        listener.onClickReply(
                            no, nameGetText.toString(), bodyGetText.toString()
                        );
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
