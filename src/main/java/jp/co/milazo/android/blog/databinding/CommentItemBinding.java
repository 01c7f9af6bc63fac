/*
 * Declares the view fields and bindable variables for one comment row of R.layout.comment_item,
 * plus the static factories that inflate or bind that layout. The five view fields are fixed at
 * construction, while the three variables are stored by the concrete setters and read back by the
 * getters here. Each inflate and bind overload without a component argument forwards to its
 * deprecated twin, passing DataBindingUtil's default component.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.CommentDao;
import jp.co.milazo.android.blog.data.entity.CommentData;
import jp.co.milazo.android.blog.listener.CommentListItemListener;

public abstract class CommentItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView articleName;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final TextView date;
    @NonNull
    public final LinearLayout mainContent;
    @NonNull
    public final TextView title;
    /**
     * These are written through the abstract setters, whose implementation sets the matching dirty
     * bit and requests a rebind. The getters only return the stored value.
     */
    @Bindable
    protected CommentListItemListener mListener;
    @Bindable
    protected CommentData mData;
    @Bindable
    protected CommentDao mDao;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and the views arrive
     * already cast from the bindings array.
     */
    protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView articleName,
            TextView authorName, TextView date, LinearLayout mainContent, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleName = articleName;
        this.authorName = authorName;
        this.date = date;
        this.mainContent = mainContent;
        this.title = title;
    }
    public abstract void setListener(@Nullable CommentListItemListener Listener);
    @Nullable
    public CommentListItemListener getListener() {
        return mListener;
    }
    public abstract void setData(@Nullable CommentData Data);
    @Nullable
    public CommentData getData() {
        return mData;
    }
    public abstract void setDao(@Nullable CommentDao Dao);
    @Nullable
    public CommentDao getDao() {
        return mDao;
    }
    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.comment_item and returns its binding, with
        // attachToRoot keeping LayoutInflater's meaning.
        return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.comment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view to a
        // parent itself.
        return ViewDataBinding.<CommentItemBinding>inflateInternal(inflater, R.layout.comment_item, null, false, bindingComponent);
    }
    public static CommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommentItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated, and the cast relies on that view coming from
        // R.layout.comment_item.
        return (CommentItemBinding)bind(bindingComponent, view, R.layout.comment_item);
    }
}
