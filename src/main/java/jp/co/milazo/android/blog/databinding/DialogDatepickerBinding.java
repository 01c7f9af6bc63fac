/*
 * Gives typed access to the views of the dialog_datepicker layout: a date drum picker, a time drum
 * picker, four TextViews, a base LinearLayout and a border view. The inflate overloads build the
 * tree and pass it to bind. bind looks up each child in a fixed order, stops at the first one it
 * cannot find and throws with that view's resource name. It returns a binding only when all eight
 * are present. The root must be a RelativeLayout, and getRoot returns it unchanged.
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
import jp.dip.sys1.android.drumpicker.lib.DateDrumPicker;
import jp.dip.sys1.android.drumpicker.lib.TimeDrumPicker;

/**
 * Holds only view references and keeps no other state.
 */
public final class DialogDatepickerBinding implements ViewBinding {
    @NonNull
    public final DateDrumPicker datepicker;

    @NonNull
    public final TextView datepickerCurrentTime;

    @NonNull
    public final TextView datepickerDialogNegative;

    @NonNull
    public final TextView datepickerDialogPositive;

    @NonNull
    public final TextView datepickerDialogTitle;

    @NonNull
    public final LinearLayout datepickerdialogBase;

    @NonNull
    public final View dialogBorder;

    @NonNull
    public final TimeDrumPicker timepicker;

    /**
     * Called only from bind, after all eight lookups have returned non-null.
     */
    private DialogDatepickerBinding(@NonNull RelativeLayout rootView,
            @NonNull DateDrumPicker datepicker, @NonNull TextView datepickerCurrentTime,
            @NonNull TextView datepickerDialogNegative, @NonNull TextView datepickerDialogPositive,
            @NonNull TextView datepickerDialogTitle, @NonNull LinearLayout datepickerdialogBase,
            @NonNull View dialogBorder, @NonNull TimeDrumPicker timepicker) {
        this.rootView = rootView;
        this.datepicker = datepicker;
        this.datepickerCurrentTime = datepickerCurrentTime;
        this.datepickerDialogNegative = datepickerDialogNegative;
        this.datepickerDialogPositive = datepickerDialogPositive;
        this.datepickerDialogTitle = datepickerDialogTitle;
        this.datepickerdialogBase = datepickerdialogBase;
        this.dialogBorder = dialogBorder;
        this.timepicker = timepicker;
    }

    /**
     * Declared after the constructor, but still assigned there like every other final field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDatepickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching afterwards ensures bind receives the
        // layout root rather than parent.
        View root = inflater.inflate(R.layout.dialog_datepicker, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDatepickerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.datepicker;
            // DateDrumPicker and TimeDrumPicker come from the drum picker library, so ids in the
            // layout must belong to views of those classes or the assignment fails with
            // ClassCastException.
            DateDrumPicker datepicker = ViewBindings.findChildViewById(rootView, id);
            if (datepicker == null) {
                break missingId;
            }

            id = R.id.datepicker_current_time;
            TextView datepickerCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (datepickerCurrentTime == null) {
                break missingId;
            }

            id = R.id.datepicker_dialog_negative;
            TextView datepickerDialogNegative = ViewBindings.findChildViewById(rootView, id);
            if (datepickerDialogNegative == null) {
                break missingId;
            }

            id = R.id.datepicker_dialog_positive;
            TextView datepickerDialogPositive = ViewBindings.findChildViewById(rootView, id);
            if (datepickerDialogPositive == null) {
                break missingId;
            }

            id = R.id.datepicker_dialog_title;
            TextView datepickerDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (datepickerDialogTitle == null) {
                break missingId;
            }

            id = R.id.datepickerdialog_base;
            LinearLayout datepickerdialogBase = ViewBindings.findChildViewById(rootView, id);
            if (datepickerdialogBase == null) {
                break missingId;
            }

            id = R.id.dialog_border;
            // dialog_border is also an id in dialog_base_main; each binding looks it up only under
            // its own root.
            View dialogBorder = ViewBindings.findChildViewById(rootView, id);
            if (dialogBorder == null) {
                break missingId;
            }

            id = R.id.timepicker;
            TimeDrumPicker timepicker = ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout.
            return new DialogDatepickerBinding((RelativeLayout) rootView, datepicker,
                    datepickerCurrentTime, datepickerDialogNegative, datepickerDialogPositive,
                    datepickerDialogTitle, datepickerdialogBase, dialogBorder, timepicker);
        }
        // id still holds the failed lookup. For example, if every lookup but timepicker succeeds,
        // the message names timepicker.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
