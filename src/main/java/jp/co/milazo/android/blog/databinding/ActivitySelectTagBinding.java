/*
 * Typed view holder for the tag-selection screen, exposing nine layout views and three bindable
 * values: a listener plus the maximum and current tag counts. The static inflate and bind
 * overloads route through ViewDataBinding with R.layout.activity_select_tag and cast the result.
 * The three setters are abstract so the subclass can record which value changed and schedule a
 * rebind; the getters only return the stored fields. Both counts are plain ints and read 0 until
 * set.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.SelectTagListener;
import jp.co.milazo.android.blog.views.FixedListView;
import jp.co.milazo.android.blog.views.SelectTagAutoCompleteTextView;

public abstract class ActivitySelectTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleButtonNext;

  @NonNull
  public final SelectTagAutoCompleteTextView editText;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final LinearLayout recentlyUsedTagArea;

  @NonNull
  public final FixedListView recentlyUsedTagList;

  @NonNull
  public final LinearLayout setTagArea;

  @NonNull
  public final FixedListView setTagList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Written only through setListener; getListener returns the last value set, possibly null.
   */
  @Bindable
  protected SelectTagListener mListener;

  /**
   * Upper bound shown beside the current count; nothing here checks mCurrentTagNum against it.
   */
  @Bindable
  protected int mMaxTagNum;

  /**
   * Stored as given with no range check, so any int, including a negative one, is accepted.
   */
  @Bindable
  protected int mCurrentTagNum;

  /**
   * Assignments follow parameter order, which must match the order in which the subclass casts its
   * bindings slots.
   */
  protected ActivitySelectTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleButtonNext, SelectTagAutoCompleteTextView editText, LinearLayout inputArea,
      LinearLayout recentlyUsedTagArea, FixedListView recentlyUsedTagList,
      LinearLayout setTagArea, FixedListView setTagList, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleButtonNext = articleButtonNext;
    this.editText = editText;
    this.inputArea = inputArea;
    this.recentlyUsedTagArea = recentlyUsedTagArea;
    this.recentlyUsedTagList = recentlyUsedTagList;
    this.setTagArea = setTagArea;
    this.setTagList = setTagList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setListener(@Nullable SelectTagListener listener);

  @Nullable
  public SelectTagListener getListener() {
    return mListener;
  }

  /**
   * An implementation must store the value, flag it dirty and request a rebind, or the displayed
   * count will not refresh.
   */
  public abstract void setMaxTagNum(int maxTagNum);

  public int getMaxTagNum() {
    return mMaxTagNum;
  }

  public abstract void setCurrentTagNum(int currentTagNum);

  public int getCurrentTagNum() {
    return mCurrentTagNum;
  }

  @NonNull
  public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<ActivitySelectTagBinding>inflateInternal(inflater, R.layout.activity_select_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivitySelectTagBinding>inflateInternal(inflater, R.layout.activity_select_tag, null, false, component);
  }

  /**
   * Expects a view that is the root of activity_select_tag, already inflated elsewhere.
   */
  public static ActivitySelectTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectTagBinding)bind(component, view, R.layout.activity_select_tag);
  }
}
