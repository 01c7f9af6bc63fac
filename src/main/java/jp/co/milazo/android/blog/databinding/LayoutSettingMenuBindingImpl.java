/*
 * Binds the settings menu screen: a root that includes a toolbar, a scroll view, and container
 * layouts that each include one or more setting menu item rows. Construction maps the inflated
 * tree into 19 slots, picks out the containers and included row bindings, then calls invalidateAll
 * so the first executeBindings gives every row its fixed menu item and title. One listener, given
 * through setListener, is stored here and pushed to all ten rows on the next pass. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to the toolbar and every
 * row binding, so the whole tree refreshes together.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

@SuppressWarnings("unchecked")
public class LayoutSettingMenuBindingImpl extends LayoutSettingMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 is the total slot count, the same number passed to mapBindings; each setIncludes
        // call names a container slot, the slots its rows fill and their layouts, e.g. container 3
        // fills slots 11 to 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {6},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_setting_menu_item"},
            new int[] {7},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_setting_menu_item});
        sIncludes.setIncludes(2, 
            new String[] {"layout_setting_menu_item", "layout_setting_menu_item", "layout_setting_menu_item"},
            new int[] {8, 9, 10},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_setting_menu_item,
                jp.co.milazo.android.blog.R.layout.layout_setting_menu_item,
                jp.co.milazo.android.blog.R.layout.layout_setting_menu_item});
        sIncludes.setIncludes(3, 
            new String[] {"layout_setting_menu_item", "layout_setting_menu_item", "layout_setting_menu_item", "layout_setting_menu_item"},
            new int[] {11, 12, 13, 14},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_setting_menu_item,
                jp.co.milazo.android.blog.R.layout.layout_setting_menu_item,
                jp.co.milazo.android.blog.R.layout.layout_setting_menu_item,
                jp.co.milazo.android.blog.R.layout.layout_setting_menu_item});
        // Container 4 fills slot 16 while container 5 fills slot 15, so slot order does not follow
        // container order; the casts in the private constructor depend on this exact pairing.
        sIncludes.setIncludes(4, 
            new String[] {"layout_setting_menu_item"},
            new int[] {16},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_setting_menu_item});
        sIncludes.setIncludes(5, 
            new String[] {"layout_setting_menu_item"},
            new int[] {15},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_setting_menu_item});
        // These two views are found by id rather than by tag and take the last two of the 19
        // slots, 17 and 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_scrollview, 17);
        sViewsWithIds.put(R.id.category_setting_area, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView1 to mboundView4 are the row containers, held only so the constructor can clear
     * their tags.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // includes
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView11;
    /**
     * Row bindings are named by container and position, e.g. mboundView22 is the second row of
     * container 2, slot 9; mboundView5 is the single row of container 5.
     */
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView21;
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView22;
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView23;
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView31;
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView32;
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView33;
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView41;
    @NonNull
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding mboundView5;

    /**
     * Pending work bits: 0x1 toolbar changed, 0x2 menuNotice changed, 0x4 listener changed, 0x8
     * full refresh. It starts with every bit set, but the constructor's invalidateAll replaces
     * that with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into 19 slots using the include and id tables, then hands the slot
     * array to the private constructor.
     */
    public LayoutSettingMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutSettingMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange;
        // slot 11 is the only row binding and slot 6 the only toolbar binding passed up, so they
        // back menuNotice and toolbar.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[11]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) bindings[6]
            );
        // Clears the tag that marked this view for mapBindings.
        this.baseLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[7];
        // setContainedBinding makes this binding the row's container, so a rebind requested by the
        // row goes through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[9];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[10];
        setContainedBinding(this.mboundView23);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[12];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[13];
        setContainedBinding(this.mboundView32);
        this.mboundView33 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[14];
        setContainedBinding(this.mboundView33);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[16];
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) bindings[15];
        setContainedBinding(this.mboundView5);
        // menuNotice and toolbar are superclass fields filled by the super call, so they are only
        // linked here.
        setContainedBinding(this.menuNotice);
        this.switchBlogArea.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Sets the full-refresh bit and requests a rebind so rows get their items, titles and
        // listener on the first pass.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8 instead of OR-ing, because the full-refresh branches in
     * executeBindings cover the listener bit, then invalidates each child before scheduling one
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        mboundView11.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        menuNotice.invalidateAll();
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView33.invalidateAll();
        mboundView5.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any one child has unapplied work; the order of
     * checks only affects how early it returns.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (menuNotice.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        if (mboundView33.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 15, the listener, is accepted; any other id, such as the item id 14 that
     * rows accept, returns false so the caller knows nothing was applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.SettingMenuListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The rows do not receive the listener during this call, only when executeBindings runs after
     * the 0x4 bit is set.
     */
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.SettingMenuListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Gives the toolbar and all ten rows the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        menuNotice.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
        mboundView33.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar and 1 the menuNotice row; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeMenuNotice((jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change and sets 0x1. No branch of executeBindings tests 0x1 or
     * 0x2; they make hasPendingBindings report work until the next pass clears them.
     */
    private boolean onChangeToolbar(jp.co.milazo.android.blog.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuNotice(jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding MenuNotice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so a setter running during this pass leaves fresh
     * bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all ten rows get the same listener even if setListener runs meanwhile.
        jp.co.milazo.android.blog.listener.SettingMenuListener listener = mListener;

        // 0xc is 0x4 | 0x8. After setListener alone the flags are 0x4: 0x4 & 0xc is nonzero, so
        // rows get the listener, while 0x4 & 0x8 is zero, so titles are left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView11.setListener(listener);
            this.mboundView21.setListener(listener);
            this.mboundView22.setListener(listener);
            this.mboundView23.setListener(listener);
            this.mboundView31.setListener(listener);
            this.mboundView32.setListener(listener);
            this.mboundView33.setListener(listener);
            this.mboundView41.setListener(listener);
            this.mboundView5.setListener(listener);
            this.menuNotice.setListener(listener);
        }
        // Full refresh only: each row gets its fixed menu item and a title read from string
        // resources through the root view.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView11.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.ACCESS_ANALYSIS);
            this.mboundView11.setTitle(getRoot().getResources().getString(R.string.setting_title_access_analysis));
            this.mboundView21.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.BLOG_SETTING);
            this.mboundView21.setTitle(getRoot().getResources().getString(R.string.setting_title_blog));
            this.mboundView22.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.DESIGN_SETTING);
            this.mboundView22.setTitle(getRoot().getResources().getString(R.string.setting_title_design));
            this.mboundView23.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.IMAGE_MNG);
            this.mboundView23.setTitle(getRoot().getResources().getString(R.string.setting_title_image));
            this.mboundView31.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.HELP);
            this.mboundView31.setTitle(getRoot().getResources().getString(R.string.setting_title_help));
            this.mboundView32.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.CONTACT_US);
            this.mboundView32.setTitle(getRoot().getResources().getString(R.string.setting_title_contact_us));
            this.mboundView33.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.ABOUT);
            this.mboundView33.setTitle(getRoot().getResources().getString(R.string.setting_title_about));
            this.mboundView41.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.LOGOUT);
            this.mboundView41.setTitle(getRoot().getResources().getString(R.string.setting_title_logout));
            this.mboundView5.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.SWITCH_BLOG);
            this.mboundView5.setTitle(getRoot().getResources().getString(R.string.setting_title_switch_blog));
            this.menuNotice.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.NOTICE);
            this.menuNotice.setTitle(getRoot().getResources().getString(R.string.setting_title_notice));
        }
        // Runs after the row setters above, so each child's own pass in this same call sees the
        // new item, title and listener.
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(menuNotice);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
        executeBindingsOn(mboundView33);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView41);
    }
}
