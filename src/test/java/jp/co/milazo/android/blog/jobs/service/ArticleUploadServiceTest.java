package jp.co.milazo.android.blog.jobs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.ArticleListItemData;
import jp.co.milazo.android.blog.services.ArticleUploadService;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.database.ArticleDBOpenHelper;
import jp.co.milazo.android.blog.utils.loader.ArticleListLoader;

/**
 * The upload queue ArticleUploadService, started with an article_data row id as Android
 * would start it. Success deletes the row and broadcasts 1, a server error keeps the row as -1 and
 * broadcasts 0, and a cancelled waiting upload is marked -1 and never sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleUploadServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> finished = new ArrayList<>();

    @Before
    public void setUp() {
        BlogServer.loggedIn("hanako", "hanako2024", "101");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                finished.add(intent.getIntExtra("finish_upload", -99));
            }
        }, new IntentFilter("jp.co.milazo.android.blog.finish.upload"));
    }

    private String queue(String title) {
        ArticleData article = new ArticleData();
        article.setTitle(title);
        article.setBody("<p>body</p>");
        article.setStatus(1);
        return String.valueOf(ArticleDBOpenHelper.insert(context, article));
    }

    private static Intent upload(String id, boolean cancel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleUploadService.class);
        intent.putExtra("id", id);
        intent.putExtra("cancel_flag", cancel);
        return intent;
    }

    private void awaitStopped(ServiceController<ArticleUploadService> controller) {
        BlogServer.await("the queue to end", () -> shadowOf(controller.get()).isStoppedBySelf());
    }

    /** Upload status of the row, or null when the row is gone. */
    private Integer rowStatus(String id) {
        Cursor cursor = ArticleDBOpenHelper.queryById(context, id);
        try {
            return cursor.moveToFirst() ? ArticleDBOpenHelper.fromCursor(cursor).getUploadStatus() : null;
        } finally {
            cursor.close();
        }
    }

    /** Titles of blog 101's articles matching the keyword, read through the app's list loader. */
    private List<String> serverTitles(String keyword) {
        assertEquals(1, new ArticleListLoader(context, 1, 20, keyword, -12345, -12345, null).startLoad());
        List<String> titles = new ArrayList<>();
        for (ArticleListItemData item : App.getArticleListData(context).getList()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void queuedDraftIsPostedThenDeletedAndSuccessBroadcast() {
        String id = queue("queued upload ok");

        ServiceController<ArticleUploadService> controller =
                Robolectric.buildService(ArticleUploadService.class, upload(id, false)).create().startCommand(0, 1);
        awaitStopped(controller);

        assertEquals(List.of("queued upload ok"), serverTitles("queued upload"));
        assertEquals(null, rowStatus(id));
        assertEquals(List.of(1), finished);
    }

    @Test
    public void serverErrorKeepsRowAsFailedAndBroadcastsZero() {
        String id = queue("x".repeat(101));

        ServiceController<ArticleUploadService> controller =
                Robolectric.buildService(ArticleUploadService.class, upload(id, false)).create().startCommand(0, 1);
        awaitStopped(controller);

        assertEquals(Integer.valueOf(-1), rowStatus(id));
        assertEquals(List.of(0), finished);
    }

    @Test
    public void cancellingWaitingUploadMarksItFailedAndSkipsIt() {
        String first = queue("queued upload first");
        String second = queue("queued upload second");

        // The three commands arrive in one turn of the main looper (the controller would run the
        // looper after each), so the first task's result, delivered on the main looper, cannot come
        // before them: the first upload is still current when the second is queued and cancelled.
        ServiceController<ArticleUploadService> controller =
                Robolectric.buildService(ArticleUploadService.class).create();
        controller.get().onStartCommand(upload(first, false), 0, 1);
        controller.get().onStartCommand(upload(second, false), 0, 2);
        controller.get().onStartCommand(upload(second, true), 0, 3);
        assertEquals(Integer.valueOf(-1), rowStatus(second));
        awaitStopped(controller);

        assertEquals(List.of("queued upload first"), serverTitles("queued upload"));
        assertEquals(null, rowStatus(first));
        assertEquals(Integer.valueOf(-1), rowStatus(second));
        assertEquals(List.of(1), finished);
    }
}
