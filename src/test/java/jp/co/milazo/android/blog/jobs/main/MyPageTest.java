/*
 * Checks My Page under Robolectric against the blog server the test logs in to: the header texts,
 * access counts, the article list with its paging and pull-to-refresh, the tab bar badge and the
 * setting menu entries. Each test first calls MainScreen.login, then starts MainActivity through
 * MainScreen.start, and then reads views or waits on BlogServer.await. The token tests change the
 * stored TokenData or the server's token lifetime before the screen starts. Those tests end on the
 * login redirect checked by assertLeftForLogin, and the static flags they leave behind are reset
 * after every test.
 */
package jp.co.milazo.android.blog.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;

import blogstub.StubServer;
import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.LoginActivity;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.data.entity.TokenData;
import jp.co.milazo.android.blog.databinding.LayoutArticleItemBinding;
import jp.co.milazo.android.blog.fragments.MypageFragment;
import jp.co.milazo.android.blog.support.BlogServer;

/**
 * My Page and the rules its batch of eight loaders rests on: the expired access
 * token refreshed on the way, a token failure or a blog not found sending the user back to login,
 * and a network error shown with the message ErrorUtils picks.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * The Robolectric application context, used both for reading and saving TokenData through App
     * and for resolving string resources in assertions.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The failure tests leave static flags set; later tests in this JVM must not see them. */
    @After
    public void resetFlags() {
        BlogServer.resetFlags();
    }

    @Test
    public void myPageShowsTheBlogAccessCountsArticlesAndUnreadBadge() throws Exception {
        // Login comes before start so that the activity's loaders find stored tokens when they
        // run.
        MainScreen.login("hanako", "hanako2024", "101");
        MainActivity activity = MainScreen.start().get();

        assertEquals("はなこの日々", text(activity, R.id.title));
        assertEquals("日記・ブログ", text(activity, R.id.categoryName));
        // The expected counts are read from the same server API rather than written into the test,
        // so the assertions follow whatever the server seeds.
        JSONObject count = MainScreen.api("/blog/access_count");
        // Only the total goes through the default locale's NumberFormat, so it may carry grouping
        // separators (12345 gives "12,345" in a grouping locale), while today and yesterday are
        // compared as plain String.valueOf digits.
        assertEquals(NumberFormat.getNumberInstance().format(count.getInt("total_uu")), text(activity, R.id.accessCntTotal));
        assertEquals(String.valueOf(count.getInt("today_uu")), text(activity, R.id.accessCntToday));
        assertEquals(String.valueOf(count.getInt("yesterday_uu")), text(activity, R.id.accessCntYesterday));

        ListView list = activity.findViewById(R.id.article_list_view);
        // Nine article rows are seeded for this login; the refresh and paging tests below count
        // from this number.
        assertEquals(9, MainScreen.rows(list).getCount());
        LayoutArticleItemBinding first = MainScreen.row(list, 0);
        assertEquals("予約投稿：春のお弁当", first.articleTitle.getText().toString());

        ImageView commentIcon = MainScreen.binding(activity).tabBar.commentIcon;
        // getCreatedFromResId tells which drawable resource the icon was built from, so this
        // asserts the unread variant rather than just any image.
        assertEquals(R.drawable.icon_tabbar_comment_unread, shadowOf(commentIcon.getDrawable()).getCreatedFromResId());
        // The switch-blog entry stays hidden for this member; the next test shows it for a member
        // whose login the test name ties to two blogs.
        assertEquals(View.GONE, MainScreen.binding(activity).settingMenu.switchBlogArea.getVisibility());
        // The notice menu's new icon is expected to be visible on a fresh login.
        assertEquals(View.VISIBLE, MainScreen.binding(activity).settingMenu.menuNotice.newIcon.getVisibility());
    }

    @Test
    public void switchBlogEntryShowsForAMemberWithTwoBlogs() {
        MainScreen.login("taro", "taro2024", "102");
        MainActivity activity = MainScreen.start().get();

        assertEquals("たろうの台所", text(activity, R.id.title));
        assertEquals(View.VISIBLE, MainScreen.binding(activity).settingMenu.switchBlogArea.getVisibility());
    }

    @Test
    public void pullToRefreshShowsAnArticlePostedMeanwhile() {
        MainScreen.login("hanako", "hanako2024", "101");
        MainActivity activity = MainScreen.start().get();
        // The article is posted through the API only after the screen has loaded, so it can appear
        // in the list only through a refresh.
        MainScreen.api("/blog/article/edit", "title", "新しい記事", "body", "<p>本文</p>", "status", "1");

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        MainScreen.pull(swipe);
        ListView list = activity.findViewById(R.id.article_list_view);
        // Ten rows means the nine seeded rows plus the article posted after the screen loaded.
        BlogServer.await("the refreshed list", () -> MainScreen.rows(list).getCount() == 10);

        assertFalse(swipe.isRefreshing());
        // The new article is expected at row 1, not row 0: the scheduled post seen first in the
        // first test keeps its place at the top.
        assertEquals("新しい記事", MainScreen.<LayoutArticleItemBinding>row(list, 1).articleTitle.getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        MainScreen.login("hanako", "hanako2024", "101");
        // Twelve extra articles on top of the nine seeded give 21, one more than the 20 rows the
        // first page shows, so exactly one more page exists.
        for (int i = 0; i < 12; i++) {
            MainScreen.api("/blog/article/edit", "title", "記事" + i, "body", "<p>本文</p>", "status", "1");
        }
        MainActivity activity = MainScreen.start().get();
        // A filter left on the article tab does not carry over to My Page's paging.
        tap(activity, MainScreen.binding(activity).tabBar.articlelistButton);
        tap(activity, MainScreen.binding(activity).searchDetail.radioOpen);
        tap(activity, MainScreen.binding(activity).tabBar.mypageButton);
        ListView list = activity.findViewById(R.id.article_list_view);
        assertEquals(20, MainScreen.rows(list).getCount());
        // One footer view while another page remains.
        assertEquals(1, list.getFooterViewsCount());

        MypageFragment page = MainScreen.page(activity);
        // onScroll is called directly with first visible item 0 and visible count equal to total
        // count, which is the state of a list scrolled to its end (0 + 21 = 21 with the footer
        // included).
        page.onScroll(list, 0, list.getCount(), list.getCount());
        BlogServer.await("page 2", () -> MainScreen.rows(list).getCount() == 21);

        // With the 21st article loaded no page is left, so the footer is removed.
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void blogButtonOpensTheBlogInTheBrowser() {
        MainScreen.login("hanako", "hanako2024", "101");
        MainActivity activity = MainScreen.start().get();

        // The blog button is expected to start a VIEW intent for the member's blog page, not an
        // activity of the app.
        activity.findViewById(R.id.blog_conf).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:18089/blog/hanako-diary/sp/", intent.getDataString());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndMyPageStillLoads() throws Exception {
        StubServer server = MainScreen.login("hanako", "hanako2024", "101");
        // The access token is saved before expiry so the test can prove a different one was stored
        // afterwards.
        String expired = App.getTokenData(context).getAccessToken();
        // The server's token lifetime is shortened, and the 1500 ms sleep lets the token issued at
        // login run out before the screen starts.
        server.setTokenLifetime(1);
        Thread.sleep(1500);

        MainActivity activity = MainScreen.start().get();

        assertEquals("はなこの日々", text(activity, R.id.title));
        // A different stored access token shows the refresh went through and its result was saved
        // back through App.
        assertNotEquals(expired, App.getTokenData(context).getAccessToken());
    }

    @Test
    public void tokenThatCannotBeRefreshedSendsTheUserBackToLogin() {
        MainScreen.login("hanako", "hanako2024", "101");
        TokenData token = App.getTokenData(context);
        // Both tokens are replaced and saved, so the access call fails and the refresh that would
        // follow fails too.
        token.setAccessToken("revoked");
        token.setRefreshToken("revoked");
        App.saveTokenData(context, token);

        MainActivity activity = MainScreen.start().get();

        assertLeftForLogin(activity);
    }

    @Test
    public void blogNotFoundSendsTheUserBackToLogin() {
        // Only the third login argument differs from the passing tests; the test expects this
        // pairing to end at the login screen.
        MainScreen.login("hanako", "hanako2024", "102");

        MainActivity activity = MainScreen.start().get();

        assertLeftForLogin(activity);
    }

    @Test
    public void unreachableServerShowsTheErrorMessageFromErrorUtils() {
        StubServer server = MainScreen.login("hanako", "hanako2024", "101");
        // Stopping the server before the activity starts makes every loader in the batch fail with
        // a connection error.
        server.stop();

        MainActivity activity = MainScreen.start().get();

        // The activity's own alertDialog field is read, since the error dialog is compared by its
        // message text.
        AlertDialog dialog = MainScreen.field(activity, "alertDialog");
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(context.getString(R.string.toast_error_message), message.getText().toString());
    }

    /**
     * Passes only after the activity finishes, its next started intent targets LoginActivity, and
     * App.isNoTokenIsuue has been set; the After method resets the static flags once the test is
     * done.
     */
    private void assertLeftForLogin(MainActivity activity) {
        BlogServer.await("login screen", () -> activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(App.isNoTokenIsuue);
    }

    /**
     * The click is followed by idling the activity so the tab switch or filter change is applied
     * before the next tap or assertion.
     */
    private static void tap(MainActivity activity, View view) {
        view.performClick();
        MainScreen.idle(activity);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
