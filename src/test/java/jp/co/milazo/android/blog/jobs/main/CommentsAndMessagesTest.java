/*
 * Robolectric tests of the comment tab and its message sub-tab, run against a freshly started
 * server with a member logged in before each test. Each test starts MainActivity, opens the
 * comment list (and the message list through the comment tab bar), finds the list fragments by
 * their TAG, and drives rows, the read-all button, the detail screens and the dialogs. Visitor
 * comments and messages are added beforehand by posting forms to the blog's web side. Results are
 * checked on views, toasts and stored app data, and through MainScreen.api on the server itself;
 * MainScreen.idle and BlogServer.await keep each assertion behind the request the previous action
 * started.
 */
package jp.co.milazo.android.blog.jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import blogstub.StubServer;
import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.databinding.ActivityMainBinding;
import jp.co.milazo.android.blog.databinding.CommentItemBinding;
import jp.co.milazo.android.blog.databinding.FragmentCommentDetailBinding;
import jp.co.milazo.android.blog.databinding.FragmentMessageDetailBinding;
import jp.co.milazo.android.blog.fragments.CommentDetailFragment;
import jp.co.milazo.android.blog.fragments.CommentListFragment;
import jp.co.milazo.android.blog.fragments.MessageDetailFragment;
import jp.co.milazo.android.blog.fragments.MessageListFragment;
import jp.co.milazo.android.blog.support.BlogServer;

