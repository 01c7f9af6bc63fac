/*
 * Shows the notice list. Each resume restarts a loader that runs NoticeListLoader through
 * BaseLoaderTask, and onLoadFinished either fills a ListView with the stored notices or handles
 * the failure. On success it saves the current time as the notices' last-viewed date in the app
 * config. A failure that ErrorUtils marks as retryable is retried once without a prompt; otherwise
 * a non-cancelable dialog either retries, when App allows it, or closes the screen.
 */
package jp.co.milazo.android.blog.activity;

import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.Date;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.entity.AppConfigData;
import jp.co.milazo.android.blog.data.entity.NoticeData;
import jp.co.milazo.android.blog.databinding.ActivityNoticeBinding;
import jp.co.milazo.android.blog.listener.NoticeListener;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.loader.NoticeListLoader;
import jp.co.milazo.android.blog.utils.task.BaseLoaderTask;
import jp.co.milazo.android.blog.views.NoticeAdapter;

public class NoticeActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Integer>, NoticeListener {

    private static final String TAG = "NoticeActivity";

    /**
     * Counts the automatic retries since the last resume; at most one is made.
     */
    private int retryCount; // リトライ回数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityNoticeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_notice);

        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.icon_tabbar_close);

        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Routes the layout's close and select callbacks to this activity.
        binding.setListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // リトライは初回だけ
        retryCount = 0;
        loadNoticeList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy(){super.onDestroy();}

    //----------------------------------------------------------------------------------------------
    // Loader
    //----------------------------------------------------------------------------------------------
    @Override
    public Loader<Integer> onCreateLoader(int id, Bundle args) {
        return new BaseLoaderTask(this, new NoticeListLoader(this));
    }

    @Override
    public void onLoadFinished(Loader<Integer> loader, Integer result) {

        // A token problem is handed to CommonUtils, and neither the list nor an error dialog is
        // shown.
        if(result == App.RESULT_NO_TOKEN_ISSUE) {
            CommonUtils.noTokenIsuue(this);
            return;
        }

        // 成功
        if (result == App.RESULT_OK && !ErrorUtils.isCommonErrorOccured()) {
            retryCount = 0;

            List<NoticeData> list = App.getNoticeDataList(this);

            ListView listView = findViewById(R.id.notice_layout).findViewById(R.id.notice_list_view);
            NoticeAdapter adapter = new NoticeAdapter(this);
            adapter.setListener(this);
            adapter.setList(list);

            listView.setAdapter(adapter);
            listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
            listView.setVisibility(View.VISIBLE);

            // 最終閲覧日を更新
            AppConfigData appConfigData = App.getAppConfigData(this);
            // Creates a new config when none is stored, so the date is still saved.
            if (appConfigData == null) appConfigData = new AppConfigData();
            appConfigData.setNoticeLastViewedDate(new Date());
            App.saveAppConfigData(this, appConfigData);

        } else {
            // 失敗
            boolean isRetry = ErrorUtils.isRetryableError() && retryCount < 1;
            if (isRetry) retryCount++;

            // The message is read before clearErrors, since clearing discards the error it is
            // based on.
            int messageId = ErrorUtils.getErrorString(this);
            ErrorUtils.clearErrors();
            if (isRetry) {
                loadNoticeList();
            } else {
                new AlertDialog.Builder(this).setMessage(messageId).setCancelable(false)
                        .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (App.isRetryEnabled()) {
                                    loadNoticeList();
                                } else {
                                    finish();
                                }
                            }
                        })
                        .create().show();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Integer> loader) {}

    private void loadNoticeList() {
        // API接続
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onClickClose(View v) {
        finish();
    }

    @Override
    public void onClickSelect(View v, NoticeData data) {
        // Webブラウザで遷移
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()));
        startActivity(intent);
    }
}
