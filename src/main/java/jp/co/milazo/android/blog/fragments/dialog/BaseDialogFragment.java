/*
 * Draws a dialog-style overlay inside a parent container: it inflates a shared frame layout,
 * optionally adds a content layout named in the arguments, and shows a title and buttons whose
 * texts were set beforehand. Taps on the buttons or on the backdrop go to a listener found at
 * attach time: the parent fragment if it implements the interface, otherwise the host context.
 * Each tap reports the argument menu id and a result code. Title, button texts and the back-cancel
 * flag are fields written by setters, saved in onSaveInstanceState and restored in
 * onActivityCreated, which also applies them to the views built in onCreateView.
 */
package jp.co.milazo.android.blog.fragments.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import jp.co.milazo.android.blog.R;

public class BaseDialogFragment extends Fragment {
    private static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * Argument key for a layout resource added to the content area; only values above zero are
     * inflated.
     */
    protected static final String KEY_LAYOUT_ID = "layout_id";

    /**
     * Argument key for the id returned as menuId in every listener callback; -1 when it is absent.
     */
    protected static final String KEY_MENU_ID = "menu_id";
    private static final String KEY_NOTIFY_BACK_CANCEL = "notify_back_cancel";
    protected static final String KEY_TITLE = "title";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_NEUTRAL = "neutral";

    private String mTitle = null;
    private String mTextPositiveButton = null;
    private String mTextNegativeButton = null;
    private String mTextNeutralButton = null;
    /**
     * When true, a destroy with no prior handled click reports CNACEL to the listener.
     */
    protected boolean mIsNotifyBackCancel = false;
    /**
     * Set by the base click listener on any tap it receives; once true, the destroy-time cancel is
     * suppressed.
     */
    protected boolean mIsCliked = false;
    protected OnDialogSelectedListener mListener;

    /**
     * Result codes passed as the requestCode argument of onDialogSelected.
     */
    public static final int NEGATIVE = 0;
    public static final int POSITIVE = 1;
    public static final int NEUTRAL = 2;
    public static final int CNACEL = -1;

    private TextView mTextViewTitle;
    private TextView mTextViewPositive;
    private TextView mTextViewNegative;
    private TextView mTextViewNeutral;
    private View mBorderView;
    private LinearLayout mButtonBaseLayout;
    protected LinearLayout mTitleAndButtonBaseLayout;

    protected RelativeLayout mContentBaseLayout;


    /**
     * Arguments must be set before this is called, because a null Bundle would throw here.
     */
    public int getShownMenuId() {
        return getArguments().getInt(KEY_MENU_ID, -1);
    }

    /**
     * getInt defaults to 0 for a missing key, so no sub-layout is inflated in that case.
     */
    public int getShownLayoutId() {
        return getArguments().getInt(KEY_LAYOUT_ID);
    }

    /**
     * The setters only store values; onActivityCreated applies them, so a call made after that
     * point does not change the shown views.
     */
    public void setTitle(String title) {
        mTitle = title;

    }

    public void setPositiveButton(String text) {
        mTextPositiveButton = text;
    }

    public void setNegativeButton(String text) {
        mTextNegativeButton = text;
    }

    public void setNeutralButton(String text) {
        mTextNeutralButton = text;
    }

    public void setNotifyBackCancel(boolean isNotify) {
        mIsNotifyBackCancel = isNotify;
    }

