/*
 * Tests GalleryActivity in its two modes, choosing device photos to upload and choosing images
 * already on the server, plus AlbumSelectActivity for switching album or folder. setUp logs in and
 * seeds three device photos across two buckets through DevicePhotos, and openAlbum or
 * openServerFolder build the gallery from the same intent extras the app passes. tap and check act
 * on grid positions, which exist only after frames() has laid out the RecyclerView. Results that
 * would come back from AlbumSelectActivity are fed to the gallery with receiveResult, and the list
 * of chosen images is read from App.getUploadImageDataList.
 */
package jp.co.milazo.android.blog.jobs.pictures;

import static jp.co.milazo.android.blog.jobs.pictures.PictureTabTest.awaitLoaded;
import static jp.co.milazo.android.blog.jobs.pictures.PictureTabTest.frames;
import static jp.co.milazo.android.blog.jobs.pictures.PictureTabTest.latestAlert;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.AlbumSelectActivity;
import jp.co.milazo.android.blog.activity.GalleryActivity;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.CommonUtils;
import jp.co.milazo.android.blog.utils.loader.SettingLoader;

/**
 * 画像選択画面(GalleryActivity): 端末のアルバムから選んでアップロード、アルバムの切替、
 * アップロード済み画像(サーバーのフォルダ)からの選択。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder holding the seeded photo files; tests that add more photos write them here too.
     */
    private File dir;

    @Before
    public void setUp() {
        BlogServer.loggedIn("hanako", "hanako2024", "101");
        DevicePhotos.install();
        dir = new File(app.getFilesDir(), "dcim");
        // DevicePhotos answers newest first, so the grid shows new.png at 0, shot.png at 1 and
        // old.png at 2; the position comments in the tests rely on this order.
        DevicePhotos.add(dir, "old.png", "b1", "Camera", 40, 30);
        DevicePhotos.add(dir, "shot.png", "b2", "Screenshots", 30, 60);
        DevicePhotos.add(dir, "new.png", "b1", "Camera", 50, 50);
    }

    private GalleryActivity openAlbum(int max) {
        Intent intent = new Intent(app, GalleryActivity.class);
        // The album list comes from CommonUtils, which queries DevicePhotos, so install and add
        // must already have run.
        intent.putExtra("AlbumSelectData", CommonUtils.getAllAlbumSelectData());
        intent.putExtra("MaxSelectCount", max);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Lets the RecyclerView lay out; until then findViewHolderForAdapterPosition returns null
        // and tap would fail.
        frames();
        return gallery;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.rv_images);
    }

    private static void tap(Activity activity, int position) {
        // Throws a NullPointerException if the position has not been laid out, which is why every
        // tap is followed by frames().
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        frames();
    }

    private static String check(Activity activity, int position) {
        TextView icon = grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_icon);
        // An empty string means the position is not selected; otherwise the selection number shown
        // on the check icon is returned.
        return icon.getVisibility() == View.VISIBLE ? icon.getText().toString() : "";
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    // ---- 端末のアルバムから選んでアップロード ----

    @Test
    public void chosenDevicePhotosAreUploadedOneByOneAndReturned() {
        GalleryActivity gallery = openAlbum(10);
        assertEquals(app.getString(R.string.common_album_all_name), title(gallery));
        assertEquals(3, grid(gallery).getAdapter().getItemCount());
        // Finish starts disabled and is enabled by the first selection.
        assertFalse(gallery.findViewById(R.id.button_finish).isEnabled());

        tap(gallery, 0); // new.png
        tap(gallery, 2); // old.png
        // Numbers follow the order of tapping, not grid position: position 0 was tapped first and
        // shows "1", position 2 shows "2".
        assertEquals("1", check(gallery, 0));
        assertEquals("2", check(gallery, 2));
        assertEquals("", check(gallery, 1));
        assertTrue(gallery.findViewById(R.id.button_finish).isEnabled());

        gallery.findViewById(R.id.button_finish).performClick();
        // Uploads run one after another in the background, and the gallery finishes only after the
        // last one.
        BlogServer.await("uploads", gallery::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(app.getString(R.string.dialog_image_upload_toast_upload_app_ok_text),
                ShadowToast.getTextOfLatestToast().toString());
        List<ImageData> uploaded = App.getUploadImageDataList();
        assertEquals(2, uploaded.size());
        // The uploaded list keeps the order of selection, so new.png comes before old.png.
        assertEquals("new.png", uploaded.get(0).getImageName());
        assertEquals("old.png", uploaded.get(1).getImageName());
        // Each uploaded image's URL is expected to point under the server's file path for this
        // blog.
        assertTrue(uploaded.get(1).getUrl().startsWith("http://localhost:" + BlogServer.PORT + "/files/101/"));
    }

    @Test
    public void aPhotoNamedWithNoCompressFormatIsUploadedWithItsContentWhenResizing() throws Exception {
        // The setting loader runs before the gallery so its resize settings are in place when the
        // upload starts.
        assertEquals(1, new SettingLoader(app).startLoad()); // ブログ設定(リサイズ寸法)を取得済み: 画像タブを開いたときと同じ
        File scan = DevicePhotos.add(dir, "scan.bmp", "b1", "Camera", 40, 20); // 中身は PNG
        GalleryActivity gallery = openAlbum(10);

        tap(gallery, 0); // scan.bmp
        gallery.findViewById(R.id.button_finish).performClick();
        String failed = app.getString(R.string.dialog_image_upload_count_failure_progress_text, 0, 1);
        // Either outcome ends the wait, so a failure is reported by the assertion below instead of
        // by a timeout.
        BlogServer.await("upload", () -> gallery.isFinishing() || failed.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progress_text)).getText().toString()));

        assertTrue("the upload failed", gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        ImageData uploaded = App.getUploadImageDataList().get(0);
        assertEquals("scan.bmp", uploaded.getImageName());
        try (InputStream in = new URL(uploaded.getUrl()).openStream()) {
            // The stored bytes must equal the file byte for byte, so the photo reaches the server
            // with its content intact.
            assertArrayEquals(Files.readAllBytes(scan.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aPhotoWhoseFileCannotBeReadIsNotSelected() {
        // The missing file is added last, so it appears at grid position 0.
        DevicePhotos.addMissing(new File(dir, "gone.png").getPath(), "b1", "Camera");
        GalleryActivity gallery = openAlbum(10);

        tap(gallery, 0);

        // Tapping an unreadable photo shows the load-failure toast and leaves it unselected, so
        // Finish stays disabled.
        assertEquals(app.getString(R.string.toast_image_load_failure_message), ShadowToast.getTextOfLatestToast().toString());
        assertEquals("", check(gallery, 0));
        assertFalse(gallery.findViewById(R.id.button_finish).isEnabled());
    }

    @Test
    public void tappingBeyondTheMaximumShowsTheLimitAndKeepsTheSelection() {
        GalleryActivity gallery = openAlbum(2);
        tap(gallery, 0);
        tap(gallery, 1);
        // With a maximum of 2, the third tap is refused by a dialog whose message is formatted
        // with that maximum.
        tap(gallery, 2);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.common_select_image_max_message, 2), message.getText().toString());
        assertEquals("", check(gallery, 2));
        // The earlier selections keep their numbers after the refusal.
        assertEquals("2", check(gallery, 1));
    }

    @Test
    public void aFailedUploadCanBeRetriedFromTheFailureDialog() throws Exception {
        GalleryActivity gallery = openAlbum(10);
        tap(gallery, 1); // shot.png
        File shot = new File(dir, "shot.png");
        byte[] bytes = Files.readAllBytes(shot.toPath());
        // The file is emptied after it was chosen, so selection succeeds but the upload fails.
        Files.write(shot.toPath(), new byte[0]); // 選んだ後で読めなくなった

        gallery.findViewById(R.id.button_finish).performClick();
        // The latest dialog may not be the progress dialog yet, so a missing progress_text view
        // counts as not yet failed.
        BlogServer.await("failure dialog", () -> {
            View text = ShadowDialog.getLatestDialog().findViewById(R.id.progress_text);
            return text != null && ((TextView) text).getText().toString()
                    .equals(app.getString(R.string.dialog_image_upload_count_failure_progress_text, 0, 1));
        });
        // After a failure the gallery stays open so the user can retry.
        assertFalse(gallery.isFinishing());

        // The content is restored before the retry so the second attempt can succeed.
        Files.write(shot.toPath(), bytes);
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 再試行
        BlogServer.await("retried", gallery::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("shot.png", App.getUploadImageDataList().get(0).getImageName());
    }

    // ---- アルバムの切替 ----

    @Test
    public void viewListSwitchesToTheChosenDeviceAlbum() {
        GalleryActivity gallery = openAlbum(10);
        gallery.findViewById(R.id.toolbar_title).performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
        // AlbumSelectKind 1 asks for device albums.
        assertEquals(1, pick.getIntExtra("AlbumSelectKind", 0));

        AlbumSelectActivity albums = Robolectric.buildActivity(AlbumSelectActivity.class, pick).setup().get();
        frames();
        ListView rows = albums.findViewById(R.id.list_view);
        assertEquals(3, rows.getAdapter().getCount()); // すべて、Camera、Screenshots
        rows.getChildAt(2).performClick();
        assertTrue(albums.isFinishing());

        // The album screen's result intent is handed back to the gallery as if the system had
        // returned it.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        frames();

        assertEquals("Screenshots", title(gallery));
        // Only shot.png is in the Screenshots bucket, so the grid shrinks to one item.
        assertEquals(1, grid(gallery).getAdapter().getItemCount());
    }

    // ---- アップロード済み画像(サーバーのフォルダ) ----

    private GalleryActivity openServerFolder() {
        Intent intent = new Intent(app, GalleryActivity.class);
        // AlbumSelectKind 2 puts the gallery in server-folder mode, with the folder data built by
        // CommonUtils.
        intent.putExtra("AlbumSelectData", CommonUtils.getAllFolderItemData(0, null));
        intent.putExtra("AlbumSelectKind", 2);
        intent.putExtra("MaxSelectCount", 10);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Server images load in the background behind a progress dialog, so the grid is read only
        // after it closes.
        awaitLoaded("server images");
        return gallery;
    }

    @Test
    public void serverFolderModeReturnsTheChosenUploadedImages() {
        GalleryActivity gallery = openServerFolder();
        assertEquals(5, grid(gallery).getAdapter().getItemCount());
        assertEquals(app.getString(R.string.common_folder_all_name), title(gallery));

        tap(gallery, 3);
        tap(gallery, 0);
        gallery.findViewById(R.id.button_finish).performClick();

        // The gallery finishes as soon as Finish is tapped, with no wait: server images are
        // already uploaded, so nothing is sent.
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        List<ImageData> chosen = App.getUploadImageDataList();
        assertEquals(2, chosen.size());
        // Chosen server images carry their server URLs.
        assertTrue(chosen.get(0).getUrl().startsWith("http://localhost:" + BlogServer.PORT + "/files/101/"));
    }

    @Test
    public void viewListInServerModeSwitchesToTheChosenFolder() {
        GalleryActivity gallery = openServerFolder();
        gallery.findViewById(R.id.toolbar_title).performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("AlbumSelectKind", 0));

        AlbumSelectActivity folders = Robolectric.buildActivity(AlbumSelectActivity.class, pick).setup().get();
        // The folder list adapter is set only once the folders have loaded from the server.
        BlogServer.await("folders", () -> ((ListView) folders.findViewById(R.id.list_view)).getAdapter() != null);
        frames();
        ListView rows = folders.findViewById(R.id.list_view);
        assertEquals(3, rows.getAdapter().getCount()); // すべて、料理、猫(システムフォルダは出ない)
        rows.getChildAt(1).performClick(); // 料理
        assertTrue(folders.isFinishing());

        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, shadowOf(folders).getResultIntent());
        awaitLoaded("folder images");

        assertEquals("料理", title(gallery));
        assertEquals(2, grid(gallery).getAdapter().getItemCount());
    }

    @Test
    public void serverFolderListThatCannotBeLoadedShowsAnErrorAndCloses() {
        Intent pick = new Intent(app, AlbumSelectActivity.class);
        pick.putExtra("AlbumSelectKind", 2);
        // The server is stopped before the screen is built, so its folder load fails from the
        // start.
        BlogServer.fresh().stop();
        AlbumSelectActivity folders = Robolectric.buildActivity(AlbumSelectActivity.class, pick).setup().get();
        BlogServer.await("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.toast_error_message), message.getText().toString());
        // Confirming the error dialog closes the folder screen.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames();
        assertTrue(folders.isFinishing());
    }
}
