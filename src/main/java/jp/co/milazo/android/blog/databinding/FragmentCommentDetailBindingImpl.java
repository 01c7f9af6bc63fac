/*
 * Binds a comment-detail screen's views to five variables (a comment record, three link strings
 * and a click listener), and passes the comment number and listener on to an included
 * reply-comment binding. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, recomputes only the
 * values whose bits are set, pushes them to views, and then runs the included binding's pending
 * work. The url and email rows are shown or hidden according to whether their link text is empty.
 * Clicks on the delete and drawer views reach the listener through one callback class keyed by a
 * source id.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.milazo.android.blog.generated.callback.OnClickListener;
import jp.co.milazo.android.blog.utils.DateUtil;
import jp.co.milazo.android.blog.utils.Emoji;
import jp.co.milazo.android.blog.utils.StringUtil;

public class FragmentCommentDetailBindingImpl extends FragmentCommentDetailBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: layout_reply_comment sits inside the view in slot 1
     * and its binding is stored in slot 13 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 17 here is the total slot count and must match the count passed to mapBindings in
        // the public constructor, or slot indexes up to 16 would fall outside the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_reply_comment"},
            new int[] {13},
            new int[] {jp.co.milazo.android.blog.R.layout.layout_reply_comment});
        // Views that have an id but no binding expression are placed in slots 14 to 16, so the
        // constructor can cast them out of the array by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.comment_author, 14);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.textView, 15);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.comment_switch, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback38;

    /**
     * mapBindings walks the root's view tree once and fills a 17-slot array using the include and
     * id tables. The private constructor then takes each view out of that array by its fixed
     * index.
     */
    public FragmentCommentDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the included reply binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Switch) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (jp.co.milazo.android.blog.databinding.LayoutReplyCommentBinding) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        // Each view located through a layout tag has that tag cleared once it has been captured
        // into a field.
        this.articleListLayout.setTag(null);
        this.articleName.setTag(null);
        this.commentDate.setTag(null);
        this.commentDelete.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // The included binding is a binding rather than a view. It is registered as a contained
        // child so it follows this binding's lifecycle, so no tag is cleared for it.
        setContainedBinding(this.replyCommentArea);
        this.replyCommentDrawer.setTag(null);
        this.url.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding from that view
        // find this instance.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        // Source id 1 leads to onClickReplyCommentDrawer, and id 2 (mCallback39, above) leads to
        // onClickDelete in _internalCallbackOnClick.
        mCallback38 = new OnClickListener(this, 1);
        // Starts fully dirty so the first executeBindings fills every view and attaches both click
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 is contained in every mask that executeBindings tests (0x42, 0x48, 0x50,
            // 0x40, 0x60, 0x44), so every branch runs. Assigning rather than or-ing discards the
            // other pending bits, which are redundant then.
            mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so its own views are refilled when
        // executeBindingsOn runs it.
        replyCommentArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if either this binding has dirty bits or the included reply
            // binding still has unexecuted bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (replyCommentArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setUrlLink((java.lang.CharSequence) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.CommentDetailListener) variable);
        }
        else if (12 == variableId) {
            setEmailLink((java.lang.CharSequence) variable);
        }
        else if (10 == variableId) {
            setData((jp.co.milazo.android.blog.data.entity.CommentData) variable);
        }
        else if (3 == variableId) {
            setArticleLink((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUrlLink(@Nullable java.lang.CharSequence UrlLink) {
        this.mUrlLink = UrlLink;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x4 only re-pushes the listener into the reply binding. The click callbacks read
     * mListener when a click happens, so they use the new listener even before a rebind.
     */
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.CommentDetailListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the email text and the visibility of views 7 and 8.
     */
    @Override
    public void setEmailLink(@Nullable java.lang.CharSequence EmailLink) {
        this.mEmailLink = EmailLink;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x10 recomputes the date text and the emoji-converted body, and passes the comment
     * number to the reply binding.
     */
    @Override
    public void setData(@Nullable jp.co.milazo.android.blog.data.entity.CommentData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setArticleLink(@Nullable java.lang.CharSequence ArticleLink) {
        this.mArticleLink = ArticleLink;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        replyCommentArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReplyCommentArea((jp.co.milazo.android.blog.databinding.LayoutReplyCommentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReplyCommentArea(jp.co.milazo.android.blog.databinding.LayoutReplyCommentBinding ReplyCommentArea, int fieldId) {
        // Only change id 0 sets bit 0x1 and returns true. Bit 0x1 is in none of executeBindings'
        // masks, so that pass only runs the included binding's pending work.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the same lock means a setter called during this
        // pass sets fresh bits for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every branch below uses the same values even if a
        // setter runs meanwhile.
        java.lang.CharSequence urlLink = mUrlLink;
        jp.co.milazo.android.blog.listener.CommentDetailListener listener = mListener;
        java.lang.CharSequence emailLink = mEmailLink;
        jp.co.milazo.android.blog.data.entity.CommentData data = mData;
        java.lang.CharSequence articleLink = mArticleLink;
        int urlLinkEmptyViewGONEViewVISIBLE = 0;
        int emailLinkEmptyViewGONEViewVISIBLE = 0;
        int dataNumber = 0;
        int dataRegistDatetime = 0;
        java.lang.String dataBody = null;
        android.text.Spanned dataConvertEmojiStringDataBody = null;
        java.lang.String commentDateText = null;
        boolean replyCommentDrawerIsSelected = false;

        // Runs when the url bit or the full-invalidate bit is set. A null link reaches
        // StringUtil.isEmpty as null, and when isEmpty reports true views 4 and 5 become GONE,
        // otherwise VISIBLE.
        if ((dirtyFlags & 0x42L) != 0) {
                // read StringUtil.isEmpty(urlLink.toString())
                boolean urlLinkEmpty = StringUtil.isEmpty(urlLink != null ? urlLink.toString() : null);
                if((dirtyFlags & 0x42L) != 0) {
                    if(urlLinkEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                urlLinkEmptyViewGONEViewVISIBLE = urlLinkEmpty ? View.GONE : View.VISIBLE;
        }
        // Same pattern as the url branch, but the result controls views 7 and 8.
        if ((dirtyFlags & 0x48L) != 0) {
                // read StringUtil.isEmpty(emailLink.toString())
                boolean emailLinkEmpty = StringUtil.isEmpty(emailLink != null ? emailLink.toString() : null);
                if((dirtyFlags & 0x48L) != 0) {
                    if(emailLinkEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                emailLinkEmptyViewGONEViewVISIBLE = emailLinkEmpty ? View.GONE : View.VISIBLE;
        }
        // With data null, the number and datetime stay 0 and the body stays null. For example, the
        // date text is then built from epoch second 0, and a null body is still passed to
        // Emoji.convertEmojiString.
        if ((dirtyFlags & 0x50L) != 0) {
                if (data != null) {
                    // read data.regist_datetime
                    dataRegistDatetime = data.getRegist_datetime();
                }
                if (data != null) {
                    // read data.no
                    dataNumber = data.getNo();
                }
                if (data != null) {
                    // read data.body
                    dataBody = data.getBody();
                }
                dataConvertEmojiStringDataBody = Emoji.convertEmojiString(dataBody, 40);
                // The date text is the registration time formatted as "yyyy/MM/dd HH:mm" followed
                // by the comment_detail_date_message string, read through commentDate's resources.
                commentDateText = DateUtil.epochSecToString(dataRegistDatetime, "yyyy/MM/dd HH:mm")
                        + commentDate.getResources().getString(jp.co.milazo.android.blog.R.string.comment_detail_date_message);
        }
        // The drawer's selected state is read from the view only on a full invalidation. Toggling
        // isSelected later does not show or hide the reply area until invalidateAll runs again.
        if ((dirtyFlags & 0x40L) != 0) {
                // read replyCommentDrawer.isSelected()
                replyCommentDrawerIsSelected = replyCommentDrawer.isSelected();
                if((dirtyFlags & 0x40L) != 0) {
                    if(replyCommentDrawerIsSelected) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleName, articleLink);
        }
        // The date, the body text and the reply binding's number are pushed together from the same
        // data snapshot.
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentDate, commentDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataConvertEmojiStringDataBody);
            this.replyCommentArea.setNo(dataNumber);
        }
        // Both click callbacks are attached only on a full invalidation and stay attached
        // afterwards. The reply area is VISIBLE only when the drawer view was selected.
        if ((dirtyFlags & 0x40L) != 0) {
            this.commentDelete.setOnClickListener(mCallback39);
            this.replyCommentArea.getRoot().setVisibility(replyCommentDrawerIsSelected ? View.VISIBLE : View.GONE);
            this.replyCommentDrawer.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, emailLink);
            this.mboundView7.setVisibility(emailLinkEmptyViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(emailLinkEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView4.setVisibility(urlLinkEmptyViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(urlLinkEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.url, urlLink);
        }
        // Runs when the listener changes or on a full invalidation, giving the reply area the same
        // listener as this screen.
        if ((dirtyFlags & 0x44L) != 0) {
            this.replyCommentArea.setListener(listener);
        }
        // Runs after setNo and setListener have marked the included binding dirty, so the reply
        // area is updated in this same pass.
        executeBindingsOn(replyCommentArea);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mListener when the click happens. The local flag is true when a listener is set,
        // so a click with no listener does nothing, and any source id other than 1 or 2 is
        // ignored.
        jp.co.milazo.android.blog.listener.CommentDetailListener listener = mListener;
        boolean listenerIsNull = false;
        // listener != null
        listenerIsNull = listener != null;



        switch(sourceId) {
            case 2: {
                if (listenerIsNull) {

                    listener.onClickDelete();
                }
                break;
            }
            case 1: {
                if (listenerIsNull) {

                    listener.onClickReplyCommentDrawer();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): replyCommentArea
        flag 1 (0x2L): urlLink
        flag 2 (0x4L): listener
        flag 3 (0x8L): emailLink
        flag 4 (0x10L): data
        flag 5 (0x20L): articleLink
        flag 6 (0x40L): null
        flag 7 (0x80L): emailLink.empty?View.GONE:View.VISIBLE
        flag 8 (0x100L): emailLink.empty?View.GONE:View.VISIBLE
        flag 9 (0x200L): urlLink.empty?View.GONE:View.VISIBLE
        flag 10 (0x400L): urlLink.empty?View.GONE:View.VISIBLE
        flag 11 (0x800L): replyCommentDrawer.isSelected()?View.VISIBLE:View.GONE
        flag 12 (0x1000L): replyCommentDrawer.isSelected()?View.VISIBLE:View.GONE
    flag mapping end*/
}
