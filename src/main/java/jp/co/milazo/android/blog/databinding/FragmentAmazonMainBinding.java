/*
 * Holds the views of the Amazon main layout (a spinner, a search box, a result list, an
 * empty-message text and the included toolbar binding) plus one bindable listener variable. Static
 * factories create it by inflating the layout or by wrapping a view that already holds it. The
 * subclass implements setListener, and getListener returns the last value set, or null.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.AmazonMainListener;

public abstract class FragmentAmazonMainBinding extends ViewDataBinding {

  @NonNull
  public final Spinner index;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noMessage;

  /**
   * This is the androidx SearchView, not the framework one, as the import shows.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * This is the binding of the included toolbar rather than a plain view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Null until setListener is called on the subclass.
   */
  @Bindable
  protected AmazonMainListener mListener;

  /**
   * Receives views the subclass has already located; _localFieldCount sets how many observable
   * slots the base class tracks.
   */
  protected FragmentAmazonMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner index, ListView listView, TextView noMessage, SearchView searchView,
      LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.index = index;
    this.listView = listView;
    this.noMessage = noMessage;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable AmazonMainListener listener);

  @Nullable
  public AmazonMainListener getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static FragmentAmazonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAmazonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAmazonMainBinding>inflateInternal(inflater, R.layout.fragment_amazon_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static FragmentAmazonMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAmazonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAmazonMainBinding>inflateInternal(inflater, R.layout.fragment_amazon_main, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentAmazonMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so the lookup builds the matching binding type before the cast.
   */
  @NonNull
  @Deprecated
  public static FragmentAmazonMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAmazonMainBinding)bind(component, view, R.layout.fragment_amazon_main);
  }
}
