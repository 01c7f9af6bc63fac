/*
 * Binds an ArticleListItemData and an ArticleItemListener to an article row using dirty bits.
 * setItem sets 0x1, setListener sets 0x2 and invalidateAll sets 0x4, and executeBindings clears
 * them and updates views only for 0x1 or 0x4. Two facts are derived from the item. Whether
 * allow_comment equals 1 shows or hides the comment text and the image at slot 3 together. Whether
 * cover_image_url is non-null sets the title's minimum line count. Taps on articleAdapter call
 * onClickArticle with the item current at tap time.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

public class LayoutArticleItemBindingImpl extends LayoutArticleItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Thumb, date, state image and state text have no expression, so they are placed by id
        // into slots 5 to 8. Slots 0 to 4 are found through their binding tags.
        sViewsWithIds.put(R.id.article_thumb, 5);
        sViewsWithIds.put(R.id.article_date, 6);
        sViewsWithIds.put(R.id.article_state_img, 7);
        sViewsWithIds.put(R.id.article_state, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback69;

    public LayoutArticleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, indices 0 through 8, matching the highest slot
        // used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tag-located views are cleared here; the id-mapped views at slots 5 to 8 keep
        // their tags untouched.
        this.articleAdapter.setTag(null);
        this.articleComment.setTag(null);
        this.articleTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone stands for a full rebind because every check in executeBindings masks
                // with 0x5 or 0x4.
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
        // 14 and 15 match the ids setItem and setListener notify. Any other id returns false and
        // changes nothing.
        if (14 == variableId) {
            setItem((jp.co.milazo.android.blog.data.entity.ArticleListItemData) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.ArticleItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.milazo.android.blog.data.entity.ArticleListItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.ArticleItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches no mask below, so a listener change updates no view. The tap
            // callback reads mListener itself.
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
        // Taking and zeroing the flags under the lock means a setter racing with this pass leaves
        // a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.data.entity.ArticleListItemData item = mItem;
        java.lang.String itemCover_image_url = null;
        boolean itemAllow_comment11 = false;
        int itemAllow_comment = 0;
        int mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE = 0;
        boolean itemCover_image_urlJavaLangObjectNull = false;
        int itemCover_image_urlJavaLangObjectNullInt2Int1 = 0;
        jp.co.milazo.android.blog.listener.ArticleItemListener listener = mListener;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves url null and allow_comment 0. That gives minLines 1 and both
                // comment views GONE.
                if (item != null) {
                    // read item.cover_image_url
                    itemCover_image_url = item.getCover_image_url();
                    // read item.allow_comment
                    itemAllow_comment = item.getAllow_comment();
                }

                // read (item.cover_image_url) != (null)
                itemCover_image_urlJavaLangObjectNull = (itemCover_image_url) != (null);
                // read (item.allow_comment) == (1)
                itemAllow_comment11 = (itemAllow_comment) == (1);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemCover_image_urlJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemAllow_comment11) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ((item.cover_image_url) != (null)) ? (2) : (1)
                itemCover_image_urlJavaLangObjectNullInt2Int1 = ((itemCover_image_urlJavaLangObjectNull) ? (2) : (1));
                // read ((item.allow_comment) == (1)) ? (View.VISIBLE) : (View.GONE)
                mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE = ((itemAllow_comment11) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // One visibility value drives both articleComment and the slot 3 image, so they always
            // appear and vanish together.
            this.articleComment.setVisibility(mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE);
            this.articleTitle.setMinLines(itemCover_image_urlJavaLangObjectNullInt2Int1);
            this.mboundView3.setVisibility(mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE);
        }
        // Attached only on the full rebind from the constructor; mCallback69 never changes
        // afterwards.
        if ((dirtyFlags & 0x4L) != 0) {

            this.articleAdapter.setOnClickListener(mCallback69);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item and listener are read at tap time, so a pending setItem is already visible to the
        // callback.
        jp.co.milazo.android.blog.data.entity.ArticleListItemData item = mItem;
        jp.co.milazo.android.blog.listener.ArticleItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        // No listener means the tap is ignored; a null item is passed through.
        if (listenerJavaLangObjectNull) {

            listener.onClickArticle(item);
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
