/*
 * Lets the user pick one blog. onCreate builds the adapter, marks the current blog in switch mode,
 * and restarts loader 0, which runs BlogListLoader inside a BaseLoaderTask. onLoadFinished then
 * fills the adapter from the blog list stored in App and attaches it to the list view. Taps come
 * back through SwitchBlogListener: a selection returns the chosen item, while the close button or
 * the toolbar icon returns RESULT_CANCELED.
 */
package jp.co.milazo.android.blog.activity;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.BlogListItemData;
import jp.co.milazo.android.blog.databinding.ActivitySwitchBlogBinding;
import jp.co.milazo.android.blog.listener.SwitchBlogListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.loader.BlogListLoader;
import jp.co.milazo.android.blog.utils.task.BaseLoaderTask;
import jp.co.milazo.android.blog.views.BlogAdapter;

/**
 * ブログ選択画面。ブログ一覧(/select/list)を読み直して保存し、その中から1件を選び、"SwitchBlogResult" に入れて RESULT_OK で返す。
 * 閉じた場合は RESULT_CANCELED(ログインからの場合、呼び出し元はトークンを破棄する)。
 * "SwitchBlogMode" が 2(ブログ切替)の時だけ、今のブログにチェックを付ける。
 */
public class SwitchBlogActivity extends AppCompatActivity implements SwitchBlogListener, LoaderManager.LoaderCallbacks<Integer> {

    ActivitySwitchBlogBinding binding;

    BlogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_switch_blog);
        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation takes the same cancel path as the close button.
                onClickClose(v);
            }
        });
        binding.setListener(this);

        // If the extra is absent the mode is NORMAL, which also skips the current-blog check
        // below.
        int mode = getIntent().getIntExtra(App.EXTRA_KEY_SWITCH_BLOG_MODE, App.EXTRA_VALUE_SWITCH_BLOG_MODE_NORMAL);

        adapter = new BlogAdapter(this);
        adapter.setListener(this);
        // ログイン直後(モード1)はまだブログを選んでいないので、チェックを付けない
        if (mode == App.EXTRA_VALUE_SWITCH_BLOG_MODE_SWITCH) {
            adapter.setCurrentBlogId(App.getTokenData(this).getBlogId());
        }
        // ログイン時のブログ一覧は id と title だけなので、URL・アイコン付きの一覧を取り直してから表示する
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Integer> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; every call wraps a new BlogListLoader in a BaseLoaderTask.
        return new BaseLoaderTask(this, new BlogListLoader(this));
    }

    @Override
    public void onLoadFinished(Loader<Integer> loader, Integer result) {
        // Any result other than App.RESULT_OK shows a generic error and leaves the list view
        // without an adapter. The screen stays open, so the user can still close it.
        if (result != App.RESULT_OK) {
            ErrorUtils.showCommonErrorToast(this);
            return;
        }
        // The loader's result is only a status code; the blogs themselves are read back from the
        // list stored in App.
        adapter.setList(App.getBlogListData(this));
        // The adapter is attached here, not in onCreate, so nothing is shown until a load
        // succeeds.
        binding.blogListView.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<Integer> loader) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.trackEvent(App.getInstance(), "blog-select", "view", null);
    }

    @Override
    public void onClickSelect(View view, BlogListItemData item) {
        Intent intent = new Intent();
        // The caller reads the chosen item under EXTRA_KEY_SWITCH_BLOG_RESULT.
        intent.putExtra(App.EXTRA_KEY_SWITCH_BLOG_RESULT, item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickClose(View view) {
        // A cancel returns no intent data.
        setResult(RESULT_CANCELED);
        finish();
    }
}
