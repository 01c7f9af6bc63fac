/*
 * Gives typed references to the views of the fragment_article_setting layout, among them buttons,
 * switches, spinners, text fields, a cover image, a scroll view and the included toolbar binding.
 * It also declares four bindable inputs that the layout can read: a listener, two category objects
 * and a tag list. Their setters are abstract and left to the subclass, while the getters here just
 * return the stored protected fields, so a getter gives null until its setter has been called.
 * Instances come from the static inflate overloads or from bind on an inflated root; each overload
 * without a component forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.listener.ArticleSettingListener;

/**
 * Abstract so that the concrete subclass supplies the view mapping and the bodies of the variable
 * setters.
 */
public abstract class FragmentArticleSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addCategory1;

  @NonNull
  public final RelativeLayout addCategory2;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final RelativeLayout buttonEvaluation;

  @NonNull
  public final RelativeLayout buttonPrivate;

  @NonNull
  public final TextView buttonPrivateTitle;

  @NonNull
  public final RelativeLayout buttonRegistDatetime;

  @NonNull
  public final RelativeLayout buttonSelectImage;

  @NonNull
  public final TextView category1Text;

  @NonNull
  public final TextView category2Text;

  @NonNull
  public final LinearLayout categorySettingArea;

  /**
   * This field and the two Switch fields that follow are framework Switch views; their checked
   * state is read and written through these references.
   */
  @NonNull
  public final Switch checkboxComment;

  @NonNull
  public final Switch checkboxLine;

  @NonNull
  public final Switch checkboxReserve;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final RelativeLayout passwordParent;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final TextView passwordView;

  /**
   * An ordinary Button reference; what it enables or disables is decided by code outside this
   * class.
   */
  @NonNull
  public final Button reserveDisabledButton;

  @NonNull
  public final RelativeLayout settingButtonArea;

  @NonNull
  public final Button settingButtonPost;

  @NonNull
  public final Button settingButtonSave;

  @NonNull
  public final TextView settingButtonSelectImage;

  /**
   * The scroll view that the fields name as the scrolling container of the settings screen;
   * callers can scroll it directly through this reference.
   */
  @NonNull
  public final ScrollView settingScrollview;

  @NonNull
  public final Spinner spinnerEvaluation;

  @NonNull
  public final Spinner spinnerPrivate;

  @NonNull
  public final RelativeLayout tagAdd;

  @NonNull
  public final LinearLayout tagSettingArea;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView textLine;

  @NonNull
  public final TextView textPasswordOther;

  @NonNull
  public final TextView textPrivateDetail;

  @NonNull
  public final TextView textviewEvaluationTitle;

  @NonNull
  public final TextView textviewPrivateTitle;

  @NonNull
  public final TextView textviewRegistReleaseDatetime;

  /**
   * Binding of the included toolbar layout; its views are reached through it and not through
   * fields of this class.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Protected so the subclass setter can store the value before it schedules a rebind.
   */
  @Bindable
  protected ArticleSettingListener mListener;

  /**
   * Holds the value last passed to setCategory1; null until then.
   */
  @Bindable
  protected CategoryData mCategory1;

  /**
   * Holds the value last passed to setCategory2; null until then.
   */
  @Bindable
  protected CategoryData mCategory2;

  /**
   * Declared as a raw List even though setTagList takes List<String>, so readers of the getter
   * have to cast the elements.
   */
  @Bindable
  protected List mTagList;

  /**
   * The subclass passes the views it mapped in this parameter order; a swapped argument of the
   * same type, for example two TextViews, would compile but attach the wrong view.
   */
  protected FragmentArticleSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addCategory1, RelativeLayout addCategory2,
      RelativeLayout baseLayout, ImageView bottomLine, RelativeLayout buttonEvaluation,
      RelativeLayout buttonPrivate, TextView buttonPrivateTitle,
      RelativeLayout buttonRegistDatetime, RelativeLayout buttonSelectImage,
      TextView category1Text, TextView category2Text, LinearLayout categorySettingArea,
      Switch checkboxComment, Switch checkboxLine, Switch checkboxReserve, ImageView coverImage,
      LinearLayout mainLayout, LinearLayout passwordLayout, RelativeLayout passwordParent,
      EditText passwordText, TextView passwordView, Button reserveDisabledButton,
      RelativeLayout settingButtonArea, Button settingButtonPost, Button settingButtonSave,
      TextView settingButtonSelectImage, ScrollView settingScrollview, Spinner spinnerEvaluation,
      Spinner spinnerPrivate, RelativeLayout tagAdd, LinearLayout tagSettingArea, TextView tagText,
      TextView textLine, TextView textPasswordOther, TextView textPrivateDetail,
      TextView textviewEvaluationTitle, TextView textviewPrivateTitle,
      TextView textviewRegistReleaseDatetime, LayoutToolbarBinding toolbar) {
    // The base class keeps the root view, the component and the number of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCategory1 = addCategory1;
    this.addCategory2 = addCategory2;
    this.baseLayout = baseLayout;
    this.bottomLine = bottomLine;
    this.buttonEvaluation = buttonEvaluation;
    this.buttonPrivate = buttonPrivate;
    this.buttonPrivateTitle = buttonPrivateTitle;
    this.buttonRegistDatetime = buttonRegistDatetime;
    this.buttonSelectImage = buttonSelectImage;
    this.category1Text = category1Text;
    this.category2Text = category2Text;
    this.categorySettingArea = categorySettingArea;
    this.checkboxComment = checkboxComment;
    this.checkboxLine = checkboxLine;
    this.checkboxReserve = checkboxReserve;
    this.coverImage = coverImage;
    this.mainLayout = mainLayout;
    this.passwordLayout = passwordLayout;
    this.passwordParent = passwordParent;
    this.passwordText = passwordText;
    this.passwordView = passwordView;
    this.reserveDisabledButton = reserveDisabledButton;
    this.settingButtonArea = settingButtonArea;
    this.settingButtonPost = settingButtonPost;
    this.settingButtonSave = settingButtonSave;
    this.settingButtonSelectImage = settingButtonSelectImage;
    this.settingScrollview = settingScrollview;
    this.spinnerEvaluation = spinnerEvaluation;
    this.spinnerPrivate = spinnerPrivate;
    this.tagAdd = tagAdd;
    this.tagSettingArea = tagSettingArea;
    this.tagText = tagText;
    this.textLine = textLine;
    this.textPasswordOther = textPasswordOther;
    this.textPrivateDetail = textPrivateDetail;
    this.textviewEvaluationTitle = textviewEvaluationTitle;
    this.textviewPrivateTitle = textviewPrivateTitle;
    this.textviewRegistReleaseDatetime = textviewRegistReleaseDatetime;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implementation stores the listener in mListener and marks the bindings that use
   * it dirty.
   */
  public abstract void setListener(@Nullable ArticleSettingListener listener);

  @Nullable
  public ArticleSettingListener getListener() {
    // Returns the stored reference itself, not a copy.
    return mListener;
  }

  /**
   * Null is allowed, and the layout's expressions then see a null first category.
   */
  public abstract void setCategory1(@Nullable CategoryData category1);

  @Nullable
  public CategoryData getCategory1() {
    return mCategory1;
  }

  public abstract void setCategory2(@Nullable CategoryData category2);

  @Nullable
  public CategoryData getCategory2() {
    return mCategory2;
  }

  /**
   * Null is allowed; the list is held as given, so later changes to it are not noticed unless the
   * setter is called again.
   */
  public abstract void setTagList(@Nullable List<String> tagList);

  @Nullable
  public List getTagList() {
    // Returns the raw list, so its elements are typed as Object.
    return mTagList;
  }

  @NonNull
  public static FragmentArticleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_article_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentArticleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentArticleSettingBinding>inflateInternal(inflater, R.layout.fragment_article_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArticleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_article_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentArticleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters and stays detached.
    return ViewDataBinding.<FragmentArticleSettingBinding>inflateInternal(inflater, R.layout.fragment_article_setting, null, false, component);
  }

  public static FragmentArticleSettingBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentArticleSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; the view should be
    // the root of the fragment_article_setting layout.
    return (FragmentArticleSettingBinding)bind(component, view, R.layout.fragment_article_setting);
  }
}
