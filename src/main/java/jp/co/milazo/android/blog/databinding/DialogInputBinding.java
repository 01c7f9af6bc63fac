/*
 * Abstract data-binding handle for the dialog_input layout, exposing its single EditText as
 * inputText. Every inflate and bind overload ends in ViewDataBinding's internal inflate or bind
 * with the dialog_input layout id. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. The concrete object returned comes from
 * the data-binding library's mapping for this layout.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public abstract class DialogInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputText;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. inputText is a
     * view the subclass has already located.
     */
    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_input under root and binds it in one step, honouring attachToRoot.
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attachment, so the caller places the returned root.
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, null, false, component);
    }

    public static DialogInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library maps dialog_input to a DialogInputBinding.
        return (DialogInputBinding)bind(component, view, R.layout.dialog_input);
    }
}
