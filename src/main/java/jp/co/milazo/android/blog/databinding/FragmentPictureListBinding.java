/*
 * Typed binding for fragment_picture_list. It holds the upload button, the empty-list text, the
 * recycler, the swipe-refresh view and the included picture-menu binding, plus a listener that
 * subclasses set. All static inflate and bind overloads pass this layout id to
 * ViewDataBinding.inflateInternal or bind. The forms without a component use
 * DataBindingUtil.getDefaultComponent(). Its implementation passes 1 as the local field count,
 * because it observes the included menu binding.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.PictureListListener;

/**
 * Data-binding base for R.layout.fragment_picture_list. The upload button sends its clicks to the
 * listener variable, and pictureFooterMenuLayout is the included layout_picture_menu.
 */
public abstract class FragmentPictureListBinding extends ViewDataBinding {
    @NonNull
    public final Button btnUpload;

    @NonNull
    public final TextView noMessage;

    /**
     * A nested binding rather than a plain view, with its own root and fields from
     * layout_picture_menu. The implementation registers it as a contained binding and runs its
     * pending bindings inside its own executeBindings.
     */
    @NonNull
    public final LayoutPictureMenuBinding pictureFooterMenuLayout;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The implementation reads this at click time, so a newly set listener handles the next upload
     * click without the button being rebound.
     */
    @Bindable
    protected PictureListListener mListener;

    /**
     * Each view argument comes from the implementation already cast from its slot in the bindings
     * array. For example, btnUpload is slot 1 and noMessage is slot 5.
     */
    protected FragmentPictureListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnUpload, TextView noMessage,
            LayoutPictureMenuBinding pictureFooterMenuLayout, RecyclerView rvImages,
            SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpload = btnUpload;
        this.noMessage = noMessage;
        this.pictureFooterMenuLayout = pictureFooterMenuLayout;
        this.rvImages = rvImages;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setListener(@Nullable PictureListListener listener);

    @Nullable
    public PictureListListener getListener() {
        return mListener;
    }

    @NonNull
    public static FragmentPictureListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves to the four-argument overload with the default component, keeping one inflate
        // path for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPictureListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPictureListBinding>inflateInternal(inflater, R.layout.fragment_picture_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPictureListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, but with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPictureListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false attachToRoot leave the root detached.
        return ViewDataBinding.<FragmentPictureListBinding>inflateInternal(inflater, R.layout.fragment_picture_list, null, false, component);
    }

    public static FragmentPictureListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPictureListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts whatever binding bind returns for this layout id to this type.
        return (FragmentPictureListBinding)bind(component, view, R.layout.fragment_picture_list);
    }
}
