/*
 * Abstract data-binding handle for the fragment_access_analysis layout. It exposes a LinearLayout,
 * a FrameLayout and a TextView. Every inflate and bind overload ends in ViewDataBinding's internal
 * inflate or bind with that layout id. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent(). The concrete object returned comes from the data-binding
 * library's mapping for this layout.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;

public abstract class FragmentAccessAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout articleListLayout;

    @NonNull
    public final FrameLayout childFrame;

    @NonNull
    public final TextView noMessage;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The three views
     * arrive already located, and articleListLayout may be the layout root itself.
     */
    protected FragmentAccessAnalysisBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout articleListLayout, FrameLayout childFrame,
            TextView noMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleListLayout = articleListLayout;
        this.childFrame = childFrame;
        this.noMessage = noMessage;
    }

    @NonNull
    public static FragmentAccessAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated entry point; it supplies the default component and delegates to the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccessAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_access_analysis under root and binds it in one step, honouring
        // attachToRoot.
        return ViewDataBinding.<FragmentAccessAnalysisBinding>inflateInternal(inflater, R.layout.fragment_access_analysis, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAccessAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccessAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attachment, so the caller places the returned root.
        return ViewDataBinding.<FragmentAccessAnalysisBinding>inflateInternal(inflater, R.layout.fragment_access_analysis, null, false, component);
    }

    public static FragmentAccessAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccessAnalysisBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the library maps fragment_access_analysis to a
        // FragmentAccessAnalysisBinding.
        return (FragmentAccessAnalysisBinding)bind(component, view, R.layout.fragment_access_analysis);
    }
}
