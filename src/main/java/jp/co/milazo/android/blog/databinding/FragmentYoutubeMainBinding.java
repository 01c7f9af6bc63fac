/*
 * Typed access to the views of fragment_youtube_main: the list, the empty-state message, the
 * search view and the included toolbar's own binding. All of them are set once in the constructor
 * and stay final. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with this one layout id, so callers get a concrete subclass without naming it. The
 * listener sits in a protected field that subclasses fill through the abstract setListener.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.YoutubeMainListener;

/**
 * Data-binding base for R.layout.fragment_youtube_main. The listener variable is only held, the
 * fragment wires the toolbar and the search view itself.
 */
public abstract class FragmentYoutubeMainBinding extends ViewDataBinding {
    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView noMessage;

    @NonNull
    public final SearchView searchView;

    /**
     * The toolbar is exposed as its own binding rather than as a view, so its variables and views
     * are reached through this object.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    /**
     * Read back by getListener, and null until a subclass's setListener stores a value.
     */
    @Bindable
    protected YoutubeMainListener mListener;

    protected FragmentYoutubeMainBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ListView listView, TextView noMessage, SearchView searchView,
            LayoutToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.noMessage = noMessage;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public abstract void setListener(@Nullable YoutubeMainListener listener);

    @Nullable
    public YoutubeMainListener getListener() {
        return mListener;
    }

    @NonNull
    public static FragmentYoutubeMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, and the four-argument overload it calls is deprecated, so
        // this is the entry point for inflating under a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentYoutubeMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentYoutubeMainBinding>inflateInternal(inflater, R.layout.fragment_youtube_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentYoutubeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentYoutubeMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentYoutubeMainBinding>inflateInternal(inflater, R.layout.fragment_youtube_main, null, false, component);
    }

    public static FragmentYoutubeMainBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentYoutubeMainBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentYoutubeMainBinding)bind(component, view, R.layout.fragment_youtube_main);
    }
}
