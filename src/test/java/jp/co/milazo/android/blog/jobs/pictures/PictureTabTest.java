/*
 * Drives the picture tab through a logged-in MainActivity's tab bar against the blog server: the
 * image grid and its paging, folders, the detail view, select mode with delete, move and post,
 * uploads from the album or camera, and the failed-upload list. Navigation is followed through the
 * static MainActivity.currentPage and loaded data through the static
 * PictureListFragment.displayImageList, while the view helpers always look in whichever fragment
 * currently fills main_frame. Background work is waited for with awaitLoaded, which watches the
 * app's progress dialogs, and frames(), which advances the main looper clock; GalleryActivityTest
 * uses these same static helpers. Some server state is set up directly with the app's loader
 * classes before the screen opens.
 */
package jp.co.milazo.android.blog.jobs.pictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.activity.CameraActivity;
import jp.co.milazo.android.blog.activity.GalleryActivity;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.data.entity.ImageListItemData;
import jp.co.milazo.android.blog.fragments.PictureListFragment;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.CustomProgressDialog;
import jp.co.milazo.android.blog.utils.loader.ImageDeleteUpdater;
import jp.co.milazo.android.blog.utils.loader.ImageFolderDeleteUpdater;
import jp.co.milazo.android.blog.utils.loader.ImageUploader;

