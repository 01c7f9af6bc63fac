/*
 * Gives typed access to the views of the dialog_input_rich_link layout: a preview TextView, an
 * EditText and a WebView under a LinearLayout root. The inflate overloads create the tree and pass
 * it to bind. bind checks the three children in a fixed order and returns a binding only when
 * every one is present. Otherwise it throws with the resource name of the first missing view.
 */
package jp.co.milazo.android.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.milazo.android.blog.R;

public final class DialogInputRichLinkBinding implements ViewBinding {
    @NonNull
    public final TextView buttonPreview;

    @NonNull
    public final EditText inputText;

    /**
     * The WebView is only referenced here. Any loading or configuration is left to callers.
     */
    @NonNull
    public final WebView previewRichLink;

    /**
     * Called only from bind, once all three views have been found.
     */
    private DialogInputRichLinkBinding(@NonNull LinearLayout rootView,
            @NonNull TextView buttonPreview, @NonNull EditText inputText,
            @NonNull WebView previewRichLink) {
        this.rootView = rootView;
        this.buttonPreview = buttonPreview;
        this.inputText = inputText;
        this.previewRichLink = previewRichLink;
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
    public static DialogInputRichLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputRichLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching afterwards ensures bind receives the
        // layout root rather than parent.
        View root = inflater.inflate(R.layout.dialog_input_rich_link, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputRichLinkBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.button_preview;
            TextView buttonPreview = ViewBindings.findChildViewById(rootView, id);
            if (buttonPreview == null) {
                break missingId;
            }

            // Uses the same inputText id as dialog_input_link. The lookup stays within this root,
            // so the two layouts do not clash.
            id = R.id.inputText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.preview_rich_link;
            WebView previewRichLink = ViewBindings.findChildViewById(rootView, id);
            if (previewRichLink == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DialogInputRichLinkBinding((LinearLayout) rootView, buttonPreview, inputText,
                    previewRichLink);
        }
        // id still holds the failed lookup. For example, if button_preview is found but inputText
        // is not, the message names inputText and preview_rich_link is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
