/*
 * Concrete binding for the my page header. It maps twelve views by index, attaches two click
 * callbacks, and routes them to MyPageListener: source 1 (blogConf) to clickBlogButton and source
 * 2 (accessArea) to clickAccessAnalysis. setListener sets dirty bit 0x4, notifies property 15 and
 * requests a rebind, while invalidateAll sets bit 0x8. executeBindings clears the flags under the
 * lock and attaches both callbacks only when 0x8 is set. Each callback reads mListener when the
 * click happens, so a new listener works on the next click with no rebind.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AccessData;
import jp.co.milazo.android.blog.data.entity.BlogData;
import jp.co.milazo.android.blog.generated.callback.OnClickListener;
import jp.co.milazo.android.blog.listener.MyPageListener;

public class LayoutMypageHeaderBindingImpl extends LayoutMypageHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_icon, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.categoryName, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.accessCntYesterday, 8);
        sViewsWithIds.put(R.id.accessCntToday, 9);
        sViewsWithIds.put(R.id.accessCntTotal, 10);
        // Indices 3 to 11 are found by id, while 0, 1 and 2 are the root, blogConf and accessArea,
        // whose tags the constructor clears, for 12 slots in total.
        sViewsWithIds.put(R.id.icon_access_view, 11);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public LayoutMypageHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest index, 11, plus one, so every cast below reads a filled slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutMypageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the layout; for example bindings[2] is the access area,
        // bindings[1] is blogConf and bindings[0] is the root LinearLayout fragmentMypage.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the three tagged views, then tags the root with this binding.
        this.accessArea.setTag(null);
        this.blogConf.setTag(null);
        this.fragmentMypage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new OnClickListener(this, 2);
        // Source ids 1 and 2 are the case labels in _internalCallbackOnClick, so changing one
        // means changing the other.
        mCallback71 = new OnClickListener(this, 1);
        // Runs after both callbacks exist, so the first executeBindings can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks everything stale, while 0x4 is the listener bit set by setListener.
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
        // Variable ids 4, 1 and 15 select blog data, access data and listener, and an unknown id
        // returns false.
        if (4 == variableId) {
            setBlogData((BlogData) variable);
        }
        else if (1 == variableId) {
            setAccessData((AccessData) variable);
        }
        else if (15 == variableId) {
            setListener((MyPageListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBlogData(@Nullable BlogData BlogData) {
        this.mBlogData = BlogData;
    }
    @Override
    public void setAccessData(@Nullable AccessData AccessData) {
        this.mAccessData = AccessData;
    }
    @Override
    public void setListener(@Nullable MyPageListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property 15 is the same id that setVariable maps to the listener.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing inside the lock keeps a concurrent setListener bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        MyPageListener listener = mListener;

        // Callbacks are attached only on full invalidation, since a listener change alone needs no
        // reattach when each click reads mListener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.accessArea.setOnClickListener(mCallback72);
            this.blogConf.setOnClickListener(mCallback71);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each callback at construction: 2 for accessArea, 1 for
        // blogConf, and any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                MyPageListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);



                // A click on the access area before a listener is set is dropped.
                if (listenerJavaLangObjectNull) {


                    // listener.clickAccessAnalysis()
                    listener.clickAccessAnalysis();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                MyPageListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);



                // A click on blogConf before a listener is set is dropped.
                if (listenerJavaLangObjectNull) {


                    // listener.clickBlogButton()
                    listener.clickBlogButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