/**
 * The comment tab and its message side: lists, paging, read all, detail, reply, delete and the
 * commented article in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndMessagesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can stop the server and make the app's later loads fail.
     */
    private StubServer server;
    private MainActivity activity;
    private ActivityMainBinding binding;

    @Before
    public void login() {
        // Each test starts with a new server and the page flags reset, so counts such as the six
        // initial comments hold in every test.
        server = MainScreen.login("hanako", "hanako2024", "101");
    }

    private ListView showComments() {
        activity = MainScreen.start().get();
        binding = MainScreen.binding(activity);
        binding.tabBar.commentButton.performClick();
        MainScreen.idle(activity);
        return listOf(CommentListFragment.TAG);
    }

    private ListView showMessages() {
        // The message button sits on the comment tab bar, so the comment tab must be open first.
        showComments();
        binding.commentTabbar.messageButton.performClick();
        MainScreen.idle(activity);
        return listOf(MessageListFragment.TAG);
    }

    private View readAllButton(String tag) {
        // The read-all control has the id search_detail_button inside each list fragment's own
        // view, so the lookup goes through the fragment found by its tag.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.search_detail_button);
    }

    private ListView listOf(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.list_view);
    }

    @Test
    public void commentTabListsTheCommentsNewestFirstWithReadAllEnabled() {
        ListView list = showComments();

        // A fresh server holds six comments; row 0 is the newest one, and read-all starts enabled
        // because unread comments exist.
        assertEquals(6, MainScreen.rows(list).getCount());
        CommentItemBinding first = MainScreen.row(list, 0);
        assertEquals("みどり", first.authorName.getText().toString());
        assertTrue(readAllButton(CommentListFragment.TAG).isEnabled());
        assertEquals(context.getString(R.string.header_main_title_comment), binding.toolBarTitle.getText().toString());
    }

    @Test
    public void scrollingTheCommentsLoadsTheNextPageAndRefreshShowsANewOne() throws Exception {
        // Fifteen visitor comments plus the six initial ones make 21, one past the first page of
        // 20.
        for (int i = 0; i < 15; i++) {
            MainScreen.visitorPost("/blog/hanako-diary/archives/1.html", "author=guest" + i + "&body=hello" + i);
        }
        ListView list = showComments();
        assertEquals(20, MainScreen.rows(list).getCount());

        CommentListFragment page = (CommentListFragment) activity.getSupportFragmentManager().findFragmentByTag(CommentListFragment.TAG);
        // A first-visible index of 0 with visible count equal to the total count reaches the end
        // of the list and triggers the next page.
        page.onScroll(list, 0, list.getCount(), list.getCount());
        BlogServer.await("page 2", () -> MainScreen.rows(list).getCount() == 21);

        // Waits over a second before the last post, so that it is strictly newer than the fifteen
        // before it and the newest-first order puts it at row 0.
        Thread.sleep(1100);
        MainScreen.visitorPost("/blog/hanako-diary/archives/1.html", "author=late&body=newest");
        MainScreen.pull(page.getView().findViewById(R.id.swipe_refresh));
        // A refresh reloads only the first page, so the 21 rows drop back to 20 with the new
        // comment on top.
        BlogServer.await("the refreshed list", () -> MainScreen.rows(list).getCount() == 20);
        assertEquals("late", MainScreen.<CommentItemBinding>row(list, 0).authorName.getText().toString());
    }

    @Test
    public void readAllMarksEveryLoadedPageReadOnTheServerAndClearsTheUnreadBadge() throws Exception {
        for (int i = 0; i < 15; i++) {
            MainScreen.visitorPost("/blog/hanako-diary/archives/1.html", "author=guest" + i + "&body=hello" + i);
        }
        // Eighteen messages plus the three initial ones make 21, so the message list also has a
        // second page of one.
        for (int i = 0; i < 18; i++) {
            MainScreen.visitorPost("/blog/hanako-diary/", "sender=reader" + i + "&content=hello" + i);
        }
        readAllAfterPage2(showComments(), CommentListFragment.TAG, "comment");
        // The stored unread count is zeroed and read-all disabled only after both pages have been
        // marked read.
        assertEquals(0, App.getCommentUnreadCountData(context).getUnreadCount());
        assertFalse(readAllButton(CommentListFragment.TAG).isEnabled());

        binding.commentTabbar.messageButton.performClick();
        MainScreen.idle(activity);
        readAllAfterPage2(listOf(MessageListFragment.TAG), MessageListFragment.TAG, "message");
        // With both unread counts cleared, the comment tab icon is the plain pressed drawable.
        assertEquals(R.drawable.icon_tabbar_comment_press,
                shadowOf(binding.tabBar.commentIcon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Scrolls the list to its end, as a user does, until the next page is added, then taps read-all:
     * the first row loses its unread mark and the server counts nothing unread of that kind.
     */
    private void readAllAfterPage2(ListView list, String tag, String kind) throws Exception {
        ((AbsListView.OnScrollListener) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .onScroll(list, 0, list.getCount(), list.getCount());
        // Read-all is tapped only after page 2 has loaded, so the check covers every loaded page,
        // not just the first.
        BlogServer.await("page 2", () -> MainScreen.rows(list).getCount() == 21);
        // Row 0 is unread before the tap; a null drawable afterwards means its mark was removed.
        assertNotNull(unreadMark(list, 0));

        MainScreen.clickable(readAllButton(tag)).performClick();
        MainScreen.idle(activity);

        assertNull(unreadMark(list, 0));
        // The server's own unread_count for the kind must be 0, so the rows were marked read on
        // the server and not only on screen.
        assertEquals(0, MainScreen.api("/blog/" + kind + "/unread_count").getInt("unread_count"));
    }

    @Test
    public void readAllOnAListLeftEmptyByAFailedLoadAsksTheServerInsteadOfCrashing() {
        // My Page stored the unread counts (3 comments, 2 messages); then the server is lost.
        activity = MainScreen.start().get();
        binding = MainScreen.binding(activity);
        // With the server stopped, every list load below fails, and the lists stay empty.
        server.stop();

        binding.tabBar.commentButton.performClick();
        MainScreen.idle(activity);
        // Each tab shows its own failure text, so the same helper runs once per tab with that
        // tab's string.
        readAllOnListLeftEmpty(CommentListFragment.TAG, R.string.comment_update_failed);

        binding.commentTabbar.messageButton.performClick();
        MainScreen.idle(activity);
        readAllOnListLeftEmpty(MessageListFragment.TAG, R.string.message_update_failed);
    }

    /**
     * After the list's failed load is confirmed, the list shows "no message" while the stored
     * count keeps read-all enabled; a tap disables it and the failed read request is reported.
     */
    private void readAllOnListLeftEmpty(String tag, int failure) {
        // The load error dialog must be accepted first, because it sits above the list.
        confirm(context.getString(R.string.toast_error_message));
        View page = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_message).getVisibility());
        // The count stored earlier keeps read-all enabled although the list holds no rows.
        assertTrue(readAllButton(tag).isEnabled());

        MainScreen.clickable(readAllButton(tag)).performClick();
        MainScreen.idle(activity);

        // The tap disables the button even though the request then fails, and the failure is
        // reported in a dialog with the tab's own text.
        assertFalse(readAllButton(tag).isEnabled());
        confirm(context.getString(failure));
    }

    private Drawable unreadMark(ListView list, int row) {
        // The unread icon's drawable is null when the row has no unread mark.
        return ((ImageView) MainScreen.row(list, row).getRoot().findViewById(R.id.unread_icon)).getDrawable();
    }

    @Test
    public void tappingACommentShowsItsDetailAndBackReturnsToTheList() {
        // Row 0 is the newest comment, so the author and email fields below belong to it.
        FragmentCommentDetailBinding detail = openCommentDetail(0);

        assertEquals(context.getString(R.string.header_main_title_comment_detail), binding.toolBarTitle.getText().toString());
        assertTrue(detail.commentAuthor.getText().toString().startsWith("みどり"));
        assertTrue(detail.commentAuthor.getText().toString().contains("198.51.100.23"));
        assertTrue(detail.email.getText().toString().contains("midori@example.com"));

        activity.onBackPressed();
        // Back only schedules the pop; executing the pending transactions makes the detail
        // fragment's removal visible to the lookup.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CommentDetailFragment.TAG));
    }

    @Test
    public void publishSwitchChangesTheStatusOnTheServerAndFlipsBackOnFailure() throws Exception {
        FragmentCommentDetailBinding detail = openCommentDetail(0);
        // The comment id is read from the server's list, whose entry 0 is the comment opened here.
        JSONObject first = MainScreen.api("/blog/comment/list").getJSONArray("list").getJSONObject(0);
        String id = first.getString("comment_id");
        boolean open = detail.commentSwitch.isChecked();

        detail.commentSwitch.performClick();
        MainScreen.idle(activity);
        // The server stores status "1" for published and "0" for hidden, so the expected value is
        // the opposite of the switch's state before the tap.
        assertEquals(open ? "0" : "1", MainScreen.api("/blog/comment/list").getJSONArray("list").getJSONObject(0).getString("status"));
        assertEquals(!open, detail.commentSwitch.isChecked());

        // Once the comment is deleted on the server, the next toggle fails, and the switch must
        // return to its previous state, !open.
        MainScreen.api("/blog/comment/delete", "id", id);
        detail.commentSwitch.performClick();
        MainScreen.idle(activity);
        assertEquals(!open, detail.commentSwitch.isChecked());
    }

    @Test
    public void replyNeedsANameAndABodyAndReachesTheServer() throws Exception {
        FragmentCommentDetailBinding detail = openCommentDetail(0);
        detail.replyCommentDrawer.performClick();
        assertEquals(View.VISIBLE, detail.replyCommentArea.getRoot().getVisibility());

        // A name made only of a space counts as missing; the same rule applies to the body below.
        detail.replyCommentArea.name.setText(" ");
        detail.replyCommentArea.body.setText("ありがとう");
        detail.replyCommentArea.commentButton.performClick();
        assertEquals(context.getString(R.string.error_need_name), ShadowToast.getTextOfLatestToast());

        detail.replyCommentArea.name.setText("はなこ");
        detail.replyCommentArea.body.setText(" ");
        detail.replyCommentArea.commentButton.performClick();
        assertEquals(context.getString(R.string.error_need_comment), ShadowToast.getTextOfLatestToast());

        detail.replyCommentArea.body.setText("ありがとう");
        detail.replyCommentArea.commentButton.performClick();
        MainScreen.idle(activity);

        assertEquals(context.getString(R.string.comment_upload_message), ShadowToast.getTextOfLatestToast());
        // After a successful post the reply area is hidden, and the name is stored in the app
        // config for the next reply.
        assertEquals(View.GONE, detail.replyCommentArea.getRoot().getVisibility());
        assertEquals("はなこ", App.getAppConfigData(context).getCommentReplyName());
        JSONObject reply = MainScreen.api("/blog/comment/list").getJSONArray("list").getJSONObject(0);
        assertEquals("ありがとう", reply.getString("body"));
        assertEquals("はなこ", reply.getString("author"));
        // The reply is attached to article 4, the article of the comment it answers, and as the
        // newest comment it is entry 0 in the list.
        assertEquals(4, reply.getInt("article_id"));
    }

    @Test
    public void deletingACommentRemovesItOnTheServerAndReloads() throws Exception {
        FragmentCommentDetailBinding detail = openCommentDetail(0);

        detail.commentDelete.performClick();
        confirm(context.getString(R.string.delete_comment_confirmation));
        ListView list = listOf(CommentListFragment.TAG);
        // Deleting one of six comments reloads the list to five.
        BlogServer.await("the reloaded list", () -> MainScreen.rows(list).getCount() == 5);

        assertEquals(context.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(5, MainScreen.api("/blog/comment/list").getJSONArray("list").length());
    }

    @Test
    public void commentedArticleOpensInTheBrowser() {
        openCommentDetail(0);
        CommentDetailFragment detail = (CommentDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(CommentDetailFragment.TAG);

        // Called directly, as the article link's handler, so no view lookup is needed.
        detail.onClickArticle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:18089/blog/hanako-diary/archives/4.html", intent.getDataString());
    }

    @Test
    public void messageTabListsTheMessagesAndPagesOnScroll() {
        // Eighteen visitor messages plus three initial ones give 21 and a second page of one row.
        for (int i = 0; i < 18; i++) {
            MainScreen.visitorPost("/blog/hanako-diary/", "sender=reader" + i + "&content=hello" + i);
        }
        ListView list = showMessages();
        assertEquals(context.getString(R.string.header_main_title_message), binding.toolBarTitle.getText().toString());
        assertEquals(20, MainScreen.rows(list).getCount());

        MessageListFragment page = (MessageListFragment) activity.getSupportFragmentManager().findFragmentByTag(MessageListFragment.TAG);
        page.onScroll(list, 0, list.getCount(), list.getCount());
        BlogServer.await("page 2", () -> MainScreen.rows(list).getCount() == 21);
    }

    @Test
    public void tappingAMessageShowsItsDetail() {
        FragmentMessageDetailBinding detail = openMessageDetail();

        assertEquals(context.getString(R.string.header_main_title_message_detail), binding.toolBarTitle.getText().toString());
        assertTrue(detail.authorName.getText().toString().startsWith("みどり"));
        assertEquals("今度一緒にカフェに行こう！", detail.messageBody.getText().toString());
    }

    @Test
    public void deletingAMessageRemovesItOnTheServerAndReloads() throws Exception {
        FragmentMessageDetailBinding detail = openMessageDetail();

        // The first view under the detail root with a click listener is the one that asks for
        // deletion, as the confirmation text checked next shows.
        MainScreen.clickable(detail.getRoot()).performClick();
        confirm(context.getString(R.string.delete_message_confirmation));
        ListView list = listOf(MessageListFragment.TAG);
        // Three messages minus the deleted one leave two rows after the reload.
        BlogServer.await("the reloaded list", () -> MainScreen.rows(list).getCount() == 2);

        assertEquals(context.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast());
        JSONArray left = MainScreen.api("/blog/message/list").getJSONArray("list");
        assertEquals(2, left.length());
        assertFalse(left.toString().contains("カフェに行こう"));
    }

    @Test
    public void deletingAMessageGoneFromTheServerShowsTheFailureAndKeepsTheList() {
        FragmentMessageDetailBinding detail = openMessageDetail();
        // Message 302 is removed on the server first, so the app's own delete request fails.
        MainScreen.api("/blog/message/delete", "id", "302");

        MainScreen.clickable(detail.getRoot()).performClick();
        confirm(context.getString(R.string.delete_message_confirmation));

        // The failure is shown in the activity's own alertDialog field, read by reflection, rather
        // than as a toast.
        AlertDialog failure = MainScreen.field(activity, "alertDialog");
        assertEquals(context.getString(R.string.message_detail_delete_fail),
                ((TextView) failure.findViewById(android.R.id.message)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // No reload follows a failed delete, so the list keeps its three rows.
        assertEquals(3, MainScreen.rows(listOf(MessageListFragment.TAG)).getCount());
    }

    private FragmentCommentDetailBinding openCommentDetail(int row) {
        ListView list = showComments();
        CommentItemBinding item = MainScreen.row(list, row);
        MainScreen.clickable(item.getRoot()).performClick();
        // Runs the pending transaction so that the detail fragment exists before it is looked up
        // by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        FragmentCommentDetailBinding detail = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentByTag(CommentDetailFragment.TAG).getView());
        // Applies the binding's pending values so that the detail texts are set before the test
        // reads them.
        detail.executePendingBindings();
        return detail;
    }

    private FragmentMessageDetailBinding openMessageDetail() {
        ListView list = showMessages();
        MainScreen.clickable(MainScreen.row(list, 0).getRoot()).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        FragmentMessageDetailBinding detail = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentByTag(MessageDetailFragment.TAG).getView());
        detail.executePendingBindings();
        return detail;
    }

    private void confirm(String message) {
        // Takes the most recent dialog whose message starts with the given text, skipping others
        // such as the version check.
        MainScreen.shownDialog(message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainScreen.idle(activity);
    }
}
