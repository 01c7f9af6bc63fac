/*
 * Concrete binding for the message detail layout that turns its three variables into view updates
 * through a bit set of dirty flags. Each setter stores its value, sets one bit (listener 0x1,
 * email link 0x2, data 0x4) and requests a rebind, and invalidateAll sets 0x8 to mean everything.
 * executeBindings takes and clears the flags under the object lock. It then recomputes only the
 * outputs whose inputs changed: the email text with its container's visibility, and the date line.
 * A click on one inner TextView goes through a callback object into _internalCallbackOnClick,
 * which calls onClickDelete on the current listener.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class FragmentMessageDetailBindingImpl extends FragmentMessageDetailBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag, mapped to their slot in the bindings array.
     * author_name and message_body are never written by executeBindings, so they are found this
     * way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.author_name, 5);
        sViewsWithIds.put(R.id.message_body, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View.OnClickListener mCallback35;

    /**
     * mapBindings walks the root view tree and fills an array of 7 slots, one for each view this
     * binding keeps.
     */
    public FragmentMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order follows the layout: slot 3 is authorMail, 5 authorName, 6 messageBody and 1
     * messageDate. The local field count is 0 because no observable fields are watched.
     */
    private FragmentMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Tags on views found through their binding tag are cleared once they have served to
        // locate the view.
        this.authorMail.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.messageDate.setTag(null);
        // Stores this binding on the root so a later lookup of the same view can return it.
        setRootTag(root);
        // listeners
        mCallback35 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback35 exists, which was built with source id 1, the only callback here.
        // This makes the first executeBindings fill every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x8 alone is enough because every mask tested in
                // executeBindings (0xa, 0xc and 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps variable ids to setters: 15 to setListener, 12 to setEmailLink and 10 to setData.
        // Any other id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.MessageDetailListener) variable);
        }
        else if (12 == variableId) {
            setEmailLink((java.lang.CharSequence) variable);
        }
        else if (10 == variableId) {
            setData((jp.co.milazo.android.blog.data.entity.MessageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, but no view update in executeBindings depends on it. Clicks still see the new
     * listener at once because the callback reads mListener when it fires.
     */
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.MessageDetailListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear about the change before the rebind runs.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setEmailLink(@Nullable java.lang.CharSequence EmailLink) {
        this.mEmailLink = EmailLink;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setData(@Nullable jp.co.milazo.android.blog.data.entity.MessageData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change can arrive and this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags inside the lock means a setter called during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each field once gives one consistent snapshot for the whole pass.
        jp.co.milazo.android.blog.listener.MessageDetailListener listener = mListener;
        java.lang.CharSequence emailLink = mEmailLink;
        jp.co.milazo.android.blog.data.entity.MessageData data = mData;
        java.lang.String dataCreated_atStringUtilEpochSecToString = null;
        java.lang.String messageDateResourcesGetStringRIdMessageDetailDateMessageDataCreated_atStringUtilEpochSecToString = null;
        int dataCreated_at = 0;
        boolean emailLinkJavaLangCharSequenceIsEmptyEmailLink = false;
        int messageDetailDataLayoutBooleanVISIBLEMessageDetailGONE = 0;

        // 0xa is the email link bit 0x2 plus the full-invalidate bit 0x8. A null link reaches
        // StringUtil.isEmpty as null. When isEmpty returns true, the container mboundView2 becomes
        // GONE; otherwise it is VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {


                // read StringUtil.isEmpty(emailLink != null ? emailLink.toString() : null)
                emailLinkJavaLangCharSequenceIsEmptyEmailLink = jp.co.milazo.android.blog.utils.StringUtil.isEmpty((emailLink != null) ? emailLink.toString() : null);
            // Records the branch taken in bits 0x20 (empty) and 0x10 (not empty) of the local copy
            // only; they are never written back to mDirtyFlags.
            if ((dirtyFlags & 0xaL) != 0) {
                if (emailLinkJavaLangCharSequenceIsEmptyEmailLink) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read StringUtil.isEmpty(emailLink != null ? emailLink.toString() : null) ? View.GONE : View.VISIBLE
                messageDetailDataLayoutBooleanVISIBLEMessageDetailGONE = ((emailLinkJavaLangCharSequenceIsEmptyEmailLink) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc is the data bit 0x4 plus 0x8. With data null, the created time falls back to 0
        // seconds. The time is formatted with the pattern yyyy/MM/dd HH:mm, and
        // R.string.message_detail_date_message is appended after it.
        if ((dirtyFlags & 0xcL) != 0) {



                // read DateUtil.epochSecToString(data != null ? data.getCreated_at() : 0, "yyyy/MM/dd HH:mm")
                dataCreated_atStringUtilEpochSecToString = jp.co.milazo.android.blog.utils.DateUtil.epochSecToString(((data) != null) ? (data.getCreated_at()) : (dataCreated_at), "yyyy/MM/dd HH:mm");


                // read DateUtil.epochSecToString(data != null ? data.getCreated_at() : 0, "yyyy/MM/dd HH:mm") + (messageDate.getResources().getString(R.string.message_detail_date_message))
                messageDateResourcesGetStringRIdMessageDetailDateMessageDataCreated_atStringUtilEpochSecToString = dataCreated_atStringUtilEpochSecToString + (messageDate.getResources().getString(R.string.message_detail_date_message));
        }
        // Views are written only after all values are computed, under the same masks as the
        // computations above.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorMail, emailLink);
            this.mboundView2.setVisibility(messageDetailDataLayoutBooleanVISIBLEMessageDetailGONE);
        }
        // The click listener is attached only on a full invalidate, since mCallback35 never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView4.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDate, messageDateResourcesGetStringRIdMessageDetailDateMessageDataCreated_atStringUtilEpochSecToString);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mListener at click time; with no listener set, the click does nothing.
        jp.co.milazo.android.blog.listener.MessageDetailListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClickDelete();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
