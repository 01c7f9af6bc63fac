/*
 * Declares the typed parts of the main screen layout, which includes a drawer, a toolbar, a frame
 * for pages and several included layouts, each held here as its own child binding. The concrete
 * subclass maps the inflated views and child bindings into these final fields through the
 * protected constructor. It also implements setListener, which stores the TabBarListener variable
 * in mListener. Static inflate and bind overloads build the binding for R.layout.activity_main
 * through ViewDataBinding, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.TabBarListener;

/**
 * Binding for R.layout.activity_main. It holds the drawer, the toolbar and its parts, the page
 * frame, and the bindings of the included tab bars, search panel and setting menu, plus the
 * listener variable.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Child binding of an included layout. Its expressions run when this binding runs its own pass.
   */
  @NonNull
  public final LayoutAccessAnalysisTabberBinding accessAnalysisTabbar;

  @NonNull
  public final ImageView articleButton;

  @NonNull
  public final LayoutCommentTabberBinding commentTabbar;

  /**
   * In the concrete subclass this is slot 0, the root of the layout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The page container, found by id and not touched by any binding expression.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final LayoutPictureTabberBinding pictureTabbar;

  @NonNull
  public final LayoutSearchArticleDetailBinding searchDetail;

  @NonNull
  public final LayoutSettingMenuBinding settingMenu;

  @NonNull
  public final TabBarBinding tabBar;

  @NonNull
  public final LinearLayout tabBarArea;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout toolBarLayout;

  @NonNull
  public final TextView toolBarTitle;

  /**
   * Marked bindable so its changes can be announced by property id. The subclass does this in
   * setListener.
   */
  @Bindable
  protected TabBarListener mListener;

  /**
   * _localFieldCount is the number of included bindings the subclass observes for changes.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAccessAnalysisTabberBinding accessAnalysisTabbar, ImageView articleButton,
      LayoutCommentTabberBinding commentTabbar, DrawerLayout drawerLayout, FrameLayout mainFrame,
      LayoutPictureTabberBinding pictureTabbar, LayoutSearchArticleDetailBinding searchDetail,
      LayoutSettingMenuBinding settingMenu, TabBarBinding tabBar, LinearLayout tabBarArea,
      Toolbar toolBar, LinearLayout toolBarLayout, TextView toolBarTitle) {
    // The fields are assigned once here and never change, so each child binding stays tied to this
    // parent for its whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessAnalysisTabbar = accessAnalysisTabbar;
    this.articleButton = articleButton;
    this.commentTabbar = commentTabbar;
    this.drawerLayout = drawerLayout;
    this.mainFrame = mainFrame;
    this.pictureTabbar = pictureTabbar;
    this.searchDetail = searchDetail;
    this.settingMenu = settingMenu;
    this.tabBar = tabBar;
    this.tabBarArea = tabBarArea;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
    this.toolBarTitle = toolBarTitle;
  }

  /**
   * Implementations store the listener in mListener and schedule a rebind.
   */
  public abstract void setListener(@Nullable TabBarListener listener);

  @Nullable
  public TabBarListener getListener() {
    // Returns whatever setListener last stored, or null if it was never called.
    return mListener;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_main tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