/**
 * 画像タブ(一覧・ページング・フォルダ・詳細・選択・削除・移動・投稿・アップロード・カメラ)を、ログイン済みの
 * MainActivity のタブバーから開き、スタンドインサーバーに対して操作する。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTabTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BlogServer.loggedIn("hanako", "hanako2024", "101");
        // currentPage is static and outlives a test, so it is reset before each one.
        MainActivity.currentPage = MainActivity.Page.NONE;
        // The media read permission is granted by default so the upload button goes straight to
        // its menu; the permission test revokes it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DevicePhotos.install();
    }

    /** 表示中の進捗ダイアログが消える(ローダーの一括処理が終わる)まで待つ */
    static void awaitLoaded(String what) {
        BlogServer.await(what, () -> {
            // True once no CustomProgressDialog is still showing, including when none was ever
            // shown, so callers must start the load before calling this.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CustomProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        frames();
    }

    /** 時計を進めて描画(レイアウト)を走らせる */
    static void frames() {
        // Runs the main looper tasks due within the next 100 ms, which includes the layout passes
        // the views need.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static MainActivity openPictureTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // My Page loads first at startup, and its batch must finish before the tab switch starts
        // the picture loads.
        awaitLoaded("my page");
        activity.findViewById(R.id.picture_button).performClick();
        awaitLoaded("picture list");
        return activity;
    }

    static View page(MainActivity activity) {
        // The fragment in main_frame changes with each tab and page, so views are looked up afresh
        // on every call.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        return f.getView();
    }

    static RecyclerView grid(MainActivity activity) {
        return page(activity).findViewById(R.id.rv_images);
    }

    static View gridItem(MainActivity activity, int position) {
        // Null for positions not laid out, so callers make sure the position is on screen first.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static ListView folders(MainActivity activity) {
        return page(activity).findViewById(R.id.list_view);
    }

    static View folderRow(MainActivity activity, String name) {
        ListView list = folders(activity);
        // Only child views are searched, so a folder row must be laid out to be found; the short
        // folder lists here fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no folder row " + name);
    }

    static List<String> folderNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        ListView list = folders(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void chooseItem(int which) {
        AlertDialog dialog = latestAlert();
        // The same value is passed as position and id, and the null view is allowed by the
        // dialog's item click listener.
        dialog.getListView().performItemClick(null, which, which);
        frames();
    }

    static void clickPositive() {
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    private void awaitToast(String text) {
        // No toast may exist yet, so a missing toast means keep waiting.
        BlogServer.await("toast " + text, () -> ShadowToast.getTextOfLatestToast() != null
                && text.equals(ShadowToast.getTextOfLatestToast().toString()));
    }

    private View header(MainActivity activity, int id) {
        return activity.findViewById(R.id.picture_tabbar).findViewById(id);
    }

    private File photo(String name) {
        File file = new File(app.getFilesDir(), "photos/" + name);
        // Each photo is a 64x48 PNG under the app's files folder.
        DevicePhotos.png(file, 64, 48);
        return file;
    }

    // ---- 一覧・ページング ----

    @Test
    public void pictureTabShowsAllImagesInTheGrid() {
        MainActivity activity = openPictureTab();

        assertEquals(MainActivity.Page.PICTURE_LIST, MainActivity.currentPage);
        assertEquals(5, grid(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, page(activity).findViewById(R.id.no_message).getVisibility());
        assertEquals(app.getString(R.string.common_folder_all_name),
                ((TextView) header(activity, R.id.tool_bar_title)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingReloads() {
        // 40件/ページを超えるようにアプリのアップローダーで画像を足す(計42件)
        for (int i = 0; i < 37; i++) {
            // Five images are seeded, so 37 more give 42, past one 40-image page; startLoad
            // returning 1 is treated as success.
            assertEquals(1, new ImageUploader(app, photo("p" + i + ".png").getPath(), null, false).startLoad());
        }
        MainActivity activity = openPictureTab();
        assertEquals(41, grid(activity).getAdapter().getItemCount()); // 40件と読込中の行

        // Position 40 is the loading row, and bringing it on screen starts the next page.
        grid(activity).scrollToPosition(40);
        BlogServer.await("page 2", () -> PictureListFragment.displayImageList.size() == 42);
        // The data list is checked first, then the adapter, since the grid updates after the list;
        // 42 with no loading row means the last page was reached.
        BlogServer.await("grid updated", () -> grid(activity).getAdapter().getItemCount() == 42);

        // サーバー側で先頭の画像を消してから引っ張って更新すると、1ページ目から読み直される
        int first = PictureListFragment.displayImageList.get(0).getId();
        // The first image is deleted on the server so the reload can be told apart from the list
        // already shown.
        assertEquals(1, new ImageDeleteUpdater(app, String.valueOf(first)).startLoad());
        pullToRefresh(page(activity).findViewById(R.id.swipe_refresh));
        BlogServer.await("reloaded", () -> PictureListFragment.displayImageList.size() == 40
                && PictureListFragment.displayImageList.get(0).getId() != first);
    }

    private static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // The private mListener field is read so the OnRefreshListener can be called directly
            // in place of a drag gesture.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- フォルダ ----

    @Test
    public void headerTitleListsFoldersAndAFolderOpensItsImages() {
        MainActivity activity = openPictureTab();
        header(activity, R.id.tool_bar_title).performClick();
        awaitLoaded("folder list");

        assertEquals(MainActivity.Page.PICTURE_FOLDER, MainActivity.currentPage);
        // 「すべて」の後にシステムフォルダ以外のフォルダ
        List<String> expected = new ArrayList<>();
        expected.add(app.getString(R.string.common_folder_all_name));
        expected.add("料理");
        expected.add("猫");
        assertEquals(expected, folderNames(activity));
        // The all-images folder counts all five seeded images.
        assertEquals("5", ((TextView) folderRow(activity, expected.get(0)).findViewById(R.id.count)).getText().toString());

        folderRow(activity, "料理").performClick();
        awaitLoaded("folder images");

        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertEquals("料理", ((TextView) header(activity, R.id.tool_bar_title)).getText().toString());
    }

    private MainActivity openFolderList() {
        MainActivity activity = openPictureTab();
        header(activity, R.id.tool_bar_title).performClick();
        awaitLoaded("folder list");
        return activity;
    }

    @Test
    public void plusButtonCreatesAFolder() {
        MainActivity activity = openFolderList();
        header(activity, R.id.toolbar_left_btn).performClick();
        AlertDialog dialog = latestAlert();
        EditText input = dialog.findViewById(R.id.input_text);
        // Positive stays disabled while the name is empty.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

        input.setText("旅行");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast(app.getString(R.string.toast_folder_create_success_message));
        awaitLoaded("folder list");

        assertTrue(folderNames(activity).contains("旅行"));
    }

    @Test
    public void aBlankFolderNameIsRefusedByTheServerAndTheListReloads() {
        MainActivity activity = openFolderList();
        header(activity, R.id.toolbar_left_btn).performClick();
        AlertDialog dialog = latestAlert();
        ((EditText) dialog.findViewById(R.id.input_text)).setText("   ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast(app.getString(R.string.toast_folder_create_ng_message));
        awaitLoaded("folder list");

        assertEquals(3, folderNames(activity).size());
    }

    @Test
    public void longPressRenamesAFolder() {
        MainActivity activity = openFolderList();
        folderRow(activity, "料理").performLongClick();
        // Item 0 of the long-press menu is rename; the delete test picks item 1.
        chooseItem(0);
        AlertDialog dialog = latestAlert();
        EditText input = dialog.findViewById(R.id.input_text);
        assertEquals("料理", input.getText().toString());

        input.setText("お弁当");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast(app.getString(R.string.toast_folder_rename_success_message));
        awaitLoaded("folder list");

        assertTrue(folderNames(activity).contains("お弁当"));
        assertFalse(folderNames(activity).contains("料理"));
    }

    @Test
    public void longPressDeletesAFolderAfterConfirmationAndItsImagesStay() {
        MainActivity activity = openFolderList();
        folderRow(activity, "猫").performLongClick();
        chooseItem(1);
        clickPositive();
        awaitToast(app.getString(R.string.toast_folder_delete_success_message));
        awaitLoaded("folder list");

        assertFalse(folderNames(activity).contains("猫"));
        String all = app.getString(R.string.common_folder_all_name);
        // After the folder is deleted the all-images count is still five, so its images were not
        // deleted.
        assertEquals("5", ((TextView) folderRow(activity, all).findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void theAllFolderCannotBeRenamedOrDeleted() {
        MainActivity activity = openFolderList();
        Dialog before = ShadowDialog.getLatestDialog();
        folderRow(activity, app.getString(R.string.common_folder_all_name)).performLongClick();

        assertEquals(app.getString(R.string.image_first_folder_no_update_text), toast());
        // Same dialog instance as before means the long press opened no menu.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void backLeavesSelectionFirstThenGoesFromAFolderToTheFolderList() {
        MainActivity activity = openFolderList();
        folderRow(activity, "猫").performClick();
        awaitLoaded("folder images");
        // The right toolbar button turns on select mode, as the select-mode test shows.
        header(activity, R.id.toolbar_right_btn).performClick();
        frames();

        // The first back only leaves select mode, hiding the footer while staying on the list; the
        // second back returns to the folder list.
        activity.onBackPressed();
        assertEquals(View.GONE, page(activity).findViewById(R.id.picture_footer_menu_layout).getVisibility());
        assertEquals(MainActivity.Page.PICTURE_LIST, MainActivity.currentPage);

        activity.onBackPressed();
        awaitLoaded("folder list");
        assertEquals(MainActivity.Page.PICTURE_FOLDER, MainActivity.currentPage);
    }

    @Test
    public void aFailedImageListLoadShowsTheErrorDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitLoaded("my page");
        // The server stops after My Page has loaded, so only the picture list load fails.
        BlogServer.fresh().stop();
        activity.findViewById(R.id.picture_button).performClick();
        awaitLoaded("picture list");

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.toast_error_message), message.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- 詳細 ----

    @Test
    public void tappingAnImageOpensItsDetailAndCloseReturns() {
        MainActivity activity = openPictureTab();
        ImageListItemData first = PictureListFragment.displayImageList.get(0);
        gridItem(activity, 0).performClick();
        BlogServer.await("detail", () -> MainActivity.currentPage == MainActivity.Page.PICTURE_DETAIL);

        View detail = page(activity);
        assertEquals(first.getName(), ((TextView) detail.findViewById(R.id.picture_info_name)).getText().toString());
        // Stripping from the first non-digit keeps the leading width, so a "640 x 480" style text
        // gives "640".
        assertEquals(first.getWidth() + "", ((TextView) detail.findViewById(R.id.picture_info_resolution)).getText().toString().replaceAll("\\D.*", ""));

        detail.findViewById(R.id.button_post).performClick(); // 表示中の1枚で記事を書く
        assertEquals(ArticleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Posting from the detail view puts just the shown image into the upload list.
        assertEquals(1, App.getUploadImageDataList().size());
        assertEquals(first.getUrl(), App.getUploadImageDataList().get(0).getUrl());

        // 画像をタップすると上のバーと情報だけが隠れ、画像は残る。もう一度タップで戻る
        ViewGroup pager = detail.findViewById(R.id.viewpager);
        // The first child of the pager's first page is taken as the image view.
        View picture = ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        picture.performClick();
        assertTrue(pager.isShown());
        assertFalse(detail.findViewById(R.id.layout_picture_toolbar).isShown());
        assertFalse(detail.findViewById(R.id.picture_info).isShown());
        picture.performClick();

        detail.findViewById(R.id.button_close).performClick();
        BlogServer.await("list again", () -> MainActivity.currentPage == MainActivity.Page.PICTURE_LIST);
    }

    // ---- 選択・削除・移動・投稿 ----

    private MainActivity selectFirst(int count) {
        MainActivity activity = openPictureTab();
        // Select mode is turned on first, so these taps select instead of opening the detail.
        header(activity, R.id.toolbar_right_btn).performClick();
        frames();
        for (int i = 0; i < count; i++) {
            gridItem(activity, i).performClick();
            frames();
        }
        return activity;
    }

    @Test
    public void selectModeNumbersTheSelectionAndEnablesTheFooter() {
        MainActivity activity = openPictureTab();
        View footer = page(activity).findViewById(R.id.picture_footer_menu_layout);
        assertEquals(View.GONE, footer.getVisibility());
        header(activity, R.id.toolbar_right_btn).performClick();
        frames();

        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, page(activity).findViewById(R.id.btn_upload).getVisibility());
        assertFalse(page(activity).findViewById(R.id.menu_delete).isEnabled());

        gridItem(activity, 2).performClick();
        frames();
        gridItem(activity, 0).performClick();
        frames();
        TextView check2 = gridItem(activity, 2).findViewById(R.id.check_icon);
        TextView check0 = gridItem(activity, 0).findViewById(R.id.check_icon);
        assertEquals(View.VISIBLE, check2.getVisibility());
        assertEquals("1", check2.getText().toString());
        assertEquals("2", check0.getText().toString());
        assertTrue(page(activity).findViewById(R.id.menu_delete).isEnabled());

        gridItem(activity, 2).performClick(); // もう一度押すと外れる
        frames();
        assertEquals(View.INVISIBLE, gridItem(activity, 2).findViewById(R.id.check_icon).getVisibility());
        assertEquals("1", ((TextView) gridItem(activity, 0).findViewById(R.id.check_icon)).getText().toString());
        assertEquals(MainActivity.Page.PICTURE_LIST, MainActivity.currentPage);
    }

    @Test
    public void theHundredthSelectionIsRefusedWithTheLimitAlert() {
        // Ninety-five uploads plus the five seeded images make 100.
        for (int i = 0; i < 95; i++) { // 計100件
            assertEquals(1, new ImageUploader(app, photo("m" + i + ".png").getPath(), null, false).startLoad());
        }
        MainActivity activity = openPictureTab();
        // Each pass scrolls to the loading row and waits for the list to grow: 40, then 80, then
        // 100.
        while (PictureListFragment.displayImageList.size() < 100) {
            int shown = PictureListFragment.displayImageList.size();
            grid(activity).scrollToPosition(shown);
            BlogServer.await("next page", () -> PictureListFragment.displayImageList.size() > shown);
            frames();
        }
        header(activity, R.id.toolbar_right_btn).performClick();
        PictureListFragment list = (PictureListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        Dialog before = ShadowDialog.getLatestDialog();
        // onClickSelect is called directly with a null view for items that are not laid out; 99
        // selections stay under the limit, so no dialog appears.
        for (int i = 0; i < 99; i++) {
            list.onClickSelect(null, PictureListFragment.displayImageList.get(i));
        }
        assertTrue(before == ShadowDialog.getLatestDialog());

        list.onClickSelect(null, PictureListFragment.displayImageList.get(99));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The 100th selection is refused with the limit of 99 in the message, and posting then
        // carries just those 99.
        assertEquals(app.getString(R.string.common_select_image_max_message, 99), message.getText().toString());
        page(activity).findViewById(R.id.menu_post).performClick();
        assertEquals(99, App.getUploadImageDataList().size());
    }

    @Test
    public void deletingSelectedImagesRemovesThemFromTheServer() {
        MainActivity activity = selectFirst(2);
        page(activity).findViewById(R.id.menu_delete).performClick();
        clickPositive();
        awaitToast(app.getString(R.string.toast_delete_image_success_message));
        awaitLoaded("reloaded");

        // Deleting two of five leaves three.
        assertEquals(3, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void movingSelectedImagesPutsThemInTheChosenFolder() {
        MainActivity activity = selectFirst(1);
        page(activity).findViewById(R.id.menu_folder_move).performClick();
        ListView items = latestAlert().getListView();
        // Item 0 is the no-folder entry, so the folders follow from index 1.
        assertEquals(app.getString(R.string.folder_no_title), items.getAdapter().getItem(0));
        assertEquals("猫", items.getAdapter().getItem(2));
        chooseItem(2);
        awaitToast(app.getString(R.string.toast_move_image_success_message));
        awaitLoaded("reloaded");

        header(activity, R.id.tool_bar_title).performClick();
        awaitLoaded("folder list");
        // The folder ends with two images after one moved in, so it held one before.
        assertEquals("2", ((TextView) folderRow(activity, "猫").findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void movingWithNoFoldersTellsThereIsNowhereToMove() {
        // Deleting folders 1 and 2 leaves no folder to move into.
        assertEquals(1, new ImageFolderDeleteUpdater(app, "1").startLoad());
        assertEquals(1, new ImageFolderDeleteUpdater(app, "2").startLoad());
        MainActivity activity = selectFirst(1);
        Dialog before = ShadowDialog.getLatestDialog();
        page(activity).findViewById(R.id.menu_folder_move).performClick();

        assertTrue(before != ShadowDialog.getLatestDialog());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.dialog_folder_no_text_message), message.getText().toString());
    }

    @Test
    public void postingSelectedImagesOpensTheEditorWithThem() {
        MainActivity activity = selectFirst(2);
        page(activity).findViewById(R.id.menu_post).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        // The editor is told the images come from the picture tab through this extra.
        assertTrue(intent.getBooleanExtra("picture_post_flag", false));
        assertEquals(2, App.getUploadImageDataList().size());
        assertEquals(PictureListFragment.displayImageList.get(0).getUrl(), App.getUploadImageDataList().get(0).getUrl());

        // 記事を投稿して戻ると一覧を読み直し、選択モードも解ける
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent());
        awaitLoaded("reloaded");
        assertEquals(View.GONE, page(activity).findViewById(R.id.picture_footer_menu_layout).getVisibility());
        assertEquals(5, grid(activity).getAdapter().getItemCount());
    }

    // ---- アップロード・カメラ ----

    @Test
    public void uploadFromTheAlbumSendsTheChosenPhotosToTheServer() throws Exception {
        File dir = new File(app.getFilesDir(), "dcim");
        // a.png is big enough to be resized; b.png is added later, so the gallery shows it first
        // and a.png at position 1.
        DevicePhotos.add(dir, "a.png", "b1", "Camera", 3000, 2000);
        DevicePhotos.add(dir, "b.png", "b1", "Camera", 32, 32);
        MainActivity activity = openPictureTab();

        page(activity).findViewById(R.id.btn_upload).performClick();
        chooseItem(0);
        Intent galleryIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
        assertEquals(2, galleryIntent.getIntExtra("GalleryKind", 0));
        // Album uploads from the tab allow up to 99 photos.
        assertEquals(99, galleryIntent.getIntExtra("MaxSelectCount", 0));

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
        RecyclerView photos = gallery.findViewById(R.id.rv_images);
        // The gallery loads photos in the background, so position 1 must have a view holder before
        // it is tapped.
        BlogServer.await("photos", () -> photos.getAdapter() != null && photos.findViewHolderForAdapterPosition(1) != null);
        frames();
        photos.findViewHolderForAdapterPosition(1).itemView.performClick(); // a.png (古い方)
        gallery.findViewById(R.id.button_finish).performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());

        shadowOf(activity).receiveResult(galleryIntent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // The returned result switches the tab to the upload page before any upload finishes.
        assertEquals(MainActivity.Page.PICTURE_UPLOAD, MainActivity.currentPage);
        awaitToast(app.getString(R.string.picture_upload_finish_success));
        BlogServer.await("back to list", () -> MainActivity.currentPage == MainActivity.Page.PICTURE_LIST);
        awaitLoaded("picture list");

        assertEquals(6, grid(activity).getAdapter().getItemCount());
        ImageListItemData uploaded = PictureListFragment.displayImageList.get(0);
        assertEquals("a.png", uploaded.getName());
        try (InputStream in = new URL(uploaded.getUrl()).openStream()) {
            byte[] served = in.readAllBytes();
            assertEquals(uploaded.getSize(), served.length);
            // The second byte of the PNG signature is 'P', so the served file is a PNG.
            assertEquals('P', served[1]);
            // ImageUtils scales the short side to the image size setting (1920): 3000x2000 becomes 2880x1920.
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(served));
            // 1920 / 2000 = 0.96 and 3000 × 0.96 = 2880, so the aspect ratio is kept.
            assertEquals(2880, image.getWidth());
            assertEquals(1920, image.getHeight());
        }
    }

    @Test
    public void uploadWithoutStoragePermissionAsksForIt() {
        MainActivity activity = openPictureTab();
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Dialog before = ShadowDialog.getLatestDialog();
        page(activity).findViewById(R.id.btn_upload).performClick();

        // The request code is passed back unchanged to onRequestPermissionsResult below.
        assertEquals(1003, shadowOf(activity).getLastRequestedPermission().requestCode);
        // SDK 33 以降で付与される写真の読み込み権限を求める
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES}, asked);
        // No dialog opens while permission is being asked for.
        assertTrue(before == ShadowDialog.getLatestDialog());

        // 許可されるとアップロード方法のメニューが開く
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onRequestPermissionsResult(1003, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        // The menu has two entries, the album and camera items that chooseItem(0) and
        // chooseItem(1) pick in the other tests.
        assertEquals(2, latestAlert().getListView().getAdapter().getCount());
    }

    @Test
    public void failedUploadGoesToTheFailedListAndATapRetriesIt() throws Exception {
        File good = photo("good.png");
        File empty = new File(app.getFilesDir(), "photos/empty.png");
        // The empty file fails to upload while good.png succeeds, so exactly one row goes to the
        // failed list.
        Files.write(empty.toPath(), new byte[0]);
        MainActivity activity = openPictureTab();
        List<ImageData> chosen = new ArrayList<>();
        for (File f : new File[] {good, empty}) {
            ImageData d = new ImageData();
            d.setUrl(f.getPath());
            chosen.add(d);
        }
        returnFromGallery(activity, chosen);
        awaitToast(app.getString(R.string.picture_upload_finish_failure));

        View failedArea = page(activity).findViewById(R.id.failure_upload_list_area);
        ListView failed = page(activity).findViewById(R.id.failure_upload_list);
        assertEquals(View.VISIBLE, failedArea.getVisibility());
        assertEquals(1, failed.getAdapter().getCount());
        assertEquals(MainActivity.Page.PICTURE_UPLOAD, MainActivity.currentPage);

        DevicePhotos.png(empty, 20, 20); // 直してから失敗行をタップして再送する
        // The row is clicked only once it is laid out as a child of the list.
        BlogServer.await("failed row", () -> failed.getChildCount() == 1);
        failed.getChildAt(0).performClick();
        awaitToast(app.getString(R.string.picture_upload_finish_success));
        BlogServer.await("back to list", () -> MainActivity.currentPage == MainActivity.Page.PICTURE_LIST);
        awaitLoaded("picture list");
        // Five seeded, plus good.png, plus the retried file, make seven.
        assertEquals(7, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void failedListCanBeClearedAndTheUploadScreenClosed() throws Exception {
        File empty = new File(app.getFilesDir(), "photos/empty.png");
        // photo() is not used here, so the folder has to be made before writing.
        empty.getParentFile().mkdirs();
        Files.write(empty.toPath(), new byte[0]);
        MainActivity activity = openPictureTab();
        ImageData d = new ImageData();
        d.setUrl(empty.getPath());
        List<ImageData> chosen = new ArrayList<>();
        chosen.add(d);
        returnFromGallery(activity, chosen);
        awaitToast(app.getString(R.string.picture_upload_finish_failure));
        ListView failed = page(activity).findViewById(R.id.failure_upload_list);
        View failedArea = page(activity).findViewById(R.id.failure_upload_list_area);
        assertEquals(View.VISIBLE, header(activity, R.id.toolbar_right_btn).getVisibility());

        // いいえ では何も変わらない
        header(activity, R.id.toolbar_right_btn).performClick();
        // Negative on the clear-confirmation dialog leaves the failed list, its area and the clear
        // button as they were.
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        frames();
        assertEquals(1, failed.getAdapter().getCount());
        assertEquals(View.VISIBLE, failedArea.getVisibility());
        assertEquals(View.VISIBLE, header(activity, R.id.toolbar_right_btn).getVisibility());

        header(activity, R.id.toolbar_right_btn).performClick();
        clickPositive();
        assertEquals(0, failed.getAdapter().getCount());
        assertEquals(View.GONE, failedArea.getVisibility());
        assertEquals(View.GONE, header(activity, R.id.toolbar_right_btn).getVisibility());

        // The left button closes the upload page after confirmation and returns to a reloaded
        // list.
        header(activity, R.id.toolbar_left_btn).performClick();
        clickPositive();
        awaitLoaded("picture list");
        assertEquals(MainActivity.Page.PICTURE_LIST, MainActivity.currentPage);
        assertEquals(5, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void cameraPhotoIsUploadedIntoTheOpenFolder() throws Exception {
        MainActivity activity = openFolderList();
        folderRow(activity, "料理").performClick();
        awaitLoaded("folder images");

        page(activity).findViewById(R.id.btn_upload).performClick();
        chooseItem(1);
        Intent cameraIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // The open folder's id travels to the camera screen, so the shot lands in that folder.
        assertEquals(1, cameraIntent.getIntExtra("folderId", 0));

        // CAMERA を宣言したまま未許可だと撮影インテントが拒まれるので、アプリは宣言しない
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertFalse(Arrays.asList(declared).contains(Manifest.permission.CAMERA));
        pointExternalStorageAtPictures();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File shot = newestShot();
        // The capture file exists but is empty until the camera app writes into it.
        assertEquals(0, shot.length());
        DevicePhotos.png(shot, 80, 60); // カメラアプリが撮影結果を書き込む

        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        BlogServer.await("camera upload", camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(app.getString(R.string.dialog_image_upload_toast_upload_app_ok_text), toast());

        shadowOf(activity).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        awaitLoaded("folder images");
        // The folder held two images, and the new shot makes three, shown first.
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        assertEquals(shot.getName(), PictureListFragment.displayImageList.get(0).getName());
    }

    @Test
    public void cancelledCaptureDeletesTheEmptyFileAndUploadsNothing() {
        Intent intent = new Intent(app, CameraActivity.class);
        pointExternalStorageAtPictures();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        File shot = newestShot();
        assertTrue(shot.exists());

        // A cancelled capture returns no data intent.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);

        assertFalse(shot.exists());
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void goingToTheBackgroundMidUploadDoesNotUploadTheBatchAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        awaitLoaded("my page");
        activity.findViewById(R.id.picture_button).performClick();
        awaitLoaded("picture list");
        List<ImageData> chosen = new ArrayList<>();
        for (String name : new String[] {"bg1.png", "bg2.png"}) {
            ImageData d = new ImageData();
            d.setUrl(photo(name).getPath());
            chosen.add(d);
        }
        // 回線が遅い: アップロードは1件ずつ順に走るので、その列の先頭を止めておく
        CountDownLatch network = new CountDownLatch(1);
        // The blocking task waits at most 15 seconds, so a test that never releases it cannot hang
        // forever.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                network.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        returnFromGallery(activity, chosen);
        frames();
        assertEquals(MainActivity.Page.PICTURE_UPLOAD, MainActivity.currentPage);

        // 送信中にホームへ出て、また戻る
        controller.pause().stop().restart().start().resume();
        network.countDown();
        // 列の後ろに並べた空の処理が走れば、送信はすべて済んでいる
        CountDownLatch sent = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
        // The marker must run within 15 seconds, or the queue never drained.
        assertTrue(sent.await(15, TimeUnit.SECONDS));

        awaitToast(app.getString(R.string.picture_upload_finish_success));
        BlogServer.await("back to list", () -> MainActivity.currentPage == MainActivity.Page.PICTURE_LIST);
        awaitLoaded("picture list");
        assertEquals(7, grid(activity).getAdapter().getItemCount()); // 5 + 2、同じ画像が二度送られていない
    }

    @Test
    public void recreatedCameraScreenKeepsItsFileAndUploadsThePhoto() throws Exception {
        Intent intent = new Intent(app, CameraActivity.class);
        pointExternalStorageAtPictures();
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        File shot = newestShot();

        // カメラアプリが開いている間に画面が作り直される(回転など)
        controller.recreate();
        CameraActivity camera = controller.get();
        assertNull("camera launched again", shadowOf(camera).getNextStartedActivityForResult());
        DevicePhotos.png(shot, 80, 60); // カメラアプリは最初に渡されたファイルに書き込む

        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        BlogServer.await("camera upload", camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        ImageData uploaded = App.getUploadImageDataList().get(0);
        assertEquals(shot.getName(), uploaded.getImageName());
        // The width is stored as a string and must match the 80-pixel shot.
        assertEquals("80", uploaded.getWidth());
    }

    /** アップロードボタンからアルバムを開き、ギャラリーが選択画像を返したところまで進める */
    private void returnFromGallery(MainActivity activity, List<ImageData> chosen) {
        page(activity).findViewById(R.id.btn_upload).performClick();
        chooseItem(0);
        Intent galleryIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chosen list is set on App directly instead of running the gallery; the result intent
        // stays empty because the app reads the list from App.
        App.setUploadImageDataList(chosen);
        shadowOf(activity).receiveResult(galleryIntent, Activity.RESULT_OK, new Intent());
    }

    /** FileProvider の external-path が Environment の公開ピクチャフォルダを含むようにする */
    private static void pointExternalStorageAtPictures() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // External storage is set to the parent of the Pictures folder, so the Pictures path lies
        // inside it.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        try {
            // FileProvider はルートを authority ごとに static に覚えているので、前のテストの一時フォルダを忘れさせる
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the most recently modified file in the app's Pictures subfolder; the >= lets a
     * later-listed file win a tie, and an empty folder gives null.
     */
    private File newestShot() {
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), app.getString(R.string.folder_name));
        File newest = null;
        for (File f : dir.listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) {
                newest = f;
            }
        }
        return newest;
    }
}
