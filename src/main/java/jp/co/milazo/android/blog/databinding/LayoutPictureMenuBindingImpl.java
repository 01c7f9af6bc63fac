/*
 * Gives each of the three footer buttons its own click handler, told apart by source id, and sends
 * each tap to the matching PictureMenuListener method. Unlike the item rows, only one bit tracks a
 * variable: 0x1 for the listener, with 0x2 as the construction bit. executeBindings attaches all
 * three handlers once on the 0x2 pass. Each tap reads the listener field afresh, so setting a new
 * one needs no view work.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tap on any of the three buttons goes to the listener set at the time of the tap.
 */
public class LayoutPictureMenuBindingImpl extends LayoutPictureMenuBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: all four views come into the bindings array through the tags they carry in
        // the layout rather than through view ids.
        sViewsWithIds = null;
    }
    // views
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback160;
    @Nullable
    private final android.view.View.OnClickListener mCallback161;
    @Nullable
    private final android.view.View.OnClickListener mCallback162;

    public LayoutPictureMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array, one for the root and one per button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPictureMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // mapBindings has already placed all four views in the array, so their tags are cleared
        // here; setRootTag then links this binding to the root.
        this.menuDelete.setTag(null);
        this.menuFolderMove.setTag(null);
        this.menuPost.setTag(null);
        this.pictureFooterMenu.setTag(null);
        setRootTag(root);
        // listeners
        mCallback160 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        mCallback161 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 2);
        mCallback162 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR; the 0x2 pass needs nothing from the listener bit.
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
        // Any id other than 15 returns false; a value that is not a PictureMenuListener throws
        // ClassCastException at the cast.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.PictureMenuListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.PictureMenuListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Example: with 0x2 pending from construction this makes 0x3; the next pass still
            // attaches the three handlers and clears both bits.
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
            // Taken and cleared in one locked step so a concurrent setListener is either included
            // or leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.listener.PictureMenuListener listener = mListener;
        // Example: a setListener after the first pass leaves 0x1; 0x1 & 0x2 is 0, so the handlers
        // stay as they are and the next tap sees the new listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.menuPost.setOnClickListener(mCallback160);
            this.menuFolderMove.setOnClickListener(mCallback161);
            this.menuDelete.setOnClickListener(mCallback162);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mListener on its own, so a listener replaced between taps is picked up;
        // an unknown source id falls through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                jp.co.milazo.android.blog.listener.PictureMenuListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reached from menuPost, the button wired to source id 1; a null listener
                    // skips the call.
                    listener.onClickPicturePost();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                jp.co.milazo.android.blog.listener.PictureMenuListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reached from menuFolderMove via source id 2; a null listener skips the call.
                    listener.onClickPictureMove();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                jp.co.milazo.android.blog.listener.PictureMenuListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reached from menuDelete via source id 3; a null listener skips the call.
                    listener.onClickPictureDelete();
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
