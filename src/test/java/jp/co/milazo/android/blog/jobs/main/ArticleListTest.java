/*
 * Robolectric tests of the article list tab, run against a freshly started blog server with a
 * member logged in. Each test starts MainActivity, switches to the article tab, acts on views or
 * on the fragment, and checks the rows, the started intents, the toasts or the server's state
 * through its API. Each action is followed by MainScreen.idle, which waits until the activity's
 * progress dialog is gone, so the assertions run only after the request the action started has
 * been answered. showArticleList sets the shared controller, activity and binding fields, so the
 * helpers that read them need it, or a direct start, first.
 */
package jp.co.milazo.android.blog.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.databinding.ActivityMainBinding;
import jp.co.milazo.android.blog.databinding.LayoutArticleItemBinding;
import jp.co.milazo.android.blog.fragments.ArticleListFragment;
import jp.co.milazo.android.blog.support.BlogServer;

/**
 * The article list tab: list, search and filters sent to the server, paging and
 * refresh, opening, copying and deleting an article from a row, and the new post button.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can pause and resume the activity, which is how the reload-skip rule is
     * exercised.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ActivityMainBinding binding;

    @Before
    public void login() {
        // Runs before each test, so each test gets a new server, both page flags reset to NONE and
        // the member logged in with blog id 101; edits made by one test are never seen by the
        // next.
        MainScreen.login("hanako", "hanako2024", "101");
    }

    private ListView showArticleList() {
        // start already waits out the first My Page load, so the tab tap below is the only request
        // left in flight.
        controller = MainScreen.start();
        activity = controller.get();
        binding = MainScreen.binding(activity);
        tap(binding.tabBar.articlelistButton);
        return activity.findViewById(R.id.article_list_view);
    }

    @Test
    public void articleTabListsTheArticlesAndFillsTheSearchSpinners() {
        ListView list = showArticleList();

        assertTrue(MainScreen.page(activity) instanceof ArticleListFragment);
        // Nine is the member's article count on a fresh server; category position 0 is selected
        // later to drop the category filter.
        assertEquals(9, MainScreen.rows(list).getCount());
        assertEquals(5, binding.searchDetail.categoriesSpinner.getCount());
        assertEquals("料理", binding.searchDetail.categoriesSpinner.getItemAtPosition(2));
        // At least one month past position 0 is needed, because the month step below selects entry
        // 1.
        assertTrue(binding.searchDetail.monthsSpinner.getCount() > 1);
    }

    @Test
    public void keywordStatusCategoryAndMonthFilterOnTheServer() throws Exception {
        ListView list = showArticleList();

        // Each filter is applied by the server, so every count comes from a new request; the empty
        // keyword clears the search so that it does not narrow the status check.
        submitKeyword("カレー");
        assertEquals(1, MainScreen.rows(list).getCount());
        submitKeyword("");

        tap(binding.searchDetail.radioDraft);
        assertEquals(2, MainScreen.rows(list).getCount());

        // radioAll comes first so that the category count spans both drafts and published
        // articles.
        tap(binding.searchDetail.radioAll);
        select(binding.searchDetail.categoriesSpinner, 2);
        assertEquals(3, MainScreen.rows(list).getCount());

        select(binding.searchDetail.categoriesSpinner, 0);
        select(binding.searchDetail.monthsSpinner, 1);
        String month = (String) binding.searchDetail.monthsSpinner.getItemAtPosition(1);
        // The expected count is read from the same API with only monthly set, because the months
        // offered depend on the server's data.
        JSONObject expected = MainScreen.api("/blog/article/list", "monthly", month);
        assertEquals(expected.getJSONArray("list").length(), MainScreen.rows(list).getCount());
    }

    @Test
    public void scrollingAppendsAPageAndRefreshKeepsTheFilter() {
        // Twelve drafts plus the nine initial articles make 21, one more than the first page of
        // 20, so the scroll must add exactly one row.
        for (int i = 0; i < 12; i++) {
            MainScreen.api("/blog/article/edit", "title", "下書き" + i, "body", "<p>本文</p>", "status", "0");
        }
        ListView list = showArticleList();
        assertEquals(20, MainScreen.rows(list).getCount());

        ArticleListFragment page = MainScreen.page(activity);
        // A first-visible index of 0 with visible count equal to the total count reaches the
        // list's end; the next page arrives asynchronously, hence the polling await.
        page.onScroll(list, 0, list.getCount(), list.getCount());
        MainScreen.idle(activity);
        BlogServer.await("page 2", () -> MainScreen.rows(list).getCount() == 21);

        tap(binding.searchDetail.radioOpen);
        // With the Open filter, 6 articles are published; one more published through the API must
        // give 7 after the refresh, not the 22 of all statuses, which shows the filter survives
        // the pull.
        assertEquals(6, MainScreen.rows(list).getCount());
        MainScreen.api("/blog/article/edit", "title", "公開記事", "body", "<p>本文</p>", "status", "1");
        MainScreen.pull(activity.findViewById(R.id.swipe_refresh));
        MainScreen.idle(activity);
        assertEquals(7, MainScreen.rows(list).getCount());
    }

    @Test
    public void tappingARowOpensTheEditorAndItsResultSkipsOneReload() {
        ListView list = showArticleList();
        LayoutArticleItemBinding row = MainScreen.row(list, 1);

        row.articleAdapter.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ArticleActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code stays 7 in the copy test, where the article id is 8, so it is the
        // editor's request code and not the row's id.
        assertEquals(7, started.requestCode);
        assertEquals(7, started.intent.getIntExtra("article_id", 0));

        Object shown = MainScreen.page(activity);
        // After an OK result carrying ArticleResult 2, the first resume keeps the same fragment
        // instance and only the second resume replaces it, so the result suppresses exactly one
        // reload.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("ArticleResult", 2));
        controller.pause().resume();
        MainScreen.idle(activity);
        assertSame(shown, MainScreen.page(activity));
        controller.pause().resume();
        MainScreen.idle(activity);
        assertNotSame(shown, MainScreen.page(activity));
    }

    @Test
    public void longPressFirstItemCopiesTheArticleUrl() {
        ListView list = showArticleList();

        // Row 2 holds article 8; menu item 0 copies its URL, and the toast is polled because the
        // copy completes asynchronously.
        longPressMenu(list, 2, 0);
        MainScreen.idle(activity);
        BlogServer.await("the copied URL", () -> ShadowToast.getTextOfLatestToast() != null);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost:18089/blog/hanako-diary/archives/8.html",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.article_url_copy_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressCopyOpensTheEditorWithTheArticleToCopy() {
        ListView list = showArticleList();

        // Menu item 1 asks for confirmation before the copy starts.
        longPressMenu(list, 2, 1);
        confirm();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ArticleActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertEquals(8, started.intent.getIntExtra("article_id", 0));
        // Both extras carry the source article 8, which tells the editor to load it as a copy.
        assertEquals(8, started.intent.getIntExtra("article_copy", 0));
    }

    @Test
    public void longPressDeleteRemovesTheArticleOnTheServerAndReloads() throws Exception {
        ListView list = showArticleList();

        // Item 2 deletes the article; after confirmation the list reloads from 9 to 8 rows, and
        // the server then reports the article as missing.
        longPressMenu(list, 2, 2);
        confirm();
        BlogServer.await("the reloaded list", () -> MainScreen.rows(list).getCount() == 8);

        assertEquals(context.getString(R.string.toast_delete_article_success_message), ShadowToast.getTextOfLatestToast());
        assertEquals("error.not_exist_article", MainScreen.api("/blog/article/get", "article_id", "8").getString("error"));
    }

    @Test
    public void newPostButtonOpensAnEmptyEditor() {
        // The new post button belongs to the activity's own binding, so no tab tap is needed.
        controller = MainScreen.start();
        activity = controller.get();

        MainScreen.binding(activity).articleButton.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        // An intent without article_id is what makes the editor empty.
        assertFalse(intent.hasExtra("article_id"));
    }

    private void submitKeyword(String keyword) {
        SearchView searchView = (SearchView) binding.toolBar.getMenu().findItem(R.id.menu_search).getActionView();
        // Passing true submits the query, firing the query listener as the search key would.
        searchView.setQuery(keyword, true);
        MainScreen.idle(activity);
    }

    /** Selects a spinner entry; the spinner tells the listener the code wired. */
    private void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        MainScreen.idle(activity);
    }

    private void tap(View view) {
        view.performClick();
        MainScreen.idle(activity);
    }

    /**
     * The long press shows a menu dialog without a message, which shownDialog(null) finds;
     * performItemClick picks the entry at position item.
     */
    private void longPressMenu(ListView list, int row, int item) {
        LayoutArticleItemBinding binding = MainScreen.row(list, row);
        binding.articleAdapter.performLongClick();
        MainScreen.shownDialog(null).getListView().performItemClick(null, item, item);
    }

    private void confirm() {
        // Accepts the most recently shown confirmation whose message starts with the bracket pair
        // the delete and copy prompts both use.
        MainScreen.shownDialog("「」").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainScreen.idle(activity);
    }
}
