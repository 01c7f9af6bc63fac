/*
 * Concrete binding for one color picker item: the constructor maps the root frame and four image
 * views, creates one click callback and schedules a first pass. That pass attaches the callback to
 * the root frame, so a tap anywhere on the item counts. setColor and setListener each store their
 * value, set their own flag bit, notify observers and request a rebind. Only the 0x4 bit from
 * invalidateAll attaches the callback, and later changes reach the tap through the fields it
 * reads.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

/**
 * A tap on the color calls onClickColor with the color and listener set at the time of the tap.
 * The default color item never gets a color, so it passes null.
 */
public class LayoutColorPickerItemBindingImpl extends LayoutColorPickerItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids give the four image views slots 1 to 4 in the bindings array. The root frame
        // takes slot 0, so the array size is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.default_color_bg, 1);
        sViewsWithIds.put(R.id.color_bg, 2);
        sViewsWithIds.put(R.id.gray_line, 3);
        sViewsWithIds.put(R.id.color_image, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback210;

    public LayoutColorPickerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutColorPickerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback210 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Must follow the callback's creation, since the pass it schedules attaches that callback.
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
        // Id 7 goes to setColor and id 15 to setListener. Any other id returns false, and a value
        // of the wrong type fails its cast.
        if (7 == variableId) {
            setColor((jp.co.milazo.android.blog.data.entity.ColorData) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.ArticleEditorListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColor(@Nullable jp.co.milazo.android.blog.data.entity.ColorData Color) {
        this.mColor = Color;
        synchronized(this) {
            // Bit 0x1 is not the 0x4 bit that executeBindings checks, so a new color causes no
            // rebinding. The next tap reads it from mColor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.ArticleEditorListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 likewise attaches nothing again, and a later tap calls the new listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.data.entity.ColorData color = mColor;
        jp.co.milazo.android.blog.listener.ArticleEditorListener listener = mListener;
        // Example: setColor and setListener before the first pass leave 0x4 | 0x1 | 0x2 = 0x7, and
        // 0x7 & 0x4 is nonzero, so the callback is attached. A later setColor alone leaves 0x1,
        // and since 0x1 & 0x4 is 0, nothing is reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback210);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // color
        jp.co.milazo.android.blog.data.entity.ColorData color = mColor;
        // listener
        jp.co.milazo.android.blog.listener.ArticleEditorListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // The color is passed on even when null; only a null listener stops the call.
        if (listenerJavaLangObjectNull) {


            listener.onClickColor(color);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): color
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
