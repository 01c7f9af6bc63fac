/*
 * Binds the article editing layout. It maps 22 view slots, routes eight click targets through one
 * shared dispatcher and derives the browser button's visibility from the article status. Dirty
 * bits: 0x1 means the included editor binding changed, 0x2 the listener was set, 0x4 the article
 * data was set, and 0x8 a full invalidate. executeBindings attaches click listeners only on 0x8
 * and recomputes visibility on 0x4 or 0x8. Each click reaches _internalCallbackOnClick with a
 * source id, and that method reads the current listener at click time, so replacing the listener
 * needs no rewiring. The included editor binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentArticleMainBindingImpl extends FragmentArticleMainBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-two slots: 0 is the root, 1 to 8 are the clickable views, 9 is the included
        // editor binding, and 10 to 21 are the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Places the article_richtext_editor include, found inside the root view, into slot 9.
        sIncludes.setIncludes(0, 
            new String[] {"article_richtext_editor"},
            new int[] {9},
            new int[] {jp.co.milazo.android.blog.R.layout.article_richtext_editor});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.article_layout_toolbar, 10);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.article_layout_bg, 11);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.richeditor_body, 12);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.article_scrollview_base, 13);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.article_title, 14);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.html_body, 15);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.menu_area, 16);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.button_body_sep, 17);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.button_bod2, 18);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.button_body_btn, 19);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.html_button, 20);
        sViewsWithIds.put(jp.co.milazo.android.blog.R.id.ex_keyboard_area, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentArticleMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 must equal the slot count given to IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentArticleMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: field 0 is richtextEditor, which matches onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.EditText) bindings[15]
            , (android.widget.Switch) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (jp.co.milazo.android.blog.views.CustomRichEditor) bindings[12]
            , (jp.co.milazo.android.blog.databinding.ArticleRichtextEditorBinding) bindings[9]
            , (jp.co.milazo.android.blog.views.CheckKeyboardStateLayout) bindings[0]
            );
        this.aricleButtonClose.setTag(null);
        this.articleButtonBrowser.setTag(null);
        this.articleButtonNext.setTag(null);
        this.articleButtonPreview.setTag(null);
        this.articleButtonSave.setTag(null);
        this.buttonBody.setTag(null);
        // Slot 6 has no public field; it is kept here so the pass can attach the listener that
        // ends in onClickBg.
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.menuOpenButton.setTag(null);
        // Links the included binding as a child, so its changes arrive at onFieldChange with local
        // id 0.
        setContainedBinding(this.richtextEditor);
        this.rootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 2);
        // Source ids map to handlers: 1 close, 2 save, 3 browser, 4 preview, 5 next, 6 the slot-6
        // layout, 7 menu open, 8 body button. The digits in the field names do not follow these
        // ids.
        mCallback23 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 8);
        mCallback21 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 6);
        mCallback19 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 4);
        mCallback20 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 5);
        mCallback16 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
        mCallback22 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 7);
        mCallback18 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 3);
        // Runs after every callback field is assigned, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches click listeners, and since it lies inside 0xc
                // it also triggers the visibility computation.
                mDirtyFlags = 0x8L;
        }
        // Propagates the full invalidate to the included editor binding.
        richtextEditor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included editor binding also counts as pending here.
        if (richtextEditor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the listener and id 2 the article data; any other id returns false.
        if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.ArticleMainListener) variable);
        }
        else if (2 == variableId) {
            setArticleData((jp.co.milazo.android.blog.data.entity.ArticleData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.ArticleMainListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 triggers no work in executeBindings, because clicks read mListener directly;
            // it only marks the binding pending.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 15, the listener, changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setArticleData(@Nullable jp.co.milazo.android.blog.data.entity.ArticleData ArticleData) {
        this.mArticleData = ArticleData;
        synchronized(this) {
            // Bit 0x4 makes the next pass recompute the browser button's visibility from the new
            // data.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        richtextEditor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRichtextEditor((jp.co.milazo.android.blog.databinding.ArticleRichtextEditorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRichtextEditor(jp.co.milazo.android.blog.databinding.ArticleRichtextEditorBinding RichtextEditor, int fieldId) {
        // fieldId 0 means the included binding as a whole changed; bit 0x1 keeps
        // hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so setters called during this pass set fresh bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass consistent even if a setter runs meanwhile.
        jp.co.milazo.android.blog.listener.ArticleMainListener listener = mListener;
        jp.co.milazo.android.blog.data.entity.ArticleData articleData = mArticleData;
        int articleButtonBrowserVisible = 0;
        int androidxDatabindingViewDataBindingSafeUnboxArticleDataStatus = 0;
        boolean articleDataStatus1 = false;

        // 0xc covers new article data (0x4) and a full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // With null article data the status stays 0, so the comparison is false and the
                // button is hidden.
                if (articleData != null) {
                    // read articleData.status
                    androidxDatabindingViewDataBindingSafeUnboxArticleDataStatus = articleData.getStatus();
                }


                // read articleData.status == 1
                articleDataStatus1 = (androidxDatabindingViewDataBindingSafeUnboxArticleDataStatus) == (1);
            if((dirtyFlags & 0xcL) != 0) {
                if(articleDataStatus1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // browser button is shown only while the status is 1
                articleButtonBrowserVisible = ((articleDataStatus1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidate; the callback objects stay the same, so
        // one attachment is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            this.aricleButtonClose.setOnClickListener(mCallback16);
            this.articleButtonBrowser.setOnClickListener(mCallback18);
            this.articleButtonNext.setOnClickListener(mCallback20);
            this.articleButtonPreview.setOnClickListener(mCallback19);
            this.articleButtonSave.setOnClickListener(mCallback17);
            this.buttonBody.setOnClickListener(mCallback23);
            this.mboundView6.setOnClickListener(mCallback21);
            this.menuOpenButton.setOnClickListener(mCallback22);
        }
        // Applies the visibility computed above under the same bit condition.
        if ((dirtyFlags & 0xcL) != 0) {

            this.articleButtonBrowser.setVisibility(articleButtonBrowserVisible);
        }
        // Always runs the included editor binding's pending work after this binding's own work.
        executeBindingsOn(richtextEditor);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mListener again at click time and skips the call when it is null, so a
        // click before setListener has no effect.
        boolean BDVarlistenernull = false;
        jp.co.milazo.android.blog.listener.ArticleMainListener listener;
        boolean listenernull2;
        boolean listenernull3;
        boolean listenernull4;
        boolean listenernull5;
        boolean listenernull6;
        boolean listenernull7;
        boolean listenernull8;
        // sourceId is the id given to that view's callback in the constructor, so each case
        // matches one view.
        switch(sourceId) {
            case 1: {
                // listener
                listener = mListener;

                listenernull2 = (listener) != (null);
                if (listenernull2) {


                    listener.onClickClose();
                }
                break;
            }
            case 2: {
                // listener
                listener = mListener;

                listenernull3 = (listener) != (null);
                if (listenernull3) {


                    listener.onClickSave();
                }
                break;
            }
            case 3: {
                // listener
                listener = mListener;

                listenernull4 = (listener) != (null);
                if (listenernull4) {


                    listener.onClickBrowser();
                }
                break;
            }
            case 4: {
                // listener
                listener = mListener;

                listenernull5 = (listener) != (null);
                if (listenernull5) {


                    listener.onClickPreview();
                }
                break;
            }
            case 5: {
                // listener
                listener = mListener;

                listenernull6 = (listener) != (null);
                if (listenernull6) {


                    listener.onClickNext();
                }
                break;
            }
            case 6: {
                // listener
                listener = mListener;

                listenernull7 = (listener) != (null);
                if (listenernull7) {


                    // Reached from the slot-6 layout, the only clickable view without a public
                    // field.
                    listener.onClickBg();
                }
                break;
            }
            case 7: {
                // listener
                listener = mListener;

                listenernull8 = (listener) != (null);
                if (listenernull8) {


                    listener.onClickOpenMenu();
                }
                break;
            }
            case 8: {
                // listener
                listener = mListener;

                BDVarlistenernull = (listener) != (null);
                if (BDVarlistenernull) {


                    // Reached from buttonBody, whose callback was created with id 8.
                    listener.onClickBodyButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
