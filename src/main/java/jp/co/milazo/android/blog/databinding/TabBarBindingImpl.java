/*
 * Wires the tab bar's four buttons to a TabBarListener. The constructor creates one click wrapper
 * per button, with ids 1 to 4, and the first binding pass (triggered by invalidateAll) attaches
 * them. Each click arrives in _internalCallbackOnClick, which uses the id to call clickMyPage,
 * clickArticleList, clickPicture or clickComment on whatever mListener holds at that moment.
 * Setting the listener marks a dirty bit and requests a rebind but changes no view.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

public class TabBarBindingImpl extends TabBarBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without binding work are found by id and placed in slots 5 to 13 of the 14-slot
        // array; the outer RelativeLayout and the four buttons take slots 0 to 4.
        sViewsWithIds.put(R.id.navigation_bar, 5);
        sViewsWithIds.put(R.id.mypage_icon, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.articlelist_icon, 8);
        sViewsWithIds.put(R.id.textView5, 9);
        sViewsWithIds.put(R.id.picture_icon, 10);
        sViewsWithIds.put(R.id.textViewd, 11);
        sViewsWithIds.put(R.id.comment_icon, 12);
        sViewsWithIds.put(R.id.comment_text, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback29;

    public TabBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TabBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in base-constructor order: 2 articlelistButton, 8 articlelistIcon, 4
        // commentButton, 12 commentIcon, 13 commentText, 1 mypageButton, 6 mypageIcon, 5
        // navigationBar, 3 pictureButton, 10 pictureIcon, 7 textView2, 9 textView5, 11 textViewd.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared only on slots 0 to 4, the views this binding touches; the views found
        // by id are left untouched.
        this.articlelistButton.setTag(null);
        this.commentButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mypageButton.setTag(null);
        this.pictureButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 2);
        mCallback30 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 4);
        mCallback27 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        mCallback29 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this is what gets the click
                // wrappers attached.
                mDirtyFlags = 0x2L;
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
        // 15 is the id setListener passes to notifyPropertyChanged; any other id returns false and
        // stores nothing.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.TabBarListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable jp.co.milazo.android.blog.listener.TabBarListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 makes hasPendingBindings true but matches no branch in executeBindings, so
            // the pass after a listener change only clears the flags.
            mDirtyFlags |= 0x1L;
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
            // The flags are taken and zeroed under the lock, so a bit set during the pass survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.listener.TabBarListener listener = mListener;
        // Right after construction dirtyFlags is 0x2, so all four buttons get their wrapper. After
        // only setListener it is 0x1, and nothing is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {

            // Button-to-id pairing: articlelistButton 2, commentButton 4, mypageButton 1,
            // pictureButton 3. For example, tapping pictureButton arrives as sourceId 3 and calls
            // clickPicture.
            this.articlelistButton.setOnClickListener(mCallback28);
            this.commentButton.setOnClickListener(mCallback30);
            this.mypageButton.setOnClickListener(mCallback27);
            this.pictureButton.setOnClickListener(mCallback29);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        jp.co.milazo.android.blog.listener.TabBarListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // The listener is read at click time, so a listener set after binding still receives
        // clicks. With none set, every case does nothing, and an id outside 1 to 4 matches no
        // case.
        switch(sourceId) {
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.clickArticleList();
                }
                break;
            }
            case 4: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.clickComment();
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.clickMyPage();
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.clickPicture();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
