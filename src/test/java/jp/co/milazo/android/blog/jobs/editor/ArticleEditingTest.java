/*
 * Drives the article editor screen under Robolectric, where the rich-text body is a WebView whose
 * page script never runs. Each test therefore plays both sides: it clicks toolbar and dialog views
 * and reads the JavaScript the editor evaluated, or calls the registered bridge object as the page
 * would. Screens are logged in, opened and stepped through EditorScreen helpers, and the test blog
 * server at localhost:18089 answers for articles, rich-link embeds and images. Results that other
 * screens would return, such as chosen images, are handed over through App.setUploadImageDataList
 * before the activity receives an empty result Intent.
 */
package jp.co.milazo.android.blog.jobs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.activity.CameraActivity;
import jp.co.milazo.android.blog.activity.GalleryActivity;
import jp.co.milazo.android.blog.data.dto.EmojiDto;
import jp.co.milazo.android.blog.data.dto.ImageDto;
import jp.co.milazo.android.blog.data.entity.ImageData;
import jp.co.milazo.android.blog.databinding.ArticleRichtextEditorBinding;
import jp.co.milazo.android.blog.fragments.ArticleMainFragment;
import jp.co.milazo.android.blog.utils.Emoji;
import jp.co.milazo.android.blog.utils.LocalStorageUtil;
import jp.co.milazo.android.blog.views.CustomRichEditor;

