/*
 * Typed access to the two radio buttons of layout_access_analysis_tabber, plus a nullable
 * AccessAnalysisListener field that a subclass fills through setListener. Every inflate and bind
 * overload passes this one layout id to ViewDataBinding, and the non-deprecated ones supply
 * DataBindingUtil's default component.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.AccessAnalysisListener;

/**
 * Binding for layout_access_analysis_tabber. It holds the access count and access log tabs and
 * passes their taps to the AccessAnalysisListener.
 */
public abstract class LayoutAccessAnalysisTabberBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton accessCountButton;

  @NonNull
  public final RadioButton accessLogButton;

  @Bindable
  protected AccessAnalysisListener mListener;

  /**
   * The local field count and both buttons come from the subclass, which reads them out of its
   * mapped view array.
   */
  protected LayoutAccessAnalysisTabberBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton accessCountButton, RadioButton accessLogButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessCountButton = accessCountButton;
    this.accessLogButton = accessLogButton;
  }

  public abstract void setListener(@Nullable AccessAnalysisListener listener);

  @Nullable
  public AccessAnalysisListener getListener() {
    // Null until setListener stores a value. This is the same field the subclass's tap handling
    // reads.
    return mListener;
  }

  @NonNull
  public static LayoutAccessAnalysisTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccessAnalysisTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccessAnalysisTabberBinding>inflateInternal(inflater, R.layout.layout_access_analysis_tabber, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccessAnalysisTabberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccessAnalysisTabberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAccessAnalysisTabberBinding>inflateInternal(inflater, R.layout.layout_access_analysis_tabber, null, false, component);
  }

  @NonNull
  public static LayoutAccessAnalysisTabberBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAccessAnalysisTabberBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAccessAnalysisTabberBinding)bind(component, view, R.layout.layout_access_analysis_tabber);
  }
}
