/*
 * Opens a web page inside the app. The title and the URL come from the launching intent's extras,
 * and JavaScript is enabled before the page loads. The toolbar buttons reach this activity through
 * the binding's listener, which closes the screen, steps back through the page history or reloads.
 */
package jp.co.milazo.android.blog.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.databinding.ActivitySettingWebViewBinding;
import jp.co.milazo.android.blog.listener.SettingWebViewListener;

/**
 * ブログ設定・デザイン設定のWeb画面。"LoadUrl" のページをアプリ内のWebViewで開き、"Title" をタイトルに表示する。
 * ツールバーの戻る・更新・閉じるボタンで操作する。
 */
public class SettingWebViewActivity extends AppCompatActivity implements SettingWebViewListener {

    ActivitySettingWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_web_view);
        binding.setListener(this);

        // If the title extra is missing, getStringExtra returns null and the title is left with no
        // text.
        binding.toolbarTitle.setText(getIntent().getStringExtra(App.EXTRA_KEY_TITLE));

        WebView webView = binding.webview;
        webView.getSettings().setJavaScriptEnabled(true);
        // リンク先も外部ブラウザではなくこの画面で開く
        webView.setWebViewClient(new WebViewClient());
        // The WebViewClient is set before loadUrl, so the first page and every link followed from
        // it stay in this view.
        webView.loadUrl(getIntent().getStringExtra(App.EXTRA_KEY_LOAD_URL));
    }

    @Override
    public void onClickClose() {
        finish();
    }

    @Override
    public void onClickPrev() {
        // This steps back within the WebView's own history and leaves the activity open; only the
        // close button finishes it.
        binding.webview.goBack();
    }

    @Override
    public void onClickReload() {
        binding.webview.reload();
    }
}
