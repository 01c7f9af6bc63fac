/*
 * Abstract data-binding handle for the dialog_button layout, exposing its two TextViews. Every
 * inflate and bind overload ends in ViewDataBinding's internal inflate or bind with the
 * dialog_button layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete instance returned comes from the
 * data-binding library's mapping for this layout.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public abstract class DialogButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView button1;

    @NonNull
    public final TextView button2;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. button1 and
     * button2 are filled from views the subclass has already located.
     */
    protected DialogButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView button1, TextView button2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
    }

    @NonNull
    public static DialogButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated entry point; it supplies the default component and delegates to the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_button under root and binds it in one step, honouring
        // attachToRoot.
        return ViewDataBinding.<DialogButtonBinding>inflateInternal(inflater, R.layout.dialog_button, root, attachToRoot, component);
    }

    @NonNull
    public static DialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent or attachment, so the caller places the root.
        return ViewDataBinding.<DialogButtonBinding>inflateInternal(inflater, R.layout.dialog_button, null, false, component);
    }

    public static DialogButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding for this view using the dialog_button layout id. The
        // cast assumes that mapping yields a DialogButtonBinding.
        return (DialogButtonBinding)bind(component, view, R.layout.dialog_button);
    }
}
