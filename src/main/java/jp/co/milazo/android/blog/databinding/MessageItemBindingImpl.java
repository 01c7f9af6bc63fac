/*
 * Binds one message row. It shows a MessageData's sender, content and formatted creation time in
 * three text views, shows or hides an unread icon according to a MessageDao's read check, and
 * forwards clicks on the row's RelativeLayout to a MessageListItemListener. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits and updates only the views that depend on them. Click handling reads the listener and
 * data at the moment of the click, so a newly set listener needs no rebind to take effect.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.R;

public class MessageItemBindingImpl extends MessageItemBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // main_content is found by id and placed in slot 6 of the 7-slot array built by
        // mapBindings; it is passed to the base class and bound to no expression.
        sViewsWithIds.put(R.id.main_content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback87;

    public MessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's views into 7 slots, which the private constructor casts
        // to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The tags are cleared on every view this binding updates; main_content, which was found
        // by id, is left untouched.
        this.authorName.setTag(null);
        this.body.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback87 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8 so the first executeBindings fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than OR-ing into them. 0x8 alone reaches every
                // branch of executeBindings, because each mask there (0xd, 0xc, 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the listener bit 0x2 that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id stores
        // nothing and returns false.
        if (9 == variableId) {
            setDao((jp.co.milazo.android.blog.data.dao.MessageDao) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.MessageListItemListener) variable);
        }
        else if (10 == variableId) {
            setData((jp.co.milazo.android.blog.data.entity.MessageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDao(@Nullable jp.co.milazo.android.blog.data.dao.MessageDao Dao) {
        this.mDao = Dao;
        synchronized(this) {
            // Bit 0x1 is only in mask 0xd, so a new dao recomputes the read state and icon but
            // leaves the three texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.MessageListItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in none of executeBindings' masks, so a new listener changes no view;
            // clicks read it straight from mListener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setData(@Nullable jp.co.milazo.android.blog.data.entity.MessageData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 is in both 0xc and 0xd, so new data refreshes the texts and also the icon,
            // since the read check takes the data.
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
        // The flags are copied and zeroed under the lock, so a setter that runs during the pass
        // sets its bit again for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.milazo.android.blog.data.dao.MessageDao dao = mDao;
        jp.co.milazo.android.blog.listener.MessageListItemListener listener = mListener;
        java.lang.String dataSender = null;
        int dataCreated_at = 0;
        java.lang.String dataContent = null;
        jp.co.milazo.android.blog.data.entity.MessageData data = mData;
        java.lang.String dateEpochSecToStringDataCreated_atYyyyyMMddHHMm = null;
        android.graphics.drawable.Drawable dataIsReadDaoDataR1DrawableIconUnreadAndroidDatabindingViewViewGroupDataAndroidContextContextViewMboundView2GetContext = null;
        boolean isRead = false;

        // 0xd covers dao, data and full invalidation. For example, after setDao alone dirtyFlags
        // is 0x1: 0x1 & 0xd is nonzero here, but 0x1 & 0xc is zero below, so only the icon is
        // recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                // With null data the strings stay null and the time stays 0. The texts are then
                // cleared and the date is formatted from epoch second 0.
                if (data != null) {
                    // read data.sender
                    dataSender = data.getSender();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.created_at
                    dataCreated_at = data.getCreated_at();
                }
                // read jp.co.milazo.android.blog.utils.DateUtil.epochSecToString(data.created_at, "yyyy/MM/dd HH:mm")
                dateEpochSecToStringDataCreated_atYyyyyMMddHHMm = jp.co.milazo.android.blog.utils.DateUtil.epochSecToString(dataCreated_at, "yyyy/MM/dd HH:mm");
            }
            // With no dao, isRead stays false and the unread icon is shown. The data is passed
            // as-is, even when null.
            if (dao != null) {
                // read dao.isRead(data)
                isRead = dao.isRead(data);
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(isRead) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isRead ? null : @drawable/icon_unread
                dataIsReadDaoDataR1DrawableIconUnreadAndroidDatabindingViewViewGroupDataAndroidContextContextViewMboundView2GetContext = ((isRead) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_unread)));
        }
        // Reached when the data changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, dataSender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, dataContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateEpochSecToStringDataCreated_atYyyyyMMddHHMm);
        }
        // Only a full invalidation attaches the click listener, and it is the same wrapper object
        // every time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback87);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A read message gets a null drawable, which clears the icon. An unread one gets
            // icon_unread, loaded with the image view's context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, dataIsReadDaoDataR1DrawableIconUnreadAndroidDatabindingViewViewGroupDataAndroidContextContextViewMboundView2GetContext);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        jp.co.milazo.android.blog.listener.MessageListItemListener listener = mListener;
        // data
        jp.co.milazo.android.blog.data.entity.MessageData data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        // With no listener set, the click is dropped. The data is handed over even if null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onClickItem(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dao
        flag 1 (0x2L): listener
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag 4 (0x10L): isRead ? null : @drawable/icon_unread
        flag 5 (0x20L): isRead ? null : @drawable/icon_unread
    flag mapping end*/
}
