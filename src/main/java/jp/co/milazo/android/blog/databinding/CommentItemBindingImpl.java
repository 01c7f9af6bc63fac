/*
 * Fills one comment row from a CommentData, a CommentDao and a CommentListItemListener. Each
 * setter sets its own dirty bit and requests a rebind. executeBindings then recomputes only what
 * the set bits affect: the four texts when the data changes or on a full invalidate, and the
 * unread marker when the data or the DAO changes or on a full invalidate. The row click listener
 * is attached only on a full invalidate. A tap on the row goes through the single callback to the
 * listener, together with whatever data is bound at that moment.
 */
package jp.co.milazo.android.blog.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.CommentDao;
import jp.co.milazo.android.blog.data.entity.CommentData;
import jp.co.milazo.android.blog.generated.callback.OnClickListener;
import jp.co.milazo.android.blog.listener.CommentListItemListener;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.Emoji;

/**
 * Acts as the click target for its one callback, mCallback6.
 */
public class CommentItemBindingImpl extends CommentItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // main_content has no binding expression, so it is found by id and placed in slot 7 of the
        // 8-slot bindings array.
        sViewsWithIds.put(R.id.main_content, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * itemLayout and unreadIcon have no superclass field, so they are held privately here, like
     * rootLayout.
     */
    @NonNull
    private final RelativeLayout itemLayout;
    @NonNull
    private final ImageView unreadIcon;
    // listeners
    private final View.OnClickListener mCallback6;
    // dirty flags: 0x1 dao, 0x2 listener, 0x4 data, 0x8 initial bind
    private long mDirtyFlags = -1L;

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[4]
            );
        this.articleName.setTag(null);
        this.authorName.setTag(null);
        this.date.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.unreadIcon = (ImageView) bindings[2];
        this.unreadIcon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Sets 0x8, which falls inside masks 0xd and 0xc and the 0x8 check, so the first pass
        // fills the text, sets the unread marker and attaches the row click listener.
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

    /**
     * Routes id 9 to setDao, id 15 to setListener and id 10 to setData, and returns false for any
     * other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setDao((CommentDao) variable);
        }
        else if (15 == variableId) {
            setListener((CommentListItemListener) variable);
        }
        else if (10 == variableId) {
            setData((CommentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDao(@Nullable CommentDao Dao) {
        this.mDao = Dao;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * The listener's bit 0x2 lies outside masks 0xd, 0xc and 0x8, so a listener change alone
     * updates no view. Taps read mListener when they fire, so the change still takes effect.
     */
    @Override
    public void setListener(@Nullable CommentListItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable CommentData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Copies the flags and clears them under the lock, so a setter running at the same time
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataDaoIsRead = false;
        CommentDao dao = mDao;
        CommentListItemListener listener = mListener;
        String dataArticle_name = null;
        Spanned dataBodyEmoji = null;
        int dataRegist_datetime = 0;
        String dataRegistDateText = null;
        CommentData data = mData;
        String dataAuthor = null;
        String dataBody = null;
        Drawable unreadDrawable = null;

        // Mask 0xd combines the DAO (0x1), data (0x4) and full-invalidate (0x8) bits, which are
        // the inputs to isRead. For example, a call to setData alone leaves flags at 0x4, and 0x4
        // & 0xd is nonzero, so the marker is recomputed. With no DAO, dataDaoIsRead stays false
        // and the row shows the unread marker.
        if ((dirtyFlags & 0xdL) != 0) {
            if (dao != null) {
                dataDaoIsRead = dao.isRead(data);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(dataDaoIsRead) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // unread comments show the unread marker
            unreadDrawable = ((dataDaoIsRead) ? (((Drawable) null)) : (AppCompatResources.getDrawable(unreadIcon.getContext(), R.drawable.icon_unread)));
        }
        // Mask 0xc combines data (0x4) and full invalidate (0x8), and only then are the texts
        // recomputed. With null data the strings stay null and the date is formatted from a value
        // of 0.
        if ((dirtyFlags & 0xcL) != 0) {

                if (data != null) {
                    dataAuthor = data.getAuthor();
                    dataArticle_name = data.getArticle_name();
                    dataRegist_datetime = data.getRegist_datetime();
                    dataBody = data.getBody();
                }

                // The registration time is read as an int and formatted with the pattern
                // yyyy/MM/dd HH:mm.
                dataRegistDateText = DateUtil.epochSecToString(dataRegist_datetime, "yyyy/MM/dd HH:mm");
                // The title view shows the Spanned result of Emoji.convertEmojiString, not the raw
                // body string.
                dataBodyEmoji = Emoji.convertEmojiString(dataBody, 46);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.articleName, dataArticle_name);
            TextViewBindingAdapter.setText(this.authorName, dataAuthor);
            TextViewBindingAdapter.setText(this.date, dataRegistDateText);
            TextViewBindingAdapter.setText(this.title, dataBodyEmoji);
        }
        // The row click listener is attached once for each full invalidate, and the data and DAO
        // setters never re-attach it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemLayout.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null drawable, chosen when the comment is read, clears the icon.
            ImageViewBindingAdapter.setImageDrawable(this.unreadIcon, unreadDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CommentListItemListener listener = mListener;
        // Reads the listener and the data at tap time, so the listener receives the item currently
        // bound. With no listener the tap is ignored. The source id is not checked because this
        // binding has only one callback.
        CommentData data = mData;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onClickItem(data);
        }
    }
}
