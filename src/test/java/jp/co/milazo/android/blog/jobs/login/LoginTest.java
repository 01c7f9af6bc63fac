/*
 * Drives LoginActivity under Robolectric against BlogServer, with Session putting the app's static
 * flags and saved data back to their start values before each test so no token or version flag
 * carries over. Most tests follow the same order: start, then a login or a button click, then
 * asserts on the next started activity, the token from App.getTokenData, or the latest dialog's
 * message. start waits for the start-up version check before the form is touched. login waits
 * until the click has produced either a started activity or an AlertDialog, so assertions never
 * run while the login answer is still pending.
 */
package jp.co.milazo.android.blog.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.LoginActivity;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.activity.SwitchBlogActivity;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.ErrorUtils;

/**
 * The launcher screen LoginActivity: a saved token skips it, each member kind
 * logs in to its own next screen, and the failure and browser paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Sets up the activity and waits for App.checkedAppVersion, so the form is used only after the
     * start-up version check has finished.
     */
    private LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BlogServer.await("version check", () -> App.checkedAppVersion);
        return activity;
    }

    /**
     * The id is typed exactly as given, so the caller controls any whitespace; one test passes it
     * padded with spaces.
     */
    private void login(LoginActivity activity, String id, String password) {
        ((EditText) activity.findViewById(R.id.login_milazo_id)).setText(id);
        ((EditText) activity.findViewById(R.id.login_text_pass)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        awaitLoginAnswered(activity);
    }

    /**
     * Accepts either outcome of a login. A started activity is only peeked, so the caller can
     * still take it with getNextStartedActivity. An AlertDialog covers the error and no-blog
     * cases, where waiting for an activity alone would never be satisfied.
     */
    private void awaitLoginAnswered(LoginActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        BlogServer.await("login answer", () -> shadow.peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void savedTokenWithBlogGoesStraightToMain() {
        // The token with blog 101 is saved before the activity is built, and no version-check wait
        // is done, because the redirect is expected during setup itself.
        Context context = Session.loggedIn("hanako", "hanako2024", "101");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The started activity is already there right after setup, so the saved-token redirect
        // needs no login request.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("101", App.getTokenData(context).getBlogId());
    }

    @Test
    public void savedTokenWithoutBlogIsDroppedAndTheFormStays() {
        // An empty blog id makes the saved token unusable. LoginActivity is expected to delete it,
        // so getTokenData returns null, and to keep showing the form.
        Context context = Session.loggedIn("hanako", "hanako2024", "");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(App.getTokenData(context));
        // isShown is true only when the button and all its ancestors are visible, so the form
        // really is on screen.
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void memberWithOneBlogLogsInToMain() {
        Context context = Session.reset();
        LoginActivity activity = start();

        // The id carries spaces on both sides, and the login still ends on blog 101, so the id is
        // expected to be trimmed before it is sent.
        login(activity, " hanako ", "hanako2024");

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("101", App.getTokenData(context).getBlogId());
    }

    @Test
    public void memberWithSeveralBlogsChoosesOneThenGoesToMain() {
        Context context = Session.reset();
        LoginActivity activity = start();

        // This member has several blogs, so the activity should start SwitchBlogActivity for a
        // result instead of MainActivity.
        login(activity, "taro", "taro2024");

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SwitchBlogActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The request code and the SwitchBlogMode extra are checked here because the chooser is
        // built from this same intent, and the result is handed back with it below.
        assertEquals(100, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra("SwitchBlogMode", 0));

        // visible() attaches the chooser's window so the ListView can lay out the child rows that
        // the wait below counts.
        SwitchBlogActivity chooser = Robolectric.buildActivity(SwitchBlogActivity.class, pick.intent).setup().visible().get();
        ListView blogs = chooser.findViewById(R.id.blog_list_view);
        BlogServer.await("blog rows", () -> blogs.getChildCount() == 2);
        // Row index 1 is the second blog. The expected id 103 and the expected name both come from
        // the second entry of the saved blog list.
        blogs.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Robolectric does not carry a result between activities by itself, so the chooser's
        // result intent is passed to LoginActivity along with the original request intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("103", App.getTokenData(context).getBlogId());
        assertEquals(App.getBlogListData(context).getList().get(1).getTitle(), App.getTokenData(context).getBlogName());
    }

    @Test
    public void closingTheBlogChoiceDropsTheToken() {
        Context context = Session.reset();
        LoginActivity activity = start();
        login(activity, "taro", "taro2024");
        // getNextStartedActivity also takes the chooser intent off the queue, so the null check
        // after the cancel sees only what the cancel started.
        Intent pick = shadowOf(activity).getNextStartedActivity();

        // A cancel with no data must remove the token that the login saved and must start no
        // screen.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);

        assertNull(App.getTokenData(context));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void memberWithoutBlogIsOfferedToCreateOne() {
        Session.reset();
        LoginActivity activity = start();

        login(activity, "jiro", "jiro2024");

        // A member with no blog gets a dialog instead of a started activity. Its positive button
        // should open the blog-creation page in a browser.
        assertEquals(activity.getString(R.string.dialog_no_blog_message), Session.latestMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper tasks so anything the click posted has finished before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(activity.getString(R.string.blog_create_url), browser.getDataString());
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndStays() {
        Context context = Session.reset();
        LoginActivity activity = start();

        // A wrong password must show the login error, leave the activity in place and save no
        // token.
        login(activity, "hanako", "wrong");

        assertEquals(activity.getString(R.string.login_text_error), Session.latestMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(App.getTokenData(context));
    }

    @Test
    public void unreachableServerShowsTheCommonErrorInsteadOfTheLoginError() {
        Session.reset();
        LoginActivity activity = start();
        // The server is stopped only after start(), so the version check has already passed and
        // only the login request fails.
        BlogServer.fresh().stop();

        login(activity, "hanako", "hanako2024");

        // A network failure shows the common error message, not R.string.login_text_error, and
        // ErrorUtils' common-error flag reads false afterwards.
        assertEquals(activity.getString(R.string.toast_error_message), Session.latestMessage());
        assertFalse(ErrorUtils.isCommonErrorOccured());
    }

    @Test
    public void debugQuickLoginFillsTheFixedAccountAndLogsIn() {
        Context context = Session.reset();
        LoginActivity activity = start();

        // The debug quick-login button needs no typing. It fills a fixed id and logs in, so the
        // same wait used after the login button applies here.
        activity.findViewById(R.id.api_conf_button).performClick();
        awaitLoginAnswered(activity);

        assertEquals("example_user", ((EditText) activity.findViewById(R.id.login_milazo_id)).getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("example_user", App.getTokenData(context).getMilazoId());
    }

    @Test
    public void forgotPasswordAndRegisterOpenTheirPagesInTheBrowser() {
        Session.reset();
        LoginActivity activity = start();

        activity.findViewById(R.id.btn_password_forgot).performClick();
        // Each getNextStartedActivity call takes one intent in start order, so the reminder and
        // register intents come out in the order the buttons were clicked.
        Intent reminder = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.btn_register).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, reminder.getAction());
        assertEquals(activity.getString(R.string.reminder_url), reminder.getDataString());
        assertEquals(Intent.ACTION_VIEW, register.getAction());
        assertEquals(activity.getString(R.string.member_register_url), register.getDataString());
    }

    @Test
    public void focusingAFieldHidesTheResizeAreasAndTouchingTheBackgroundBringsThemBack() {
        Session.reset();
        LoginActivity activity = start();
        View area = activity.findViewById(R.id.resize_area1);

        // Focusing a field must make resize_area1 GONE, not just invisible. Focusing the
        // background must restore it and take focus away from the field.
        activity.findViewById(R.id.login_text_pass).requestFocus();
        assertEquals(View.GONE, area.getVisibility());

        activity.findViewById(R.id.background).requestFocus();
        assertEquals(View.VISIBLE, area.getVisibility());
        assertFalse(activity.findViewById(R.id.login_text_pass).hasFocus());
    }
}
