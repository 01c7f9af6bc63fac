/*
 * Concrete binding for the my-page layout that locates its views and accepts three variables but
 * maps none of them onto views. The constructor fills the public view fields from the mapped
 * bindings array and calls invalidateAll, which sets 0x8 and requests a rebind. executeBindings
 * then only clears the flags. setListener, setBlogData and setAccessData just store their value,
 * so calling them changes no view here.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public class FragmentMypageBindingImpl extends FragmentMypageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All four inner views are found by id into slots 1 to 4; the root FrameLayout takes slot 0
     * through its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.fragment_mypage, 2);
        sViewsWithIds.put(R.id.article_list_view, 3);
        sViewsWithIds.put(R.id.no_article_message, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMypageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * swipeRefresh is slot 1, fragmentMypage 2, articleListView 3 and noArticleMessage 4.
     */
    private FragmentMypageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root was located by tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this, hasPendingBindings stays true until the first executeBindings clears 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x8; no code here reads particular bits afterwards.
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
        // Ids 15, 4 and 1 route to setListener, setBlogData and setAccessData; any other id
        // returns false.
        boolean variableSet = true;
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.MyPageListener) variable);
        }
        else if (4 == variableId) {
            setBlogData((jp.co.milazo.android.blog.data.entity.BlogData) variable);
        }
        else if (1 == variableId) {
            setAccessData((jp.co.milazo.android.blog.data.entity.AccessData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no property change is sent and no rebind is
     * requested, so hasPendingBindings is unaffected.
     */
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.MyPageListener Listener) {
        this.mListener = Listener;
    }
    public void setBlogData(@Nullable jp.co.milazo.android.blog.data.entity.BlogData BlogData) {
        this.mBlogData = BlogData;
    }
    public void setAccessData(@Nullable jp.co.milazo.android.blog.data.entity.AccessData AccessData) {
        this.mAccessData = AccessData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole binding pass; no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
