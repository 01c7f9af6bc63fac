/*
 * Gives typed access to the views of the dialog_base_main layout, so callers use final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up the eight required children by id and builds the binding only when all of
 * them are present; otherwise it throws, naming the first id it could not find. The root
 * RelativeLayout is stored twice, as rootView and as baseLayout, so both refer to the same view.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.milazo.android.blog.R;

public final class DialogBaseMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as baseLayout, because bind passes the root for
     * both arguments.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout baseLayout;

    @NonNull
    public final View dialogBorder;

    @NonNull
    public final LinearLayout dialogButtonBaseLayout;

    @NonNull
    public final RelativeLayout layoutDialogMain;

    @NonNull
    public final TextView textviewDialogNegative;

    @NonNull
    public final TextView textviewDialogNeutral;

    @NonNull
    public final TextView textviewDialogPositive;

    @NonNull
    public final TextView textviewDialogTitle;

    @NonNull
    public final LinearLayout titleButtonBaseLayout;

    private DialogBaseMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseLayout,
            @NonNull View dialogBorder, @NonNull LinearLayout dialogButtonBaseLayout, @NonNull RelativeLayout layoutDialogMain,
            @NonNull TextView textviewDialogNegative, @NonNull TextView textviewDialogNeutral,
            @NonNull TextView textviewDialogPositive, @NonNull TextView textviewDialogTitle,
            @NonNull LinearLayout titleButtonBaseLayout) {
        this.rootView = rootView;
        this.baseLayout = baseLayout;
        this.dialogBorder = dialogBorder;
        this.dialogButtonBaseLayout = dialogButtonBaseLayout;
        this.layoutDialogMain = layoutDialogMain;
        this.textviewDialogNegative = textviewDialogNegative;
        this.textviewDialogNeutral = textviewDialogNeutral;
        this.textviewDialogPositive = textviewDialogPositive;
        this.textviewDialogTitle = textviewDialogTitle;
        this.titleButtonBaseLayout = titleButtonBaseLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBaseMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBaseMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build layout params for the
        // root. Attaching separately below ensures bind gets the layout's own root; inflating with
        // attach true would return parent instead.
        View root = inflater.inflate(R.layout.dialog_base_main, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBaseMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            // The root itself serves as baseLayout. The cast throws ClassCastException if the
            // layout's root is not a RelativeLayout.
            RelativeLayout baseLayout = (RelativeLayout) rootView;

            id = R.id.dialog_border;
            // A null result means the layout has no view with this id under rootView, and the
            // break skips straight to the exception.
            View dialogBorder = ViewBindings.findChildViewById(rootView, id);
            if (dialogBorder == null) {
                break missingId;
            }

            id = R.id.dialog_button_base_layout;
            LinearLayout dialogButtonBaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonBaseLayout == null) {
                break missingId;
            }

            id = R.id.layout_dialog_main;
            RelativeLayout layoutDialogMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutDialogMain == null) {
                break missingId;
            }

            id = R.id.textview_dialog_negative;
            TextView textviewDialogNegative = ViewBindings.findChildViewById(rootView, id);
            if (textviewDialogNegative == null) {
                break missingId;
            }

            id = R.id.textview_dialog_neutral;
            TextView textviewDialogNeutral = ViewBindings.findChildViewById(rootView, id);
            if (textviewDialogNeutral == null) {
                break missingId;
            }

            id = R.id.textview_dialog_positive;
            TextView textviewDialogPositive = ViewBindings.findChildViewById(rootView, id);
            if (textviewDialogPositive == null) {
                break missingId;
            }

            id = R.id.textview_dialog_title;
            TextView textviewDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewDialogTitle == null) {
                break missingId;
            }

            id = R.id.title_button_base_layout;
            LinearLayout titleButtonBaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleButtonBaseLayout == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new DialogBaseMainBinding((RelativeLayout) rootView, baseLayout, dialogBorder,
                    dialogButtonBaseLayout, layoutDialogMain, textviewDialogNegative,
                    textviewDialogNeutral, textviewDialogPositive, textviewDialogTitle,
                    titleButtonBaseLayout);
        }
        // Reached only through a break, with id still holding the failed lookup. For example, if
        // dialog_border is found but dialog_button_base_layout is not, the message names
        // dialog_button_base_layout in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
