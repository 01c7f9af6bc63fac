/*
 * Drives the editor's insert screens from start to finish under Robolectric. The editor starts a
 * picker for a result, and the test builds that picker from the recorded intent. It then searches
 * and taps rows, and hands the picker's result intent back to the editor with receiveResult before
 * checking the body HTML or the result extra. The search lists are paged, so the helpers wait for
 * an exact row count, select the last row to bring in the next page, and scroll a row into view
 * before tapping it. Two tests pause and resume a picker to check what it shows on return; the
 * notice test needs only the setup login.
 */
package jp.co.milazo.android.blog.jobs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.AmazonActivity;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.activity.NoticeActivity;
import jp.co.milazo.android.blog.activity.YoutubeActivity;
import jp.co.milazo.android.blog.data.entity.AmazonData;
import jp.co.milazo.android.blog.data.entity.YoutubeData;
import jp.co.milazo.android.blog.databinding.ArticleRichtextEditorBinding;
import jp.co.milazo.android.blog.fragments.ArticleMainFragment;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.views.CustomRichEditor;

/**
 * The screens that put outside content into a post: Amazon search and insert, YouTube search and
 * insert (no screen starts it, so it is started through its own intent), and the notice list.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertScreensTest {

    /**
     * Runs before each test, so every screen starts with a logged-in member and the member, blog
     * and post setting info already loaded.
     */
    @Before
    public void setUp() {
        EditorScreen.login();
    }

    /**
     * Reads the editor's private mainFragment by reflection and returns the binding of its rich
     * text toolbar, whose buttons start the insert screens.
     */
    private static ArticleRichtextEditorBinding toolbar(ArticleActivity activity) {
        return ((ArticleMainFragment) EditorScreen.field(activity, "mainFragment")).getBinding().richtextEditor;
    }

    /** Searches in the screen's search view and waits for the result rows (the loading row included). */
    private static ListView search(Activity screen, String query, int rows) {
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(query, true);
        // The query was submitted (second argument true), so the search starts at once; the row
        // count asked for includes the trailing loading row, e.g. 10 products plus 1 gives 11.
        ListView list = screen.findViewById(R.id.list_view);
        awaitRows(list, rows);
        return list;
    }

    private static void awaitRows(ListView list, int rows) {
        // The wait ends only at that exact count, not at a minimum; the adapter can still be null
        // before the first result arrives, hence the null check.
        BlogServer.await(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // One frame lets the new rows lay out before callers read list children.
        EditorScreen.frame();
    }

    /** Scrolls the list into its end, as a finger does, and waits until the next page is in. */
    private static void scrollToTheEnd(ListView list, int rows) {
        // With 11 rows this selects position 10, the loading row at the bottom; the frame lets the
        // list handle the scroll before the wait for the larger count.
        list.setSelection(list.getAdapter().getCount() - 1);
        EditorScreen.frame();
        awaitRows(list, rows);
    }

    /** The row of the adapter position, scrolled into view. */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        EditorScreen.frame();
        // ListView keeps child views only for visible rows, so the adapter position is shifted by
        // the first visible position; e.g. position 11 with row 4 first on screen is child 7.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void amazonProductFromTheSecondPageIsInsertedIntoTheBody() {
        // The body extra seeds the editor with a paragraph, so the checks below can see it kept at
        // the start after the insert.
        ArticleActivity editor = EditorScreen.open(EditorScreen.intent().putExtra("body", "<p>おすすめ</p>")).get();
        toolbar(editor).btnAmazon.performClick();
        // The recorded request intent is used twice: to build the product screen and to route that
        // screen's result back to the editor.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AmazonActivity.class.getName(), request.getComponent().getClassName());

        AmazonActivity amazon = Robolectric.buildActivity(AmazonActivity.class, request).setup().get();
        EditorScreen.idle(amazon);
        // 10 of the 13 cat products and the loading row; the second page loads once the list is scrolled into its end.
        ListView list = search(amazon, "猫", 11);
        // The second page replaces the loading row, so 13 rows here are all 13 products.
        scrollToTheEnd(list, 13);
        // Row 11 is the twelfth product, one that only the second page brought in.
        EditorScreen.tap(row(list, 11));
        EditorScreen.frame();
        // The tap chooses the row; the insert button finishes the screen with that product in its
        // result intent.
        amazon.findViewById(R.id.insert_button).performClick();

        assertTrue(amazon.isFinishing());
        // The two activities are built separately, so the picker's result is handed to the editor
        // by hand with the original request intent.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(amazon).getResultIntent());
        String body = ((CustomRichEditor) editor.findViewById(R.id.richeditor_body)).getHtml();
        assertTrue(body, body.startsWith("<p>おすすめ</p>"));
        assertTrue(body, body.contains("自動給餌器"));
        assertTrue(body, body.contains("http://localhost:18089/ext/amazon/B0STUB0018"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void youtubeSearchPagesOnAndTheChosenVideoIsInsertedAsAnIframe() {
        // No extras, so the body starts empty and the inserted iframe has to be the first thing in
        // it.
        ArticleActivity editor = EditorScreen.open(EditorScreen.intent()).get();
        // Nothing in the app starts the screen; the editor's request code 6 is where its result goes.
        editor.startActivityForResult(new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class), 6);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Only a frame follows, not EditorScreen.idle, so nothing here reads a progressDialog
        // field of the video screen.
        YoutubeActivity youtube = Robolectric.buildActivity(YoutubeActivity.class, request).setup().get();
        EditorScreen.frame();

        ListView list = search(youtube, "猫", 11);
        scrollToTheEnd(list, 13);
        // Row 12 is the last of the 13 rows, the final video of the second page; tapping it opens
        // the detail fragment.
        EditorScreen.tap(row(list, 12));
        EditorScreen.frame();
        // The detail is the second fragment in the manager; tap clicks the first view in it with a
        // click listener, and that click finishes the screen with the video.
        EditorScreen.tap(youtube.getSupportFragmentManager().getFragments().get(1).getView());

        assertTrue(youtube.isFinishing());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(youtube).getResultIntent());
        String body = ((CustomRichEditor) editor.findViewById(R.id.richeditor_body)).getHtml();
        assertTrue(body, body.startsWith("<iframe id=\"stubVid0020"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void amazonScreenBackFromTheBackgroundShowsTheListAndTheNextTappedProductIsInserted() {
        ArticleActivity editor = EditorScreen.open(EditorScreen.intent()).get();
        toolbar(editor).btnAmazon.performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        ActivityController<AmazonActivity> controller = Robolectric.buildActivity(AmazonActivity.class, request).setup();
        AmazonActivity amazon = controller.get();
        EditorScreen.idle(amazon);
        ListView list = search(amazon, "猫", 11);
        // Tapping a row moves the screen off the list page, so seeing the list again after the
        // pause and resume shows the screen went back to it.
        EditorScreen.tap(row(list, 0));
        EditorScreen.frame();

        // Back from the background the screen reloads its index list and shows the list page.
        controller.pause().resume();
        // Waits out any progress dialog from the reload, so the check below sees the settled
        // screen.
        EditorScreen.idle(amazon);
        assertTrue("the result list is shown", list.isShown());

        // The same ListView object is used before and after the resume; row 1 is the second
        // product of the first page.
        EditorScreen.tap(row(list, 1));
        EditorScreen.frame();
        amazon.findViewById(R.id.insert_button).performClick();
        assertTrue(amazon.isFinishing());
        // The result extra carries the product itself, checked here by its title instead of
        // through the editor body.
        assertEquals("ねこの一日", ((AmazonData) shadowOf(amazon).getResultIntent().getSerializableExtra("AmazonResult")).getTitle());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void youtubeDetailStaysOpenBackFromTheBackgroundAndItsVideoIsInserted() {
        ArticleActivity editor = EditorScreen.open(EditorScreen.intent()).get();
        editor.startActivityForResult(new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class), 6);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        ActivityController<YoutubeActivity> controller = Robolectric.buildActivity(YoutubeActivity.class, request).setup();
        YoutubeActivity youtube = controller.get();
        EditorScreen.frame();
        ListView list = search(youtube, "猫", 11);
        EditorScreen.tap(row(list, 0));
        EditorScreen.frame();
        // The detail view is taken before the pause, so the check after the resume proves this
        // same view is still on screen and was not replaced.
        View detail = youtube.getSupportFragmentManager().getFragments().get(1).getView();

        controller.pause().resume();
        EditorScreen.frame();
        assertTrue("the detail page is shown", detail.isShown());

        // The first clickable view of the detail finishes the screen at once; the result holds the
        // video of row 0.
        EditorScreen.tap(detail);
        assertTrue(youtube.isFinishing());
        assertEquals("stubVid0004", ((YoutubeData) shadowOf(youtube).getResultIntent().getSerializableExtra("YoutubeResult")).getId().getVideoId());
    }

    @Test
    public void noticesAreReadFromTheServersFeedAndOpenInTheBrowser() {
        // Built with no intent; the list fills from the server's notice feed, so the test waits
        // until an adapter is set.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = notices.findViewById(R.id.notice_list_view);
        BlogServer.await("the notices", () -> list.getAdapter() != null);
        // populateItems makes the shadow ListView create its rows, so getChildAt returns them
        // without a real layout pass.
        shadowOf(list).populateItems();
        EditorScreen.frame();

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("アプリを更新しました", ((TextView) list.getChildAt(0).findViewById(R.id.notice_title)).getText().toString());
        // Viewing the list records a last-viewed date in the app config.
        assertTrue(App.getAppConfigData(notices).getNoticeLastViewedDate() != null);
        // A notice opens its page through an ACTION_VIEW intent and not through a screen of the
        // app.
        list.getChildAt(0).performClick();
        Intent browser = shadowOf(notices).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("http://localhost:18089/notice/1"));
    }
}
