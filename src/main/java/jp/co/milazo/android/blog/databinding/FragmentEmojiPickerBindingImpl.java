/*
 * Maps the emoji picker layout into eleven slots and hands the views to the base class. The layout
 * has no variables or expressions, so setting the dirty bit only makes hasPendingBindings report
 * true until executeBindings clears it.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentEmojiPickerBindingImpl extends FragmentEmojiPickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 are found by id, while slot 0 is the tagged root layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_grid, 1);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_menu_base, 2);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_button_keyboard, 3);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_button_00, 4);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_button_01, 5);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_button_02, 6);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_button_03, 7);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_button_04, 8);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_button_05, 9);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.emoji_button_back, 10);
    }

    public FragmentEmojiPickerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots cover indexes 0 to 10 used by the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEmojiPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in argument order: emojiButton00 to 05 come from slots 4 to 9, back from
        // 10, keyboard from 3, the grid from 1 and the menu bar from 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.GridView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Only the root was located by tag, so only its tag is cleared.
        this.baseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is this binding's only flag.
            mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
