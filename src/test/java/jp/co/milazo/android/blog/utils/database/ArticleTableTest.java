package jp.co.milazo.android.blog.utils.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.milazo.android.blog.data.entity.ArticleData;

/**
 * The article table as ArticleUploadService uses it: a queued row is read back by its id, a
 * failed upload is marked -1 and counted, and an uploaded row is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTableTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ArticleData readById(String dbId) {
        Cursor cursor = ArticleDBOpenHelper.queryById(context, dbId);
        cursor.moveToFirst();
        ArticleData data = ArticleDBOpenHelper.fromCursor(cursor);
        cursor.close();
        return data;
    }

    @Test
    public void queuedArticleRoundTripsAndFailedUploadIsCountedThenDeleted() {
        ArticleDBOpenHelper.deleteAllItem(context);
        ArticleData article = new ArticleData();
        article.setId("42");
        article.setTitle("title");
        article.setBody("<p>body</p>");
        article.setStatus(1);
        article.getCrosspost().getService().setTwitter(1);
        long rowId = ArticleDBOpenHelper.insert(context, article);
        assertTrue(rowId > 0);

        ArticleData stored = readById(String.valueOf(rowId));
        assertEquals(String.valueOf(rowId), stored.getDbId());
        assertEquals("42", stored.getId());
        assertEquals("title", stored.getTitle());
        assertEquals("<p>body</p>", stored.getBody());
        assertEquals(1, stored.getStatus());
        assertEquals(1, stored.getCrosspost().getService().getTwitter());
        assertTrue(ArticleDBOpenHelper.hasArticle(context, "42"));

        stored.setUploadStatus(-1);
        ArticleDBOpenHelper.update(context, stored);
        assertEquals(1, ArticleDBOpenHelper.getAllFailedStatusCount(context));
        assertEquals(-1, readById(stored.getDbId()).getUploadStatus());

        assertEquals(1, ArticleDBOpenHelper.deleteItemById(context, stored.getDbId()));
        Cursor cursor = ArticleDBOpenHelper.queryById(context, stored.getDbId());
        assertEquals(0, cursor.getCount());
        cursor.close();
    }
}
