/*
 * Holds the views of the Amazon detail layout, its included toolbar binding and two bindable
 * variables: a click listener and the item data shown on screen. Callers create it through inflate
 * or bind, then call setListener and setData. The subclass implements those abstract setters and
 * refreshes the views from the values. The getters return whatever was last set, or null before
 * that.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AmazonData;
import jp.co.milazo.android.blog.listener.AmazonDetailListener;

public abstract class FragmentAmazonDetailBinding extends ViewDataBinding {

  /**
   * Every view field here is final and assigned once from the constructor.
   */
  @NonNull
  public final Spinner index;

  @NonNull
  public final Button insertButton;

  @NonNull
  public final ImageView thumb;

  /**
   * This is the binding of the included toolbar, and its title is set through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Read when the insert button is clicked; stays null until setListener is called.
   */
  @Bindable
  protected AmazonDetailListener mListener;

  /**
   * Source for the title and other text views; null until setData is called.
   */
  @Bindable
  protected AmazonData mData;

  /**
   * _localFieldCount is how many observable slots the base class tracks; the views arrive already
   * located by the subclass.
   */
  protected FragmentAmazonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner index, Button insertButton, ImageView thumb, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.index = index;
    this.insertButton = insertButton;
    this.thumb = thumb;
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable AmazonDetailListener listener);

  public abstract void setData(@Nullable AmazonData data);

  @Nullable
  public AmazonDetailListener getListener() {
    return mListener;
  }

  @Nullable
  public AmazonData getData() {
    return mData;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static FragmentAmazonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAmazonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAmazonDetailBinding>inflateInternal(inflater, R.layout.fragment_amazon_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must attach the returned root.
   */
  @NonNull
  public static FragmentAmazonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAmazonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAmazonDetailBinding>inflateInternal(inflater, R.layout.fragment_amazon_detail, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout.
   */
  @NonNull
  public static FragmentAmazonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the lookup builds the matching binding type before the cast.
   */
  @NonNull
  @Deprecated
  public static FragmentAmazonDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAmazonDetailBinding)bind(component, view, R.layout.fragment_amazon_detail);
  }
}
