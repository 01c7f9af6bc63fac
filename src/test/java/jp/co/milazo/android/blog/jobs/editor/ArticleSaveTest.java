/*
 * Exercises the editor's save, preview and post paths against the test blog server at
 * localhost:18089. It checks the outcome on screen (dialogs, toasts, labels, whether the activity
 * is finishing) and on the server through EditorScreen.serverArticle. New posts get their title
 * and body set straight on the editor, while stored articles are opened by id. Each button press
 * is followed by EditorScreen.idle, so the request it starts has finished before anything is
 * asserted. Local auto-save is checked through App.getUnfinishedArticleData after
 * EditorScreen.pause lets its timer run.
 */
package jp.co.milazo.android.blog.jobs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.utils.loader.ArticleDeleteUpdater;
import jp.co.milazo.android.blog.views.CustomRichEditor;
import jp.dip.sys1.android.drumpicker.lib.DateDrumPicker;

/**
 * Saving, previewing and posting: draft, preview, the settings page, publish date,
 * publish/update/schedule, draft from settings, auto-save and close, with the validation, the
 * private-password rule and the server's field error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleSaveTest {

    /**
     * Application context for reading what App has stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test opens the editor logged in.
        EditorScreen.login();
    }

    private static CustomRichEditor editor(Activity activity) {
        return activity.findViewById(R.id.richeditor_body);
    }

    /** A new post with the title and body typed in. */
    private static ArticleActivity newPost(String title, String body) {
        // Opens the editor with no article id, as a new post, then sets the title and body
        // directly on the editor view.
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent()).get();
        editor(activity).setTitle(title);
        editor(activity).setHtml(body);
        return activity;
    }

    /**
     * Idles the activity after every click, so the request the click starts has completed before
     * the test checks anything.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        EditorScreen.idle(activity);
    }

    /**
     * Id of the article the last save created or updated. App holds no result until a save, so
     * this is only called after one.
     */
    private String newArticleId() {
        return App.getArticleResultData(context).getArticleId();
    }

    @Test
    public void draftOfANewPostIsSavedAndLaterSavesUpdateTheSameArticle() {
        ArticleActivity activity = newPost("春のピクニック", "<p>お弁当を持って公園へ。</p>");

        // A first draft save creates the article with status 0, shows the draft toast and keeps
        // the editor open.
        click(activity, R.id.article_button_save);
        assertEquals(EditorScreen.string(R.string.notify_upload_draft_upload_success_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        String id = newArticleId();
        ArticleData saved = EditorScreen.serverArticle(id);
        assertEquals("春のピクニック", saved.getTitle());
        assertEquals(0, saved.getStatus());

        editor(activity).setHtml("<p>お弁当を持って公園へ。桜がきれい。</p>");
        click(activity, R.id.article_button_save);
        // The second save reuses the stored id, so the same server article is updated instead of a
        // second one being created.
        assertEquals(id, newArticleId());
        assertEquals("<p>お弁当を持って公園へ。桜がきれい。</p>", EditorScreen.serverArticle(id).getBody());
    }

    @Test
    public void backFromTheSettingsOfASavedNewPostShowsItsBodyAgain() {
        ArticleActivity activity = newPost("設定から戻る", "<p>下書き済み</p>");
        click(activity, R.id.article_button_save);
        // The draft is saved before moving to settings, so going back must show the body of a
        // now-saved article.
        click(activity, R.id.article_button_next);

        activity.onBackPressed();
        EditorScreen.frame();

        assertEquals("<p>下書き済み</p>", editor(activity).getHtml());
    }

    @Test
    public void emptyTitleIsRefusedBeforeAnythingIsSent() {
        // A title of only spaces counts as empty. The check fails before any request, so App keeps
        // no result.
        ArticleActivity activity = newPost("  ", "<p>本文だけ</p>");

        click(activity, R.id.article_button_save);

        assertEquals(EditorScreen.string(R.string.error_message_validate_article), EditorScreen.message(EditorScreen.dialog()));
        assertNull(App.getArticleResultData(context));
    }

    @Test
    public void emptyBodyIsRefusedBeforeThePreviewIsAsked() {
        ArticleActivity activity = newPost("題だけ", "");

        click(activity, R.id.article_button_preview);

        assertEquals(EditorScreen.string(R.string.error_message_validate_article), EditorScreen.message(EditorScreen.dialog()));
        // The preview page view is never inflated when validation fails.
        assertNull(activity.findViewById(R.id.preview_page));
    }

    @Test
    public void savingAPublishedArticleAsDraftAsksFirst() {
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 3)).get();

        // Article 3 is published, so saving it as a draft asks first; confirming turns it back to
        // status 0.
        click(activity, R.id.article_button_save);
        androidx.appcompat.app.AlertDialog dialog = EditorScreen.dialog();
        assertEquals(EditorScreen.string(R.string.dialog_article_confirm_save_draft), EditorScreen.message(dialog));
        EditorScreen.click(dialog, DialogInterface.BUTTON_POSITIVE);
        EditorScreen.idle(activity);

        assertEquals(0, EditorScreen.serverArticle("3").getStatus());
    }

    @Test
    public void serverRefusingTheTitleShowsTheTitleMessage() {
        // Builds a 101-character title: new char[101] is 101 NUL characters, each replaced by あ.
        // The server refuses it, and its title error is shown as the title message with the editor
        // left open.
        ArticleActivity activity = newPost(new String(new char[101]).replace('\0', 'あ'), "<p>本文</p>");

        click(activity, R.id.article_button_save);

        assertEquals(EditorScreen.string(R.string.notify_upload_article_error_title_message), EditorScreen.message(EditorScreen.dialog()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editsAfterARefusedUploadAreStillAutoSavedLocally() {
        ArticleActivity activity = newPost(new String(new char[101]).replace('\0', 'あ'), "<p>本文</p>");
        click(activity, R.id.article_button_save);
        // Dismisses the error dialog before editing again.
        EditorScreen.click(EditorScreen.dialog(), DialogInterface.BUTTON_POSITIVE);

        editor(activity).setTitle("短くした題");
        // Five seconds lets the auto-save run. The local copy of the post, which still has no id,
        // then holds the new title.
        EditorScreen.pause(5000);

        assertEquals("短くした題", App.getUnfinishedArticleData(context, "").getTitle());
    }

    @Test
    public void savingAnArticleDeletedMeanwhileShowsTheUploadFailure() {
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 7)).get();
        // Deletes article 7 on the server while it is open, requiring the delete to report 1, so
        // the following save targets a missing article.
        assertEquals(1, new ArticleDeleteUpdater(context, "7").startLoad());

        click(activity, R.id.article_button_save);

        assertEquals(EditorScreen.string(R.string.notify_upload_article_upload_fail_message), EditorScreen.message(EditorScreen.dialog()));
    }

    @Test
    public void previewShowsTheServersPreviewPageForSmartphoneAndPc() throws Exception {
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 3)).get();
        // The title is changed without saving, and the preview must carry it.
        editor(activity).setTitle("今日のお弁当（直し）");

        click(activity, R.id.article_button_preview);
        WebView page = activity.findViewById(R.id.preview_page);
        // The first preview is the smartphone page, /preview/<n>/sp.html.
        String sp = shadowOf(page).getLastLoadedUrl();
        assertTrue(sp, sp.matches("http://localhost:18089/preview/\\d+/sp\\.html"));
        // Fetching the page over HTTP shows the server rendered the unsaved title.
        assertTrue(fetch(sp).contains("今日のお弁当（直し）"));

        // Switching to PC loads /preview/<n>.html for the same preview.
        activity.findViewById(R.id.radio_pc).performClick();
        assertTrue(shadowOf(page).getLastLoadedUrl().matches("http://localhost:18089/preview/\\d+\\.html"));
    }

    @Test
    public void previewLinksLeaveForTheBrowserAndAFailedPageShowsTheErrorPage() {
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 3)).get();
        click(activity, R.id.article_button_preview);
        WebView page = activity.findViewById(R.id.preview_page);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Links inside the preview are not followed in the WebView: the client returns true and
        // hands the URL to the browser.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://localhost:18089/blog/hanako-diary/"));
        assertEquals("http://localhost:18089/blog/hanako-diary/", shadowOf(activity).getNextStartedActivity().getDataString());
        // A load error replaces the page with the bundled error.html asset.
        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "offline", shadowOf(page).getLastLoadedUrl());
        assertEquals("file:///android_asset/error.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(page, "ldblog://action/reload"));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/sp.html"));
    }

    @Test
    public void settingsPageShowsTheArticlesCategoryTagsAndButtons() {
        // Article 2 is stored with a category, two tags and comments enabled.
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 2)).get();

        click(activity, R.id.article_button_next);

        assertEquals("料理", ((TextView) activity.findViewById(R.id.category1_text)).getText().toString());
        // Tags are joined with a comma and a space.
        assertEquals("カレー, 夕飯", ((TextView) activity.findViewById(R.id.tag_text)).getText().toString());
        assertTrue(((CompoundButton) activity.findViewById(R.id.checkbox_comment)).isChecked());
        // For this stored article, the post button reads update and the save button reads revert
        // to draft.
        assertEquals(EditorScreen.string(R.string.setting_article_text_update), ((TextView) activity.findViewById(R.id.setting_button_post)).getText().toString());
        assertEquals(EditorScreen.string(R.string.setting_article_text_revert_to_draft), ((TextView) activity.findViewById(R.id.setting_button_save)).getText().toString());
    }

    @Test
    public void publishingANewPostAsksAndThenClosesTheEditor() {
        ArticleActivity activity = newPost("はじめての投稿", "<p>公開します。</p>");
        click(activity, R.id.article_button_next);

        // Publishing a new post asks first; on success the toast shows, the editor finishes and
        // the article has status 1.
        click(activity, R.id.setting_button_post);
        androidx.appcompat.app.AlertDialog dialog = EditorScreen.dialog();
        assertEquals(EditorScreen.string(R.string.dialog_article_confirm_post_new), EditorScreen.message(dialog));
        EditorScreen.click(dialog, DialogInterface.BUTTON_POSITIVE);
        EditorScreen.idle(activity);

        assertEquals(EditorScreen.string(R.string.notify_upload_article_upload_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(1, EditorScreen.serverArticle(newArticleId()).getStatus());
    }

    @Test
    public void aFutureDateFromThePickerSchedulesThePost() {
        ArticleActivity activity = newPost("来年の予定", "<p>予約します。</p>");
        click(activity, R.id.article_button_next);
        // The year is computed at run time, so the chosen date is always in the future: if the
        // current year is Y, the picker is set to Y+1.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        click(activity, R.id.button_regist_datetime);
        ((DateDrumPicker) activity.findViewById(R.id.datepicker)).setYear(nextYear);
        click(activity, R.id.datepicker_dialog_positive);

        // A future date is written starting with Y+1/, ticks the reserve box, and relabels the
        // post button as scheduled.
        assertTrue(((TextView) activity.findViewById(R.id.textview_regist_release_datetime)).getText().toString().startsWith(nextYear + "/"));
        assertTrue(((CompoundButton) activity.findViewById(R.id.checkbox_reserve)).isChecked());
        assertEquals(EditorScreen.string(R.string.setting_article_text_scheduled_post), ((TextView) activity.findViewById(R.id.setting_button_post)).getText().toString());
        click(activity, R.id.setting_button_post);

        ArticleData saved = EditorScreen.serverArticle(newArticleId());
        // A scheduled post has status -1.
        assertEquals(-1, saved.getStatus());
        Calendar when = Calendar.getInstance();
        // registDatetime is in seconds, so multiplying by 1000 gives the milliseconds Calendar
        // expects.
        when.setTimeInMillis(saved.getRegistDatetime() * 1000);
        assertEquals(nextYear, when.get(Calendar.YEAR));
    }

    @Test
    public void aPrivateArticleNeedsAPasswordBeforeItIsUpdated() {
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 5)).get();
        click(activity, R.id.article_button_next);
        ((Spinner) activity.findViewById(R.id.spinner_private)).setSelection(1);
        EditorScreen.frame();

        click(activity, R.id.setting_button_post);
        assertEquals("パスワード認証欄にパスワードを設定してください。", EditorScreen.message(EditorScreen.dialog()));

        ((EditText) activity.findViewById(R.id.password_text)).setText("mike");
        click(activity, R.id.setting_button_post);
        EditorScreen.click(EditorScreen.dialog(), DialogInterface.BUTTON_POSITIVE);
        EditorScreen.idle(activity);

        ArticleData saved = EditorScreen.serverArticle("5");
        // The server keeps private config "1" and the password that was typed.
        assertEquals("1", saved.getPrivateConfig());
        assertEquals("mike", saved.getPrivateAuthData().getAllowPassword());
    }

    @Test
    public void revertingToDraftFromTheSettingsAsksAndClosesTheEditor() {
        // Reverting article 6 from the settings page asks first. Confirming saves it with status
        // 0, shows the draft toast and closes the editor.
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 6)).get();
        click(activity, R.id.article_button_next);

        click(activity, R.id.setting_button_save);
        EditorScreen.click(EditorScreen.dialog(), DialogInterface.BUTTON_POSITIVE);
        EditorScreen.idle(activity);

        assertEquals(EditorScreen.string(R.string.notify_upload_draft_upload_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(0, EditorScreen.serverArticle("6").getStatus());
    }

    @Test
    public void editsAreAutoSavedLocallyAndClosingAsksBeforeLeavingThem() {
        ArticleActivity activity = newPost("書きかけ", "<p>あとで続きを書く</p>");

        // After five seconds the unsaved new post has been auto-saved locally.
        EditorScreen.pause(5000);
        assertEquals("書きかけ", App.getUnfinishedArticleData(context, "").getTitle());

        // Closing with unsaved edits asks before leaving.
        click(activity, R.id.aricle_button_close);
        androidx.appcompat.app.AlertDialog dialog = EditorScreen.dialog();
        assertEquals(EditorScreen.string(R.string.dialog_article_confirm_finish_message), EditorScreen.message(dialog));
        EditorScreen.click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertTrue(activity.isFinishing());
        // A close that leaves only the local copy reports ArticleResult 2 to the caller, and the
        // local copy still holds the body.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("ArticleResult", 0));
        assertEquals("<p>あとで続きを書く</p>", App.getUnfinishedArticleData(context, "").getBody());
    }

    @Test
    public void closingAfterADraftSaveTellsTheCallerAndAsksNothing() {
        ArticleActivity activity = newPost("保存済み", "<p>保存しました</p>");
        // A draft save right before closing leaves nothing unsaved, so close finishes at once with
        // no dialog and reports ArticleResult 1.
        click(activity, R.id.article_button_save);

        click(activity, R.id.aricle_button_close);

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("ArticleResult", 0));
    }

    /**
     * Reads the whole response as UTF-8 over a plain URL connection, outside the app.
     * Try-with-resources closes the stream even when reading throws.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