    /**
     * The parent fragment is checked before the context, so a nested dialog reports to its parent.
     * If the listener is taken from the context and the context does not implement it, the cast
     * fails and is rethrown with a message naming the context.
     */
    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "START:onAttach");
        super.onAttach(context);
        try {
            if (getParentFragment() instanceof OnDialogSelectedListener) {
                mListener = (OnDialogSelectedListener) getParentFragment();
            } else {
                mListener = (OnDialogSelectedListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnDialogSelectedListener");
        }
        Log.d(TAG, "END:onAttach");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "Called:onCreatView");
        // With no container there is nowhere to place the overlay, so no view is created.
        if (container == null) {
            return null;
        }
        // attachToRoot is false; the container only supplies layout params, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(R.layout.dialog_base_main, container, false);
        mContentBaseLayout = view.findViewById(R.id.layout_dialog_main);
        // For example, DatePickerDialogFragment passes -1, so nothing is added here.
        if (getShownLayoutId() > 0) {
            View subView = inflater.inflate(getShownLayoutId(), container, false);
            mContentBaseLayout.addView(subView);
        }

        mTitleAndButtonBaseLayout = (LinearLayout) view
                .findViewById(R.id.title_button_base_layout);
        RelativeLayout baseLayout = view.findViewById(R.id.base_layout);
        mTextViewTitle = view.findViewById(R.id.textview_dialog_title);
        mTextViewPositive = view.findViewById(R.id.textview_dialog_positive);
        mTextViewNegative = view.findViewById(R.id.textview_dialog_negative);
        mTextViewNeutral = view.findViewById(R.id.textview_dialog_neutral);
        mBorderView = view.findViewById(R.id.dialog_border);
        mButtonBaseLayout = view.findViewById(R.id.dialog_button_base_layout);
        mTextViewPositive.setOnClickListener(onClickListener);
        mTextViewNegative.setOnClickListener(onClickListener);
        mTextViewNeutral.setOnClickListener(onClickListener);
        // base_layout is the full-area backdrop; a tap that reaches it counts as a tap outside the
        // dialog.
        baseLayout.setOnClickListener(onClickListener);
        // These views get a do-nothing listener so they consume taps that would otherwise fall
        // through to the backdrop and cancel.
        mContentBaseLayout.setOnClickListener(onClickProtect);
        mTextViewTitle.setOnClickListener(onClickProtect);

        // Everything starts hidden; setTitle and setButton later reveal only the parts that have
        // text.
        mTextViewTitle.setVisibility(View.GONE);
        mTextViewPositive.setVisibility(View.GONE);
        mTextViewNegative.setVisibility(View.GONE);
        mTextViewNeutral.setVisibility(View.GONE);
        mBorderView.setVisibility(View.GONE);
        mButtonBaseLayout.setVisibility(View.GONE);

        return view;
    }

    /**
     * Deliberately empty: it exists only to make views clickable so that they swallow taps.
     */
    protected View.OnClickListener onClickProtect = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.d(TAG, "CLICK: onClickProtec");
        }
    };

    /**
     * Records that a click happened before dispatching by view id, so the onDestroy cancel check
     * sees it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.d(TAG, "CLICK: onClickListener");
            mIsCliked = true;
            int id = v.getId();
            if (id == R.id.textview_dialog_positive) {
                Log.d(TAG, "CLICK:textview_dialog_positive");
                onClikePositiveButton();
            } else if (id == R.id.textview_dialog_negative) {
                Log.d(TAG, "CLICK:textview_dialog_negative");
                onClickNegativeButton();
            } else if (id == R.id.textview_dialog_neutral) {
                Log.d(TAG, "CLICK:textview_dialog_neutral");
                onClickNeutralButton();
            } else if (id == R.id.base_layout) {// ダイアログの外側をタッチした場合
                Log.d(TAG, "CLICK:base_layout");
                onClickOutOfDialog();
            }

        }
    };

    /**
     * The base hooks send null text; subclasses override them to attach a payload.
     */
    protected void onClikePositiveButton() {
        Log.d(TAG, "CALL:onClikePositiveButton");
        mListener.onDialogSelected(getShownMenuId(), POSITIVE, null);
    }

    protected void onClickNegativeButton() {
        Log.d(TAG, "CALL:onClickNegativeButton");
        mListener.onDialogSelected(getShownMenuId(), NEGATIVE, null);
    }

    protected void onClickNeutralButton() {
        Log.d(TAG, "CALL:onClickNeutralButton");
        mListener.onDialogSelected(getShownMenuId(), NEUTRAL, null);
    }

    protected void onClickOutOfDialog() {
        Log.d(TAG, "CALL:onClickOutOfDialog");
        mListener.onDialogSelected(getShownMenuId(), CNACEL, null);
    }

    /**
     * This private overload is distinct from the public setter: it copies the stored title into
     * the view.
     */
    private void setTitle() {
        Log.d(TAG, "CALL:setTitle");
        if (mTitle != null) {
            Log.d(TAG, "CALL:setTitle  mTitle = " + mTitle);
            mTextViewTitle.setText(mTitle);
            mTextViewTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positive and negative appear only as a pair, when both texts are non-null. A neutral text
     * takes precedence and hides them and the border, so with all three set only neutral shows.
     * The bar becomes visible if any text is set.
     */
    private void setButton() {
        Log.d(TAG, "CALL:setButton");
        if (mTextPositiveButton != null && mTextNegativeButton != null) {
            Log.d(TAG, "mTextPositiveButton = " + mTextPositiveButton);
            mTextViewPositive.setText(mTextPositiveButton);
            mTextViewPositive.setVisibility(View.VISIBLE);

            Log.d(TAG, "mTextNegativeButton = " + mTextNegativeButton);
            mTextViewNegative.setText(mTextNegativeButton);
            mTextViewNegative.setVisibility(View.VISIBLE);
            mBorderView.setVisibility(View.VISIBLE);
        }
        if (mTextNeutralButton != null) {
            Log.d(TAG, "mTextNeutralButton = " + mTextNeutralButton);
            mTextViewNeutral.setText(mTextNeutralButton);
            mTextViewNeutral.setVisibility(View.VISIBLE);
            mTextViewPositive.setVisibility(View.GONE);
            mTextViewNegative.setVisibility(View.GONE);
            mBorderView.setVisibility(View.GONE);
        }
        if (mTextPositiveButton != null || mTextNegativeButton != null
                || mTextNeutralButton != null) {
            Log.d(TAG, "  mButtonBaseLayout.setVisibility(View.VISIBLE)");
            mButtonBaseLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restored values replace anything set by the setters, and then the title and buttons are
     * applied. This must run after onCreateView, which assigns the views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "START:onActivitycityCreated");
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(KEY_TITLE);
            mTextPositiveButton = savedInstanceState.getString(KEY_POSITIVE);
            mTextNegativeButton = savedInstanceState.getString(KEY_NEGATIVE);
            mTextNeutralButton = savedInstanceState.getString(KEY_NEUTRAL);
            mIsNotifyBackCancel = savedInstanceState.getBoolean(KEY_NOTIFY_BACK_CANCEL);
            Log.d(TAG, "onActivityCreated: mTitle = " + mTitle
                    + " mTextPositiveButton = " + mTextPositiveButton
                    + " mTextNegativeButton = " + mTextNegativeButton
                    + " mTextNeutralButton = " + mTextNeutralButton
                    + "　mIsNotifyBackCancel = " + mIsNotifyBackCancel);
        }
        setTitle();
        setButton();
        Log.d(TAG, "END:onActivitycityCreated");
    }

    @Override
    public void onStart() {
        Log.d(TAG, "START:onStart");
        super.onStart();
        Log.d(TAG, "END:onStart");
    }

    @Override
    public void onResume() {
        Log.d(TAG, "START:onResume");
        super.onResume();
        Log.d(TAG, "END:onResume");
    }

    /**
     * Saves the same fields that onActivityCreated restores, under matching keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "CALL:onSaveInstanceStat");
        outState.putString(KEY_TITLE, mTitle);
        outState.putString(KEY_POSITIVE, mTextPositiveButton);
        outState.putString(KEY_NEGATIVE, mTextNegativeButton);
        outState.putString(KEY_NEUTRAL, mTextNeutralButton);
        outState.putBoolean(KEY_NOTIFY_BACK_CANCEL, mIsNotifyBackCancel);
        Log.d(TAG, "SAVE:onSaveInstanceState: mTitle = " + mTitle
                + " mTextPositiveButton = " + mTextPositiveButton
                + " mTextNegativeButton = " + mTextNegativeButton
                + " mTextNeutralButton = " + mTextNeutralButton
                + "　mIsNotifyBackCancel = " + mIsNotifyBackCancel);
    }

    /**
     * Does nothing if a click was already handled or if notification was not requested.
     */
    protected void checkAndNotifyBackCancel() {
        if (mIsCliked) {
            return;
        }
        if (mIsNotifyBackCancel) {
            mListener.onDialogSelected(getShownMenuId(), CNACEL, null);
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "START:onPause");
        super.onPause();
        Log.d(TAG, "END:onPause");
    }

    @Override
    public void onStop() {
        Log.d(TAG, "START:onStop");
        super.onStop();
        Log.d(TAG, "END:onStop");
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "START:onDestroView");
        super.onDestroyView();
        Log.d(TAG, "END:onDestroView");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "START:onDestroy");
        super.onDestroy();
        // Cancel is reported at destroy time, after the fragment has been removed by some route
        // other than a handled click and is not being recreated.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            checkAndNotifyBackCancel();
        }
        Log.d(TAG, "END:onDestroy");
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "START:onDetach");
        super.onDetach();
        Log.d(TAG, "END:onDetach");

    }

    /**
     * menuId comes from the arguments, requestCode is one of the four result constants, and text
     * is an optional payload that is null from the base hooks.
     */
    public interface OnDialogSelectedListener {
        public void onDialogSelected(int menuId, int requestCode, String text);

    }

}
