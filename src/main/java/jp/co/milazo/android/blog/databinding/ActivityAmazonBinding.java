/*
 * Declares the binding type for the activity_amazon layout and its static entry points for
 * creating or attaching one. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_amazon, and those
 * look up the concrete binding for that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on, so only the marked-deprecated overloads take a
 * component from the caller.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

/**
 * Binding for R.layout.activity_amazon. It exposes only the fragment container and has no
 * bindable variables.
 */
abstract public class ActivityAmazonBinding extends ViewDataBinding {
  // region Fields;
  @NonNull
  public final FrameLayout fragmentContainer;
  // endregion;

  // region Constructor;
  protected ActivityAmazonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    // The local field count tells ViewDataBinding how many observed fields to keep listeners for;
    // the subclass passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
  // endregion;

  // region Factory methods;
  @NonNull
  public static ActivityAmazonBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot) {
    // Goes through the four-argument overload so that the default component is supplied in one
    // place.
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAmazonBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
    // With _attachToRoot true the inflated tree is added to _root; with a null _root the layout
    // gets no parent layout params.
    return ViewDataBinding.<ActivityAmazonBinding>inflateInternal(_inflater, R.layout.activity_amazon, _root, _attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityAmazonBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAmazonBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityAmazonBinding>inflateInternal(_inflater, R.layout.activity_amazon, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityAmazonBinding bind(@NonNull View _root) {
    // Uses the default component and then the cast in the two-argument bind.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAmazonBinding bind(@NonNull View _root,
      @Nullable Object _bindingComponent) {
    // _root must be the root view of an activity_amazon layout, because the result is cast to
    // this type.
    return (ActivityAmazonBinding)bind(_bindingComponent, _root, R.layout.activity_amazon);
  }
  // endregion;
}
