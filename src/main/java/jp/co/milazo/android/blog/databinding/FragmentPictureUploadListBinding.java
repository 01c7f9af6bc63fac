/*
 * Typed binding for fragment_picture_upload_list. It exposes the upload list, the failure list and
 * the failure list's container, and stores a bindable listener whose setter subclasses define.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout
 * id. The short overloads supply DataBindingUtil.getDefaultComponent() as the component.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.listener.PictureUploadListListener;

/**
 * Data-binding base for R.layout.fragment_picture_upload_list. The listener variable is only held,
 * the rows get the listener from their adapter.
 */
public abstract class FragmentPictureUploadListBinding extends ViewDataBinding {
    /**
     * Lives inside failureUploadListArea, so hiding that area also hides this list.
     */
    @NonNull
    public final ListView failureUploadList;

    @NonNull
    public final LinearLayout failureUploadListArea;

    /**
     * A separate ListView from failureUploadList, so the two can hold different adapters.
     */
    @NonNull
    public final ListView uploadList;

    /**
     * Protected so the subclass setter assigns it directly. It stays null until setListener runs.
     */
    @Bindable
    protected PictureUploadListListener mListener;

    /**
     * The implementation passes these three views from bindings slots 3, 2 and 1, in that order.
     */
    protected FragmentPictureUploadListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ListView failureUploadList, LinearLayout failureUploadListArea,
            ListView uploadList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.failureUploadList = failureUploadList;
        this.failureUploadListArea = failureUploadListArea;
        this.uploadList = uploadList;
    }

    public abstract void setListener(@Nullable PictureUploadListListener listener);

    @Nullable
    public PictureUploadListListener getListener() {
        return mListener;
    }

    @NonNull
    public static FragmentPictureUploadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, parent, true) adds the root to parent and still returns this
        // binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPictureUploadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPictureUploadListBinding>inflateInternal(inflater, R.layout.fragment_picture_upload_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPictureUploadListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPictureUploadListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and false attachToRoot, so the root is created unattached.
        return ViewDataBinding.<FragmentPictureUploadListBinding>inflateInternal(inflater, R.layout.fragment_picture_upload_list, null, false, component);
    }

    public static FragmentPictureUploadListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPictureUploadListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding that bind returns for this layout id to this type.
        return (FragmentPictureUploadListBinding)bind(component, view, R.layout.fragment_picture_upload_list);
    }
}
