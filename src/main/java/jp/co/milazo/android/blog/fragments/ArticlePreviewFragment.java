/*
 * Shows a preview of an article in a WebView, switching with a radio group between its smartphone
 * URL and its PC URL. The host passes PreviewData to setPreviewData; updatePreviewData loads the
 * URL for the checked button and does nothing until both the data and the view binding exist, so
 * the preview loads whether the data comes before or after onCreateView. The WebViewClient keeps
 * links within the chosen article URL in the view, hands other links to an ACTION_VIEW intent,
 * shows a progress dialog while a page loads and swaps in a bundled error page on load errors. The
 * attached context must implement OnFragmentInteractionListener, which receives the back button
 * press.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.PreviewData;
import jp.co.milazo.android.blog.databinding.FragmentArticlePreviewBinding;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement
 * the {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ArticlePreviewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ArticlePreviewFragment extends Fragment {

    private static final String TAG = "ArticlePreviewFragment";
    /**
     * Bundled asset page loaded in place of a page that failed to load.
     */
    private static final String ERROR_HTML = "file:///android_asset/error.html";

    private OnFragmentInteractionListener listener;

    private CustomProgressDialog progressDialog;

    /**
     * Holds the smartphone and PC URLs; while null, updatePreviewData loads nothing.
     */
    private PreviewData previewData;

    FragmentArticlePreviewBinding binding;

    public ArticlePreviewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ArticlePreviewFragment.
     */
    public static ArticlePreviewFragment newInstance() {
        ArticlePreviewFragment fragment = new ArticlePreviewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_article_preview, container, false);

        binding = FragmentArticlePreviewBinding.bind(view);

        // Shown and dismissed by the WebViewClient callbacks below on each page start and finish.
        progressDialog = new CustomProgressDialog(getContext());

        // ツールバー設定
        binding.toolbar.toolbarTitle.setText(R.string.header_main_title_article_preview);
        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.btn_back_selector);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is set whenever the fragment is attached, since onAttach throws for any
                // other context.
                listener.onClickBack();
            }
        });

        binding.previewPage.getSettings().setSupportZoom(true);
        binding.previewPage.getSettings().setBuiltInZoomControls(true);
        binding.previewPage.getSettings().setDisplayZoomControls(false);
        binding.previewPage.getSettings().setJavaScriptEnabled(true);
        // Together with overview mode, the page is laid out at its own width and then zoomed out
        // to fit the screen.
        binding.previewPage.getSettings().setUseWideViewPort(true);
        binding.previewPage.getSettings().setLoadWithOverviewMode(true);

        binding.previewPage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link with this scheme reloads the current preview URL instead of navigating.
                if (url.startsWith("ldblog://action/reload")) {
                    updatePreviewData();
                    return true;
                }
                String checkUrl;
                if (binding.radioSmartphone.isChecked()) {
                    checkUrl = previewData.getSmartphoneUrl();
                } else {
                    checkUrl = previewData.getUrl();
                }
                // 記事のURLは画面内で遷移開始
                // 記事のURL以外のURLはURLに合ったアプリを起動して処理する
                if (checkUrl != null && !url.contains(checkUrl)) {
                    // Failures such as no app being able to handle the URL are only logged, and
                    // the link is still consumed.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.d(TAG, "Error ", e);
                    }
                    return true;
                }

                // The default returns false, letting the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // ProgressBarを隠す
                progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // エラーの場合はerror.htmlを読み込ませる
                if (errorCode < 0) {
                    binding.previewPage.loadUrl(ERROR_HTML);
                }
            }
        });

        // デフォルトはスマートフォン側とする
        binding.radioSmartphone.setChecked(true);
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching buttons reloads the preview with the other URL.
                updatePreviewData();
            }
        });

        updatePreviewData();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Can be called before the view exists; the load then happens when onCreateView calls
     * updatePreviewData.
     */
    public void setPreviewData(PreviewData previewData) {
        this.previewData = previewData;
        updatePreviewData();
    }

    public void updatePreviewData() {
        if (previewData == null || binding == null) {
            return;
        }

        // If neither button is checked nothing loads; onCreateView checks the smartphone button by
        // default.
        if (binding.radioSmartphone.isChecked()) {
            binding.previewPage.loadUrl(previewData.getSmartphoneUrl());
        } else if (binding.radioPc.isChecked()){
            binding.previewPage.loadUrl(previewData.getUrl());
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onClickBack();
    }
}
