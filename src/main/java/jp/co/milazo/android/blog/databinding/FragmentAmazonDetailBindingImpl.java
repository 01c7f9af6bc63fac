/*
 * Concrete binding for the Amazon detail layout: it finds the views, links the toolbar binding,
 * creates the click callback and then marks everything dirty. Each setter stores its variable,
 * sets its bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the mask
 * under the lock, then writes only the views whose inputs changed. The bits are 0x1 for a toolbar
 * change, 0x2 for the listener, 0x4 for data and 0x8 for a full invalidation. A click on the
 * insert button comes back through _internalCallbackOnClick, which reads the listener at the
 * moment of the click.
 */
package jp.co.milazo.android.blog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.milazo.android.blog.R;

public class FragmentAmazonDetailBindingImpl extends FragmentAmazonDetailBinding implements jp.co.milazo.android.blog.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: 0 is the root, 1 to 3 the text views, 4 the insert button, 5 the included
    // toolbar, 6 the thumbnail and 7 the spinner.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Slot 0 contains the toolbar layout, whose binding goes to slot 5.
    sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar});
    // Only thumb and index are found by id; slots 1 to 4 are not in this map and are placed by
    // mapBindings through their layout tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.thumb, 6);
    sViewsWithIds.put(R.id.index, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * mboundView1 to mboundView3 receive the title, the coalesced creator name and the release date
   * in executeBindings.
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback89;

  /**
   * Every bit is set, so the binding counts as dirty until the first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentAmazonDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentAmazonDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Spinner) bindings[7]
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) bindings[5]
        );
    // The tags are cleared once mapBindings has used them to find these views.
    this.insertButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // listeners
    mCallback89 = new jp.co.milazo.android.blog.generated.callback.OnClickListener(this, 1);
    // Comes after the callback is created, because the first pass attaches mCallback89 to the
    // button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x8 is set, but 0xc includes 0x8, so a full pass sets up the button and toolbar
        // and also refreshes the data text.
        mDirtyFlags = 0x8L;
    }
    // The toolbar keeps its own dirty state and is invalidated separately.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also returns true when only the toolbar has pending work.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than the two handled returns false, so the caller knows this layout lacks that
    // variable.
    boolean variableSet = true;
    // variable ids: 15 is "listener", 10 is "data"
    if (15 == variableId) {
      setListener((jp.co.milazo.android.blog.listener.AmazonDetailListener) variable);
    }
    else if (10 == variableId) {
      setData((jp.co.milazo.android.blog.data.entity.AmazonData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable jp.co.milazo.android.blog.listener.AmazonDetailListener Listener) {
    // Sets bit 0x2, notifies observers of property 15 and requests a rebind; executeBindings has
    // no branch on 0x2, and clicks read mListener when they happen.
    this.mListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable jp.co.milazo.android.blog.data.entity.AmazonData Data) {
    // Sets bit 0x4, which falls inside the 0xc mask, so the next pass refreshes all three text
    // views.
    this.mData = Data;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included toolbar on the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar; other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((jp.co.milazo.android.blog.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LayoutToolbarBinding toolbar, int fieldId) {
    // 0 stands for a change of all properties
    if (fieldId == 0) {
      // Only a whole-object change (field 0) sets bit 0x1 and asks for a rebind; changes to single
      // toolbar properties return false.
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
          return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh bits
    // and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The variables are read once into locals, so the whole pass uses one consistent value even if
    // a setter runs meanwhile.
    jp.co.milazo.android.blog.listener.AmazonDetailListener listener = mListener;
    jp.co.milazo.android.blog.data.entity.AmazonData data = mData;
    java.lang.String dataTitle = null;
    java.lang.String coalesceDataArtistDataAuthorDataBrandDataActor = null;
    java.lang.String dataReleasedate = null;
    java.lang.String dataArtist = null;
    java.lang.String dataAuthor = null;
    java.lang.String dataBrand = null;
    java.lang.String dataActor = null;

    // 0xc is 0x4 (data) or 0x8 (full invalidation); for example, after setData the mask is 0x4,
    // 0x4 & 0xc is 0x4, and the strings are recomputed.
    if ((dirtyFlags & 0xcL) != 0) {



        // With null data every getter result stays null, and those nulls are passed to coalesce
        // and to the text views.
        if (data != null) {
          // read data.title
          dataTitle = data.getTitle();
          // read data.artist
          dataArtist = data.getArtist();
          // read data.author
          dataAuthor = data.getAuthor();
          // read data.brand
          dataBrand = data.getBrand();
          // read data.actor
          dataActor = data.getActor();
          // read data.releasedate
          dataReleasedate = data.getReleasedate();
        }


        // read StringUtil.coalesce(data.author, data.artist, data.brand, data.actor)
        coalesceDataArtistDataAuthorDataBrandDataActor = jp.co.milazo.android.blog.utils.StringUtil.coalesce(dataAuthor, dataArtist, dataBrand, dataActor);
    }
    // Runs only on a full invalidation: the click callback and toolbar title depend on no
    // variable, so setData and setListener do not redo them.
    if ((dirtyFlags & 0x8L) != 0) {

      this.insertButton.setOnClickListener(mCallback89);
      this.toolbar.setTitle(getRoot().getResources().getString(R.string.header_title_amazon));
    }
    // Uses the same mask as the read above, so the text views are written only when their strings
    // were recomputed.
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, coalesceDataArtistDataAuthorDataBrandDataActor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataReleasedate);
    }
    // Runs the included toolbar's pending bindings last, after its title was set above.
    executeBindingsOn(toolbar);
  }
  /**
   * Entry point for the button's click callback; sourceId is 1, the id given when mCallback89 was
   * built, and it is not checked because this layout has only that callback.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    jp.co.milazo.android.blog.listener.AmazonDetailListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // A click that arrives before setListener, or after the listener is set to null, does nothing.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {




      listener.onClickInsert();
    }
  }
}
