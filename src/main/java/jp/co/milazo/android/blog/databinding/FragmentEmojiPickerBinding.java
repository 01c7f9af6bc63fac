/*
 * Abstract holder for the emoji picker layout's eleven views: the base layout, a grid, a menu bar,
 * six numbered emoji buttons, and back and keyboard buttons. The layout declares no bindable
 * variables. Static factories inflate or bind the fragment_emoji_picker layout through
 * ViewDataBinding.inflateInternal or bind. The overloads without a component use DataBindingUtil's
 * default component. A concrete subclass supplies the views in constructor order.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEmojiPickerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout baseLayout;
  @NonNull
  public final android.widget.ImageView emojiButton00;
  @NonNull
  public final android.widget.ImageView emojiButton01;
  @NonNull
  public final android.widget.ImageView emojiButton02;
  @NonNull
  public final android.widget.ImageView emojiButton03;
  @NonNull
  public final android.widget.ImageView emojiButton04;
  @NonNull
  public final android.widget.ImageView emojiButton05;
  @NonNull
  public final android.widget.ImageView emojiButtonBack;
  @NonNull
  public final android.widget.ImageView emojiButtonKeyboard;
  @NonNull
  public final android.widget.GridView emojiGrid;
  @NonNull
  public final android.widget.LinearLayout emojiMenuBase;
  
  /**
   * Parameter order must match the order in which the subclass passes its array slots. Swapping
   * two ImageView arguments would compile but bind the wrong buttons.
   */
  protected FragmentEmojiPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout baseLayout, android.widget.ImageView emojiButton00,
      android.widget.ImageView emojiButton01, android.widget.ImageView emojiButton02,
      android.widget.ImageView emojiButton03, android.widget.ImageView emojiButton04,
      android.widget.ImageView emojiButton05, android.widget.ImageView emojiButtonBack,
      android.widget.ImageView emojiButtonKeyboard, android.widget.GridView emojiGrid,
      android.widget.LinearLayout emojiMenuBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.emojiButton00 = emojiButton00;
    this.emojiButton01 = emojiButton01;
    this.emojiButton02 = emojiButton02;
    this.emojiButton03 = emojiButton03;
    this.emojiButton04 = emojiButton04;
    this.emojiButton05 = emojiButton05;
    this.emojiButtonBack = emojiButtonBack;
    this.emojiButtonKeyboard = emojiButtonKeyboard;
    this.emojiGrid = emojiGrid;
    this.emojiMenuBase = emojiMenuBase;
  }
  /**
   * Inflates under root, and adds the result to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Same as the three-argument form, but uses the given component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentEmojiPickerBinding)ViewDataBinding.<FragmentEmojiPickerBinding>inflateInternal(inflater, jp.co.milazo.android.blog.R.layout.fragment_emoji_picker, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentEmojiPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentEmojiPickerBinding)ViewDataBinding.<FragmentEmojiPickerBinding>inflateInternal(inflater, jp.co.milazo.android.blog.R.layout.fragment_emoji_picker, null, false, bindingComponent);
  }
  /**
   * Returns the binding for a view already inflated from fragment_emoji_picker.
   */
  @NonNull
  public static FragmentEmojiPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentEmojiPickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentEmojiPickerBinding)bind(bindingComponent, view, jp.co.milazo.android.blog.R.layout.fragment_emoji_picker);
  }
}
