package jp.co.milazo.android.blog.jobs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.AmazonActivity;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.activity.NoticeActivity;
import jp.co.milazo.android.blog.activity.YoutubeActivity;
import jp.co.milazo.android.blog.databinding.ArticleRichtextEditorBinding;
import jp.co.milazo.android.blog.fragments.ArticleMainFragment;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.views.CustomRichEditor;

/**
 * The screens that put outside content into a post: Amazon search and insert (4.7 with 3.15),
 * YouTube search and insert (4.8 with 3.16; no screen starts it, so it is started through its
 * own intent), and the notice list (4.10).
 */
@RunWith(RobolectricTestRunner.class)
public class InsertScreensTest {

    @Before
    public void setUp() {
        EditorScreen.login();
    }

    private static ArticleRichtextEditorBinding toolbar(ArticleActivity activity) {
        return ((ArticleMainFragment) EditorScreen.field(activity, "mainFragment")).getBinding().richtextEditor;
    }

    /** Searches in the screen's search view and waits for the result rows. */
    private static ListView search(Activity screen, String query, int rows) {
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(query, true);
        ListView list = screen.findViewById(R.id.list_view);
        BlogServer.await(rows + " rows", () -> {
            if (list.getAdapter() == null) return false;
            shadowOf(list).populateItems();
            return list.getAdapter().getCount() == rows;
        });
        EditorScreen.frame();
        return list;
    }

    @Test
    public void amazonProductFoundOnTheServerIsInsertedIntoTheBody() {
        ArticleActivity editor = EditorScreen.open(EditorScreen.intent().putExtra("body", "<p>おすすめ</p>")).get();
        toolbar(editor).btnAmazon.performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AmazonActivity.class.getName(), request.getComponent().getClassName());

        AmazonActivity amazon = Robolectric.buildActivity(AmazonActivity.class, request).setup().get();
        EditorScreen.idle(amazon);
        ListView list = search(amazon, "スパイス", 2);
        EditorScreen.tap(list.getChildAt(0));
        EditorScreen.frame();
        amazon.findViewById(R.id.insert_button).performClick();

        assertTrue(amazon.isFinishing());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(amazon).getResultIntent());
        String body = ((CustomRichEditor) editor.findViewById(R.id.richeditor_body)).getHtml();
        assertTrue(body, body.startsWith("<p>おすすめ</p>"));
        assertTrue(body, body.contains("はじめてのスパイスカレー"));
        assertTrue(body, body.contains("http://localhost:18089/ext/amazon/B0STUB0001"));
    }

    @Test
    public void youtubeSearchPagesOnAndTheChosenVideoIsInsertedAsAnIframe() {
        ArticleActivity editor = EditorScreen.open(EditorScreen.intent()).get();
        // Nothing in the app starts the screen; the editor's request code 6 is where its result goes.
        editor.startActivityForResult(new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class), 6);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        YoutubeActivity youtube = Robolectric.buildActivity(YoutubeActivity.class, request).setup().get();
        EditorScreen.frame();

        ListView list = search(youtube, "猫", 5);
        EditorScreen.tap(list.getChildAt(1));
        EditorScreen.frame();
        EditorScreen.tap(youtube.getSupportFragmentManager().getFragments().get(1).getView());

        assertTrue(youtube.isFinishing());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(youtube).getResultIntent());
        String body = ((CustomRichEditor) editor.findViewById(R.id.richeditor_body)).getHtml();
        assertTrue(body, body.startsWith("<iframe id=\"stubVid0005"));
    }

    @Test
    public void noticesAreReadFromTheServersFeedAndOpenInTheBrowser() {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = notices.findViewById(R.id.notice_list_view);
        BlogServer.await("the notices", () -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        EditorScreen.frame();

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("アプリを更新しました", ((TextView) list.getChildAt(0).findViewById(R.id.notice_title)).getText().toString());
        assertTrue(App.getAppConfigData(notices).getNoticeLastViewedDate() != null);
        list.getChildAt(0).performClick();
        Intent browser = shadowOf(notices).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("http://localhost:18089/notice/1"));
    }
}
