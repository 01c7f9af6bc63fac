/*
 * Routes clicks on an access-log row's article name and referer text to the AccessLogItemListener,
 * choosing the link string from the current AccessLogData. Both views share one handler,
 * _internalCallbackOnClick, and are told apart by the source id each OnClickListener was built
 * with: 1 for the article name, 2 for the referer. setListener and setData store a value, set a
 * dirty bit and request a rebind. executeBindings acts only on the invalidate-all bit, installing
 * the two click listeners. Listener and data are read when a tap happens, so replacing them later
 * needs no rebind.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AccessLogData;
import jp.co.milazo.android.blog.generated.callback.OnClickListener;
import jp.co.milazo.android.blog.listener.AccessLogItemListener;
import jp.co.milazo.android.blog.utils.StringUtil;

public class LayoutAccessLogItemBindingImpl extends LayoutAccessLogItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only five views are listed. Slots 0, 1 and 2 (the root, articleName and refererUrl) are
        // not, and the constructor clears the tags of those three.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date_y, 3);
        sViewsWithIds.put(R.id.date_md, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.browser, 6);
        sViewsWithIds.put(R.id.remote_ip, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public LayoutAccessLogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7 used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutAccessLogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. For example, browser is slot 6 because
        // R.id.browser was put at 6, and articleName is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.articleName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refererUrl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with invalidate-all, the only bit executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 selects the listener and 10 the data. A value of the wrong type fails the cast with
        // ClassCastException, and any other id stores nothing and returns false.
        if (15 == variableId) {
            setListener((AccessLogItemListener) variable);
        }
        else if (10 == variableId) {
            setData((AccessLogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable AccessLogItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable AccessLogData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset under the lock keep a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccessLogItemListener listener = mListener;
        AccessLogData data = mData;

        // Installs both click listeners on a full invalidation. Data and listener changes never
        // reach the views here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.articleName.setOnClickListener(mCallback12);
            this.refererUrl.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        AccessLogItemListener listener = mListener;
        // data
        AccessLogData data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.getReferer()
        java.lang.String dataReferer = null;
        // data.getPageUrl()
        java.lang.String dataPageUrl = null;
        // StringUtil.isEmpty(data.getPageUrl())
        boolean isEmpty = false;
        // data.getPath()
        java.lang.String dataPath1 = null;

        // Case 2 is the referer view and case 1 the article name. Any other source id does
        // nothing.
        switch(sourceId) {
            case 2: {
                // data != null
                dataJavaLangObjectNull = (data != null);
                // listener != null && data != null
                listenerJavaLangObjectNull = ((listener != null) && (dataJavaLangObjectNull)) ? true : false;
                // Requires both listener and data. The referer string is passed on without any
                // check of its own.
                if (listenerJavaLangObjectNull) {


                    // data.getReferer()
                    dataReferer = data.getReferer();

                    listener.onClickLink(dataReferer);
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener != null);
                // data != null
                dataJavaLangObjectNull = (data != null);
                // listener != null && data != null
                listenerJavaLangObjectNull = ((listenerJavaLangObjectNull) && (dataJavaLangObjectNull)) ? true : false;
                // Requires both listener and data. If the page URL is null and StringUtil.isEmpty
                // does not report it empty, neither branch below runs and no link is sent.
                if (listenerJavaLangObjectNull) {


                    // data.getPageUrl()
                    dataPageUrl = data.getPageUrl();
                    // StringUtil.isEmpty(data.getPageUrl())
                    isEmpty = StringUtil.isEmpty(dataPageUrl);
                    // When StringUtil.isEmpty reports the page URL empty, onClickLink receives
                    // data.getPath() instead.
                    if(isEmpty) {

                        // data.getPath()
                        dataPath1 = data.getPath();

                        listener.onClickLink(dataPath1);
                    }
                    else if (dataPageUrl != null) {
                        // relative page URLs fall back to the path
                        if(!dataPageUrl.startsWith("http")) {

                            // data.getPath()
                            dataPath1 = data.getPath();

                            listener.onClickLink(dataPath1);
                        }
                        else {

                            // A page URL beginning with http, https ones included, is sent
                            // unchanged. startsWith is case-sensitive, so a URL starting with HTTP
                            // takes the path branch above.
                            listener.onClickLink(dataPageUrl);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
