package jp.co.milazo.android.blog.jobs.pictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.fragments.PictureListFragment;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.ErrorUtils;
import jp.co.milazo.android.blog.utils.loader.LoginLoader;

/**
 * 画像タブ(一覧・フォルダ・詳細・選択・アップロード)を、ログイン済みの MainActivity から
 * スタンドインサーバーに対して操作する。
 */
@RunWith(RobolectricTestRunner.class)
public class PictureTabTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BlogServer.fresh();
        App.isOffline = false;
        App.isTimeout = false;
        App.isUnexpectedError = false;
        App.isBlogNotFound = false;
        App.isErrorUnexpected = false;
        ErrorUtils.clearErrors();
        MainActivity.currentPage = MainActivity.Page.NONE;
        assertEquals(1, new LoginLoader(app, "hanako", "hanako2024").startLoad());
        TokenData token = App.getTokenData(app);
        token.setBlogId("101");
        App.saveTokenData(app, token);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** 表示中の進捗ダイアログが消える(ローダーの一括処理が終わる)まで待つ */
    static void awaitLoaded(String what) {
        BlogServer.await(what, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CustomProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    static MainActivity openPictureTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitLoaded("my page");
        activity.findViewById(R.id.picture_button).performClick();
        awaitLoaded("picture list");
        return activity;
    }

    static RecyclerView grid(MainActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        return f.getView().findViewById(R.id.rv_images);
    }

    @Test
    public void pictureTabShowsAllImagesInTheGrid() {
        MainActivity activity = openPictureTab();

        assertEquals(MainActivity.Page.PICTURE_LIST, MainActivity.currentPage);
        RecyclerView grid = grid(activity);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(5, PictureListFragment.displayImageList.size());
        assertEquals(View.GONE, ((View) grid.getParent().getParent()).findViewById(R.id.no_message).getVisibility());
    }
}
