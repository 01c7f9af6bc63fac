/*
 * Declares the typed binding for the article search layout: it exposes ten views of
 * layout_search_article_detail, from the outer search area down to the spinners and radio buttons.
 * It holds no bindable variables, so its only job is view lookup. Each view reference is final and
 * assigned once in the protected constructor from arguments the subclass supplies. The static
 * inflate and bind overloads are the entry points; the non-deprecated ones pass the default
 * binding component to the deprecated ones, which call the library's inflateInternal or bind with
 * this layout's id.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public abstract class LayoutSearchArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout articleLayoutCategory;

  @NonNull
  public final Spinner categoriesSpinner;

  @NonNull
  public final Spinner monthsSpinner;

  @NonNull
  public final RadioButton radioAll;

  @NonNull
  public final RadioButton radioDraft;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOpen;

  @NonNull
  public final RadioButton radioReserved;

  @NonNull
  public final RelativeLayout scopebarCenterLayout;

  @NonNull
  public final LinearLayout searchArea;

  /**
   * The view parameters are matched by position. The subclass passes array slots in this order,
   * for example slot 7 as articleLayoutCategory and slot 0 as searchArea, so reordering either
   * side mismatches views or fails a cast.
   */
  protected LayoutSearchArticleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout articleLayoutCategory, Spinner categoriesSpinner,
      Spinner monthsSpinner, RadioButton radioAll, RadioButton radioDraft, RadioGroup radioGroup,
      RadioButton radioOpen, RadioButton radioReserved, RelativeLayout scopebarCenterLayout,
      LinearLayout searchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleLayoutCategory = articleLayoutCategory;
    this.categoriesSpinner = categoriesSpinner;
    this.monthsSpinner = monthsSpinner;
    this.radioAll = radioAll;
    this.radioDraft = radioDraft;
    this.radioGroup = radioGroup;
    this.radioOpen = radioOpen;
    this.radioReserved = radioReserved;
    this.scopebarCenterLayout = scopebarCenterLayout;
    this.searchArea = searchArea;
  }

  @NonNull
  public static LayoutSearchArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchArticleDetailBinding>inflateInternal(inflater, R.layout.layout_search_article_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned binding's root view is not
   * yet in any hierarchy.
   */
  @NonNull
  public static LayoutSearchArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchArticleDetailBinding>inflateInternal(inflater, R.layout.layout_search_article_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_search_article_detail rather than inflating a new
   * one.
   */
  @NonNull
  public static LayoutSearchArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchArticleDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSearchArticleDetailBinding)bind(component, view, R.layout.layout_search_article_detail);
  }
}
