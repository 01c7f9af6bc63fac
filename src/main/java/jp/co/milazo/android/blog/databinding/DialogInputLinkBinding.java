/*
 * Gives typed access to the views of the dialog_input_link layout: an EditText, a TextView and a
 * Switch under a LinearLayout root. Both inflate overloads build the tree and pass it to bind.
 * bind looks up the three children in order and constructs the binding only if all of them exist.
 * Otherwise it throws NullPointerException naming the first missing id. getRoot returns the root
 * unchanged.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.milazo.android.blog.R;

public final class DialogInputLinkBinding implements ViewBinding {
    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView textView6;

    /**
     * Uses the platform android.widget.Switch, so the layout view with id windowSwitch must be
     * that class or a subclass.
     */
    @NonNull
    public final Switch windowSwitch;

    /**
     * Called only from bind, after all three lookups have returned non-null.
     */
    private DialogInputLinkBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
            @NonNull TextView textView6, @NonNull Switch windowSwitch) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.textView6 = textView6;
        this.windowSwitch = windowSwitch;
    }

    /**
     * Declared after the constructor but assigned there, like the other final fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching afterwards ensures bind gets the layout
        // root, not parent.
        View root = inflater.inflate(R.layout.dialog_input_link, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputLinkBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            // The ids here are camel-case names (inputText, textView6, windowSwitch), unlike the
            // snake-case ids in the other dialogs.
            id = R.id.inputText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.windowSwitch;
            Switch windowSwitch = ViewBindings.findChildViewById(rootView, id);
            if (windowSwitch == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DialogInputLinkBinding((LinearLayout) rootView, inputText, textView6,
                    windowSwitch);
        }
        // id still holds the failed lookup. For example, if inputText and textView6 are found but
        // windowSwitch is not, the message names windowSwitch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
