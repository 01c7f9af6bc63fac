/*
 * Lets the user pick an album or image folder, returns the pick to the caller through setResult,
 * and then closes. The launch extra AlbumSelectKind chooses the source: 2 runs ImageFolderLoader
 * through the platform LoaderManager and builds the list from folder data held by App, and any
 * other value lists device albums from CommonUtils. Every onResume reloads the list and resets the
 * retry allowance. A failed folder load is retried once without telling the user if ErrorUtils
 * calls it retryable; after that, a dialog that cannot be cancelled offers a retry or closes the
 * screen. Both lists get a combined all entry inserted at position 0.
 */
package jp.co.milazo.android.blog.activity;

import android.app.LoaderManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.data.dao.FolderDao;
import jp.co.milazo.android.blog.data.entity.AlbumSelectData;
import jp.co.milazo.android.blog.data.entity.FolderData;
import jp.co.milazo.android.blog.data.entity.FolderItemData;
import jp.co.milazo.android.blog.databinding.ActivityAlbumSelectBinding;
import jp.co.milazo.android.blog.listener.AlbumSelectListener;
import jp.co.milazo.android.blog.listener.ImageFolderListener;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.loader.ImageFolderLoader;
import jp.co.milazo.android.blog.utils.task.BaseLoaderTask;
import jp.co.milazo.android.blog.views.AlbumSelectAdapter;
import jp.co.milazo.android.blog.views.ImageFolderAdapter;

/**
 * Serves both adapters as their click listener; the two onClickSelect overloads differ only by
 * argument type, FolderItemData for folders and AlbumSelectData for device albums.
 */
public class AlbumSelectActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Integer>,
        AlbumSelectListener, ImageFolderListener {

    private static final String TAG = "AlbumSelectActivity";

    /**
     * Only 2 selects the loader path; any other value, including the default 1 used when the extra
     * is absent, shows device albums.
     */
    private int kind;
    /**
     * Shown in the toolbar exactly as received, and may be null if the caller sent no title.
     */
    private String titleStr;

    /**
     * Number of automatic retries spent on the current load; onLoadFinished caps it at one and
     * resets it after a success.
     */
    private int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);
        ActivityAlbumSelectBinding binding =
                (ActivityAlbumSelectBinding)DataBindingUtil.setContentView(
                        this, R.layout.activity_album_select);
        // Registers this activity as the binding's listener variable, so clicks bound in the
        // layout reach the callbacks below.
        binding.setListener(this);

        binding.toolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        // Add click listener to Navigation Icon
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAlbumSelectClose();
            }
        });

        kind = getIntent().getIntExtra("AlbumSelectKind", 1);
        titleStr = getIntent().getStringExtra("AlbumSelectTitle");

        TextView textView = findViewById(R.id.toolbarTitle);
        textView.setText(titleStr);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset on every resume, so coming back to the screen gives a fresh retry allowance.
        retryCount = 0;

        // 画像管理ライブラリ
        if (this.kind == 2) {
            // restartLoader drops any earlier result, so the folder list is fetched again on each
            // resume; 0 is the only loader id this activity uses.
            getLoaderManager().restartLoader(0, null, this);
        // 端末内画像選択
        } else {
            loadGalleryList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the device album list on the calling thread, which is the main thread when called
     * from onResume.
     */
    private void loadGalleryList() {
        ListView listView = findViewById(R.id.layout).findViewById(R.id.list_view);
        AlbumSelectAdapter adapter = new AlbumSelectAdapter(this,this);
        List<AlbumSelectData> entitylist = CommonUtils.getAlbumList(this);
        // Puts the combined entry first, so three device albums show as four rows.
        entitylist.add(0,CommonUtils.getAllAlbumSelectData());
        adapter.setList(entitylist);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<Integer> onCreateLoader(int id, Bundle args) {
        // The task reports only an integer result code; the folder data itself is read from App in
        // onLoadFinished.
        return new BaseLoaderTask(this, new ImageFolderLoader(this));
    }

    @Override
    public void onLoadFinished(Loader<Integer> loader, Integer data) {
        // A missing token is handled by CommonUtils alone, with no retry and no error dialog.
        if (data == App.RESULT_NO_TOKEN_ISSUE) {
            // tokenがない場合
            CommonUtils.noTokenIsuue(this);
        } else {
            boolean isRetryable = false;
            // A non-OK code or a pending common error both count as failure. Example: the first
            // retryable failure moves retryCount from 0 to 1 and reloads silently; a second
            // failure shows the dialog.
            if (data != App.RESULT_OK || ErrorUtils.isCommonErrorOccured()) {
                if (ErrorUtils.isRetryableError() && retryCount < 1) {
                    retryCount++;
                    isRetryable = true;
                }
            } else {
                retryCount = 0;
                ListView listView = findViewById(R.id.layout).findViewById(R.id.list_view);
                ImageFolderAdapter adapter = new ImageFolderAdapter(this, this);
                FolderData imageFolderData = App.getImageFolderData(this);
                List<FolderItemData> entitylist =
                        new FolderDao(this).getWithoutSystemFolderList(imageFolderData);
                entitylist.add(0, CommonUtils.getAllFolderItemData(
                        imageFolderData.getTotal_file_count(),
                        imageFolderData.getLatest_image()));
                adapter.setList(entitylist);
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
                // Returning here keeps the success path away from the error handling below.
                return;
            }
            // The message is read before clearErrors, so it describes the error just recorded.
            int errorString = ErrorUtils.getErrorString(this);
            ErrorUtils.clearErrors();
            if (isRetryable) {
                getLoaderManager().restartLoader(0, null, this);
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled, so its one button is the only way out: reload if
                // App allows retries, otherwise close the screen.
                alert.setMessage(errorString).setCancelable(false)
                        .setPositiveButton(R.string.dialog_text_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (App.isRetryEnabled()) {
                                    getLoaderManager().restartLoader(0, null, AlbumSelectActivity.this);
                                } else {
                                    finish();
                                }
                            }
                        });
                AlertDialog dialog = alert.create();
                dialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 returns OK with an empty intent, and code 2 passes on the child's
        // AlbumSelectResult array; any other code, or a result that is not OK, leaves this screen
        // open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            Intent intent = new Intent();
            String[] localAll = data.getStringArrayExtra("AlbumSelectResult");

            intent.putExtra("AlbumSelectResult", localAll);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // ImageFolderListener
    @Override
    public void onLongClickImageFolder(FolderItemData data) {
    }

    // ImageFolderListener
    @Override
    public void onClickImageFolderClose() {
        finish();
    }

    // ImageFolderListener
    @Override
    public void onClickSelect(View view, FolderItemData data) {
        Intent intent = new Intent();
        intent.putExtra("AlbumSelectData", data);
        // Only folder picks carry kind 2, which tells the caller this was a folder; album picks
        // carry no kind.
        intent.putExtra("AlbumSelectKind", 2);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickAlbumSelectClose() {
        finish();
    }

    // AlbumSelectListener
    @Override
    public void onClickSelect(View view, AlbumSelectData data) {
        Intent intent = new Intent();
        intent.putExtra("AlbumSelectData", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Nothing to release, because each successful load builds a new adapter from App data.
     */
    @Override
    public void onLoaderReset(Loader<Integer> loader) {
    }
}