/**
 * Editing the body: formatting from the toolbar, the body/continued/private parts, the HTML source
 * view, links and rich links, emoji, snippets, images, opening the published article in the
 * browser and the scroll position kept across the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditingTest {

    /**
     * Application context, used for the clipboard and the emoji table.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each one opens the editor logged in.
        EditorScreen.login();
    }

    /**
     * Looks the body editor up afresh on each call rather than caching it, so a lookup after
     * navigating back reads the current view.
     */
    private static CustomRichEditor editor(Activity activity) {
        return activity.findViewById(R.id.richeditor_body);
    }

    /**
     * Opens a new post whose body extra pre-fills the editor; get() yields the created
     * ArticleActivity.
     */
    private static ArticleActivity newPost(String body) {
        return EditorScreen.open(EditorScreen.intent().putExtra("body", body)).get();
    }

    /**
     * The formatting toolbar lives in the main fragment's binding. The fragment is read from the
     * activity's mainFragment field through EditorScreen.field.
     */
    private static ArticleRichtextEditorBinding toolbar(ArticleActivity activity) {
        return ((ArticleMainFragment) EditorScreen.field(activity, "mainFragment")).getBinding().richtextEditor;
    }

    /** Plays the editor page's side of the bridge: the page's script has started. */
    private static Object pageStarted(CustomRichEditor editor) throws Exception {
        // Robolectric's WebView shadow keeps each object passed to addJavascriptInterface under
        // its name. This fetches the one the page script would call, so the editor is told the
        // page has started before the toolbar is driven.
        Object bridge = shadowOf(editor).getJavascriptInterface("RichEditorBridge");
        call(bridge, "onReady");
        return bridge;
    }

    /**
     * Every bridge argument is a String, so the parameter list is args.length String types. For
     * example, onDecorationChange with four values looks up onDecorationChange(String, String,
     * String, String). getDeclaredMethod searches only the bridge's own class, and setAccessible
     * lets non-public methods be invoked.
     */
    private static void call(Object bridge, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getDeclaredMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void toolbarButtonsRunTheEditorCommandsAndFollowTheCaretState() throws Exception {
        ArticleActivity activity = newPost("");
        CustomRichEditor editor = editor(activity);
        Object bridge = pageStarted(editor);

        // Each click is checked by the last script the editor evaluated.
        toolbar(activity).btnBold.performClick();
        assertEquals("RE.setBold()", shadowOf(editor).getLastEvaluatedJavascript());

        // Plays the page reporting the caret's decorations: bold and H2, font size 4, red text,
        // and an empty last value.
        call(bridge, "onDecorationChange", "BOLD,H2", "4", "rgb(255, 0, 0)", "");
        // Both buttons must show as selected once the report has been handled and a frame has run.
        EditorScreen.frame();
        assertTrue(toolbar(activity).btnBold.isSelected());
        assertTrue(toolbar(activity).btnFontSize.isSelected());

        toolbar(activity).btnHeading.performClick();
        // With H2 reported, the heading button asks for heading 3, and with size 4 the size button
        // asks for 5; each steps one up from the reported state.
        assertEquals("RE.setHeading(3)", shadowOf(editor).getLastEvaluatedJavascript());
        toolbar(activity).btnFontSize.performClick();
        assertEquals("RE.setFontSize(5)", shadowOf(editor).getLastEvaluatedJavascript());

        toolbar(activity).btnFontColor.performClick();
        // The colour button opens the palette instead of sending a command.
        android.view.ViewGroup palette = activity.findViewById(R.id.color_picker);
        assertEquals(View.VISIBLE, palette.getVisibility());
        // The seventh swatch must send opaque red in rgba form, with the alpha written to six
        // decimals.
        palette.getChildAt(6).performClick();
        assertEquals("RE.setTextColor('rgba(255,0,0,1.000000)')", shadowOf(editor).getLastEvaluatedJavascript());
    }

    @Test
    public void theContinuedAndPrivatePartsAreEditedInTheSameEditor() {
        // Article 5 on the test server has both a body and the text shown for part position 2.
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 5)).get();
        Spinner part = activity.findViewById(R.id.button_body_btn);

        // Position 2 of the part spinner swaps the editor to the private text, and position 0
        // returns to the body.
        part.setSelection(2);
        EditorScreen.frame();
        assertEquals("<p>病院の予約は来週の火曜日。</p>", editor(activity).getHtml());

        editor(activity).setHtml("<p>予約は水曜日に変更。</p>");
        // The edit is given 600 ms before switching. The test then expects it to survive a round
        // trip through the body part, so each part keeps its latest text across switches.
        EditorScreen.pause(600);
        part.setSelection(0);
        EditorScreen.frame();
        assertEquals("<p>三毛猫のミケです。</p>", editor(activity).getHtml());
        part.setSelection(2);
        EditorScreen.frame();
        assertEquals("<p>予約は水曜日に変更。</p>", editor(activity).getHtml());
    }

    @Test
    public void anEmptyBodyCannotBeLeftForTheContinuedPart() {
        ArticleActivity activity = newPost("");
        Spinner part = activity.findViewById(R.id.button_body_btn);

        // Choosing the continued part (position 1) while the body is empty shows the default-text
        // message and puts the spinner back on the body.
        part.setSelection(1);
        EditorScreen.frame();

        assertEquals(EditorScreen.string(R.string.article_edittext_body_default_text), EditorScreen.message(EditorScreen.dialog()));
        assertEquals(0, part.getSelectedItemPosition());
    }

    @Test
    public void htmlViewShowsTheStoredFormAndConvertsBack() {
        // Stored HTML uses <s>, which the editor shows as <strike>. The HTML view shows the stored
        // form again.
        ArticleActivity activity = newPost("<p><s>消した</s></p>");
        assertEquals("<p><strike>消した</strike></p>", editor(activity).getHtml());

        activity.findViewById(R.id.html_button).performClick();
        EditText source = activity.findViewById(R.id.html_body);
        assertEquals("<p><s>消した</s></p>", source.getText().toString());

        // Going back converts <s> to <strike>. It also gives the protocol-relative image source an
        // http: scheme and adds data-original="schemeless" to that image.
        source.setText("<p><s>直した</s><img src=\"//localhost:18089/files/101/14.png\"></p>");
        activity.findViewById(R.id.html_button).performClick();
        assertEquals("<p><strike>直した</strike><img src=\"http://localhost:18089/files/101/14.png\" data-original=\"schemeless\"></p>",
                editor(activity).getHtml());
    }

    @Test
    public void linkDialogInsertsTheUrlAsALink() {
        ArticleActivity activity = newPost("<p>本文</p>");

        toolbar(activity).btnLink.performClick();
        AlertDialog dialog = EditorScreen.dialog();
        ((EditText) dialog.findViewById(R.id.inputText)).setText("http://localhost:18089/blog/hanako-diary/");
        // The link is appended after the existing paragraph, with the URL as both href and text.
        EditorScreen.click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals("<p>本文</p><a href=\"http://localhost:18089/blog/hanako-diary/\">http://localhost:18089/blog/hanako-diary/</a>",
                editor(activity).getHtml());
    }

    @Test
    public void richLinkFromTheClipboardIsPreviewedAndInsertedFromTheOembedServer() {
        ArticleActivity activity = newPost("<p>本文</p>");
        String url = "http://localhost:18089/blog/hanako-diary/archives/1.html";
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("url", url));

        toolbar(activity).btnRichLink.performClick();
        AlertDialog dialog = EditorScreen.dialog();
        assertEquals(url, ((TextView) dialog.findViewById(R.id.inputText)).getText().toString());
        dialog.findViewById(R.id.button_preview).performClick();
        WebView preview = dialog.findViewById(R.id.preview_rich_link);
        // Waits until the preview WebView is visible, because the embed arrives from the server
        // asynchronously.
        jp.co.milazo.android.blog.support.BlogServer.await("the preview", () -> preview.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(preview).getLastLoadDataWithBaseURL().data.contains("ブログはじめました"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(editor(activity).getHtml().startsWith("<p>本文</p>"));
        assertTrue(editor(activity).getHtml().contains("ブログはじめました"));
        // The inserted embed follows the body and ends with an empty div line.
        assertTrue(editor(activity).getHtml().endsWith("<div><br></div>"));
    }

    @Test
    public void richLinkTheServerCannotEmbedShowsTheError() {
        ArticleActivity activity = newPost("<p>本文</p>");

        toolbar(activity).btnRichLink.performClick();
        AlertDialog dialog = EditorScreen.dialog();
        ((EditText) dialog.findViewById(R.id.inputText)).setText("http://localhost:18089/nothing-here");
        // Inserting without a preview still asks the server. The wait ends when a different dialog
        // has replaced the input dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        jp.co.milazo.android.blog.support.BlogServer.await("the error", () -> ShadowDialog.getLatestDialog() != dialog);

        assertEquals(EditorScreen.string(R.string.rich_link_error), EditorScreen.message(EditorScreen.dialog()));
        // A failed embed leaves the body untouched.
        assertEquals("<p>本文</p>", editor(activity).getHtml());
    }

    @Test
    public void emojiPickedFromThePickerIsInsertedAndStoredAsItsTag() {
        ArticleActivity activity = newPost("");

        toolbar(activity).actionEmoji.performClick();
        GridView grid = activity.findViewById(R.id.emoji_grid);
        // The first grid cell must be the smile emoji, whose img tag is built below for
        // comparison.
        grid.performItemClick(null, 0, 0);

        String smile = EmojiDto.generateImgTag(Emoji.getInstance(context).getEmojiDataByName("smile"));
        assertEquals(smile, editor(activity).getHtml());
        activity.findViewById(R.id.html_button).performClick();
        // In the HTML view the image becomes the emoji:smile tag followed by a zero-width
        // non-joiner, inside a span.
        assertEquals("<span><emoji:smile>\u200C</span>", ((EditText) activity.findViewById(R.id.html_body)).getText().toString());
    }

    @Test
    public void savedSnippetIsInsertedFromTheList() {
        ArticleActivity activity = newPost("<p>本文</p>");

        toolbar(activity).btnFixedPhrase.performClick();
        ListView labels = EditorScreen.dialog().getListView();
        // The snippet list shows labels, and picking the first appends its text as a new paragraph
        // after the body.
        assertEquals("署名", labels.getAdapter().getItem(0));
        labels.performItemClick(null, 0, 0);

        assertEquals("<p>本文</p><p>最後まで読んでくれてありがとう！ はなこ</p>", editor(activity).getHtml());
    }

    @Test
    public void albumImagesComeBackFromTheGalleryIntoTheBody() {
        // Grants READ_MEDIA_IMAGES up front, so the image menu can go on to start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ArticleActivity activity = newPost("<p>本文</p>");

        toolbar(activity).actionCamera.performClick();
        // Menu item 0 opens the gallery with a limit of 10 images.
        EditorScreen.dialog().getListView().performItemClick(null, 0, 0);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(10, gallery.getIntExtra("MaxSelectCount", 0));

        ImageData image = image("http://localhost:18089/files/101/14.png");
        // The chosen images travel through App rather than the result Intent, so they are set
        // before the empty result is delivered.
        App.setUploadImageDataList(new ArrayList<>(Collections.singletonList(image)));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent());

        // Each returned image is appended as the HTML that ImageDto generates for it.
        assertEquals("<p>本文</p>" + ImageDto.INSTANCE.generateEmbedHtml(image), editor(activity).getHtml());
    }

    @Test
    public void uploadedImagesAndCameraPhotosAlsoComeBackIntoTheBody() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ArticleActivity activity = newPost("");

        toolbar(activity).actionCamera.performClick();
        // Item 1 is the uploaded-images screen, started with AlbumSelectKind 2; item 2 below
        // starts CameraActivity.
        EditorScreen.dialog().getListView().performItemClick(null, 1, 1);
        Intent uploaded = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, uploaded.getIntExtra("AlbumSelectKind", 0));
        ImageData first = image("http://localhost:18089/files/101/11.png");
        App.setUploadImageDataList(new ArrayList<>(Collections.singletonList(first)));
        shadowOf(activity).receiveResult(uploaded, Activity.RESULT_OK, new Intent());

        toolbar(activity).actionCamera.performClick();
        EditorScreen.dialog().getListView().performItemClick(null, 2, 2);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        ImageData photo = image("http://localhost:18089/files/101/16.png");
        App.setUploadImageDataList(new ArrayList<>(Collections.singletonList(photo)));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());

        // Both images land in the body in the order they came back, with no text around them.
        assertEquals(ImageDto.INSTANCE.generateEmbedHtml(first) + ImageDto.INSTANCE.generateEmbedHtml(photo), editor(activity).getHtml());
    }

    @Test
    public void browserButtonOpensThePublishedArticle() {
        // For stored article 3, the browser button opens its public archive page with ACTION_VIEW.
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 3)).get();

        activity.findViewById(R.id.article_button_browser).performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:18089/blog/hanako-diary/archives/3.html", browser.getDataString());
    }

    /**
     * Builds an image with only its URL set.
     */
    private static ImageData image(String url) {
        ImageData image = new ImageData();
        image.setUrl(url);
        return image;
    }

    @Test
    public void editorScrollPositionIsKeptAcrossTheSettingsPage() {
        ArticleActivity activity = EditorScreen.open(EditorScreen.intent().putExtra("article_id", 1)).get();
        // Scrolls the body to 120 before leaving for the settings page.
        editor(activity).setScrollY(120);

        activity.findViewById(R.id.article_button_next).performClick();
        EditorScreen.idle(activity);
        activity.onBackPressed();
        EditorScreen.frame();
        CustomRichEditor editor = editor(activity);
        // Robolectric never loads the page, so the finished-load callback is invoked by hand. The
        // scroll must be back at 120 once it has run.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, shadowOf(editor).getLastLoadedUrl());

        assertEquals(120, editor.getScrollY());
        // After the restore, the stored editorScrollY value reads "0".
        assertEquals("0", LocalStorageUtil.getString("editorScrollY"));
    }
}
