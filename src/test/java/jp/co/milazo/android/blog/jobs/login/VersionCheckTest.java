/*
 * Runs LoginActivity's start-up version check against BlogServer and reads the outcome through
 * App.checkedAppVersion, AppVersion.isDialogShowing and the latest dialog. Each test calls
 * Session.reset first, because App.checkedAppVersion is static and would otherwise keep its value
 * from an earlier test.
 */
package jp.co.milazo.android.blog.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.LoginActivity;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.AppVersion;

/**
 * The version check on start: the installed version against the server's version/
 * answer, and the blocking retry when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void sameVersionAsTheServerShowsNoDialog() {
        Session.reset();

        Robolectric.buildActivity(LoginActivity.class).setup();
        BlogServer.await("version check", () -> App.checkedAppVersion);

        assertFalse(AppVersion.isDialogShowing());
        // Also waits until every dialog, including the check's progress dialog, has closed.
        Session.awaitNoDialog();
    }

    @Test
    public void olderInstalledVersionAsksToUpdateFromTheStore() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Lowers the installed version name in the shadow package manager so that it is older than
        // the version the server answers with.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        // The process start reads the installed version.
        app.onCreate();
        // reset runs after onCreate, so the static flags are back at their start values before the
        // activity is built.
        Session.reset();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BlogServer.await("version check", () -> App.checkedAppVersion);

        assertTrue(AppVersion.isDialogShowing());
        assertEquals(activity.getString(R.string.dialog_appversionup_message), Session.latestMessage());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.url_google_play), store.getDataString());
        // The store intent must name the store app's package, and the update dialog must still be
        // showing after the click.
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void unreachableServerOffersRetryUntilItAnswers() {
        Session.reset();
        // The server is stopped before the activity exists, so the first version request fails.
        // That should show the network-error dialog and leave checkedAppVersion false.
        BlogServer.fresh().stop();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BlogServer.await("retry dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(activity.getString(R.string.dialog_network_error), Session.latestMessage());
        assertFalse(App.checkedAppVersion);

        // A new server is started before Retry is pressed, so the retried request gets an answer
        // and the check completes with no update dialog.
        BlogServer.fresh();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        BlogServer.await("version check", () -> App.checkedAppVersion);
        assertFalse(AppVersion.isDialogShowing());
    }
}
