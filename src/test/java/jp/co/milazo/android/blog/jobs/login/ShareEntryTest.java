/*
 * Sends ACTION_SEND intents to MilazoBlogActivity and checks where each share lands. Text goes to
 * ArticleActivity as the body, and an image goes there as a path after a confirmation. A file
 * inside the app's own data is refused with a toast, and with no login a dialog leads to
 * LoginActivity. Dialog flows go through clickYes, which presses the latest AlertDialog's positive
 * button and then drains the main looper so the started intent can be read.
 */
package jp.co.milazo.android.blog.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.activity.LoginActivity;
import jp.co.milazo.android.blog.activity.MilazoBlogActivity;
import jp.co.milazo.android.blog.utils.loader.BlogInfoLoader;
import jp.co.milazo.android.blog.utils.loader.MemberInfoLoader;
import jp.co.milazo.android.blog.views.CustomRichEditor;

/**
 * The share entry MilazoBlogActivity: shared text or an image opens the editor,
 * an image only after confirmation and never from the app's own files, and without login the
 * user is offered the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareEntryTest {

    /**
     * setClass aims the intent at the share activity directly. The MIME type selects text or image
     * handling, and the caller adds the matching extra.
     */
    private static Intent share(Context context, String type) {
        return new Intent(Intent.ACTION_SEND).setClass(context, MilazoBlogActivity.class).setType(type);
    }

    private static void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sharedStyledTextOpensTheEditorWithItAsBody() {
        Context context = Session.loggedIn("hanako", "hanako2024", "101");
        assertEquals(1, new MemberInfoLoader(context).startLoad());
        assertEquals(1, new BlogInfoLoader(context).startLoad());
        SpannableString text = new SpannableString("共有された本文");
        // Bold covers the first two characters, yet the expected editor HTML is the plain text, so
        // the span is expected to be dropped and the characters kept.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);
        Intent intent = share(context, "text/plain").putExtra(Intent.EXTRA_TEXT, text);

        MilazoBlogActivity activity = Robolectric.buildActivity(MilazoBlogActivity.class, intent).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        ArticleActivity editor = Robolectric.buildActivity(ArticleActivity.class, started).setup().get();
        // Reads the body only after every dialog shown while the editor loads has closed.
        Session.awaitNoDialog();
        assertEquals("共有された本文", ((CustomRichEditor) editor.findViewById(R.id.richeditor_body)).getHtml());
    }

    @Test
    public void sharedImageIsConfirmedThenOpensTheEditorWithItsPath() {
        Context context = Session.loggedIn("hanako", "hanako2024", "101");
        Intent intent = share(context, "image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/Pictures/photo.jpg"));

        MilazoBlogActivity activity = Robolectric.buildActivity(MilazoBlogActivity.class, intent).setup().get();
        assertEquals(context.getString(R.string.dialog_intent_upload_image_confirm_message), Session.latestMessage());
        // peek leaves the queue untouched and shows that nothing starts before the user confirms.
        // The editor starts only after Yes.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        clickYes();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/Pictures/photo.jpg", editor.getStringExtra("image_path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedImageFromTheAppsOwnDataIsRefused() {
        Context context = Session.loggedIn("hanako", "hanako2024", "101");
        // The path starts inside the app's files directory and climbs out with .. to a preferences
        // file, so a check on the literal prefix alone would pass it. The expected outcome is
        // refusal: finish, the common error toast, no dialog and no started activity.
        File own = new File(context.getApplicationInfo().dataDir, "files/../shared_prefs/common_pref.xml");
        Intent intent = share(context, "image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(own));

        MilazoBlogActivity activity = Robolectric.buildActivity(MilazoBlogActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.toast_error_message), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareWithoutLoginOffersTheLoginScreen() {
        Context context = Session.reset();
        // Plain String text this time. Without a token, the activity asks first and starts
        // LoginActivity only after Yes, finishing itself.
        Intent intent = share(context, "text/plain").putExtra(Intent.EXTRA_TEXT, "本文");

        MilazoBlogActivity activity = Robolectric.buildActivity(MilazoBlogActivity.class, intent).setup().get();
        assertEquals(context.getString(R.string.dialog_intent_error_no_login_message), Session.latestMessage());
        clickYes();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
