/*
 * Binds an AmazonData item and an AmazonItemListener to a row layout. The setters store the value,
 * set a bit in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * to decide which views to update. The author text is StringUtil.coalesce applied to author,
 * artist, brand and actor, and the title comes straight from the item. Taps on the inner
 * RelativeLayout reach _internalCallbackOnClick through mCallback11.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

public class LayoutAmazonItemBindingImpl extends LayoutAmazonItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // arrow and thumb carry no binding expression, so they are placed by id into slots 4 and 5
        // of the array mapBindings fills. Slots 0 to 3 are located through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 4);
        sViewsWithIds.put(R.id.thumb, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public LayoutAmazonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, indices 0 through 5. It must cover the largest
        // index used below and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutAmazonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.author.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value with bit 0x4 alone. 0x4 matches both masks in
        // executeBindings, so the first pass fills both texts and attaches the click listener.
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
        // 14 and 15 are the ids that setItem and setListener pass to notifyPropertyChanged. Any
        // other id changes nothing and returns false. A value of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((jp.co.milazo.android.blog.data.entity.AmazonData) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.AmazonItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.milazo.android.blog.data.entity.AmazonData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.AmazonItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask used by executeBindings, so a new listener updates no
            // view. The click callback reads mListener at tap time instead.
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
        // The flags are copied and zeroed under the lock. A setter running during this pass then
        // sets a fresh bit for a later pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String coalesceAuthor = null;
        jp.co.milazo.android.blog.data.entity.AmazonData item = mItem;
        java.lang.String itemActor = null;
        java.lang.String itemBrand = null;
        java.lang.String itemTitle = null;
        jp.co.milazo.android.blog.listener.AmazonItemListener listener = mListener;
        java.lang.String itemAuthor = null;
        java.lang.String itemArtist = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item all five strings stay null, so coalesce receives four nulls and
                // title is set to null.
                if (item != null) {
                    // read item.actor
                    itemActor = item.getActor();
                    // read item.brand
                    itemBrand = item.getBrand();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.author
                    itemAuthor = item.getAuthor();
                    // read item.artist
                    itemArtist = item.getArtist();
                }
                // read StringUtil.coalesce(item.author, item.artist, item.brand, item.actor)
                coalesceAuthor = jp.co.milazo.android.blog.utils.StringUtil.coalesce(itemAuthor, itemArtist, itemBrand, itemActor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, coalesceAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // Only the 0x4 bit from invalidateAll attaches the listener. mCallback11 never changes, so
        // item updates skip this call.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both values are read at tap time, not at bind time, so a tap after setItem but before
        // the rebind still reports the newest item.
        jp.co.milazo.android.blog.data.entity.AmazonData item = mItem;
        jp.co.milazo.android.blog.listener.AmazonItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // A null listener makes the tap a no-op; a null item is passed on unchanged.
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
