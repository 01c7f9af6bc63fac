/*
 * Declares the typed view fields of the login screen layout, together with static entry points
 * that inflate R.layout.activity_login or bind an existing view tree of it. Each inflate or bind
 * call goes through ViewDataBinding, which creates the concrete subclass and passes the mapped
 * views into the protected constructor. Every field is final and is set once there. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

/**
 * Binding for R.layout.activity_login. It holds the two input fields, the buttons and the two
 * areas that shrink while the keyboard is shown, and has no bindable variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView apiConfButton;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnPasswordForgot;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText loginMilazoId;

  @NonNull
  public final EditText loginTextPass;

  @NonNull
  public final View resizeArea1;

  @NonNull
  public final View resizeArea2;

  /**
   * Called only by the concrete subclass, after it has mapped the views. The arguments are stored
   * unchanged, in the order they are given.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apiConfButton, LinearLayout background, TextView btnLogin,
      TextView btnPasswordForgot, TextView btnRegister, EditText loginMilazoId,
      EditText loginTextPass, View resizeArea1, View resizeArea2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiConfButton = apiConfButton;
    this.background = background;
    this.btnLogin = btnLogin;
    this.btnPasswordForgot = btnPasswordForgot;
    this.btnRegister = btnRegister;
    this.loginMilazoId = loginMilazoId;
    this.loginTextPass = loginTextPass;
    this.resizeArea1 = resizeArea1;
    this.resizeArea2 = resizeArea2;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is not attached to any view
    // group and the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, cast to this type.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The view is expected to be the root of an already inflated activity_login tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here picks this binding type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
