/*
 * Gives fragment_picture_folder_list a typed binding with fields for its list view and
 * swipe-refresh view, plus a bindable listener slot whose setter each subclass supplies. Every
 * static inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with this layout
 * id, and the result is cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use those short forms.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.ImageFolderListener;

/**
 * Data-binding base for R.layout.fragment_picture_folder_list. The listener variable is only held,
 * the layout binds no expression to it.
 */
public abstract class FragmentPictureFolderListBinding extends ViewDataBinding {
    @NonNull
    public final ListView listView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Protected so the subclass setter can write it directly. getListener hands back the same
     * reference, which stays null until a listener is set.
     */
    @Bindable
    protected ImageFolderListener mListener;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * folder-list implementation passes 0 because it observes nothing.
     */
    protected FragmentPictureFolderListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ListView listView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setListener(@Nullable ImageFolderListener listener);

    @Nullable
    public ImageFolderListener getListener() {
        return mListener;
    }

    @NonNull
    public static FragmentPictureFolderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
        // default component), and the returned root is not added to parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPictureFolderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, so the cast to this type holds only while
        // that id maps to a binding of this class.
        return ViewDataBinding.<FragmentPictureFolderListBinding>inflateInternal(inflater, R.layout.fragment_picture_folder_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPictureFolderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPictureFolderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent with attachToRoot false means the inflated root is attached to
        // nothing and has no container to take layout params from.
        return ViewDataBinding.<FragmentPictureFolderListBinding>inflateInternal(inflater, R.layout.fragment_picture_folder_list, null, false, component);
    }

    public static FragmentPictureFolderListBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPictureFolderListBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentPictureFolderListBinding)bind(component, view, R.layout.fragment_picture_folder_list);
    }
}
