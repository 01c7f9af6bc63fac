/*
 * Binds the main screen: it maps 14 slots into the typed fields, links six included layouts as
 * child bindings, and routes clicks on the article button to the TabBarListener variable.
 * invalidateAll marks this binding and every child dirty, and requestRebind schedules a pass.
 * executeBindings takes the flags, attaches the click listener after a full invalidation, and then
 * runs each child's pending bindings in a fixed order. Clicks reach _internalCallbackOnClick
 * through mCallback1, which reads mListener at the moment of the click, so a listener set later is
 * still used without rebinding.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.milazo.android.blog.R;

public class ActivityMainBindingImpl extends ActivityMainBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    /**
     * Maps parent slots to their included layouts: the root holds slot 4, the content column in
     * slot 1 holds slots 5 to 8, and the tab bar area in slot 3 holds slot 9.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 14 binding slots: 0 is the drawer (root), 1 the content column, 2 the article
        // button and 3 the tab bar area; 4 to 9 are the includes; 10 to 13 are reached by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_setting_menu"},
            new int[] {4},
            new int[] {R.layout.layout_setting_menu});
        sIncludes.setIncludes(1, 
            new String[] {"layout_picture_tabber", "layout_comment_tabber", "layout_access_analysis_tabber", "layout_search_article_detail"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.layout_picture_tabber, R.layout.layout_comment_tabber, R.layout.layout_access_analysis_tabber, R.layout.layout_search_article_detail});
        sIncludes.setIncludes(3, 
            new String[] {"tab_bar"},
            new int[] {9},
            new int[] {R.layout.tab_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar_layout, 10);
        sViewsWithIds.put(R.id.tool_bar, 11);
        sViewsWithIds.put(R.id.tool_bar_title, 12);
        sViewsWithIds.put(R.id.main_frame, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills all 14 slots, building each child binding for
        // slots 4 to 9 on the way.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 6 observed fields, one for each included binding (local ids 0 to 5).
        super(bindingComponent, root, 6
            , (jp.co.milazo.android.blog.databinding.LayoutAccessAnalysisTabberBinding) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (jp.co.milazo.android.blog.databinding.LayoutCommentTabberBinding) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[13]
            , (jp.co.milazo.android.blog.databinding.LayoutPictureTabberBinding) bindings[5]
            , (jp.co.milazo.android.blog.databinding.LayoutSearchArticleDetailBinding) bindings[8]
            , (jp.co.milazo.android.blog.databinding.LayoutSettingMenuBinding) bindings[4]
            , (jp.co.milazo.android.blog.databinding.TabBarBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Each included binding is registered as a child so that it is driven from this binding,
        // not on its own.
        setContainedBinding(this.accessAnalysisTabbar);
        this.articleButton.setTag(null);
        setContainedBinding(this.commentTabbar);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.pictureTabbar);
        setContainedBinding(this.searchDetail);
        setContainedBinding(this.settingMenu);
        setContainedBinding(this.tabBar);
        this.tabBarArea.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with 0x80 alone. Bits from earlier changes are dropped,
                // which does no harm because a full pass covers them.
                mDirtyFlags = 0x80L;
        }
        // Each child is invalidated too, so its whole layout is rebound on the next pass.
        settingMenu.invalidateAll();
        pictureTabbar.invalidateAll();
        commentTabbar.invalidateAll();
        accessAnalysisTabbar.invalidateAll();
        searchDetail.invalidateAll();
        tabBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first dirty child, and the order does not affect the answer.
        if (settingMenu.hasPendingBindings()) {
            return true;
        }
        if (pictureTabbar.hasPendingBindings()) {
            return true;
        }
        if (commentTabbar.hasPendingBindings()) {
            return true;
        }
        if (accessAnalysisTabbar.hasPendingBindings()) {
            return true;
        }
        if (searchDetail.hasPendingBindings()) {
            return true;
        }
        if (tabBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 15 is accepted. It goes through setListener, and any other id returns
        // false.
        boolean variableSet = true;
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.TabBarListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.TabBarListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch in executeBindings tests flag 0x40. The click reads mListener when it
            // happens.
            mDirtyFlags |= 0x40L;
        }
        // Announces property 15 to observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to all six children so that their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        settingMenu.setLifecycleOwner(lifecycleOwner);
        pictureTabbar.setLifecycleOwner(lifecycleOwner);
        commentTabbar.setLifecycleOwner(lifecycleOwner);
        accessAnalysisTabbar.setLifecycleOwner(lifecycleOwner);
        searchDetail.setLifecycleOwner(lifecycleOwner);
        tabBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 are the included bindings. A change of any of them (fieldId 0) marks its
        // own flag, 0x1 to 0x20.
        if (localFieldId >= 0 && localFieldId <= 5 && fieldId == 0) {
            synchronized(this) {
                    // For example, localFieldId 3 sets 1L << 3 = 0x8. executeBindings tests none
                    // of the bits 0x1 to 0x20, so they only keep hasPendingBindings true until the
                    // next pass.
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share one lock with the setters, so no bit is lost between the
        // copy and the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The article button's click listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.articleButton.setOnClickListener(mCallback1);
        }
        // The children run after the click listener is attached, in the same order that
        // invalidateAll used.
        executeBindingsOn(settingMenu);
        executeBindingsOn(pictureTabbar);
        executeBindingsOn(commentTabbar);
        executeBindingsOn(accessAnalysisTabbar);
        executeBindingsOn(searchDetail);
        executeBindingsOn(tabBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        jp.co.milazo.android.blog.listener.TabBarListener listener = mListener;

        // A click that comes before setListener, or after it was given null, does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.clickArticle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingMenu
        flag 1 (0x2L): pictureTabbar
        flag 2 (0x4L): commentTabbar
        flag 3 (0x8L): accessAnalysisTabbar
        flag 4 (0x10L): searchDetail
        flag 5 (0x20L): tabBar
        flag 6 (0x40L): listener
        flag 7 (0x80L): null
    flag mapping end*/
}
