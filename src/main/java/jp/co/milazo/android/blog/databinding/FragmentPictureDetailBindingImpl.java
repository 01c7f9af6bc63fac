/*
 * Binds the picture-detail screen, whose only live content is an included picture-menu layout. The
 * constructor maps thirteen views, hands them to the base class, registers the menu as a contained
 * binding and invalidates everything. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to the menu binding as well, and a change the menu reports as local
 * field 0 sets bit 0x1 here, after which the base class schedules a rebind.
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

/**
 * The layout declares no variables. Binding maps the views and observes only the included picture
 * menu.
 */
public class FragmentPictureDetailBindingImpl extends FragmentPictureDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen slots: 0 is the root, 1 the included menu, and 2 to 12 the id'd views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // Index 0 means the includes sit directly in the root; the include named layout_picture_menu
    // fills slot 1 and is built from R.layout.layout_picture_menu.
    sIncludes.setIncludes(0, 
            new String[] {"layout_picture_menu"},
            new int[] {1},
            new int[] {R.layout.layout_picture_menu});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_picture_toolbar, 2);
    sViewsWithIds.put(R.id.button_close, 3);
    sViewsWithIds.put(R.id.button_post, 4);
    sViewsWithIds.put(R.id.picture_layout, 5);
    sViewsWithIds.put(R.id.viewpager, 6);
    sViewsWithIds.put(R.id.picture_info, 7);
    sViewsWithIds.put(R.id.picture_info_name, 8);
    sViewsWithIds.put(R.id.picture_info_register_date, 9);
    sViewsWithIds.put(R.id.picture_info_resolution, 10);
    sViewsWithIds.put(R.id.picture_info_size, 11);
    sViewsWithIds.put(R.id.picture_info_format, 12);
  }

  /**
   * All bits start set until invalidateAll narrows them to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentPictureDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 13 must match the slots filled by sIncludes and sViewsWithIds, or the casts in the
    // private constructor read the wrong entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentPictureDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the included menu, which onFieldChange handles as field 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (jp.co.milazo.android.blog.databinding.LayoutPictureMenuBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
    // rootLayout is slot 0, the root view; its marker tag is cleared before setRootTag stores this
    // binding on it.
    this.rootLayout.setTag(null);
    // Links the menu binding to this one, so its property changes arrive in onFieldChange as local
    // field 0.
    setContainedBinding(this.pictureFooterMenuLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind. 0x1 is the menu-change bit set in onChangePictureFooterMenuLayout.
        mDirtyFlags = 0x2L;
    }
    // The menu is invalidated as well, so a full rebind here also redraws the menu.
    pictureFooterMenuLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the menu counts as pending here, even when this binding's own flags are all
    // clear.
    if (pictureFooterMenuLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down makes the menu binding observe with the same lifecycle as this one.
    pictureFooterMenuLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePictureFooterMenuLayout((jp.co.milazo.android.blog.databinding.LayoutPictureMenuBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true tells the base class the change matters, which then requests a rebind; any
   * non-zero fieldId is ignored.
   */
  private boolean onChangePictureFooterMenuLayout(LayoutPictureMenuBinding PictureFooterMenuLayout, int fieldId) {
    // 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
              // The bit is only recorded: executeBindings clears all flags and forwards to the
              // menu whichever bits are set.
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
          return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before forwarding, so a change that arrives while the menu rebinds sets
      // a fresh bit instead of being lost.
      mDirtyFlags = 0;
    }
    // Nothing of its own to bind; only the included menu's pending bindings run.
    executeBindingsOn(pictureFooterMenuLayout);
  }
}
