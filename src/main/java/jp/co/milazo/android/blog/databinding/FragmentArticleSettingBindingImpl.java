/*
 * Binds the article-setting screen's views to a listener and two category values, and turns clicks
 * on eight views into ArticleSettingListener calls. mapBindings collects the views into a 39-slot
 * array, which the constructor hands to the base class; the constructor then creates one click
 * callback per source id and calls invalidateAll. Setters store a value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only what
 * they cover, so the category texts, the click listeners and the toolbar title change only when
 * their bits are set. Clicks come back through _internalCallbackOnClick, which reads the current
 * listener at that moment and does nothing while it is null. The included toolbar binding is kept
 * in step: invalidation, pending checks, the lifecycle owner and binding passes are all forwarded
 * to it.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.milazo.android.blog.BR;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.generated.callback.OnClickListener;

public class FragmentArticleSettingBindingImpl extends FragmentArticleSettingBinding implements OnClickListener.Listener {

    /**
     * Describes the one included layout: the view at slot 0 contains layout_toolbar, and its
     * binding is placed in slot 11 of the 39-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {11},
            new int[] {R.layout.layout_toolbar});
        // Maps view ids to slots 12 through 38 so mapBindings can look these views up by id and
        // place them in the array passed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_scrollview, 12);
        sViewsWithIds.put(R.id.category_setting_area, 13);
        sViewsWithIds.put(R.id.main_layout, 14);
        sViewsWithIds.put(R.id.tag_setting_area, 15);
        sViewsWithIds.put(R.id.tag_text, 16);
        sViewsWithIds.put(R.id.cover_image, 17);
        sViewsWithIds.put(R.id.setting_button_select_image, 18);
        sViewsWithIds.put(R.id.button_private_title, 19);
        sViewsWithIds.put(R.id.button_private, 20);
        sViewsWithIds.put(R.id.textview_private_title, 21);
        sViewsWithIds.put(R.id.spinner_private, 22);
        sViewsWithIds.put(R.id.text_private_detail, 23);
        sViewsWithIds.put(R.id.password_parent, 24);
        sViewsWithIds.put(R.id.password_layout, 25);
        sViewsWithIds.put(R.id.password_view, 26);
        sViewsWithIds.put(R.id.password_text, 27);
        sViewsWithIds.put(R.id.text_password_other, 28);
        sViewsWithIds.put(R.id.textview_regist_release_datetime, 29);
        sViewsWithIds.put(R.id.checkbox_reserve, 30);
        sViewsWithIds.put(R.id.checkbox_comment, 31);
        sViewsWithIds.put(R.id.checkbox_line, 32);
        sViewsWithIds.put(R.id.text_line, 33);
        sViewsWithIds.put(R.id.button_evaluation, 34);
        sViewsWithIds.put(R.id.textview_evaluation_title, 35);
        sViewsWithIds.put(R.id.spinner_evaluation, 36);
        sViewsWithIds.put(R.id.bottom_line, 37);
        sViewsWithIds.put(R.id.setting_button_area, 38);
    }
    /**
     * One click callback per clickable view, each created in the constructor with a source id from
     * 1 to 8. The numbers in the field names are not those ids: for example, mCallback79 carries
     * id 1 and mCallback86 carries id 8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    /**
     * mapBindings walks root and fills a 39-element array with the views and the included toolbar
     * binding, at the slots given by sIncludes, sViewsWithIds and the layout's own tags. The
     * private constructor then takes over.
     */
    public FragmentArticleSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentArticleSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed field, the toolbar binding, which
        // reaches onFieldChange as local field id 0. Each cast must match what sits in its slot,
        // or construction throws ClassCastException; slot 0 is the root layout.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Switch) bindings[31]
            , (android.widget.Switch) bindings[32]
            , (android.widget.Switch) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.EditText) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.Spinner) bindings[36]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) bindings[11]
            );
        // Clears the tags mapBindings used to find these views. setRootTag then stores this
        // binding on the root view so it can be looked up from the view later.
        this.addCategory1.setTag(null);
        this.addCategory2.setTag(null);
        this.baseLayout.setTag(null);
        this.buttonRegistDatetime.setTag(null);
        this.buttonSelectImage.setTag(null);
        this.category1Text.setTag(null);
        this.category2Text.setTag(null);
        this.reserveDisabledButton.setTag(null);
        this.settingButtonPost.setTag(null);
        this.settingButtonSave.setTag(null);
        this.tagAdd.setTag(null);
        // Registers the toolbar binding as a child of this binding so changes on it are reported
        // here through onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // The callbacks are created before invalidateAll, so the first binding pass, which
        // attaches them to the views, finds them already set.
        mCallback79 = new OnClickListener(this, 1);
        mCallback86 = new OnClickListener(this, 8);
        mCallback82 = new OnClickListener(this, 4);
        mCallback83 = new OnClickListener(this, 5);
        mCallback84 = new OnClickListener(this, 6);
        mCallback80 = new OnClickListener(this, 2);
        mCallback85 = new OnClickListener(this, 7);
        mCallback81 = new OnClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with only the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding. 0x20 is part of both masks 0x28 and 0x30, so the next pass
     * recomputes both category texts as well as attaching the click listeners and setting the
     * toolbar title; the toolbar binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has any dirty bit or the included toolbar still has work
     * pending. It reads mDirtyFlags under the same lock the setters use to write it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the matching setter and returns false for any other
     * id, leaving state untouched. A value of the wrong type throws ClassCastException at the
     * cast; null passes the cast and is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setTagList((java.util.List<java.lang.String>) variable);
        }
        else if (15 == variableId) {
            setListener((jp.co.milazo.android.blog.listener.ArticleSettingListener) variable);
        }
        else if (6 == variableId) {
            setCategory2((jp.co.milazo.android.blog.data.entity.CategoryData) variable);
        }
        else if (5 == variableId) {
            setCategory1((jp.co.milazo.android.blog.data.entity.CategoryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagList(@Nullable java.util.List<java.lang.String> TagList) {
        this.mTagList = TagList;
    }
    /**
     * Sets bit 0x4, but no step in executeBindings depends on it. The click callbacks read
     * mListener when a click arrives, so a new or null listener takes effect from the next click
     * without reattaching anything.
     */
    @Override
    public void setListener(@Nullable jp.co.milazo.android.blog.listener.ArticleSettingListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x8 joins 0x20 in mask 0x28, so only the category2 text is recomputed. For example, with
     * only 0x8 set, the pass skips the listener and toolbar-title block, which needs 0x20.
     */
    @Override
    public void setCategory2(@Nullable jp.co.milazo.android.blog.data.entity.CategoryData Category2) {
        this.mCategory2 = Category2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.category2);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls in mask 0x30, which drives only the category1 text.
     */
    @Override
    public void setCategory1(@Nullable jp.co.milazo.android.blog.data.entity.CategoryData Category1) {
        this.mCategory1 = Category1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.category1);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included toolbar as well, so its bindings follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar binding counted by the base constructor's field count of 1; any
     * other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all of the toolbar's properties (BR._all) sets bit 0x1 and returns true;
     * other field ids return false. No branch in executeBindings tests 0x1, because
     * executeBindingsOn(toolbar) at its end lets the toolbar apply its own changes.
     */
    private boolean onChangeToolbar(jp.co.milazo.android.blog.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
        // Copies the dirty bits and clears them under the lock, so a setter that runs during this
        // pass sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewValCategory1 = null;
        // The fields are copied to locals once, so every step of the pass works from the same
        // values even if a setter runs meanwhile.
        jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
        jp.co.milazo.android.blog.data.entity.CategoryData category2 = mCategory2;
        boolean textViewValCategory2Null = false;
        jp.co.milazo.android.blog.data.entity.CategoryData category1 = mCategory1;
        boolean textViewValCategory1Null = false;
        java.lang.String textViewValCategory2 = null;



        // Runs when category2 changed (0x8) or on a full rebind (0x20). A null category and a
        // category with a null name both leave textViewValCategory2 null; bit 0x80 or 0x40 then
        // records which branch the text takes.
        if ((dirtyFlags & 0x28L) != 0) {

            if (category2 != null) {

                        textViewValCategory2 = category2.getName();
            }
                // read category2.name == null
                textViewValCategory2Null = (textViewValCategory2) == (null);
            if((dirtyFlags & 0x28L) != 0) {
                if(textViewValCategory2Null) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Same steps for category1: it is triggered by 0x10 or 0x20, and the null name is recorded
        // as 0x200, a present name as 0x100.
        if ((dirtyFlags & 0x30L) != 0) {

            if (category1 != null) {

                        textViewValCategory1 = category1.getName();
            }
                // read category1.name == null
                textViewValCategory1Null = (textViewValCategory1) == (null);
            if((dirtyFlags & 0x30L) != 0) {
                if(textViewValCategory1Null) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // category2.name, or default_category_name_2 when there is no name
        java.lang.String category2DisplayName = null;
        // category1.name, or default_category_name_1 when there is no name
        java.lang.String category1DisplayName = null;

        // Example: right after invalidateAll with mCategory2 null, the flags are 0x20, and 0x20 &
        // 0x28 is nonzero. The name stays null, so the text falls back to the
        // default_category_name_2 string; with a category named Travel, Travel itself is shown.
        if ((dirtyFlags & 0x28L) != 0) {

                category2DisplayName = ((textViewValCategory2Null) ? (category2Text.getResources().getString(R.string.default_category_name_2)) : (textViewValCategory2));
        }
        if ((dirtyFlags & 0x30L) != 0) {

                category1DisplayName = ((textViewValCategory1Null) ? (category1Text.getResources().getString(R.string.default_category_name_1)) : (textViewValCategory1));
        }
        // Runs only on a full rebind: the click callbacks are attached and the toolbar title is
        // set from resources. Apart from the starting value, only invalidateAll sets 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            this.addCategory1.setOnClickListener(mCallback79);
            this.addCategory2.setOnClickListener(mCallback80);
            this.buttonRegistDatetime.setOnClickListener(mCallback83);
            this.buttonSelectImage.setOnClickListener(mCallback82);
            this.reserveDisabledButton.setOnClickListener(mCallback84);
            this.settingButtonPost.setOnClickListener(mCallback85);
            this.settingButtonSave.setOnClickListener(mCallback86);
            this.tagAdd.setOnClickListener(mCallback81);
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.setting_article_text_header));
        }
        // Each text view is written only when its own mask matched, so a category1 change leaves
        // category2Text untouched.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category1Text, category1DisplayName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category2Text, category2DisplayName);
        }
        // Runs the toolbar binding's pending work in the same pass, after this binding's own views
        // are updated.
        executeBindingsOn(toolbar);
    }
    /**
     * Receives the clicks from the eight callbacks, keyed by the source id given in the
     * constructor. Each case reads mListener at click time and skips the call when it is null, so
     * clicks before setListener, or after setListener(null), do nothing. Ids outside 1 to 8 fall
     * through the switch without effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    // The first add-category button passes 0 and the second passes 1, so the
                    // argument tells which of the two category areas was clicked.
                    listener.onClickAddCategory(((int) 0));
                }
                break;
            }
            case 2: {
                jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onClickAddCategory(((int) 1));
                }
                break;
            }
            case 3: {
                jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickAddTag();
                }
                break;
            }
            case 4: {
                jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickSelectImage();
                }
                break;
            }
            case 5: {
                jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickRegistDateTime();
                }
                break;
            }
            case 6: {
                jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickReserve();
                }
                break;
            }
            case 7: {
                jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickPost();
                }
                break;
            }
            case 8: {
                jp.co.milazo.android.blog.listener.ArticleSettingListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClickSave();
                }
                break;
            }
        }
    }
    /* dirty flags: 0x1 toolbar, 0x4 listener, 0x8 category2, 0x10 category1, 0x20 static bindings;
       0x40/0x80 and 0x100/0x200 record whether category2/category1 has a name */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
