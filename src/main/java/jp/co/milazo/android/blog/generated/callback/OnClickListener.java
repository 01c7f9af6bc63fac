package jp.co.milazo.android.blog.generated.callback;

import android.view.View;

/**
 * A callback class for View#OnClickListener, that forwards the click event back to the Listener
 */
public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View v) {
        // Passes the id fixed at construction, so one Listener shared by several views can tell
        // which view was clicked.
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
