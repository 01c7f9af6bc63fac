/*
 * Binds a CategoryData and a CategoryItemListener to a one-text category row. The title shows the
 * item's name, or the string resource category_item_text_none when the name is null or no item is
 * set. A tap on the root LinearLayout calls listener.onClickItem. The setters and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings clears them, updates the title for
 * 0x1 or 0x4, and attaches the click listener only for 0x4.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

public class LayoutCategoryItemBindingImpl extends LayoutCategoryItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id alone; both slots of the bindings array come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root LinearLayout at slot 0 and title at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Bit 0x4 matches both masks, so the first pass sets the title and attaches the click
        // listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 and 15 are the ids setItem and setListener notify; anything else returns false.
        if (14 == variableId) {
            setItem((jp.co.milazo.android.blog.data.entity.CategoryData) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.CategoryItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.milazo.android.blog.data.entity.CategoryData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.CategoryItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is outside both masks, so only the tap callback sees the new listener.
            mDirtyFlags |= 0x2L;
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
        // Copy-and-zero under the lock keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.data.entity.CategoryData item = mItem;
        java.lang.String titleAndroidStringCategory_item_text_none = null;
        jp.co.milazo.android.blog.listener.CategoryItemListener listener = mListener;
        boolean itemNameJavaLangObjectNull = false;
        java.lang.String itemName = null;
        java.lang.String RESOURCEITEMNAMEJavaLangObjectNullTitleResourcesGetStringR_stringCategory_item_text_none = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves itemName null, so the fallback resource text is shown rather
                // than an empty title.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }

                // read (item.name) == (null)
                itemNameJavaLangObjectNull = (itemName) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemNameJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // The resource is loaded only when the name is null, through the title view's
                // resources. Example: name "News" shows News; a null name shows the
                // category_item_text_none text.
                if (itemNameJavaLangObjectNull) {
                    // read title.getResources().getString(R.string.category_item_text_none)
                    titleAndroidStringCategory_item_text_none = title.getResources().getString(R.string.category_item_text_none);
                }
                // read (item.name) == (null) ? (title.getResources().getString(R.string.category_item_text_none)) : (item.name)
                RESOURCEITEMNAMEJavaLangObjectNullTitleResourcesGetStringR_stringCategory_item_text_none = ((itemNameJavaLangObjectNull) ? (titleAndroidStringCategory_item_text_none) : (itemName));
        }
        // The listener and title blocks touch different views, so their order does not matter. The
        // listener is attached only once, on the 0x4 pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, RESOURCEITEMNAMEJavaLangObjectNullTitleResourcesGetStringR_stringCategory_item_text_none);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at tap time, so the newest item and listener are used even before a rebind runs.
        jp.co.milazo.android.blog.data.entity.CategoryData item = mItem;
        jp.co.milazo.android.blog.listener.CategoryItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // A null listener makes the tap a no-op.
        if (listenerJavaLangObjectNull) {

            listener.onClickItem(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
