/*
 * Base binding type for the progress_dialog layout, exposing its progress bar and progress text as
 * final fields. The static inflate and bind overloads without a component argument forward
 * DataBindingUtil's default component. The forms that receive it call ViewDataBinding and cast the
 * result to this type.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public abstract class ProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * The field count goes to ViewDataBinding unchanged; the two views come from a subclass that has
   * already mapped the layout.
   */
  protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for progress_dialog is this type.
    return (ProgressDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.progress_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means no parent layout params are applied, and the
    // caller attaches the view.
    return (ProgressDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.progress_dialog, null, false, bindingComponent);
  }

  public static ProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view hierarchy using the progress_dialog layout id.
    return (ProgressDialogBinding)bind(bindingComponent, view, R.layout.progress_dialog);
  }
}
