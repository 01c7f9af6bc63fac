/*
 * Binds one row of the settings menu: the title text goes to itemTitle, and a click on the row
 * reports the bound menu item to a SettingMenuListener. The three setters store the item, title
 * and listener and set bits 0x1, 0x2 and 0x4, while invalidateAll sets 0x8 for a full rebind.
 * executeBindings acts only on the title and full-rebind bits; the item and listener are read when
 * the row is clicked.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

@SuppressWarnings("unchecked")
public class LayoutSettingMenuItemForAboutBindingImpl extends LayoutSettingMenuItemForAboutBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is the new_icon ImageView, found by id; slot 0, the root, and slot 1, the title,
        // are found by binding tags, which makes three slots.
        sViewsWithIds.put(R.id.new_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    private long mDirtyFlags = -1L;

    public LayoutSettingMenuItemForAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSettingMenuItemForAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: none of the variables is observed for changes, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.itemTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets 0x8, so the first pass both attaches the click listener and writes
        // the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // These ids are the same ones each setter passes to notifyPropertyChanged: 14 for the
        // item, 19 for the title and 15 for the listener. A value of the wrong type makes the cast
        // throw ClassCastException.
        if (14 == variableId) {
            setItem((jp.co.milazo.android.blog.utils.SettingMenu.Item) variable);
        }
        else if (19 == variableId) {
            setTitle((String) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.SettingMenuListener) variable);
        }
        else {
            // Any other id returns false, so the caller learns the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable jp.co.milazo.android.blog.utils.SettingMenu.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // An item change updates no view, because 0x1 lies outside both masks in
            // executeBindings; the new item is read at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 is inside the 0xa mask, so the new title reaches itemTitle on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.SettingMenuListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is never tested in executeBindings; the click handler reads mListener when
            // the row is tapped.
            mDirtyFlags |= 0x4L;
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
            // Taking and clearing the flags in one locked step lets a setter called during the
            // pass set a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.utils.SettingMenu.Item item = mItem;
        java.lang.String title = mTitle;
        jp.co.milazo.android.blog.listener.SettingMenuListener listener = mListener;

        // 0xa is the title bit 0x2 plus the full-rebind bit 0x8. Example: after setTitle alone
        // dirtyFlags is 0x2, so 0x2 & 0xa is 2 and the text updates, while 0x2 & 0x8 is 0 and the
        // listener is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, title);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener goes on the root RelativeLayout, so a tap anywhere on the row counts as
            // a click.
            this.mboundView0.setOnClickListener(mCallback36);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        jp.co.milazo.android.blog.utils.SettingMenu.Item item = mItem;
        // listener
        jp.co.milazo.android.blog.listener.SettingMenuListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // A click with no listener set does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            // The item is passed as it stands, which is null if setItem was never called or was
            // given null.
            listener.onSelectMenu(item);
        }
    }
}
