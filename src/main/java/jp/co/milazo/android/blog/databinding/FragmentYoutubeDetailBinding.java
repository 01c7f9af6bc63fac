/*
 * Typed binding for fragment_youtube_detail. It holds the thumbnail image, the included toolbar
 * binding, and two bindable variables, a YoutubeDetailListener and a YoutubeData, each with an
 * abstract setter and a plain getter. Every inflate and bind overload passes this layout id to
 * ViewDataBinding.inflateInternal or bind. The short overloads use
 * DataBindingUtil.getDefaultComponent(). The implementation observes the toolbar as its single
 * local field.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.listener.YoutubeDetailListener;

/**
 * Data-binding base for R.layout.fragment_youtube_detail. The title and description texts follow
 * the data variable, and the insert button sends its clicks to the listener variable.
 */
public abstract class FragmentYoutubeDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumb;

    /**
     * A nested binding from layout_toolbar. The implementation forwards invalidateAll, lifecycle
     * owner and pending-binding checks to it.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    /**
     * The implementation reads this only when the insert button is clicked, so null is allowed and
     * means the click does nothing.
     */
    @Bindable
    protected YoutubeDetailListener mListener;

    /**
     * The title and description are read through data.getSnippet(). If either the data or its
     * snippet is null, both texts are set to null.
     */
    @Bindable
    protected YoutubeData mData;

    protected FragmentYoutubeDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView thumb, LayoutToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumb = thumb;
        this.toolbar = toolbar;
    }

    public abstract void setListener(@Nullable YoutubeDetailListener listener);

    @Nullable
    public YoutubeDetailListener getListener() {
        return mListener;
    }

    /**
     * The implementation sets dirty bit 0x4 and requests a rebind, so both texts refresh on the
     * next executeBindings.
     */
    public abstract void setData(@Nullable YoutubeData data);

    @Nullable
    public YoutubeData getData() {
        return mData;
    }

    @NonNull
    public static FragmentYoutubeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentYoutubeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentYoutubeDetailBinding>inflateInternal(inflater, R.layout.fragment_youtube_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentYoutubeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Like the three-argument form, but with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentYoutubeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false attachToRoot return a detached root.
        return ViewDataBinding.<FragmentYoutubeDetailBinding>inflateInternal(inflater, R.layout.fragment_youtube_detail, null, false, component);
    }

    public static FragmentYoutubeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentYoutubeDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding that bind returns for this layout id to this type.
        return (FragmentYoutubeDetailBinding)bind(component, view, R.layout.fragment_youtube_detail);
    }
}
