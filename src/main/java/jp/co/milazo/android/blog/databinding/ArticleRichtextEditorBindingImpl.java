/*
 * Wires the rich-text editor toolbar's twenty-two clickable views to one ArticleEditorListener.
 * The constructor takes the views out of the array that mapBindings fills, creates one
 * OnClickListener per view with a fixed source id, and calls invalidateAll. The first
 * executeBindings pass runs because dirty bit 0x4 is set, and that pass attaches those listeners.
 * A tap comes back through _internalCallbackOnClick, which switches on the source id and calls the
 * matching method on whatever mListener holds at that moment. Because taps read mListener when
 * they fire, setListener never has to re-attach anything, and setEditor only stores the editor.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.generated.callback.OnClickListener;
import jp.co.milazo.android.blog.listener.ArticleEditorListener;
import jp.co.milazo.android.blog.views.CustomRichEditor;

/**
 * Implements OnClickListener.Listener so that each per-view callback created in the constructor
 * reports into the single _internalCallbackOnClick dispatcher.
 */
public class ArticleRichtextEditorBindingImpl extends ArticleRichtextEditorBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so mapBindings receives null for includes.
        sIncludes = null;
        // Views with no binding expression are found by resource id, and the value is the slot
        // they fill in the bindings array. For example, R.id.toolbar fills slot 25, which is
        // passed up as the HorizontalScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textedit_layout_action, 23);
        sViewsWithIds.put(R.id.color_picker, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
    }
    // views
    @NonNull
    private final ImageView closeKeyboardIcon;
    // listeners
    private final View.OnClickListener mCallback18;
    /**
     * Each callback field gets its own source id in the constructor, and the field suffix is not a
     * reliable guide to that id. For example, mCallback21 carries id 7 and serves btnList, while
     * mCallback22 carries id 4 and serves btnRichLink.
     */
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback36;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback38;
    private final View.OnClickListener mCallback39;
    // dirty flags: 0x1 listener, 0x4 initial bind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings scans the inflated tree into a 26-slot array (indexes 0 to 25) before the
     * private constructor casts the slots.
     */
    public ArticleRichtextEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and hands 25 of them to the superclass in the order of its
     * parameters. Slot 22, the close-keyboard icon, has no superclass field and is kept only in
     * this class.
     */
    private ArticleRichtextEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[15]
            , (ImageView) bindings[18]
            , (ImageView) bindings[14]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[13]
            , (ImageView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[21]
            , (ImageView) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[20]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[24]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[23]
            , (HorizontalScrollView) bindings[25]
            );
        // Clears the tag each view carried in the layout now that the view has been located, so
        // the tag does not stay on the view.
        this.actionCamera.setTag(null);
        this.actionEmoji.setTag(null);
        this.btnAlign.setTag(null);
        this.btnAmazon.setTag(null);
        this.btnBgColor.setTag(null);
        this.btnBlockQuote.setTag(null);
        this.btnBold.setTag(null);
        this.btnClear.setTag(null);
        this.btnFixedPhrase.setTag(null);
        this.btnFontColor.setTag(null);
        this.btnFontSize.setTag(null);
        this.btnHeading.setTag(null);
        this.btnItalic.setTag(null);
        this.btnLink.setTag(null);
        this.btnList.setTag(null);
        this.btnRedo.setTag(null);
        this.btnRichLink.setTag(null);
        this.btnStrikeThrough.setTag(null);
        this.btnUnderline.setTag(null);
        this.btnUndo.setTag(null);
        this.btnYoutube.setTag(null);
        // This icon is the one tappable view without a superclass field, so it is stored in the
        // private final field here.
        this.closeKeyboardIcon = (ImageView) bindings[22];
        this.closeKeyboardIcon.setTag(null);
        this.textEditor.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        // The callbacks are created after every view field is set and before invalidateAll, so the
        // first binding pass finds all of them non-null. The second argument is the source id that
        // comes back to _internalCallbackOnClick on a tap.
        mCallback30 = new OnClickListener(this, 13);
        mCallback38 = new OnClickListener(this, 21);
        mCallback26 = new OnClickListener(this, 9);
        mCallback22 = new OnClickListener(this, 4);
        mCallback33 = new OnClickListener(this, 16);
        mCallback19 = new OnClickListener(this, 2);
        mCallback27 = new OnClickListener(this, 10);
        mCallback39 = new OnClickListener(this, 22);
        mCallback34 = new OnClickListener(this, 17);
        mCallback23 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 3);
        mCallback28 = new OnClickListener(this, 11);
        mCallback36 = new OnClickListener(this, 19);
        mCallback24 = new OnClickListener(this, 6);
        mCallback35 = new OnClickListener(this, 18);
        mCallback31 = new OnClickListener(this, 14);
        mCallback29 = new OnClickListener(this, 12);
        mCallback25 = new OnClickListener(this, 8);
        mCallback37 = new OnClickListener(this, 20);
        mCallback32 = new OnClickListener(this, 15);
        mCallback21 = new OnClickListener(this, 7);
        // Sets bit 0x4 and schedules the first binding pass, which is the step that actually
        // attaches the click listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing into them, so the next pass re-attaches every
     * listener. A pending 0x1 bit is dropped, and no step in executeBindings reads that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // requestRebind leaves executeBindings to be run by the binding framework instead of
        // running it inline.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the all-ones starting value
     * before the constructor's invalidateAll.
     */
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
     * Routes variable id 15 to setListener and id 11 to setEditor, and returns false for any other
     * id. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setListener((ArticleEditorListener) variable);
        }
        else if (11 == variableId) {
            setEditor((CustomRichEditor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x1, notifies observers of property 15 and requests a rebind.
     * Taps already read mListener when they fire, so a new or null listener takes effect on the
     * next tap without re-attaching anything.
     */
    @Override
    public void setListener(@Nullable ArticleEditorListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Only stores the editor. It sets no dirty bit, sends no property notification and requests no
     * rebind, so nothing in this binding reacts to the change.
     */
    @Override
    public void setEditor(@Nullable CustomRichEditor Editor) {
        this.mEditor = Editor;
    }

    /**
     * The superclass was given a local field count of 0, so there are no observed fields whose
     * change could call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a setter running at the same time
        // sets bits for the next pass instead of having them wiped after this pass has read them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleEditorListener listener = mListener;
        // Listeners are attached only on a full invalidate (0x4). A pass started by setListener
        // alone sees only 0x1 and changes no view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionCamera.setOnClickListener(mCallback18);
            this.actionEmoji.setOnClickListener(mCallback19);
            this.btnAlign.setOnClickListener(mCallback32);
            this.btnAmazon.setOnClickListener(mCallback35);
            this.btnBgColor.setOnClickListener(mCallback31);
            this.btnBlockQuote.setOnClickListener(mCallback24);
            this.btnBold.setOnClickListener(mCallback26);
            this.btnClear.setOnClickListener(mCallback33);
            this.btnFixedPhrase.setOnClickListener(mCallback34);
            this.btnFontColor.setOnClickListener(mCallback30);
            this.btnFontSize.setOnClickListener(mCallback25);
            this.btnHeading.setOnClickListener(mCallback23);
            this.btnItalic.setOnClickListener(mCallback27);
            this.btnLink.setOnClickListener(mCallback20);
            this.btnList.setOnClickListener(mCallback21);
            this.btnRedo.setOnClickListener(mCallback38);
            this.btnRichLink.setOnClickListener(mCallback22);
            this.btnStrikeThrough.setOnClickListener(mCallback29);
            this.btnUnderline.setOnClickListener(mCallback28);
            this.btnUndo.setOnClickListener(mCallback37);
            this.btnYoutube.setOnClickListener(mCallback36);
            this.closeKeyboardIcon.setOnClickListener(mCallback39);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Dispatches on the source id given in the constructor: ids 1 to 22 each have one case,
        // the cases are in no numeric order, and an unknown id does nothing. For example, a tap on
        // btnFixedPhrase arrives through mCallback34 with id 17 and calls onClickSnippet.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickCameraJavaLangObjectNull = false;

                // Each case reads mListener once into a local, so the null check and the call use
                // the same reference. With no listener set, the tap is ignored.
                listenerOnClickCameraJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickCameraJavaLangObjectNull) {
                    listener.onClickCamera();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickEmojiJavaLangObjectNull = false;

                listenerOnClickEmojiJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickEmojiJavaLangObjectNull) {
                    listener.onClickEmoji();
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickYoutubeJavaLangObjectNull = false;

                listenerOnClickYoutubeJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickYoutubeJavaLangObjectNull) {
                    listener.onClickYoutube();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickStrikeThroughJavaLangObjectNull = false;

                listenerOnClickStrikeThroughJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickStrikeThroughJavaLangObjectNull) {
                    listener.onClickStrikeThrough();
                }
                break;
            }
            // Id 7 comes from btnList through mCallback21, while btnRichLink uses id 4, so in this
            // range the case numbers and the field suffixes do not line up.
            case 7: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickListJavaLangObjectNull = false;

                listenerOnClickListJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickListJavaLangObjectNull) {
                    listener.onClickList();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickHeadingJavaLangObjectNull = false;

                listenerOnClickHeadingJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickHeadingJavaLangObjectNull) {
                    listener.onClickHeading();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickUnderlineJavaLangObjectNull = false;

                listenerOnClickUnderlineJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickUnderlineJavaLangObjectNull) {
                    listener.onClickUnderline();
                }
                break;
            }
            // Id 22 comes from closeKeyboardIcon, the one tappable view held only in the subclass.
            case 22: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickCloseKeyboardJavaLangObjectNull = false;

                listenerOnClickCloseKeyboardJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickCloseKeyboardJavaLangObjectNull) {
                    listener.onClickCloseKeyboard();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickFontSizeJavaLangObjectNull = false;

                listenerOnClickFontSizeJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickFontSizeJavaLangObjectNull) {
                    listener.onClickFontSize();
                }
                break;
            }
            case 21: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickRedoJavaLangObjectNull = false;

                listenerOnClickRedoJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickRedoJavaLangObjectNull) {
                    listener.onClickRedo();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickSnippetJavaLangObjectNull = false;

                listenerOnClickSnippetJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickSnippetJavaLangObjectNull) {
                    listener.onClickSnippet();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickBoldJavaLangObjectNull = false;

                listenerOnClickBoldJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickBoldJavaLangObjectNull) {
                    listener.onClickBold();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickClearJavaLangObjectNull = false;

                listenerOnClickClearJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickClearJavaLangObjectNull) {
                    listener.onClickClear();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickBlockQuoteJavaLangObjectNull = false;

                listenerOnClickBlockQuoteJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickBlockQuoteJavaLangObjectNull) {
                    listener.onClickBlockQuote();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickBgColorJavaLangObjectNull = false;

                listenerOnClickBgColorJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickBgColorJavaLangObjectNull) {
                    listener.onClickBgColor();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickAlignJavaLangObjectNull = false;

                listenerOnClickAlignJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickAlignJavaLangObjectNull) {
                    listener.onClickAlign();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickFontColorJavaLangObjectNull = false;

                listenerOnClickFontColorJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickFontColorJavaLangObjectNull) {
                    listener.onClickFontColor();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickAmazonJavaLangObjectNull = false;

                listenerOnClickAmazonJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickAmazonJavaLangObjectNull) {
                    listener.onClickAmazon();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickItalicJavaLangObjectNull = false;

                listenerOnClickItalicJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickItalicJavaLangObjectNull) {
                    listener.onClickItalic();
                }
                break;
            }
            // Reached from btnRichLink through mCallback22.
            case 4: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickRichLinkJavaLangObjectNull = false;

                listenerOnClickRichLinkJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickRichLinkJavaLangObjectNull) {
                    listener.onClickRichLink();
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickUndoJavaLangObjectNull = false;

                listenerOnClickUndoJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickUndoJavaLangObjectNull) {
                    listener.onClickUndo();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ArticleEditorListener listener = mListener;
                boolean listenerOnClickLinkJavaLangObjectNull = false;

                listenerOnClickLinkJavaLangObjectNull = (listener) != (null);
                if (listenerOnClickLinkJavaLangObjectNull) {
                    listener.onClickLink();
                }
                break;
            }
        }
    }
}
