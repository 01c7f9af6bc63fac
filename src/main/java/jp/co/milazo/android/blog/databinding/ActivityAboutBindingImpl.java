/*
 * Concrete binding for activity_about. It wires up the included toolbar and the four setting-menu
 * item layouts, then pushes the version text, the listener, and the fixed titles and items into
 * them. Setters record a bit in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits and updates only the views they cover. invalidateAll sets the one-time bit
 * 0x10 so the fixed titles and items get applied, and it passes the invalidation down to every
 * included binding. Reads and writes of the flags are synchronized on the binding.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    /**
     * sIncludes maps include tags into the bindings array: the toolbar at slot 3 inside root view
     * 0, and four menu items at slots 4 to 7 inside view 2. sViewsWithIds puts logo at slot 8 and
     * app_name at slot 9, for 10 slots in all.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"layout_setting_menu_item_for_about", "layout_setting_menu_item_for_about", "layout_setting_menu_item_for_about", "layout_setting_menu_item_for_about"},
            new int[] {4, 5, 6, 7},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_setting_menu_item_for_about, jp.co.milazo.android.blog.R.layout.layout_setting_menu_item_for_about, jp.co.milazo.android.blog.R.layout.layout_setting_menu_item_for_about, jp.co.milazo.android.blog.R.layout.layout_setting_menu_item_for_about});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.logo, 8);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.app_name, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding mboundView21;
    @Nullable
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding mboundView22;
    @Nullable
    private final jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding mboundView23;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 10-slot array from the view tree, using sIncludes and
        // sViewsWithIds, before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed local fields are toolbar (id 0) and menuNotice (id 1), matching
        // onFieldChange. Slot 4 becomes menuNotice, while slots 5 to 7 become the three unnamed
        // menu items.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding) bindings[4]
            , (jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding) bindings[5];
        // Each included binding is registered as contained, so it is tied to this parent binding.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding) bindings[7];
        setContainedBinding(this.mboundView23);
        setContainedBinding(this.menuNotice);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs a first full bind, so the titles and items appear without any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it drops any earlier bits and leaves only
                // 0x10, which also passes the 0x14 and 0x18 tests in executeBindings.
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        menuNotice.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has dirty bits or any included binding does;
            // the first hit returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (menuNotice.hasPendingBindings()) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variableSet reports whether the id belongs to this layout; an unknown id leaves state
        // untouched and returns false.
        boolean variableSet = true;
        // 21: version, 15: listener
        if (21 == variableId) {
            setVersion((String) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.SettingMenuListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersion(@Nullable String Version) {
        this.mVersion = Version;
        synchronized(this) {
            // Bit 0x4 marks the version; notifyPropertyChanged(21) informs observers before the
            // rebind is requested.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.SettingMenuListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 marks the listener, which is later rebound to all four menu items.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to each included binding, so all of them use the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
        menuNotice.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0 and 1 are toolbar and menuNotice; any other field reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeMenuNotice((jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(jp.co.milazo.android.blog.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 counts as a change and sets bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuNotice(jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding MenuNotice, int fieldId) {
        // Follows the same rule as onChangeToolbar, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes made during this pass set fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String version = mVersion;
        jp.co.milazo.android.blog.listener.SettingMenuListener listener = mListener;
        java.lang.String headerAboutAppTitle = null;

        if ((dirtyFlags & 0x10L) != 0) {
            // The toolbar title string is fetched only on a full bind, when bit 0x10 is set.
            headerAboutAppTitle = getRoot().getResources().getString(jp.co.milazo.android.blog.R.string.header_about_app_title);
        }
        // 0x14 covers either the version bit or a full bind. For example, after only setVersion
        // the flags are 0x4, so the text updates while the 0x18 and 0x10 blocks are skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, version);
        }
        // 0x18 covers either the listener bit or a full bind; the same listener goes to all four
        // menu items.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView21.setListener(listener);
            this.mboundView22.setListener(listener);
            this.mboundView23.setListener(listener);
            this.menuNotice.setListener(listener);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Fixed item and title pairs: slot 5 is privacy and policy, slot 6 guideline, slot 7
            // license, and menuNotice rules.
            this.mboundView21.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.PRIVACY_AND_POLICY);
            this.mboundView21.setTitle(getRoot().getResources().getString(jp.co.milazo.android.blog.R.string.setting_title_privacy_and_policy));
            this.mboundView22.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.GUIDELINE);
            this.mboundView22.setTitle(getRoot().getResources().getString(jp.co.milazo.android.blog.R.string.setting_title_guideline));
            this.mboundView23.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.LICENSE);
            this.mboundView23.setTitle(getRoot().getResources().getString(jp.co.milazo.android.blog.R.string.setting_title_license));
            this.menuNotice.setItem(jp.co.milazo.android.blog.utils.SettingMenu.Item.RULES);
            this.menuNotice.setTitle(getRoot().getResources().getString(jp.co.milazo.android.blog.R.string.setting_title_rules));
            this.toolbar.setTitle(headerAboutAppTitle);
        }
        // The included bindings then run their own pending bindings in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(menuNotice);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): menuNotice
        flag 2 (0x4L): version
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
